/*
 * Sends one flight query, built at construction from flight number, date and departure city,
 * through an SyCmdParser. parse runs it on the client and copies the parser's result into result.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.SyCmdGate;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.SyCmdParser;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import java.util.Date;

/**
 * 获取机座信息
 * 
 * 
 */
public class TerminalGetGeneralFlightInfo extends BaseBusinessParser
{

	private final SyCmdParser cmdParser;

	public TerminalGetGeneralFlightInfo(String flightNo, Date flightDate,
			String depCity)
	{
		this.cmdParser = new SyCmdParser(new SyCmdGate(flightNo, flightDate,
				depCity));
	}

	@Override
	public void parse(Uts client) throws ParseException
	{
		// An exception here propagates before the copy, so result is then left unchanged.
		this.cmdParser.parse(client);
		this.result = cmdParser.getResult();
	}
}
