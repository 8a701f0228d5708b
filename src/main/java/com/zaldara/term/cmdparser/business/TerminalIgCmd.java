/*
 * Sends the parameterless IG command through one IgCmdParser and copies its result; the parser
 * field is public and can be replaced before parse is called.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.IgCmdGate;
import com.zaldara.term.cmdparser.IgCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

public class TerminalIgCmd extends BaseBusinessParser {

	  public IgCmdParser cmdParser = null;

	  public TerminalIgCmd()
	  {
	    this.cmdParser = new IgCmdParser(new IgCmdGate());	    
	  }

	  public void parse(Uts uts) throws ParseException
	  {		
	    this.cmdParser.parse(uts);
	    this.result = this.cmdParser.getResult();
	  }
}
