/*
 * Wraps a BtCmdParser built from flight, date, class, segment, seat and lock flag; parse runs it
 * on the given Uts and copies its result into the inherited result field, leaving that field
 * unchanged when a ParseException is thrown.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.BtCmdGate;
import com.zaldara.term.cmdparser.BtCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import java.util.Date;

public class TerminalBtCommand extends BaseBusinessParser {
	public BtCmdParser cmdParser = null;

	public TerminalBtCommand(String flight, Date flightDate, String flightClass,String segment, String seat, boolean isLock) {
		cmdParser = new BtCmdParser(new BtCmdGate(flight, flightDate, flightClass,segment,seat, isLock));
	}
	
	public void parse(Uts uts) throws ParseException {
		try {
			cmdParser.parse(uts);
		}
		catch(ParseException e) {
			throw e;
		}
		result = cmdParser.getResult();
	}
}
