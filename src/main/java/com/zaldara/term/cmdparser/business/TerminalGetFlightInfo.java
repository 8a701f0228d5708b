/*
 * Sends one flight query through a PdCmdParser built at construction and stores the parser's
 * result on parse. One constructor queries by flight, date and departure city; the other adds a
 * fixed false flag, "*" and a two-passenger name string.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.PdCmdGate;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.PdCmdParser;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import java.util.Date;

public class TerminalGetFlightInfo extends BaseBusinessParser
{
	private final PdCmdParser cmdParser;

	public TerminalGetFlightInfo(String flightNo, Date flightDate, String depCity)
	{
		// Plain flight query with no passenger filter; the gate receives the three values as
		// given.
		cmdParser = new PdCmdParser(new PdCmdGate(flightNo, flightDate, depCity));
	}

	public TerminalGetFlightInfo(String flightNo, Date flightDate, String depCity, String psgName, String psgComName)
	{
		// Looks up two passengers by name: the query string joins "1" + psgName and "1" + psgComName
		// with ";", e.g. "1ZHANG;1LI".
		cmdParser = new PdCmdParser(new PdCmdGate(false, flightNo, flightDate,
				depCity, "*", "1" + psgName + ";1" + psgComName));
	}

	@Override
	public void parse(Uts client) throws ParseException
	{
		this.cmdParser.parse(client);

		this.result = cmdParser.getResult();

	}
}
