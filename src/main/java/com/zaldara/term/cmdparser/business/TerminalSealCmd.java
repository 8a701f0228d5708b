/*
 * Sends the SEAL command, which takes no arguments, and stores whatever SealCmdParser produces;
 * any ParseException reaches the caller and leaves result unset.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.SealCmdGate;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.SealCmdParser;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

public class TerminalSealCmd extends BaseBusinessParser {

	  public SealCmdParser cmdParser = null;

	  public TerminalSealCmd()
	  {
	    this.cmdParser = new SealCmdParser(new SealCmdGate());	    
	  }

	  public void parse(Uts uts) throws ParseException
	  {
	    this.cmdParser.parse(uts);
	    this.result = cmdParser.getResult();
	  }
}
