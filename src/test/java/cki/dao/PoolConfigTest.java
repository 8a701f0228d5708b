/*
 * Checks how the pool configuration is built and used. FileObject.main writes an EtermConfig to a
 * fixed file that readObject loads back. BeanUtil turns database row beans into
 * ServerConnParameters and UtsInfo. TestSocket.main logs in to the host that TestHost starts, and
 * its printed session keys are captured from standard output.
 */
package cki.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cki.TestHost;
import com.zaldara.eterm.common.TestSocket;
import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.pool.UtsInfo;
import com.zaldara.term.pool.impl.EtermConfig;
import etdcs.databean.PaConnectInfo;
import etdcs.databean.PaSessionInfo;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;

/**
 * The pool configuration: eterm.xml, its serialized copy and the database rows.
 */
public class PoolConfigTest {

	@Test
	public void fileObjectWritesTheConfigurationAndReadsItBack() throws Exception {
		// Fixed Windows path for the serialized copy; the finally deletes it even when an
		// assertion fails.
		File file = new File("c:\\eterm.object");
		try {
			FileObject.main(new String[0]);
			EtermConfig config = (EtermConfig) FileObject.readObject(file);
			assertEquals("ETERM1", config.getServerConnParameters()[0].getServerId());
			assertEquals(10, config.getUtsInfos().length);
			// The session id is padded with trailing spaces to 15 characters: 12 characters of
			// name plus 3 spaces.
			assertEquals("MB_DCS0001_1   ", config.getUtsInfos()[7].getSessionId());
			// The rid 0x21 is the hex value 33.
			assertEquals(0x21, config.getUtsInfos()[7].getSessionKey().getRid());
		} finally {
			file.delete();
		}
	}

	@Test
	public void beanUtilTurnsRowsIntoPoolEntries() {
		PaConnectInfo row = new PaConnectInfo();
		row.setId("S1");
		row.setServerIp("127.0.0.1");
		row.setServerPort(35000);
		row.setLoginType("1");
		row.setTermType("P");
		ServerConnParameters conn = BeanUtil.DataToBeanConn(row);
		// Term type "P" maps to server type PCSS, and login type "1" becomes the int 1.
		assertEquals("PCSS", conn.getServerType());
		assertEquals(1, conn.getLoginType());
		// Two conversions of one row make a single HashSet entry, so equals and hashCode treat
		// them as equal.
		assertEquals(1, new HashSet(Arrays.asList(conn, BeanUtil.DataToBeanConn(row))).size());
		PaSessionInfo session = new PaSessionInfo();
		session.setId("U1");
		session.setConnectId("S1");
		session.setRid("21");
		session.setSid("0A");
		session.setDid("70");
		session.setDeny("n");
		session.setPidSystem(" I ");
		UtsInfo info = BeanUtil.DateToBeanUtsInfo(session);
		// The padded " I " system code gives terminal system type 0, and deny "n" gives isDeny
		// false.
		assertEquals(0, info.getTerminalSystemType());
		assertTrue(!info.isDeny());
		// rid, sid and did strings are read as hexadecimal: "0A" gives sid 10.
		assertEquals(10, info.getSessionKey().getSid());
	}

	@Test
	public void testSocketLogsInAndSendsDaToTheConfiguredServer() throws Exception {
		TestHost.startHost();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped for a buffer to capture what TestSocket prints, and the
		// finally restores it.
		System.setOut(new PrintStream(printed));
		try {
			TestSocket.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The keys are printed as hex text, RID then SID, two spaces apart.
		assertTrue(printed.toString().indexOf("RID = 21  SID = 0A") != -1);
	}
}
