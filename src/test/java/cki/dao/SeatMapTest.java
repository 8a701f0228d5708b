package cki.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cki.TestHost;
import fenrelio.datatype.CheckSeat;
import fenrelio.datatype.DCSException;
import fenrelio.datatype.Seat;
import fenrelio.datatype.SeatMap;
import java.util.Arrays;
import java.util.Date;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Seat maps (SE, SY, BT), seat checks and gold-card seat finding through DcsInfoImpl and the
 * pool, against the stand-in host's seat-map flights CZ3105 (CAN-PEK) and CZ3505 (CAN-SHA-PEK).
 * CZ3105 Y, rows 31-36 ABC=DEF: row 31 only 31B free, 31E blocked; row 32 gold 32A (left side)
 * and 32F, 32C free; row 33 an exit row with gold 33D; rows 34-36 free. F: 1A gold, rest taken.
 */
public class SeatMapTest {

	private static final Date TODAY = new Date();

	private final DcsInfoImpl dcs = new DcsInfoImpl();

	@BeforeClass
	public static void startPool() throws Exception {
		TestHost.startPool();
	}

	/** The status of a seat on the map, or null when the map has no such seat. */
	private static String type(SeatMap map, String seatNo) {
		Seat[] seats = map.getSeats();
		for (int i = 0; i < seats.length; i++) {
			if (seats[i].getSeatNo().equals(seatNo)) {
				return seats[i].getSeatType();
			}
		}
		return null;
	}

	@Test
	public void seatMapAndIsUsed() throws Exception {
		SeatMap map = dcs.getSeatMap("CZ3105", "Y", TODAY, "CAN", "PEK");
		assertEquals("B737", map.getAircraftType());
		assertEquals(6, map.getSeatHeight());
		// On the plain map "*" is free, "." taken, "X" blocked and "C" a gold-card seat.
		assertEquals("*", type(map, "31B"));
		assertEquals(".", type(map, "31A"));
		assertEquals("X", type(map, "31E"));
		assertEquals("C", type(map, "32F"));
		// Seat equality covers both number and type.
		assertTrue(Arrays.asList(map.getSeats()).contains(new Seat("31B", "*")));
		assertEquals("*", type(dcs.getSeatMap("CZ3105", "Y", TODAY, "CAN", "PEK", "CAN"), "31B"));

		assertTrue(dcs.isUsed("CZ3105", "Y", TODAY, "31A", "CAN", "PEK"));
		// A blocked seat counts as used just like a taken one.
		assertTrue(dcs.isUsed("CZ3105", "Y", TODAY, "31E", "CAN", "PEK"));
		assertFalse(dcs.isUsed("CZ3105", "Y", TODAY, "31B", "CAN", "PEK"));
	}

	@Test
	public void goldOrSilverMapSellsGoldSeatsButNotLeftSideOrExitRows() throws Exception {
		// With true, 32F is sold as free, but the left-side 32A and the exit-row 33D stay "C".
		// With false, every gold seat stays "C".
		SeatMap gold = dcs.getSeatMap("CZ3105", "Y", TODAY, "CAN", "PEK", true);
		assertEquals("*", type(gold, "32F"));
		assertEquals("C", type(gold, "32A"));
		assertEquals("C", type(gold, "33D"));
		assertEquals("C", type(dcs.getSeatMap("CZ3105", "Y", TODAY, "CAN", "PEK", false), "32F"));
	}

	@Test
	public void multiSegmentMapAndBlockTransitSeat() throws Exception {
		// SE shows A/O on a multi-segment flight; after SY they read as free and taken
		SeatMap map = dcs.getSeatMap("CZ3505", "Y", TODAY, "CAN", "SHA");
		assertEquals("*", type(map, "31A"));
		assertEquals(".", type(map, "31B"));

		assertEquals("X", type(dcs.blockTransitSeat("CZ3505", TODAY, "Y", "CANPEK", "32C", true, "CAN"), "32C"));
		assertTrue(dcs.isUsed("CZ3505", "Y", TODAY, "32C", "CAN", "SHA"));
		// Unblocking shows the seat as "A", which isUsed treats as free.
		assertEquals("A", type(dcs.blockTransitSeat("CZ3505", TODAY, "Y", "CANPEK", "32C", false, "CAN"), "32C"));
		assertFalse(dcs.isUsed("CZ3505", "Y", TODAY, "32C", "CAN", "SHA"));
	}

	@Test
	public void goldCardWindowAisleAndAutomaticSeats() throws Exception {
		// 32F is the free window seat, and 32C is the free aisle seat.
		assertEquals("32F", dcs.goldCardFindWindowSeat("CZ3105", "Y", TODAY, "CAN", "PEK"));
		assertEquals("32C", dcs.goldCardFindDoorSeat("CZ3105", "Y", TODAY, "CAN", "PEK"));
		// no window or aisle seat free in row 31: the first free seat of the row
		assertEquals("31B", dcs.goldCardAutoAllocateSeat("CZ3105", "Y", TODAY, "CAN", "PEK"));
	}

	@Test
	public void goldCardFindsNothingWithoutFreeSeat() throws Exception {
		// F: everything taken but 1A, a gold-card seat in the first row, which F/C never sells
		assertEquals("", dcs.goldCardFindWindowSeat("CZ3105", "F", TODAY, "CAN", "PEK"));
		assertEquals("", dcs.goldCardFindDoorSeat("CZ3105", "F", TODAY, "CAN", "PEK"));
		assertEquals("", dcs.goldCardAutoAllocateSeat("CZ3105", "F", TODAY, "CAN", "PEK"));
	}

	@Test
	public void emergencyExitSeats() throws Exception {
		SeatMap map = dcs.getSeatMap("CZ3105", "Y", TODAY, "CAN", "PEK");
		// Row 33 is the exit row, so 33A counts as an emergency seat and 32A does not.
		assertTrue(CheckSeat.isEmergencySeat("33A", map));
		assertFalse(CheckSeat.isEmergencySeat("32A", map));
	}

	@Test
	public void unknownFlight() {
		try {
			dcs.getSeatMap("CZ9999", "Y", TODAY, "CAN", "PEK");
			fail();
		} catch (DCSException e) {
			assertEquals("FLIGHT NOT FOUND", e.getMessage());
		}
	}
}
