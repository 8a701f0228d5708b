/*
 * Adapts a caller-supplied GeneralParser to the BaseBusinessParser form: parse runs it on the
 * given session and then copies its result.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdparser.GeneralParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

public class TerminalGeneralCommand extends BaseBusinessParser
{
	private final GeneralParser cmdParser;

	public TerminalGeneralCommand(GeneralParser generalParser)
	{
		this.cmdParser = generalParser;
	}

	public void parse(Uts uts) throws ParseException
	{
		// The catch rethrows unchanged, so a failure skips the result copy and leaves result as it
		// was.
		try
		{
			this.cmdParser.parse(uts);
		}
		catch (ParseException ex)
		{
			throw ex;
		}
		this.result = this.cmdParser.getResult();
	}

}
