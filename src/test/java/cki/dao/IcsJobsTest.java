/*
 * Runs the ICS jobs against the terminal pool that TestHost starts. DcsInfoImpl's FTR and FTU
 * commands are checked by reading the PNR back with RT. The VIP and party-name queries are parsed
 * on UTS sessions chosen by ICS selectors. The two helpers wrap the same round trip: build a
 * business parser, call parse with a UTS selector and a count, then cast getResult. A failed FTR
 * or FTU comes back as a return string, while an unknown PNR raises DCSException or ParseException
 * carrying the host's text.
 */
package cki.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cki.TestHost;
import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.RtCmdGate;
import com.zaldara.term.cmdobject.FvpMiddleResult;
import com.zaldara.term.cmdobject.FvpResult;
import com.zaldara.term.cmdobject.RtResult;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.RTCmdParser;
import com.zaldara.term.cmdparser.business.TerminalGetPartynamesList;
import com.zaldara.term.cmdparser.business.TerminalGetVipData;
import com.zaldara.term.cmdparser.business.TerminalSendRT;
import com.zaldara.term.cmdparser.select.UtsSelectByICS;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsGroupICS;
import com.zaldara.term.pool.impl.PublicUtsPool;
import common.function.Common;
import fenrelio.datatype.DCSException;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 12 (FTR / FTU on FFP_ICS) and 14 (FVP VIP list, RT party names on an ICS UTS) against the
 * stand-in host's ICS sessions.
 */
public class IcsJobsTest {

	/**
	 * Shared middle of both failure strings: the expected text is the command's own prefix, then
	 * this phrase, then the host's reply after the colon.
	 */
	private static final String UNDONE = "本次交易ID已经退分";

	@BeforeClass
	public static void start() throws Exception {
		// The pool must be running before any parser picks a UTS, and BeforeClass starts it once
		// for all tests here.
		TestHost.startPool();
	}

	/** RT as TestFenreLio.t3 sends it: TerminalSendRT on a UTS of FFP_ICS. */
	private static String rt(String pnr) throws Exception {
		TerminalSendRT send = new TerminalSendRT(pnr);
		// Takes a UTS of the FFP_ICS group, and the cast result is the raw RT screen text the
		// tests search with contains.
		send.parse(new UtsSelectByUtsGroupICS("FFP_ICS"), 2);
		return (String) send.getResult();
	}

	private static List partyNames(String pnr, String airport) throws Exception {
		TerminalGetPartynamesList names = new TerminalGetPartynamesList(pnr, airport);
		// UtsSelectByICS takes any ICS session rather than a named group; the RtResult list holds
		// one FvpResult per party member at that airport and is empty when the airport does not
		// match.
		names.parse(new UtsSelectByICS(), 1);
		return ((RtResult) names.getResult()).getResult();
	}

	@Test
	public void ftrAddsTheRedemptionToThePnr() throws Exception {
		// exeFtrCmd returns the string "0" on success; the reference sp00498627 shows upper-cased
		// in the RMK line checked below.
		assertEquals("0", new DcsInfoImpl().exeFtrCmd("CZ", "189700000165", "sp00498627", "K2R0Q"));
		String pnr = rt("K2R0Q");
		assertTrue(pnr, pnr.contains(".SSR FQTR CZ HK1 CZ189700000165/P1"));
		assertTrue(pnr, pnr.contains(".RMK FQTR/SP00498627"));
	}

