/*
 * Drives check-in calls and reads the host's state back with PR to confirm each answer. The tests
 * share one host and one pool, so each test works on its own tickets (1 to 17, none reused) and
 * any order of tests gives the same results. Failures are checked through TestHost.failure, which
 * returns the DCSException message. Some tests then confirm that a refused check-in left the
 * passenger with a blank seat.
 */
package cki.dao;

import static cki.TestHost.failure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cki.TestHost;
import com.zaldara.term.api.GroupCmdParser;
import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdparser.IUtsParser;
import fenrelio.datatype.DCSException;
import fenrelio.datatype.OnBoardInfo;
import fenrelio.datatype.OnBoardInfoEx;
import fenrelio.datatype.PassengerInfoEx;
import fenrelio.datatype.TeamBoardInfo;
import fenrelio.datatype.TeamSeat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Check-in (PR, PA, SE, PW), companion and team check-in, seat release and seat change through
 * DcsInfoImpl and the pool, against the stand-in host's flight CZ3115 CAN-PEK (gate B11, boarding
 * 2030; Y rows 31-40 ABC=DEF, 31A, 31B, 31F, 32A, 32F taken, row 35 an exit row, gold seats 33A
 * and 33F) and its passengers, tickets 7843354100701-717.
 */
public class CheckInTest {

	/**
	 * One timestamp for every call in the class, so all requests name the same flight date.
	 */
	private static final Date TODAY = new Date();

	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own DcsInfoImpl.
	 */
	private final DcsInfoImpl dcs = new DcsInfoImpl();

	@BeforeClass
	public static void startPool() throws Exception {
		TestHost.startPool();
	}

	private static String ticket(int n) {
		// Builds a ticket number from its suffix, e.g. ticket(1) = "7843354100701" and ticket(17)
		// = "7843354100717".
		return String.valueOf(7843354100700L + n);
	}

	/** The passenger as PR shows it now. */
	private PassengerInfoEx pr(int n) throws DCSException {
		return dcs.getPassengerInfoEx("CZ3115", TODAY, "CAN", ticket(n), "CAN");
	}

	/** Asserts the passenger checked in on the seat and boarding number the check-in answered. */
	private void assertCheckedIn(int n, OnBoardInfo info) throws DCSException {
		assertEquals("B11", info.getPort().trim());
		assertEquals("2030", info.getTime());
		// The boarding number must be exactly three digits, e.g. "003".
		assertTrue(info.getBoardNo().trim().matches("\\d{3}"));
		PassengerInfoEx psg = pr(n);
		// The seat and boarding number the call returned must be the same ones the host now shows,
		// so the answer reflects what the host actually recorded.
		assertEquals(info.getSeatNo().trim(), psg.getSeatNo().trim());
		assertEquals(info.getBoardNo().trim(), psg.getBoardingNo().trim());
	}

	private void assertNotCheckedIn(int n) throws DCSException {
		PassengerInfoEx psg = pr(n);
		// "Not checked in" means PR shows both fields blank once trimmed.
		assertEquals("", psg.getSeatNo().trim());
		assertEquals("", psg.getBoardingNo().trim());
	}

	private static TeamBoardInfo member(int n) {
		TeamBoardInfo m = new TeamBoardInfo();
		m.setFlightNo("CZ3115");
		m.setFlightDate(TODAY);
		m.setDepcity("CAN");
		m.setTicket(ticket(n));
		// Seat left empty and passenger type ADL; the flight fields match the flight every test
		// here uses.
		m.setSeatNo("");
		m.setPsgType("ADL");
		return m;
	}

	private static TeamSeat seat(int n) {
		TeamSeat s = new TeamSeat();
		s.setFlightNo("CZ3115");
		s.setFlightDate(TODAY);
		s.setDepcity("CAN");
		s.setTicket(ticket(n));
		return s;
	}

	@Test
	public void onBoardTakesTheRequestedSeat() throws Exception {
		// 38C is free in the seat map, so the requested seat is expected back unchanged.
		OnBoardInfo info = dcs.OnBoard("CZ3115", TODAY, "CAN", ticket(1), "38C", null, "ADL");
		assertEquals("38C", info.getSeatNo().trim());
		assertCheckedIn(1, info);
	}

	@Test
	public void onBoardEXGivesAGoldCardPassengerTheWindowSeatTheSeatMapOffers() throws Exception {
		// Passenger 2 holds a gold card; with preference "W" the answer is the gold window seat
		// 33F, along with the card text.
		OnBoardInfoEx info = dcs.OnBoardEX("CZ3115", TODAY, "CAN", ticket(2), "W", null, "ADL", false);
		assertEquals("33F", info.getSeatNo().trim());
		assertEquals("CZ 080013500702/*2", info.getFfpCardInfo());
		assertCheckedIn(2, info);
	}

	@Test
	public void onBoardEXSimpleLetsTheHostChooseTheSeat() throws Exception {
		OnBoardInfoEx info = dcs.OnBoardEXSimple("CZ3115", TODAY, "CAN", ticket(3), "", null, "ADL", false);
		// Any seat in rows 31–39, letters A–F, is accepted.
		assertTrue(info.getSeatNo().trim().matches("3[1-9][A-F]"));
		assertCheckedIn(3, info);
	}

