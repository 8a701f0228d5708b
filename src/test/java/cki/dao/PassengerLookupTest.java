/*
 * Checks DcsInfoImpl's read paths on flights CZ3101, CZ3102, CZ3109 and CZ3517 for the run date.
 * These cover single passenger records looked up by ticket, boarding number, seat, name or ID
 * card, passenger lists and e-ticket displays. Each lookup goes through the pool, and the parsed
 * PassengerInfo, PassengerInfoEx or EtTicketInfo values are compared field by field. One test
 * changes the GetPropertiesConfig carrier filter and, in a finally block, writes back every key of
 * flightcompany.properties. Host refusals come back as DCSException messages read through
 * TestHost.failure.
 */
package cki.dao;

import static cki.TestHost.failure;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cki.TestHost;
import fenrelio.datatype.EtSegmentInfo;
import fenrelio.datatype.EtTicketInfo;
import fenrelio.datatype.PassengerInfo;
import fenrelio.datatype.PassengerInfoEx;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Passenger lookup (PR, ETKD:NI), passenger list (PD, PL, PR<n>PD) and e-ticket lookup (ETKD)
 * through DcsInfoImpl and the pool, against the stand-in host's flights CZ3101, CZ3102, CZ3109.
 */
public class PassengerLookupTest {

	private static final Date TODAY = new Date();

	private final DcsInfoImpl dcs = new DcsInfoImpl();

	@BeforeClass
	public static void startPool() throws Exception {
		TestHost.startPool();
	}

