package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.CmdGateException;
import com.zaldara.term.cmdgate.PdCmdGate;
import com.zaldara.term.cmdgate.PlCmdGate;
import com.zaldara.term.cmdgate.PrCmdGate;
import com.zaldara.term.cmdobject.PrResultEx;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.PrCmdParserEx;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;
import com.zaldara.term.impl.eterm.EtermClient;
import com.zaldara.term.parser.util.ParserUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Collects one PrResultEx per passenger of a flight's PD listing: PD gives the arrival time and
 * PL (its last page) the number of the last passenger, then one PR query runs per passenger.
 */
public class TerminalGetPsgsInfoByPdCmd extends BaseBusinessParser
{
  private final PdCmdGate pdGate;
  /**
   * Static, so one PL gate is shared by every instance of this class.
   */
  private final static PlCmdGate plGate = new PlCmdGate();
  private final PrCmdGate prGate;
  private final PrCmdParserEx cmdParser;
  /**
   * Raw list of PrResultEx, one per passenger, in list order; it is never cleared, so calling
   * parse twice appends a second set.
   */
  private List psgList = new ArrayList();

  public TerminalGetPsgsInfoByPdCmd(String fltNo, Date fltDate, String airport,
                                    String cabin, String queryParameter)
  {
    this.pdGate = new PdCmdGate(false, fltNo, fltDate, airport,
                                cabin, queryParameter);
    this.prGate = new PrCmdGate(0);
    this.cmdParser = new PrCmdParserEx(this.prGate);
  }

  public void parse(Uts uts) throws ParseException
  {
    String stringToParseFromPD = "";
    String stringToParse = "";
    String flyArriveTime = "";
    try
    {
      // PD must run before PL, since its output supplies the arrival time and the fallback
      // passenger count.
      stringToParseFromPD = this.pdGate.submit(uts);
      flyArriveTime = getFlyArriveTime(stringToParseFromPD);
      stringToParse = plGate.submit(uts);
    }
    catch (CmdGateException e)
    {
      throw new ParseException(e.getErrorCode(), e.getMessage(),
                               e.getErrorDescrition());
    }
    // the last passenger number comes from the PL output, or from PD when PL has no pages
    String lastNumber = "";
    // Takes the text between the last "." and the line start before it (the last "n." entry) as
    // the passenger count, from PL unless PL reports NO PAGES.
    if (stringToParse.indexOf("NO PAGES") == -1) {
      lastNumber = ParserUtil.getBetweenTwoFieldsReverse(stringToParse, ".",
          ParserUtil.getLineTerminator()).trim();
    } else {
      lastNumber = ParserUtil.getBetweenTwoFieldsReverse(stringToParseFromPD, ".",
          ParserUtil.getLineTerminator()).trim();
    }
    int totalPdNumber = 0;
    try
    {
      // A missing or non-numeric count becomes ParseException code 1; a count of 0 adds nothing to
      // the list.
      totalPdNumber = Integer.parseInt(lastNumber);
    }
    catch (Exception e)
    {
      throw new ParseException(1, stringToParse,
                               "Last pd number not found.");
    }

    // prepare for multiple pd queryings
    for (int i = 0; i < totalPdNumber; ++i)
    {
      // Each call moves the shared PR gate on by one, so passengers are fetched in order starting
      // after the gate's initial 0.
      prGate.addPdNumber();
      this.cmdParser.setCmdGate(this.prGate);
      this.cmdParser.parse(uts);
      PrResultEx prResultEx = (PrResultEx) this.cmdParser.getResult();
      // Every passenger gets the same arrival time taken from the PD header.
      prResultEx.setFlyArriveTime(flyArriveTime);
      this.psgList.add(prResultEx);
    }
  }

  public Object getResult()
  {
    return this.psgList;
  }

  /**
   * Returns the four characters after the first "  SA" in the first two lines, e.g. "...
   * SA1035..." gives "1035"; returns "" when absent.
   */
  private String getFlyArriveTime(String content)
  {
    String arriveTime = "";
    String firstLines = ParserUtil.getFirstLines(content, 2);
    if (firstLines.indexOf("  SA") != -1) {
      int start = firstLines.indexOf("  SA") + 4;
      arriveTime = firstLines.substring(start, start + 4);
    }
    return arriveTime;
  }

  public static void main(String[] args)
  {
    BaseSession session = EtermClient.sampleDcsSession();
    Uts uts = UtsFactory.newDcsInstance(null, session,
                                        System.getProperty("eterm.signIn"), "CAN");
    // Date(109, 3, 3) means year 1900+109 with a zero-based month.
    TerminalGetPsgsInfoByPdCmd getPsgs = new TerminalGetPsgsInfoByPdCmd(
        "CZ3107", new Date(109, 3, 3), "CAN", "F", "NET");

    try
    {
      getPsgs.parse(uts);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
  }
}
