/*
 * Takes the same flight number, date and departure city gate as TerminalGetGeneralFlightInfo but
 * wraps it in SyCmdParserEx. The result stored after parse is therefore whatever that parser
 * produces.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.SyCmdGate;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.SyCmdParserEx;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import java.util.Date;

/**
 * 获取机座信息
 * 
 * 
 */
public class TerminalGetGeneralFlightInfoEx extends BaseBusinessParser
{

	private final SyCmdParserEx cmdParser;

	public TerminalGetGeneralFlightInfoEx(String flightNo, Date flightDate,
			String depCity)
	{
		this.cmdParser = new SyCmdParserEx(new SyCmdGate(flightNo, flightDate,
				depCity));
	}

	@Override
	public void parse(Uts client) throws ParseException
	{
		this.cmdParser.parse(client);
		// Set only after the parser returns without throwing.
		this.result = cmdParser.getResult();
	}
}