	/**
	 * getFltDate returns this same yyyy-MM-dd form, so flight dates are compared as text.
	 */
	private static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * Casts each element of the raw list to PassengerInfoEx and keeps list order, so array
	 * comparisons also check the order the host listed.
	 */
	private static String[] names(List list) {
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((PassengerInfoEx) list.get(i)).getEnglishName();
		}
		return names;
	}

	@Test
	public void passengerInfoReadsTheRecordThroughPrCmdParser() throws Exception {
		PassengerInfo info = dcs.getPassengerInfo("CZ3101", TODAY, "CAN", "7843354100011");
		assertEquals("ZHANG/WEI", info.getEnglishName());
		assertEquals("张伟", info.getChineseName());
		// Seat and boarding fields may be padded, hence the trim.
		assertEquals("31A", info.getSeatNo().trim());
		assertEquals("Y", info.getCabin());
		// getFfpCardInfo joins carrier and card number with one space, while PassengerInfoEx gives
		// them separately through getFfpCardCarrier and getFfpCardNo.
		assertEquals("CZ 080013597268", info.getFfpCardInfo());
		assertEquals("12345", info.getAccepter());
	}

	/** Each parse writes its timing line (LogUtil): TestSpeed$$$time...class$$$parse$$$command,$$$ms. */
	@Test
	public void aLookupWritesTheParsersTimingLog() throws Exception {
		final StringBuffer log = new StringBuffer();
		// The handler is added to the logger named after LogUtil and keeps only each record's
		// message, one per line; the finally removes it so later tests do not keep appending.
		Logger logger = Logger.getLogger(LogUtil.class.getName());
		Handler handler = new Handler() {
			public void publish(LogRecord r) { log.append(r.getMessage()).append('\n'); }
			public void flush() { }
			public void close() { }
		};
		logger.addHandler(handler);
		try {
			dcs.getPassengerInfo("CZ3101", TODAY, "CAN", "7843354100011");
		} finally {
			logger.removeHandler(handler);
		}
		// Only the parser, method and command prefix are checked, because the time and millisecond
		// fields differ per run.
		assertTrue(log.toString(), log.toString().contains("PrCmdParser$$$parse$$$PR:CZ3101/"));
	}

	@Test
	public void passengerInfoExReadsTheWholeRecord() throws Exception {
		PassengerInfoEx info = dcs.getPassengerInfoEx("CZ3101", TODAY, "CAN", "7843354100011", "CAN");
		assertEquals("ZHANG/WEI", info.getEnglishName());
		assertEquals("张伟", info.getChineseName());
		assertEquals("7843354100011", info.getTicketNo());
		assertEquals("1", info.getCpn());
		// The record carries both the ICS PNR HX1Q2 and the CRS PNR JK8P3.
		assertEquals("HX1Q2", info.getIcsPnr());
		assertEquals("JK8P3", info.getCrsPnr());
		assertEquals("440102198001011234", info.getIdCardNo());
		assertEquals("080013597268", info.getFfpCardNo());
		assertEquals("CZ", info.getFfpCardCarrier());
		assertEquals("CZ3101", info.getFltNo());
		assertEquals(day(TODAY), info.getFltDate());
		assertEquals("CAN", info.getOri());
		assertEquals("PEK", info.getDes());
		assertEquals("012", info.getBoardingNo().trim());
		assertEquals("31A", info.getSeatNo().trim());
		assertEquals("Y", info.getCabin());
		assertEquals("12345", info.getAccepter());
		assertEquals("ADL", info.getPassengerType());
		// remarks above the contact line (PSM- "...MUSEUM..." before CTC-) are not the passenger's type
		assertEquals("ADL", dcs.getPassengerInfoEx("CZ3517", TODAY, "CAN", "7843354100901", "CAN").getPassengerType());
	}

	@Test
	public void passengerInfoExFindsTheRecordByEveryKey() throws Exception {
		// Five key forms, all expected to yield ticket 7843354100011: ticket split into prefix 784
		// and serial, boarding number as Integer 12, seat with SN, boarding number "12" with BN
		// (the record shows it as 012), and name with NAME.
		PassengerInfoEx[] found = {
				dcs.getPassengerInfoEx2("CZ3101", TODAY, "CAN", "784", "3354100011", "CAN"),
				dcs.getPassengerInfoEx("CZ3101", TODAY, "CAN", Integer.valueOf(12), "CAN"),
				dcs.getPassengerInfoEx("CZ3101", "CAN", TODAY, "31A", "SN", "CAN"),
				dcs.getPassengerInfoEx("CZ3101", "CAN", TODAY, "12", "BN", "CAN"),
				dcs.getPassengerInfoEx("CZ3101", "CAN", TODAY, "ZHANG/WEI", "NAME", "CAN") };
		for (PassengerInfoEx info : found) {
			assertEquals("7843354100011", info.getTicketNo());
		}
	}

	@Test
	public void passengerInfoExByIdCardTakesTheTicketLeavingTheAirportThatDay() throws Exception {
		// ETKD:NI lists two tickets of this card (CAN-PEK on CZ3101, PEK-CAN on CZ3102)
		PassengerInfoEx info = dcs.getPassengerInfoEx("", "PEK", TODAY, "440104198502023456", "PEK");
		// With no flight number given, the ticket departing PEK, the airport passed in, is the one
		// taken: 7843354100015 on CZ3102 with boarding number 003 and accepter 00000.
		assertEquals("7843354100015", info.getTicketNo());
		assertEquals("CZ3102", info.getFltNo());
		assertEquals("003", info.getBoardingNo().trim());
		assertEquals("00000", info.getAccepter());
	}

	@Test
	public void carrierFilterFollowsFlightcompanyProperties() throws Exception {
		// Expected message when the carrier filter refuses a lookup; with the file's settings as
		// loaded, MU5101 is refused.
		String refused = "该航空公司的客票暂不支持查询！";
		assertEquals(refused, failure(() -> dcs.getPassengerInfoEx("MU5101", "CAN", TODAY, "12", "BN", "CAN")));
		// The original file is loaded before any change so the finally can restore each key.
		Properties file = new Properties();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("flightcompany.properties")) {
			file.load(in);
		}
		try {
			GetPropertiesConfig config = new GetPropertiesConfig();
			// With isfilter and allFilter on and fltcom set to CZ, CZ3101 is refused as well;
			// turning isfilter off lets MU5101 past the filter to fail at the host instead.
			config.setValue("isfilter", "true");
			config.setValue("allFilter", "true");
			config.setValue("fltcom", "CZ");
			assertEquals(refused, failure(() -> dcs.getPassengerInfoEx("CZ3101", "CAN", TODAY, "12", "BN", "CAN")));
			config.setValue("isfilter", "false");
			// unfiltered, the lookup reaches the host, which holds no such flight
			assertTrue(failure(() -> dcs.getPassengerInfoEx("MU5101", "CAN", TODAY, "12", "BN", "CAN"))
					.contains("FLIGHT NOT FOUND"));
		} finally {
			GetPropertiesConfig config = new GetPropertiesConfig();
			// Writes every key of the loaded file back through setValue, undoing the three
			// overrides even when an assertion above fails.
			for (String key : file.stringPropertyNames()) {
				config.setValue(key, file.getProperty(key));
			}
		}
	}

	@Test
	public void passengerListByPdCmdWithItsQueryForms() throws Exception {
		// Class "*" lists all four passengers; "F" narrows it to the one in F, and "ACC" as the
		// last argument to the one accepted.
		List all = dcs.getPsgsInfoByPdCmd("CZ3101", TODAY, "*", "CAN", "");
		assertArrayEquals(new String[] { "ZHANG/WEI", "LI/NA", "ZHANG/LEI", "WANG/FANG" }, names(all));
		PassengerInfoEx second = (PassengerInfoEx) all.get(1);
		assertEquals("7843354100012", second.getTicketNo());
		assertEquals("E12345678", second.getPassportNo());
		assertEquals("1100", second.getFlyArriveTime());
		assertArrayEquals(new String[] { "LI/NA" }, names(dcs.getPsgsInfoByPdCmd("CZ3101", TODAY, "F", "CAN", "")));
		assertArrayEquals(new String[] { "ZHANG/WEI" }, names(dcs.getPsgsInfoByPdCmd("CZ3101", TODAY, "*", "CAN", "ACC")));
	}

	@Test
	public void passengerListLongerThanAPageIsCountedFromItsLastPage() throws Exception {
		// CZ3109 has 20 passengers, more than one screen page; the list keeps all 20 in order,
		// ending with ticket 7843354100120.
		List all = dcs.getPsgsInfoByPdCmd("CZ3109", TODAY, "*", "CAN", "");
		assertEquals(20, all.size());
		assertEquals("CHEN/JIE", ((PassengerInfoEx) all.get(0)).getEnglishName());
		assertEquals("FENG/LU", ((PassengerInfoEx) all.get(19)).getEnglishName());
		assertEquals("7843354100120", ((PassengerInfoEx) all.get(19)).getTicketNo());
	}

	@Test
	public void eTicketByNumberAndByPassportShowTheWholeTicket() throws Exception {
		// The full display splits the ticket into airline code 784 and serial 3354100011, keeps
		// the currency in fare and total, and reports isSimple false.
		EtTicketInfo ticket = dcs.getEtTicketInfoByTktNo("7843354100011", "CAN");
		assertEquals("784", ticket.getAirlineCode());
		assertEquals("3354100011", ticket.getTktNo());
		assertEquals("ZHANG/WEI", ticket.getPassengerName());
		assertEquals("CHINA SOUTHERN AIRLINES", ticket.getIssuedBy());
		assertEquals("CAN", ticket.getOri());
		assertEquals("PEK", ticket.getDes());
		assertEquals("ARL-D", ticket.getEtSignal());
		assertEquals("CNY 1700.00", ticket.getFare());
		assertEquals("CNY 1750.00", ticket.getTotal());
		assertFalse(ticket.isSimple());
		assertEquals(1, ticket.getSegInfo().length);
		EtSegmentInfo coupon = ticket.getSegInfo()[0];
		assertEquals("CZ", coupon.getCarrier());
		assertEquals("3101", coupon.getFltNo());
		assertEquals("CAN", coupon.getOrigin());
		assertEquals("PEK", coupon.getDestination());
		assertEquals(day(TODAY), day(coupon.getFltDate()));
		assertEquals("JK8P3", coupon.getGdsPnr());
		assertEquals("CHECKED IN", coupon.getTktStatus());

		EtTicketInfo[] byPassport = dcs.getEtTicketInfoByPassport("E12345678", "CAN");
		// The passport lookup returns an array, here with one ticket, 3354100012.
		assertEquals(1, byPassport.length);
		assertEquals("3354100012", byPassport[0].getTktNo());
		assertEquals("OPEN FOR USE", byPassport[0].getSegInfo()[0].getTktStatus());
	}

	@Test
	public void severalTicketsOrPassengersInOneReply() throws Exception {
		// Each of the three lookups matches two tickets and returns them in short form, isSimple
		// true, in ticket order; the second ticket's first coupon is flight 3102 from PEK on the
		// run date.
		EtTicketInfo[][] lists = { dcs.getEtTicketInfoByIdCard("440104198502023456", "CAN"),
				dcs.getEtTicketInfoByPsgName("WANG/FANG", "CAN"), dcs.getEtTicketInfoByPnr("NB3T5", "CAN") };
		for (EtTicketInfo[] tickets : lists) {
			assertEquals(2, tickets.length);
			assertTrue(tickets[0].isSimple());
			assertEquals("3354100014", tickets[0].getTktNo());
			assertEquals("3354100015", tickets[1].getTktNo());
			EtSegmentInfo back = tickets[1].getSegInfo()[0];
			assertEquals("3102", back.getFltNo());
			assertEquals("PEK", back.getOrigin());
			assertEquals(day(TODAY), day(back.getFltDate()));
		}
		// PR by name matches ZHANG/WEI and ZHANG/LEI: PrCmdGate refuses a list
		assertEquals("pr有多个结果", failure(() -> dcs.getPassengerInfoEx("CZ3101", "CAN", TODAY, "ZHANG", "NAME", "CAN")));
	}

	@Test
	public void lookupsTheHostRefusesCarryItsText() throws Exception {
		// contains rather than equals, since the failure text may hold more than the host's line.
		assertTrue(failure(() -> dcs.getPassengerInfo("CZ3101", TODAY, "CAN", "7843354199999")).contains("PASSENGER NOT FOUND"));
		assertTrue(failure(() -> dcs.getEtTicketInfoByTktNo("7843354199999", "CAN")).contains("TICKET NOT FOUND"));
		assertTrue(failure(() -> dcs.getPsgsInfoByPdCmd("CZ3999", TODAY, "*", "CAN", "")).contains("FLIGHT NOT FOUND"));
	}
}
