/*
 * Exercises the console's add, connect, test, disconnect and remove operations, raw commands, and
 * the pool's own rules against the host TestHost starts. Every test leaves the shared pool as it
 * found it: the spare entries are removed, the main server is reconnected, and picked sessions are
 * returned in finally blocks. Otherwise other test classes that use the same pool would see a
 * changed pool.
 */
package cki.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cki.TestHost;
import cki.ejb.UtsInfoEJB;
import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsGroup;
import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.exception.GetUtsFromPoolTimeoutException;
import com.zaldara.term.impl.eterm.EtermSession;
import com.zaldara.term.pool.UtsInfo;
import com.zaldara.term.pool.api.util.UtsPoolUtil;
import com.zaldara.term.pool.impl.PublicUtsPool;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pool console, raw commands and the pool rules, against the stand-in host.
 */
public class EtermConsoleTest {

	/**
	 * A new console for each test method.
	 */
	private final EtermConsoleServerImpl console = new EtermConsoleServerImpl();

	@BeforeClass
	public static void startPool() throws Exception {
		TestHost.startPool();
	}

	/** A second server on the same host: the SPARE agent with one session (rid 22, sid 01). */
	private static ServerConnParameters spareServer() {
		// The same host and port as the main server (eterm.port, set when TestHost starts the
		// host), but a different agent name and credentials.
		ServerConnParameters param = new ServerConnParameters("SPARE", "127.0.0.1", Integer.getInteger("eterm.port"),
				(short) 1, "SPARE", "SPAREPW", "ETERM");
		return param;
	}

	private static UtsInfo spareUts() {
		UtsInfo info = new UtsInfo();
		info.setSessionId("SPARE_1");
		info.setServerId("SPARE");
		info.setRid("22");
		info.setSid("01");
		info.setDid("70");
		info.setTerminalSystemType((short) 1);
		info.setUtsGroup("SPARE");
		info.setOpenSessionString("$$OPEN TIPJ");
		info.setSignInString("SI:12345/PASSWORD/41/CAN001");
		return info;
	}

	@Test
	public void consoleAddsConnectsTestsDisconnectsAndRemovesAServer() throws Exception {
		ServerConnParameters spare = spareServer();
		UtsInfo info = spareUts();
		console.addServerConnParameters(spare);
		console.addUtsInfo(info);
		assertTrue(Arrays.asList(console.getServerConnParameters()).contains(spare));
		console.connect(spare);
		UtsInfoEJB listed = null;
		for (UtsInfoEJB each : console.getUtsFromPool())
			if (info.equals(each.getUtsInfo()))
				listed = each;
		// The entry is found by comparing UtsInfo values, not by position in the list.
		assertTrue(listed.isActive());
		// The answer must name SID 01, the sid of the spare entry, which shows the command went to
		// that session.
		assertTrue(console.testConnect(info, "DA").indexOf("SID = 01") != -1);
		console.disconnect(spare);
		// Waits before checking, so the session has time to be marked inactive after the
		// disconnect.
		Thread.sleep(500);
		for (UtsInfoEJB each : console.getUtsFromPool())
			if (info.equals(each.getUtsInfo()))
				assertFalse(each.isActive());
		// The session entry is removed before its server; then neither may be listed.
		console.removeUtsInfo(info);
		console.removeServerConnParameters(spare);
		assertFalse(Arrays.asList(console.getUtsInfo()).contains(info));
		assertFalse(Arrays.asList(console.getServerConnParameters()).contains(spare));
	}

	@Test
	public void shutdownDisconnectsEveryServerAndConnectBringsItBack() throws Exception {
		ServerConnParameters main = console.getServerConnParameters()[0];
		console.shutdown();
		// After shutdown the pool lists no sessions at all; reconnecting the main server restores
		// all 10.
		assertEquals(0, console.getUtsFromPool().length);
		console.connect(main);
		assertEquals(10, console.getUtsFromPool().length);
		assertTrue(new MobileTermImpl().sendCommandToDCS("DA").indexOf("SIGNED IN") != -1);
	}

	@Test
	public void rawCommandsReachTheirSessions() throws Exception {
		assertTrue(new MobileTermImpl().sendCommandToDCS("DA").indexOf("SYSTEM = TIPJ") != -1);
		assertTrue(new MobileTermImpl().sendCommandToICS("DA").indexOf("SYSTEM = TIPB") != -1);
		assertTrue(new DcsInfoImpl().sendAnyCommand("DA", "dcsAndC").getResult().indexOf("TIPJ") != -1);
		assertTrue(new DcsInfoImpl().sendAnyCommand("DA", "icsAndC").getResult().indexOf("TIPB") != -1);
		// "CAN" names neither of the two combined targets and gives null rather than a result.
		assertEquals(null, new DcsInfoImpl().sendAnyCommand("DA", "CAN"));
	}

	@Test
	public void aSessionTheHostDropsOrSignsOutIsOpenedAndSignedInAgain() throws Exception {
		// An idle PEK session, held until the finally block returns it to the pool.
		Uts uts = PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup("PEK"));
		try {
			TestHost.control("DOWN");
			// The first command after the drop still gets the host's normal answer, so the session
			// was reopened without the caller noticing.
			assertEquals("INVALID COMMAND", uts.send("XX").trim());
			TestHost.control("SIGNOUT");
			assertEquals("INVALID COMMAND", uts.send("XX").trim());
			// After the sign-out and the reopen, the session answers as signed in again.
			assertTrue(uts.send("DA").indexOf("SIGNED IN") != -1);
		} finally {
			PublicUtsPool.returnUtsToPool(uts);
		}
	}

	@Test
	public void aDeniedUtsEntryGivesNoUts() {
		UtsInfo denied = spareUts();
		// A denied entry matching the session's server, rid, sid and did must yield no Uts. The
		// finally block removes it again.
		denied.setDeny(true);
		PublicUtsPool.addUtsInfo(denied);
		try {
			assertEquals(0, UtsPoolUtil.buildUtsArray(new EtermSession[] {
					new EtermSession("SPARE", (byte) 0x22, (byte) 1, (byte) 0x70) }).size());
		} finally {
			PublicUtsPool.removeUtsInfo(denied);
		}
	}

	@Test
	public void aSelectorThatMatchesNothingTimesOut() throws Exception {
		try {
			// No session is in that group, so the pick waits and then throws the timeout
			// exception. The empty catch is the pass.
			PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup("NO_SUCH_GROUP"));
			fail();
		} catch (GetUtsFromPoolTimeoutException e) {
		}
	}
}
