/*
 * Runs the WF query for one airport and stores the parser's result; a ParseException passes
 * straight through and leaves result untouched.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.WfCmdGate;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.WfCmdParser;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

public class TerminalGetWeather extends BaseBusinessParser {
  private final WfCmdParser cmdParser;

  public TerminalGetWeather(String _airPort)
  {
    this.cmdParser = new WfCmdParser(new WfCmdGate(_airPort));
  }

  public void parse(Uts uts) throws ParseException
  {
    try
    {
      this.cmdParser.parse(uts);
    }
    catch (ParseException ex)
    {
      throw ex;
    }
    // Reached only after a successful parse.
    this.result = this.cmdParser.getResult();
  }
}
