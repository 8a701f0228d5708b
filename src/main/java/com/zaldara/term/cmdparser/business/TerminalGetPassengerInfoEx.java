/*
 * Wraps a PrCmdParserEx around one of four PrCmdGate forms chosen by constructor: ticket number,
 * boarding-pass number, issue code plus ticket number, or a typed seat, boarding-number or name
 * value. parse runs it on the client and copies the result; failures propagate unchanged. The main
 * method shows a ticket-number lookup against a DCS session and prints the result through
 * PrResultEx.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.PrCmdGate;
import com.zaldara.term.cmdobject.PrResultEx;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.PrCmdParserEx;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;
import com.zaldara.term.impl.eterm.EtermClient;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取乘机人已经到港情况
 * 
 * 
 */
public class TerminalGetPassengerInfoEx extends BaseBusinessParser
{
	private final PrCmdParserEx cmdParser;

	/**
	 * Ticket-number lookup; the String type of tktNo selects this PrCmdGate overload.
	 */
	public TerminalGetPassengerInfoEx(String flightNo, Date flightDate,
			String depCity, String tktNo)
	{
		this.cmdParser = new PrCmdParserEx(new PrCmdGate(flightNo, flightDate,
				depCity, tktNo));
	}

	/**
	 * Boarding-pass lookup; an Integer rather than an int picks this PrCmdGate overload over the
	 * tktNo one.
	 */
	public TerminalGetPassengerInfoEx(String flightNo, Date flightDate,
			String depCity, Integer boardingPassNo)
	{
		this.cmdParser = new PrCmdParserEx(new PrCmdGate(flightNo, flightDate,
				depCity, boardingPassNo));
	}

	/**
	 * Issue code and ticket number are handed to the gate as two separate strings instead of one.
	 */
	public TerminalGetPassengerInfoEx(String flightNo, Date flightDate,
			String depCity, String issueCode,
			String ticketNo)
	{
		this.cmdParser = new PrCmdParserEx(new PrCmdGate(flightNo, flightDate,
				depCity, issueCode, ticketNo));
	}

	/**
	 * Seat, boarding number or name lookup: type is "SN", "BN" or "NAME" and value the seat, the
	 * boarding number or the name.
	 */
	public TerminalGetPassengerInfoEx(String flightNo,
			String depCity, String value, Date flightDate, String type)
	{
		// Parameter order differs from the other constructors: the date comes after value, which
		// gives this overload its own signature.
		this.cmdParser = new PrCmdParserEx(new PrCmdGate(flightNo, depCity, value, flightDate, type));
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

		this.result = this.cmdParser.getResult();
	}

	/**
	 * Demo: parses the date with a yyyy-MM-dd pattern, runs a ticket-number lookup on a DCS
	 * session, and prints the result by casting it to PrResultEx.
	 */
	public static void main(String[] args)
	{

		BaseSession session = EtermClient.sampleDcsSession();
		Uts uts = UtsFactory.newDcsInstance(null, session, "SI:<agent-id>/<password>/91/CAN005", "CAN");
		// Starts as null, but any exception from date parsing or the query returns before the cast
		// below, so that cast only runs after a successful parse.
		TerminalGetPassengerInfoEx parser = null;
		try
		{
			parser = new TerminalGetPassengerInfoEx("CZ3662",
					new SimpleDateFormat(
							"yyyy-MM-dd").parse("2009-04-10"), "CAN", "2441333782");
			parser.parse(uts);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		((PrResultEx) parser.getResult()).printResult();
	}
}
