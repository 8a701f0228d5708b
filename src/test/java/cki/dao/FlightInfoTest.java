/*
 * Queries flight data through DcsInfoImpl and checks each field parsed from the host's screens.
 * The flights come from fixed host data: CZ3207 flies CAN-CSX-PEK, and CZ3381 and CZ3383 leave
 * CSX. One test reads the SY screen twice, once through DcsInfoImpl and once through the terminal
 * command and the FlightInfo parser directly. Errors must come back as DCSException messages
 * holding the host's own text.
 */
package cki.dao;

import static cki.TestHost.failure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cki.TestHost;
import com.zaldara.term.cmdgate.SyCmdGate;
import com.zaldara.term.cmdobject.FiResult;
import com.zaldara.term.cmdparser.GeneralParser;
import com.zaldara.term.cmdparser.business.TerminalGeneralCommand;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsGroup;
import dcs.commond.parser.FlightInfo;
import fenrelio.datatype.DepFltsInfo;
import fenrelio.datatype.FlightGeneralInfo;
import fenrelio.datatype.FlightGeneralInfoEx;
import fenrelio.datatype.OnBoardInfo;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Flight information (PD, SY, DIL, FI, WF, SEM) through DcsInfoImpl and the pool, against the
 * stand-in host's flights CZ3207 (CAN-CSX-PEK), CZ3381 and CZ3383 (from CSX).
 */
public class FlightInfoTest {

	private static final Date TODAY = new Date();

	private final DcsInfoImpl dcs = new DcsInfoImpl();

	@BeforeClass
	public static void startPool() throws Exception {
		TestHost.startPool();
	}

	@Test
	public void onBoardReadsGateBoardingTimeAndStatusFromPd() throws Exception {
		// The PD result at CAN gives gate, boarding time and status.
		OnBoardInfo info = dcs.getOnBoard("CZ3207", TODAY, "CAN");
		assertEquals("C08", info.getPort());
		assertEquals("1330", info.getTime());
		assertEquals("CI", info.getStatus());
	}

	@Test
	public void generalFlightInfoExReadsEverySegmentOfAMultiSegmentFlight() throws Exception {
		// Carrier and number are passed separately ("CZ", "3207"), not as "CZ3207".
		FlightGeneralInfoEx info = dcs.getGeneralFlightInfoEx("CAN", TODAY, "CZ", "3207");
		assertEquals("CANCSX", info.getFirstSegment());
		// Destinations in segment order: CSX first, then PEK.
		assertEquals(Arrays.asList("CSX", "PEK"), info.getDestList());
		assertEquals("CI", info.getFltStatus());
		assertEquals("B738", info.getFlyType());
		assertEquals("B-5207", info.getFlyRumpNum());
		assertEquals("C08", info.getGate());
		assertEquals("1400", info.getFltTime());
		// The "ED" value is the same time as the flight time, 1400.
		assertEquals("1400", info.getValue("ED"));
		assertEquals("1330", info.getBoardingTime());
		assertEquals(Integer.valueOf(8), info.getClassCount("F"));
		// Seat counts per class: F 8, Y 147.
		assertEquals(Integer.valueOf(147), info.getClassCount("Y"));
	}

	@Test
	public void generalFlightInfoAndFlightInfoReadTheSyScreen() throws Exception {
		FlightGeneralInfo info = dcs.getGeneralFlightInfo("CZ3207", TODAY, "CSX");
		// Queried from CSX, the first segment starts at the queried airport: CSXPEK.
		assertEquals("CSXPEK", info.getFirstSegment());
		assertEquals("CI", info.getFltStatus());

		// The same SY screen fetched without DcsInfoImpl: the gate builds the command, and the raw
		// screen text is then parsed by FlightInfo.
		TerminalGeneralCommand sy = new TerminalGeneralCommand(
				new GeneralParser(new SyCmdGate("CZ3207", TODAY, "CAN")));
		sy.parse(new UtsSelectByUtsGroup("CAN"), 1);
		FlightInfo flight = new FlightInfo((String) sy.getResult());
		assertEquals("C08", flight.getGate());
		assertEquals("B738", flight.getFlightType());
		assertEquals("B-5207", flight.getFlightCode());
		assertEquals("1400", flight.getFltTime());
		assertEquals("1330", flight.getBoardingTime());
		assertEquals("158", flight.getPassengerNum());
		assertEquals("155", flight.getCkiNum());
	}

