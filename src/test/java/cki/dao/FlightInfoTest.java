package cki.dao;

import static org.junit.Assert.assertEquals;

import cki.TestHost;
import fenrelio.datatype.FlightGeneralInfo;
import fenrelio.datatype.FlightGeneralInfoEx;
import fenrelio.datatype.OnBoardInfo;
import java.util.Date;
import org.junit.BeforeClass;
import org.junit.Test;

public class FlightInfoTest {

	private static final Date TODAY = new Date();

	private final DcsInfoImpl dcs = new DcsInfoImpl();

	@BeforeClass
	public static void startPool() throws Exception {
		TestHost.startPool();
	}

	@Test
	public void explore() throws Exception {
		FlightGeneralInfoEx ex = dcs.getGeneralFlightInfoEx("CAN", TODAY, "CZ", "3101");
		System.out.println("EX " + ex.getFirstSegment() + " " + ex.getFltStatus() + " " + ex.getFlyType() + " " + ex.getFlyRumpNum() + " " + ex.getFltTime() + " " + ex.getDestList() + " " + ex.getBoardingTime() + " " + ex.getGate() + " " + ex.getValue("ED") + " " + ex.getClassCount("Y"));
		FlightGeneralInfo g = dcs.getGeneralFlightInfo("CZ3101", TODAY, "CAN");
		System.out.println("G " + g.getFirstSegment() + " " + g.getFltStatus());
		OnBoardInfo ob = dcs.getOnBoard("CZ3101", TODAY, "CAN");
		System.out.println("OB [" + ob.getPort() + "] [" + ob.getTime() + "] [" + ob.getStatus() + "]");
	}
}
