/*
 * Fetches e-ticket data through an EtkdCmdParser whose gate is fixed at construction from a lookup
 * type and a value. parse runs it on the client and copies the result, and hasManyTickets passes
 * the parser's own flag through. A main method shows a sample call against a DCS session.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.EtkdCmdGate;
import com.zaldara.term.cmdparser.EtkdCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;
import com.zaldara.term.impl.eterm.EtermClient;

public class TerminalGetEticketInfo extends BaseBusinessParser
{
	private final EtkdCmdParser cmdParser;

	public TerminalGetEticketInfo(int etkdCmdType, String value)
	{
		// The value is passed as given; its meaning follows etkdCmdType.
		cmdParser = new EtkdCmdParser(new EtkdCmdGate(etkdCmdType, value));
	}

	@Override
	public void parse(Uts client) throws ParseException
	{
		this.cmdParser.parse(client);

		this.result = cmdParser.getResult();
	}

	public boolean hasManyTickets()
	{
		// Delegates directly to the parser; the class keeps no ticket state of its own.
		return cmdParser.hasManyTickets();
	}

	/**
	 * Demo: builds a DCS session and Uts through UtsFactory, then looks up by id card number. On
	 * any exception it prints the stack trace and stops; otherwise it prints a marker string.
	 */
	public static void main(String[] args)
	{

		BaseSession session =
				EtermClient.sampleDcsSession();
		Uts uts = UtsFactory.newDcsInstance(null, session, "SI:<agent-id>/<password>/91/CAN005", "CAN");
		TerminalGetEticketInfo parser =
				new TerminalGetEticketInfo(EtkdCmdGate.BY_ID_CARD_NUMBER,
						"8563251256369");
		try
		{
			parser.parse(uts);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		System.out.print("aa");
	}
}
