/*
 * Tests fix the rules of the support types: Common's date formatting and parsing for host
 * commands, how DCSException picks its description from an error code, and how OnBoardInfo.parse
 * reads a comma-separated result according to its result type.
 */
package common.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fenrelio.datatype.DCSException;
import fenrelio.datatype.OnBoardInfo;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.junit.Test;

/**
 * The rules of the support types that the jobs rest on.
 */
public class SupportTypesTest {

	@Test
	public void hostCommandDatesUseDayAndUpperCaseMonth() throws Exception {
		Date date = new SimpleDateFormat("yyyy-MM-dd").parse("2010-03-05");
		// Formatting keeps only the day and the upper-case month, and parsing accepts a lower-case
		// month.
		assertEquals("05MAR", Common.dateToString(date));
		assertEquals(date, Common.parseDate("05mar10", "ddMMMyy"));
		assertEquals("2008-12-30", Common.parseDate("30DEC08", "ddMMMyy", "yyyy-MM-dd"));
		Calendar withYear = Calendar.getInstance();
		// A day and month with no year, passed through getDateddmmyyy, come back in the current
		// year.
		withYear.setTime(Common.getDateddmmyyy(Common.parseDate("05MAR", "ddMMM")));
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), withYear.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, withYear.get(Calendar.MONTH));
	}

	@Test(expected = java.text.ParseException.class)
	public void unreadableDateIsAParseException() throws Exception {
		Common.parseDate("XX", "ddMMM");
	}

	@Test
	public void dcsExceptionTakesItsDescriptionFromTheCode() {
		// Code 2 maps to a fixed text. A description passed to the constructor overrides the
		// mapped one, and the second argument becomes the message. The one-string constructor gets
		// the business-exception code.
		assertEquals("服务器返回数据有误或者系统云端数据错误", new DCSException(2, "screen").getErrorDescription());
		assertEquals(CommonErrorCode.CMD_PARSE_OTHER_RUN_TIME_EXCEPTION_DESCRIPTION,
				new DCSException(3, "x").getErrorDescription());
		assertEquals(CommonErrorCode.SYSTEM_PROGRAME_EXCEPTION_DESCRIPTION, new DCSException(4, "x").getErrorDescription());
		DCSException given = new DCSException(1, "screen", "given");
		assertEquals("given", given.getErrorDescription());
		assertEquals("screen", given.getMessage());
		assertEquals(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION, new DCSException("reason").getErrorCode());
	}

	@Test
	public void onBoardInfoParsesCheckInAndFlightResults() {
		// For type 3 the fields are seat, board number, port and time. For type 1 they are port,
		// time and status, and the seat stays null.
		OnBoardInfo checkIn = OnBoardInfo.parse(Short.valueOf((short) 3), "10A,036,B106,1810");
		assertEquals("10A", checkIn.getSeatNo());
		assertEquals("036", checkIn.getBoardNo());
		assertEquals("B106", checkIn.getPort());
		assertEquals("1810", checkIn.getTime());
		OnBoardInfo flight = OnBoardInfo.parse(Short.valueOf((short) 1), "B106,1810,CI");
		assertEquals("B106", flight.getPort());
		assertEquals("CI", flight.getStatus());
		assertNull(flight.getSeatNo());
		// Input with fewer fields fills those it has and leaves the rest null instead of failing.
		OnBoardInfo shortInput = OnBoardInfo.parse(Short.valueOf((short) 3), "12C");
		assertEquals("12C", shortInput.getSeatNo());
		assertNull(shortInput.getBoardNo());
		assertNull(shortInput.getTime());
	}
}