	@Test
	public void ftuUpgradesEverySegmentGiven() throws Exception {
		// The carrier is passed as lowercase "cz" yet the SSR lines read CZ; one class per
		// segment, here Y and Y, gives one FQTU line per segment of LBM6B.
		assertEquals("0", new DcsInfoImpl().exeFtuCmd("cz", "168197310168", "sp00775685", "LBM6B",
				new String[] { "Y", "Y" }));
		// RT as TestFenreLio.t6 sends it: RTCmdParser on a UTS taken from the pool
		Uts uts = PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroupICS("FFP_ICS"));
		RTCmdParser parser = new RTCmdParser(new RtCmdGate("LBM6B", ""));
		try {
			parser.parse(uts);
		} finally {
			PublicUtsPool.returnUtsToPool(uts);
		}
		String pnr = (String) parser.getResult();
		assertTrue(pnr, pnr.contains(".SSR FQTU CZ HK1 CANPEK 3103 Y25MAR CZ168197310168/P1"));
		assertTrue(pnr, pnr.contains(".SSR FQTU CZ HK1 PEKCAN 3104 Y28MAR CZ168197310168/P1"));
	}

	@Test
	public void failedFtrOrFtuIsCancelledWithFxe() throws Exception {
		DcsInfoImpl dcs = new DcsInfoImpl();
		// The member is not in T7D0R, and the host's reply reaches the caller inside the returned
		// string, not as an exception.
		assertEquals("ftr指令失败," + UNDONE + ",返回信息：MEMBER NOT IN PNR",
				dcs.exeFtrCmd("CZ", "189700000165", "sp00498628", "T7D0R"));
		// the second segment is booked in F: its FTU fails and the first one is not kept
		assertEquals("ftu指令失败," + UNDONE + ",返回信息：CLASS NOT MATCH",
				dcs.exeFtuCmd("CZ", "168197310168", "sp00775686", "P8NQ2", new String[] { "Y", "Y" }));
		// An RT after the failed FTU finds no FQTU line at all in P8NQ2.
		assertFalse(rt("P8NQ2").contains("FQTU"));
	}

	@Test
	public void vipListAndTheVipsParty() throws Exception {
		// VIP list for CAN on 11MAR with the flag "O", the date parsed with the pattern ddMMM; the
		// middle result holds PNR numbers only, and the details come from the party-name query
		// below.
		TerminalGetVipData vip = new TerminalGetVipData("CAN", Common.parseDate("11MAR", "ddMMM"), "O");
		vip.parse(new UtsSelectByICS(), 1);
		assertEquals(Arrays.asList("HX7KP"), ((FvpMiddleResult) vip.getResult()).getResult());

		List party = partyNames("HX7KP", "CAN");
		assertEquals(1, party.size());
		FvpResult zhang = (FvpResult) party.get(0);
		assertEquals("ZHANG/SAN", zhang.getPassengerName());
		assertEquals("HX7KP", zhang.getPnrNo());
		assertEquals("3708345558", zhang.getTicketNo());
		assertEquals("440101196501010011", zhang.getCertificateNo());
		// Party count 2 while the list has a single entry: only this passenger is returned, and
		// the other member appears only inside getPartynames.
		assertEquals(2, zhang.getPartyNum());
		assertEquals("CANPEK", zhang.getStartAirport() + zhang.getEndAirport());
		assertTrue(zhang.getPartynames(), zhang.getPartynames().contains("LI/SI"));
	}

	@Test
	public void partyOfSeveralNamesGivesOneEntryEach() throws Exception {
		List party = partyNames("T7D0R", "CAN");
		assertEquals(3, party.size());
		String[] names = { "HUANG/YI", "HUANG/ER", "HUANG/SAN" };
		for (int i = 0; i < 3; i++) {
			FvpResult one = (FvpResult) party.get(i);
			// Names are compared trimmed since the parsed name may be padded; ticket numbers
			// follow list order, 3708345561 to 3708345563.
			assertEquals(names[i], one.getPassengerName().trim());
			assertEquals("370834556" + (i + 1), one.getTicketNo());
			assertEquals(3, one.getPartyNum());
		}
	}

	/**
	 * The 30 second timeout fails the test if a lookup hangs instead of returning.
	 */
	@Test(timeout = 30000)
	public void shanghaiTakesPudongAsItsOwnAndAnAirportNotInThePnrGivesNoParty() throws Exception {
		// departing PVG counts as departing SHA: no second coupon
		assertEquals(1, partyNames("SH5PD", "SHA").size());
		// HX7KP departs CAN, so asking for SHA or CSX yields an empty list rather than an
		// exception.
		assertTrue(partyNames("HX7KP", "SHA").isEmpty());
		assertTrue(partyNames("HX7KP", "CSX").isEmpty());
	}

	@Test
	public void unknownPnrIsAnError() throws Exception {
		try {
			// The DcsInfoImpl path throws DCSException and the parser path throws ParseException,
			// both with the message NO PNR.
			new DcsInfoImpl().exeFtrCmd("CZ", "189700000165", "sp00498629", "ZZ9ZZ");
			fail();
		} catch (DCSException e) {
			assertEquals("NO PNR", e.getMessage());
		}
		try {
			partyNames("ZZ9ZZ", "CAN");
			fail();
		} catch (ParseException e) {
			assertEquals("NO PNR", e.getMessage());
		}
	}
}
