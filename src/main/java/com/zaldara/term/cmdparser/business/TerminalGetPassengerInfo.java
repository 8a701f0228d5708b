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

	public TerminalGetPassengerInfo(String carrier, Date flightDate,
			String depCity, String psgName)
	{
		// psgName goes to the same four-argument gate form that the Ex class uses for pnrNo.
		this.cmdParser = new PrCmdParser(new PrCmdGate(carrier, flightDate,
				depCity, psgName));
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
			// Rethrown unchanged; the result stays unset on failure.
			throw ex;
		}

		this.result = this.cmdParser
				.getResult();
	}
}
