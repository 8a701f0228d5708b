/*
 * Runs DcsInfoDao against a separate processor process that answers request rows in an HSQLDB
 * database. The class setup starts that process, points the context's database URL at it, and
 * waits until it has written data. Each test then calls one DAO method and compares the values
 * read back from the data file. Here failures show up in two forms: single calls throw
 * DCSException, while team calls put the failure text as a String in the result list. The last
 * test checks BaseDao's named-parameter SQL.
 */
package cki.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import cki.dao.base.CkiBeanFactory;
import common.dao.BaseDao;
import etdcs.databean.PaConnectInfo;
import fenrelio.datatype.DCSException;
import fenrelio.datatype.OnBoardInfo;
import fenrelio.datatype.PassengerInfo;
import fenrelio.datatype.Seat;
import fenrelio.datatype.SeatMap;
import fenrelio.datatype.TeamBoardInfo;
import fenrelio.datatype.TeamSeat;

/**
 * Job 17: DcsInfoDaoImpl from the context CkiBeanFactory loads, with the interface processor
 * stand-in (stubs/dcsprocessor, which also runs the HSQLDB server) answering the rows from
 * stubs/etermhost/data.json.
 */
public class DcsInfoDaoImplTest {

	private static DcsInfoDao dao;

	private static final Date TODAY = new Date();

	@BeforeClass
	public static void startProcessor() throws Exception {
		// Finds the HSQLDB jar through the code source of its Server class. The URI conversion
		// decodes characters such as spaces in the path.
		String hsqldb = new File(org.hsqldb.server.Server.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		String java = System.getProperty("java.home") + "/bin/java";
		// The java launcher can run a single .java file from source. Port 0 lets the processor
		// pick its own port.
		Process p = new ProcessBuilder(java, "-cp", hsqldb, "stubs/dcsprocessor/DcsProcessor.java", "--port", "0")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		// Blocks until the processor prints its first line, "LISTENING <port>"; e.g. "LISTENING
		// 40123" gives "40123".
		String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
		// Set before the bean factory is first asked for a bean on the next line.
		System.setProperty("dcs.db.url", "jdbc:hsqldb:hsql://127.0.0.1:" + line.substring("LISTENING ".length()).trim() + "/dcs");
		// The loop that follows polls weatherReport every 100 ms, up to 300 times (30 s), until
		// CAN's report is no longer empty.
		dao = (DcsInfoDao) CkiBeanFactory.getBeanFactory().getBean("dcsInfoDao");
		// the context has made the tables: give the processor time to write today's weather
		for (int i = 0; i < 300 && "".equals(dao.weatherReport("CAN")); i++)
			Thread.sleep(100);
	}

	@Test
	public void getPassengerInfo() throws Exception {
		PassengerInfo p = dao.getPassengerInfo("CZ3109", TODAY, "CAN", "7843354100101");
		assertEquals("陈杰", p.getChineseName());
		assertEquals("CHEN/JIE", p.getEnglishName());
		assertEquals("F", p.getCabin());
		assertEquals("1A", p.getSeatNo());
	}

	@Test
	public void getOnBoard() throws Exception {
		OnBoardInfo f = dao.getOnBoard("CZ3101", TODAY, "CAN");
		assertEquals("A12", f.getPort());
		assertEquals("0730", f.getTime());
		assertEquals("CI", f.getStatus());
	}

	@Test
	public void getSeatMap() throws Exception {
		SeatMap m = dao.getSeatMap("CZ3109", "Y", TODAY, "CAN", "SHA");
		assertEquals("A321", m.getAircraftType());
		assertEquals(".", seat(m, "31D").getSeatType());
		assertEquals("*", seat(m, "58F").getSeatType());
	}

	@Test
	public void isUsed() throws Exception {
		assertTrue(dao.isUsed("CZ3109", "Y", TODAY, "31C", "CAN", "SHA"));
		assertFalse(dao.isUsed("CZ3109", "Y", TODAY, "45B", "CAN", "SHA"));
	}

	@Test
	public void onBoard() throws Exception {
		// No cabin or type given. Afterwards isUsed must show that 50A is taken, so the seat
		// really changed in the data.
		OnBoardInfo b = dao.OnBoard("CZ3109", TODAY, "CAN", "7843354100105", "50A", null, null);
		assertEquals("50A", b.getSeatNo());
		assertTrue(b.getBoardNo().matches("\\d{3}"));
		assertEquals("B05", b.getPort());
		assertEquals("0830", b.getTime());
		assertTrue(dao.isUsed("CZ3109", "Y", TODAY, "50A", "CAN", "SHA"));
	}

	@Test
	public void onTeamBoard() throws Exception {
		// Three members: one asks for 51B, one asks for no seat and gets some row number plus a
		// letter A–F, and one has an unknown ticket.
		List r = dao.OnTeamBoard(Arrays.asList(team("7843354100106", "51B"), team("7843354100108", null), team("7843350000000", null)));
		assertEquals("51B", ((OnBoardInfo) r.get(0)).getSeatNo());
		assertTrue(((OnBoardInfo) r.get(1)).getSeatNo().matches("\\d+[A-F]"));
		// The DAO returns the failure text itself as a String, with the "接口返回失败:" prefix.
		assertEquals("接口返回失败:PASSENGER NOT FOUND", r.get(2));
	}

	@Test
	public void releaseSeat() throws Exception {
		// Ticket 7843354100011 holds 31A; once released, the seat must show as free.
		assertTrue(dao.releaseSeat("CZ3101", TODAY, "CAN", "7843354100011"));
		assertFalse(dao.isUsed("CZ3101", "Y", TODAY, "31A", "CAN", "PEK"));
	}

	@Test
	public void releaseTeamSeat() throws Exception {
		List r = dao.releaseTeamSeat(Arrays.asList(teamSeat("CZ3102", "PEK", "7843354100015"), teamSeat("CZ3109", "CAN", "7843354100102")));
		// Success is Boolean.TRUE, not null as with DcsInfoImpl.
		assertEquals(Boolean.TRUE, r.get(0));
		assertEquals("接口返回失败:PASSENGER NOT CHECKED IN", r.get(1));
	}

	@Test
	public void weatherReport() throws Exception {
		assertEquals("广州 SHOWERS 19/25C SE 3", dao.weatherReport("CAN"));
		// An airport with no report gives an empty string, not an exception.
		assertEquals("", dao.weatherReport("XIY"));
	}

	/** A row the processor marks failed: DCSException with its reason. */
	@Test
	public void failedRow() throws Exception {
		try {
			dao.getPassengerInfo("CZ9999", TODAY, "CAN", "7843354100101");
			fail();
		} catch (DCSException e) {
			// The processor's reason, behind the same "接口返回失败:" prefix.
			assertEquals("接口返回失败:FLIGHT NOT FOUND", e.getMessage());
		}
	}

	/**
	 * A row nobody answers (the processor takes only its data file's airports). WAIT_TIME is a
	 * final 20 s; the wait ends early only through ThreadRun's own InterruptedException branch.
	 */
	@Test
	public void unansweredRow() throws Exception {
		final Thread caller = Thread.currentThread();
		// Interrupts the caller after 1.5 s. If this helper is itself interrupted while sleeping,
		// it returns without interrupting anything.
		new Thread(() -> {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				return;
			}
			caller.interrupt();
		}).start();
		long start = System.currentTimeMillis();
		try {
			dao.getOnBoard("CZ3109", TODAY, "XIY");
			fail();
		} catch (DCSException e) {
			assertEquals("接口未处理!", e.getMessage());
		}
		// Well under the 20 s wait, so the wait must have ended through the interrupt.
		assertTrue(System.currentTimeMillis() - start < 10000);
	}

