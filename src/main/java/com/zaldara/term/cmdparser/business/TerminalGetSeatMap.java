/*
 * Fetches a flight's seat map with SE and, when SE reports several segments, runs SY to learn the
 * flight's first segment. The SE parser then adjusts its seat statuses depending on whether the
 * requested leg is that first segment. SE always runs first, and SY runs only on the multi-segment
 * branch. The result is the SE parser's result, read after any adjustment.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.SeCmdGate;
import com.zaldara.term.cmdgate.SyCmdGate;
import com.zaldara.term.cmdobject.SeResult;
import com.zaldara.term.cmdobject.SyResult;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.SeCmdParser;
import com.zaldara.term.cmdparser.SyCmdParser;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;
import com.zaldara.term.impl.eterm.EtermClient;

import java.util.Date;

public class TerminalGetSeatMap extends BaseBusinessParser
{
  private final SeCmdParser seCmdParser; // 航班座位图
  private final SyCmdParser syCmdParser; // 获取航班经停信息
  /**
   * Departure and arrival codes joined with no separator, so CAN and PEK give CANPEK; this is
   * compared against SY's first segment.
   */
  private String currentSegment;

  public TerminalGetSeatMap(String flightNo, String cabin, Date flightDate, String depAirport, String arrAirport)
  {
    this.seCmdParser = new SeCmdParser(new SeCmdGate(flightNo, flightDate, cabin, depAirport, arrAirport));
    this.syCmdParser = new SyCmdParser(new SyCmdGate(flightNo, flightDate, depAirport));
    this.currentSegment = new StringBuffer().append(depAirport).append(arrAirport).toString();
  }

  public void parse(Uts uts) throws ParseException
  {
    this.seCmdParser.parse(uts);
    SeResult seResult = (SeResult)this.seCmdParser.getResult();
    if (seResult.isMultiSegment())
    {
      this.syCmdParser.parse(uts);
      SyResult syResult = (SyResult)this.syCmdParser.getResult();
      String firstSegment = syResult.getFirstSegment();
      // The comparison ignores case, so canpek would still match CANPEK; any other text gives
      // false.
      boolean isFirstSegment = firstSegment.equalsIgnoreCase(this.currentSegment);
      this.seCmdParser.correctSeatStatus(isFirstSegment);
    }
    // Read after correctSeatStatus, so any change that call makes to the parser's result is
    // included.
    this.result = this.seCmdParser.getResult();
  }

  public static void main(String[] args)
  {
    BaseSession session = EtermClient.sampleDcsSession();
    Uts uts = UtsFactory.newDcsInstance(null, session, System.getProperty("eterm.signIn"), "CAN");

    TerminalGetSeatMap getSeatMap = new TerminalGetSeatMap("CZ3101", "Y", new Date(108, 7, 27), "CAN", "PEK");

    try
    {
      getSeatMap.parse(uts);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    SeResult seResult = (SeResult)getSeatMap.getResult();
    seResult.printResult();
  }
}