	@Test
	public void depFltsInfoListsTheCarriersDeparturesInTheWindow() throws Exception {
		List flights = dcs.getDepFltsInfo("CZ", "CSX", TODAY, "0000", "2359");
		assertEquals(3, flights.size());
		// Expected in time order. CZ3207 leaves CSX at 1600, its second leg, not at its 1400
		// departure from CAN.
		String[][] expected = { { "3381", "CL", "0930", "CAN" }, { "3207", "CI", "1600", "PEK" },
				{ "3383", "OP", "2030", "SHA" } };
		for (int i = 0; i < expected.length; i++) {
			DepFltsInfo flight = (DepFltsInfo) flights.get(i);
			assertEquals("CZ", flight.getCarrier());
			assertEquals(expected[i][0], flight.getFltNo());
			assertEquals(expected[i][1], flight.getFltStatus());
			assertEquals(expected[i][2], flight.getFltTime());
			assertEquals(expected[i][3], flight.getDestination());
		}
	}

	@Test
	public void depFltsInfoWithNoFlightInTheWindowIsEmpty() throws Exception {
		// The earliest departure from CSX is 0930, so a window ending at 0500 finds nothing.
		assertTrue(dcs.getDepFltsInfo("CZ", "CSX", TODAY, "0000", "0500").isEmpty());
	}

	@Test
	public void fiInfoReadsTheFirstLegsTimes() throws Exception {
		// FI gives only the first leg, CAN to CSX, from 1400 to 1510.
		FiResult fi = dcs.getFiInfo("CZ3207", TODAY);
		assertEquals("CZ", fi.getCarrier());
		assertEquals("3207", fi.getFltNo());
		assertEquals("CAN", fi.getOrigin());
		assertEquals("1400", fi.getFltTime());
		assertEquals("CSX", fi.getDestination());
		assertEquals("1510", fi.getArriveTime());
	}

	@Test
	public void weatherReportReturnsTheForecastScreen() throws Exception {
		String report = dcs.weatherReport("CSX");
		assertTrue(report, report.contains("长沙天气预报"));
		// Matched with the spacing exactly as the screen shows it.
		assertTrue(report, report.contains("FOG        4/12  N 1"));
	}

	@Test
	public void semInfoReturnsTheSeatMapRules() throws Exception {
		String sem = dcs.getSemInfo("CZ", "738", "73A", "CAN");
		assertTrue(sem, sem.contains("SEAT MAP CZ73A01  B738  F8Y150"));
		assertTrue(sem, sem.contains("EXIT ROWS 41 42"));
	}

	@Test
	public void unknownFlightOrAirportIsADcsExceptionWithTheHostsText() throws Exception {
		// Each unknown flight or airport must give a DCSException whose message is the host's
		// text, unchanged.
		assertEquals("AIRPORT NOT FOUND",
				failure(() -> dcs.getDepFltsInfo("CZ", "XYZ", TODAY, "0000", "2359")));
		assertEquals("FLIGHT NOT FOUND", failure(() -> dcs.getFiInfo("CZ9999", TODAY)));
		assertEquals("AIRPORT NOT FOUND", failure(() -> dcs.weatherReport("XYZ")));
		assertEquals("FLIGHT NOT FOUND",
				failure(() -> dcs.getGeneralFlightInfoEx("CAN", TODAY, "CZ", "9999")));
	}
}
