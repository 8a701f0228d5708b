/*
 * Boots the terminal pool and the embedded container once for the class, then reaches every bean
 * only through a remote JNDI context, as a client would: look up the home, create, call. One test
 * checks one answer from each bean in turn. The other checks that a checked exception thrown on
 * the server arrives at the client with its own type.
 */
package cki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cki.ejb.DcsInfoServiceHome;
import cki.ejb.EXDcsInfoServiceHome;
import cki.ejb.EtermConsoleService;
import cki.ejb.EtermConsoleServiceHome;
import cki.ejb.MobileTermServiceHome;
import cki.ejb.VipDataServiceHome;
import common.ejb.PcssGeneralService;
import common.ejb.PcssGeneralServiceHome;
import java.net.ServerSocket;
import java.util.Date;
import java.util.Properties;
import javax.naming.Context;
import javax.naming.InitialContext;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server as its users reach it: the container boots from META-INF/ejb-jar.xml, and a remote
 * ejbd client looks up each home, creates the bean and calls it.
 */
public class CkiServerTest {

	/**
	 * Shared by both tests; built once in startServer and used by home().
	 */
	private static Context remote;

	@BeforeClass
	public static void startServer() throws Exception {
		// The host and pool come up first; the beans called below send their commands through that
		// pool.
		TestHost.startPool();
		// Binding port 0 lets the system pick a free port. The socket closes at the end of the try
		// block, so the port is free again when the container binds it through ejbd.port.
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("ejbd.port", String.valueOf(free.getLocalPort()));
		}
		CkiServer.startContainer();
		Properties properties = new Properties();
		properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
		// Built from the same property the container was given, so client and server agree on the
		// port.
		properties.put(Context.PROVIDER_URL, "ejbd://127.0.0.1:" + System.getProperty("ejbd.port"));
		remote = new InitialContext(properties);
	}

	private static Object home(String name) throws Exception {
		// For example, "DcsInfoService" is looked up as "DcsInfoServiceRemoteHome".
		return remote.lookup(name + "RemoteHome");
	}

	@Test
	public void eachBeanAnswersThroughItsDelegate() throws Exception {
		assertTrue(((DcsInfoServiceHome) home("DcsInfoService")).create().weatherReport("CAN") != null);
		assertTrue(((EXDcsInfoServiceHome) home("EXDcsInfoService")).create().sendAnyCommand("DA", "dcsAndC")
				.getResult().indexOf("PID   =") != -1);
		assertTrue(((MobileTermServiceHome) home("MobileTermService")).create().sendCommandToDCS("DA")
				.indexOf("SYSTEM = TIPJ") != -1);
		EtermConsoleService console = ((EtermConsoleServiceHome) home("EtermConsoleService")).create();
		// The pool is expected to hold exactly 10 sessions.
		assertEquals(10, console.getUtsFromPool().length);
		assertTrue(console.testConnect(console.getUtsInfo()[0], "DA").indexOf("PID   =") != -1);
		assertTrue(((VipDataServiceHome) home("VipDataService")).create().getVipData("O", new Date(), "CAN") != null);
		PcssGeneralService general = ((PcssGeneralServiceHome) home("PcssGeneralService")).create();
		assertEquals("1", general.getGeneralResultEx("", "test", "common.function.GeneralClassRunner",
				new Object[] { 1 }, new Class[] { int.class }));
		// The Ex form takes explicit parameter types; here int.class matches the boxed argument 1.
		assertEquals("0", general.getGeneralResult("", "test", "common.function.GeneralClassRunner", new Object[0]));
	}

	@Test
	public void unknownGeneralMethodComesBackAsException() throws Exception {
		PcssGeneralService general = ((PcssGeneralServiceHome) home("PcssGeneralService")).create();
		try {
			// The empty catch below is the pass: any other outcome, including a normal return,
			// fails.
			general.getGeneralResult("", "noSuchMethod", "common.function.GeneralClassRunner", new Object[0]);
			fail();
		} catch (NoSuchMethodException e) {
		}
	}
}
