/*
 * Releases a passenger's seat by first running the passenger-info query for the flight and ticket,
 * then the PW command, and stores PW's result. If the passenger query fails, PW is never sent; the
 * query's own result is not read here.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.PwCmdGate;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.PwCmdParser;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import java.util.Date;

public class TerminalReleaseSeat extends BaseBusinessParser {
	private final TerminalGetPassengerInfo passInfo;
	private final PwCmdParser cmdParser;
	
	public TerminalReleaseSeat(String flightNo, Date flightDate, String airport, String tktNo) {
		this.passInfo = new TerminalGetPassengerInfo(flightNo, flightDate, airport, tktNo);
		this.cmdParser = new PwCmdParser(new PwCmdGate());		
	}
	
	public void parse(Uts uts) throws ParseException {
		this.passInfo.parse(uts);
		this.cmdParser.parse(uts);
		this.result = this.cmdParser.getResult();
	}
}
