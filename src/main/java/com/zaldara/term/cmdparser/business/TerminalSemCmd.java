/*
 * The airline, fleet and sub-fleet codes are fixed inside the SemCmdGate at construction, so one
 * instance always sends the same query.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.SemCmdGate;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.SemCmdParser;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

/**
 * Runs SEM for an airline, fleet and sub-fleet; the result is the reply text.
 */
public class TerminalSemCmd extends BaseBusinessParser {

	  public SemCmdParser cmdParser = null;

	  public TerminalSemCmd(String aln_cd,String fleet_cd,String sub_fleet_cd)
	  {
	    this.cmdParser = new SemCmdParser(new SemCmdGate(aln_cd,fleet_cd,sub_fleet_cd));	    
	  }

	  public void parse(Uts uts) throws ParseException
	  {
		try{
			this.cmdParser.parse(uts);
		}catch(ParseException e){
			throw e;
		}
	    // Reached only if parse succeeded; on failure, result keeps its earlier value.
	    this.result = cmdParser.getResult();
	  }
}