	/** CkiBeanFactory.main's paConnectInfoDAO: findBySql turns each :name into ? and binds it by name. */
	@Test
	public void findBySqlNamedParameters() throws Exception {
		CkiBeanFactory.main(new String[0]);
		BaseDao base = (BaseDao) CkiBeanFactory.getBeanFactory().getBean("paConnectInfoDAO");
		// Only H10A meets all three conditions. H10B fails on balance 200, H10C on port 50, and
		// H10D on terminal type P.
		base.save(conn("H10A", 35000, 5, "E"));
		base.save(conn("H10B", 35000, 200, "E"));
		base.save(conn("H10C", 50, 5, "E"));
		base.save(conn("H10D", 35000, 5, "P"));
		Map par = new HashMap();
		par.put("min", new Integer(100));
		par.put("term", "E");
		// ")" and " " end a name, a name may repeat, and one may end the string
		List rows = base.findBySql("select ID, SERVER_PORT from PA_CONNECT_INFO where (SERVER_PORT>:min) and BALANCE_TO_USE<:min and TERM_TYPE=:term", par);
		// With min = 100 and term = "E", H10A alone remains; its port comes back as an Integer.
		assertEquals(1, rows.size());
		assertEquals("H10A", ((Object[]) rows.get(0))[0]);
		assertEquals(new Integer(35000), ((Object[]) rows.get(0))[1]);
		// "," ends a name too, as in a value list
		assertEquals(2, base.findBySql("select ID from PA_CONNECT_INFO where BALANCE_TO_USE in (:min,5) and TERM_TYPE=:term", par).size());
	}

	/**
	 * Linear search by seat number; a missing seat fails with that number as the message.
	 */
	private static Seat seat(SeatMap m, String no) {
		for (Seat s : m.getSeats())
			if (no.equals(s.getSeatNo()))
				return s;
		throw new AssertionError(no);
	}

	private static TeamBoardInfo team(String ticket, String seat) {
		TeamBoardInfo t = new TeamBoardInfo();
		t.setFlightNo("CZ3109");
		t.setFlightDate(TODAY);
		t.setDepcity("CAN");
		t.setTicket(ticket);
		t.setSeatNo(seat);
		return t;
	}

	/**
	 * Each seat names its own flight and departure, so one call can cover several flights.
	 */
	private static TeamSeat teamSeat(String flight, String dep, String ticket) {
		TeamSeat t = new TeamSeat();
		t.setFlightNo(flight);
		t.setFlightDate(TODAY);
		t.setDepcity(dep);
		t.setTicket(ticket);
		return t;
	}

	/**
	 * Fixed server IP and login type "1"; the fields the queries test are set by the arguments.
	 */
	private static PaConnectInfo conn(String id, int port, int balance, String termType) {
		PaConnectInfo c = new PaConnectInfo();
		c.setId(id);
		c.setServerIp("127.0.0.1");
		c.setServerPort(port);
		c.setLoginType("1");
		c.setTermType(termType);
		c.setBalanceToUse(balance);
		return c;
	}
}
