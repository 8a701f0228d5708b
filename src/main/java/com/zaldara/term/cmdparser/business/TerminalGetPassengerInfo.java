/*
 * Sends one passenger query, built at construction from flight, date, departure city and ticket
 * number, through a PrCmdParser. parse stores the parser's result, and a ParseException passes
 * through unchanged.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.PrCmdGate;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.PrCmdParser;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import java.util.Date;

/**
 * 获取乘机人已经到港情况
 * 
 */
public class TerminalGetPassengerInfo extends BaseBusinessParser
{
	private final PrCmdParser cmdParser;

	public TerminalGetPassengerInfo(String flightNo, Date flightDate,
			String depCity, String tktNo)
	{
		// tktNo goes to the same four-argument gate form, a ticket lookup, that the Ex class uses.
		this.cmdParser = new PrCmdParser(new PrCmdGate(flightNo, flightDate,
				depCity, tktNo));
	}

	@Override
	public void parse(Uts client) throws ParseException
	{

		try
		{
			this.cmdParser.parse(client);
		}
		catch (ParseException ex)
		{
			throw ex;
		}

		// Only reached after a successful parse, so result is never overwritten on failure.
		this.result = this.cmdParser
				.getResult();
	}
}
