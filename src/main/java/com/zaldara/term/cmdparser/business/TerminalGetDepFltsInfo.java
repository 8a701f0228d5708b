/*
 * Fixes one departure-flight query at construction: a DilCmdParser built from carrier, departure
 * city, date and a begin and end time. parse sends it on the given client and stores the parser's
 * result.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.DilCmdGate;
import com.zaldara.term.cmdparser.DilCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import java.util.Date;

public class TerminalGetDepFltsInfo extends BaseBusinessParser
{

	private final DilCmdParser cmdParser;

	public TerminalGetDepFltsInfo(String carrier, String depCity, Date flightDate, String flightBeginTime, String flightEndTime)
	{
		cmdParser = new DilCmdParser(new DilCmdGate(carrier, depCity, flightDate, flightBeginTime, flightEndTime));
	}

	@Override
	public void parse(Uts client) throws ParseException
	{
		this.cmdParser.parse(client);
		// Reached only when the parser returns without throwing; otherwise result keeps its
		// earlier value.
		result = this.cmdParser.getResult();
	}

}
