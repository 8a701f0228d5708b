/*
 * Retrieves a PNR through one of two parsers chosen by the constructor: with a start airport it
 * uses RtParser, and without one it uses RTCmdParser with an empty airport.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.RtCmdGate;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.RTCmdParser;
import com.zaldara.term.cmdparser.RtParser;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

public class TerminalSendRT extends BaseBusinessParser
{
  public RtParser rtParser = null;
  public RTCmdParser rtCmdParser = null;

  /**
   * 1 selects rtParser and 2 selects rtCmdParser; any other value makes parse do nothing and
   * leaves result unchanged.
   */
  public int tyep = 0;

  public TerminalSendRT(String pnr, String startAirport)
  {
    this.rtParser = new RtParser(new RtCmdGate(pnr, startAirport));
    this.tyep = 1;
  }

  public TerminalSendRT(String pnr)
  {
    this.rtCmdParser = new RTCmdParser(new RtCmdGate(pnr, ""));
    this.tyep = 2;
  }

  public void parse(Uts uts) throws ParseException {
    if (this.tyep == 1) {
      this.rtParser.parse(uts);
      this.result = this.rtParser.getResult();
    } else if (this.tyep == 2) {
      this.rtCmdParser.parse(uts);
      this.result = this.rtCmdParser.getResult();
    }
  }
}
