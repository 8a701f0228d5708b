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

	public TerminalGetFlightInfo(String carrier, Date flightDate, String depCity)
	{
		cmdParser = new PdCmdParser(new PdCmdGate(carrier, flightDate, depCity));
	}

	public TerminalGetFlightInfo(String carrier, Date flightDate, String depCity, String pnrNo, String name)
	{
		// Looks up one PNR and one name: the query string joins "1" + pnrNo and "1" + name with
		// ";", e.g. "1ABC123;1ZHANG".
		cmdParser = new PdCmdParser(new PdCmdGate(false, carrier, flightDate,
				depCity, "*", "1" + pnrNo + ";1" + name));
	}

	@Override
	public void parse(Uts client) throws ParseException
	{
		// Any ParseException passes straight through, leaving the result unset.
		this.cmdParser.parse(client);

		this.result = cmdParser.getResult();

	}
}
