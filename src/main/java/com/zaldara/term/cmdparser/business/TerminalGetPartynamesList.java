/*
 * Runs one RT query, built from a PNR id and an airport at construction, through an RtParser and
 * stores its result. The parser is a public field, so callers can also reach it directly.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.RtCmdGate;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.RtParser;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

public class TerminalGetPartynamesList extends BaseBusinessParser
{
	public RtParser rtParser = null;

	public TerminalGetPartynamesList(String pnrId, String airport)
	{
		// The RT gate is built from both the PNR id and the airport.
		this.rtParser = new RtParser(new RtCmdGate(pnrId, airport));
	}

	@Override
	public void parse(Uts client) throws ParseException
	{
		try
		{
			this.rtParser.parse(client);
		}
		catch (ParseException e)
		{
			// Rethrown unchanged; the effect is that a failure skips the result copy below.
			throw e;
		}

		this.result = this.rtParser.getResult();
	}
}
