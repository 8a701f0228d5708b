/*
 * Exercises DcsInfoImpl's passenger-editing calls on flight CZ3125 from CAN on the run date, and
 * confirms most of them with a later PR read through getPassengerInfoEx. Tickets are addressed by
 * a small number added to a fixed base. When the host refuses an edit it throws DCSException, and
 * TestHost.failure returns the message so that tests can compare the host's text exactly.
 */
package cki.dao;

import static cki.TestHost.failure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cki.TestHost;
import common.function.Common;
import fenrelio.datatype.DCSException;
import fenrelio.datatype.OnBoardInfoEx;
import fenrelio.datatype.PassengerInfoEx;
import java.util.Date;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Passenger edits (PR, then the PU1 / PW1 forms of PuCmdGate / PwCmdGate) through DcsInfoImpl and
 * the pool, against the stand-in host's flight CZ3125 CAN-SHA and its passengers, tickets
 * 7843354100801-808: 802 and 806 accepted, 806 and 807 carrying an infant (the seat map allows one
 * accepted passenger with an infant), 804 the e-ticket of YE/HUA's (803) infant.
 */
public class PassengerEditTest {

	/**
	 * Evaluated once at class load, so every command in a run uses the same flight date.
	 */
	private static final Date TODAY = new Date();

	/**
	 * JUnit makes a new instance per test method, so each test gets its own DcsInfoImpl.
	 */
	private final DcsInfoImpl dcs = new DcsInfoImpl();

	@BeforeClass
	public static void startPool() throws Exception {
		TestHost.startPool();
	}

	private static String ticket(int n) {
		// Base plus n, for example ticket(8) gives 7843354100808; the long literal keeps this
		// 13-digit value out of int range.
		return String.valueOf(7843354100800L + n);
	}

	/** The passenger as PR shows it now. */
	private PassengerInfoEx pr(int n) throws DCSException {
		// CAN is passed both as departure and as the final airport argument; most assertions in
		// this class read the record back through this call.
		return dcs.getPassengerInfoEx("CZ3125", TODAY, "CAN", ticket(n), "CAN");
	}

	@Test
	public void telephoneShowsAsAWebCheckInMessage() throws Exception {
		dcs.addPassengerTelephone("CZ3125", TODAY, "CAN", ticket(1), "13800138000");
		// sendAnyCommand sends a raw PR built from the formatted date and the ET ticket, with
		// "dcsAndC" as its second argument; the telephone is checked on the returned screen text
		// rather than on a PassengerInfoEx field.
		String screen = dcs.sendAnyCommand(
				"PR:CZ3125/" + Common.dateToString(TODAY) + "*CAN,ET" + ticket(1), "dcsAndC").getResult();
		assertTrue(screen, screen.contains("MSG-WEB-CHECK-IN TEL13800138000"));
	}

	@Test
	public void ffNumberShowsInALaterPr() throws Exception {
		dcs.modifPassengerFFNo("CZ3125", TODAY, "CAN", ticket(1), "CZ", "080013500801");
		PassengerInfoEx psg = pr(1);
		assertEquals("CZ", psg.getFfpCardCarrier());
		assertEquals("080013500801", psg.getFfpCardNo());
	}

	@Test
	public void luggageAddedAndPartlyDeleted() throws Exception {
		// Adds two bags weighing 30 in total, with tags 123456 and 123457 under CZ; PR then shows
		// each tag prefixed by the carrier and joined by a slash.
		dcs.addPsgLuggage("CZ3125", TODAY, "CAN", ticket(2), "2", "30", "CZ",
				new String[] { "123456", "123457" }, "SHA", "CAN");
		PassengerInfoEx psg = pr(2);
		assertEquals("2", psg.getBagAmount());
		assertEquals("30", psg.getBagWeight());
		assertEquals("CZ123456/CZ123457", psg.getBagNumber());

		// Removing one bag of 12 from 2 bags of 30 leaves 1 bag of 18 and only tag 123457, so
		// count and weight are reduced by the amounts given.
		dcs.deletePsgLuggage("CZ3125", TODAY, "CAN", ticket(2), "1", "12", "CZ", new String[] { "123456" }, "CAN");
		psg = pr(2);
		assertEquals("1", psg.getBagAmount());
		assertEquals("18", psg.getBagWeight());
		assertEquals("CZ123457", psg.getBagNumber());
	}