	@Test
	public void companionsGetTwoSeatsSideBySideWithOnePa() throws Exception {
		OnBoardInfoEx[] both = dcs.OnBoardEXCompanion("CZ3115", TODAY, "CAN", ticket(4), ticket(5), "1", null,
				null, "ADL", "ADL", "DU/JUAN", "DU/MING", "DJ704", "DJ704", false);
		assertEquals(2, both.length);
		assertCheckedIn(4, both[0]);
		assertCheckedIn(5, both[1]);
		String seat = both[0].getSeatNo(), com = both[1].getSeatNo();
		// Same two-character row, next seat letter: for "38D" the companion must be on "38E",
		// since 'D' + 1 equals 'E' as a number.
		assertEquals(seat.substring(0, 2), com.substring(0, 2));
		assertEquals(seat.charAt(2) + 1, com.charAt(2));
	}

	@Test
	public void aGoldCardCompanionRefusedIsReported() throws Exception {
		// 17 was checked in at the counter: the PA of the pair fails on it, after 16 is accepted
		assertEquals("柜台已经提前办理好您的登机手续，请凭相关证件到柜台领取登机牌。祝您一路平安。",
				failure(() -> dcs.OnBoardEXCompanion("CZ3115", TODAY, "CAN", ticket(16), ticket(17), "0", null,
						null, "ADL", "ADL", "HE/TAO", "HE/BO", "HT716", "HT716", false)));
	}

	@Test
	public void teamCheckInAnswersEachPassengerAlreadyCheckedInOnesFail() throws Exception {
		// A raw list of TeamBoardInfo; the result list has one entry per member in the same order,
		// either an OnBoardInfo or a DCSException.
		List team = new ArrayList();
		team.add(member(6));
		team.add(member(7));
		team.add(member(8));
		List result = dcs.OnTeamBoard(team);
		assertEquals(3, result.size());
		assertCheckedIn(6, (OnBoardInfo) result.get(0));
		assertCheckedIn(7, (OnBoardInfo) result.get(1));
		assertEquals("柜台已经提前办理好您的登机手续，请凭相关证件到柜台领取登机牌。祝您一路平安。",
				((DCSException) result.get(2)).getMessage());
		// Passenger 8's refusal leaves the seat it already had, 32D.
		assertEquals("32D", pr(8).getSeatNo().trim());
	}

	/**
	 * The timeout makes a group that never answers fail the test instead of blocking the run.
	 */
	@Test(timeout = 20000)
	public void aGroupAnswersAParserThatFailsWithARuntimeException() {
		IUtsParser failing = new IUtsParser() {
			public void parse(Uts uts) {
				throw new IllegalStateException("no screen");
			}

			public Object getResult() {
				return null;
			}
		};
		// The result list holds the exception the parser threw, in place of a result.
		List result = new GroupCmdParser("CAN", new IUtsParser[] { failing }).parse();
		assertEquals("no screen", ((IllegalStateException) result.get(0)).getMessage());
	}

	@Test
	public void releaseSeatUndoesTheCheckIn() throws Exception {
		// Passenger 9 must start on 34A; otherwise the release below proves nothing.
		assertEquals("34A", pr(9).getSeatNo().trim());
		assertTrue(dcs.releaseSeat("CZ3115", TODAY, "CAN", ticket(9)));
		assertNotCheckedIn(9);
	}

	@Test
	public void releaseTeamSeatFailsForAPassengerNotCheckedIn() throws Exception {
		List team = new ArrayList();
		team.add(seat(13));
		team.add(seat(14));
		team.add(seat(15));
		List result = dcs.releaseTeamSeat(team);
		// Through DcsInfoImpl a successful release is a null entry, and a refused one is a
		// DCSException.
		assertNull(result.get(0));
		assertNull(result.get(1));
		assertTrue(((DCSException) result.get(2)).getMessage().contains("PASSENGER NOT ACCEPTED"));
		assertNotCheckedIn(13);
		assertNotCheckedIn(14);
	}

	@Test
	public void puChangeSeatMovesTheCheckedInPassenger() throws Exception {
		// Passenger 10 must already be checked in; the move keeps boarding number 003.
		OnBoardInfo info = dcs.puChangeSeat("CZ3115", TODAY, "CAN", ticket(10), "39F");
		assertEquals("39F", info.getSeatNo());
		PassengerInfoEx psg = pr(10);
		assertEquals("39F", psg.getSeatNo().trim());
		assertEquals("003", psg.getBoardingNo().trim());
	}

	@Test
	public void aTakenSeatRequestedIsRolledBack() throws Exception {
		// 31A is taken: the host gives another seat, which the check-in releases again
		assertEquals("旅客座位已经被占", failure(() -> dcs.OnBoard("CZ3115", TODAY, "CAN", ticket(11), "31A", null, "ADL")));
		assertNotCheckedIn(11);
	}

	@Test
	public void anEmergencyExitSeatIsReleased() throws Exception {
		// Row 35 is an exit row. The host's seat is refused and the check-in released, so
		// passenger 12 ends up not checked in.
		assertEquals("对不起，目前可供选择的座位不足够，请您联系人工柜台。",
				failure(() -> dcs.OnBoard("CZ3115", TODAY, "CAN", ticket(12), "35C", null, "ADL")));
		assertNotCheckedIn(12);
	}
}