	@Test
	public void infantAddedWithItsETicketAndDeleted() throws Exception {
		// The infant's e-ticket is ticket(4), and its coupon is passed as "<ticket>/1"; PR splits
		// it back into infant ticket number and coupon "1".
		dcs.addInfant("CZ3125", TODAY, "CAN", ticket(3), "YE/XIAOBAO", ticket(4), ticket(4) + "/1", "CAN");
		PassengerInfoEx psg = pr(3);
		assertEquals("YE/XIAOBAO", psg.getInfName());
		assertEquals(ticket(4), psg.getInfTicketNo());
		assertEquals("1", psg.getInfCpn());

		dcs.deleteInfant("CZ3125", TODAY, "CAN", ticket(3), "CAN");
		// After the infant is deleted, its name reads as an empty string, not null.
		assertEquals("", pr(3).getInfName());
	}

	@Test
	public void specialServicesAddedAndDeleted() throws Exception {
		dcs.addSpecialServices("CZ3125", TODAY, "CAN", ticket(5), "WCHR", "CAN");
		dcs.addSpecialServices("CZ3125", TODAY, "CAN", ticket(5), "VIP", "CAN");
		PassengerInfoEx psg = pr(5);
		// WCHR becomes the passenger type while it is set, and VIP is held as a separate flag.
		assertEquals("WCHR", psg.getPassengerType());
		assertTrue(psg.getIsVip());

		dcs.deleteSpecialServices("CZ3125", TODAY, "CAN", ticket(5), "WCHR", "CAN");
		psg = pr(5);
		// Removing WCHR restores the type ADL and leaves the VIP flag set.
		assertEquals("ADL", psg.getPassengerType());
		assertTrue(psg.getIsVip());
	}

	@Test
	public void checkInOverTheInfantLimitDeletesTheInfantAndAccepts() throws Exception {
		// Accepts ticket 7 with an empty seat argument and null for the next one; PR then shows
		// the seat and boarding number that OnBoardEX returned, and no infant.
		OnBoardInfoEx info = dcs.OnBoardEX("CZ3125", TODAY, "CAN", ticket(7), "", null, "ADL", false);
		PassengerInfoEx psg = pr(7);
		assertEquals(info.getSeatNo().trim(), psg.getSeatNo().trim());
		assertEquals(info.getBoardNo().trim(), psg.getBoardingNo().trim());
		assertEquals("", psg.getInfName());
	}

	@Test
	public void editsTheHostRefusesAreDcsExceptionsWithItsText() throws Exception {
		// Ticket 8 is not accepted, so adding baggage is refused; ticket 6 already has an infant;
		// 7843354100899 is not on the flight.
		assertEquals("PASSENGER NOT ACCEPTED", failure(() -> dcs.addPsgLuggage("CZ3125", TODAY, "CAN", ticket(8),
				"1", "10", "CZ", new String[] { "200001" }, "SHA", "CAN")));
		assertEquals("INFANT ALREADY ADDED", failure(
				() -> dcs.addInfant("CZ3125", TODAY, "CAN", ticket(6), "JIANG/XIAOLI", "", "", "CAN")));
		assertEquals("TICKET NOT FOUND", failure(() -> dcs.addInfant("CZ3125", TODAY, "CAN", ticket(8),
				"FANG/XIAOMING", "7843354100899", "7843354100899/1", "CAN")));
		assertEquals("PASSENGER NOT FOUND",
				failure(() -> dcs.addPassengerTelephone("CZ3125", TODAY, "CAN", "7843354100899", "13800138000")));
	}

	@Test
	public void deletingWhatTheRecordDoesNotHoldIsRefused() throws Exception {
		// Each delete names an item the record lacks: tag 300001 on ticket 6, and an infant and
		// MEDA on ticket 8.
		assertEquals("BAGGAGE NOT FOUND", failure(() -> dcs.deletePsgLuggage("CZ3125", TODAY, "CAN", ticket(6),
				"1", "10", "CZ", new String[] { "300001" }, "CAN")));
		assertEquals("INFANT NOT FOUND", failure(() -> dcs.deleteInfant("CZ3125", TODAY, "CAN", ticket(8), "CAN")));
		assertEquals("ITEM NOT FOUND",
				failure(() -> dcs.deleteSpecialServices("CZ3125", TODAY, "CAN", ticket(8), "MEDA", "CAN")));
	}
}
