/*
 * Tests drive EtermClient's read path in three ways: a login with a wrong password against a host
 * that TestHost starts, replies fed straight into onRead, and a long reply written over a real
 * loopback socket. Each session test first registers sessions through analyseSessions and then
 * sets each session's waiting flag, so that the flag clearing shows the reply was delivered. The
 * delivered text is checked by taking the first entry from the session's receive buffer.
 */
package com.zaldara.term.impl.eterm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cki.TestHost;
import com.zaldara.eterm.common.EtermDataMessage;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.exception.ConnectFailException;
import com.zaldara.term.pool.impl.EtermConfig;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

/**
 * The client's read path: login replies and the framing of screens.
 */
public class EtermClientTest {

	@Test
	public void loginRefusedByTheHostFailsWithItsReason() throws Exception {
		TestHost.startHost();
		ServerConnParameters param = EtermConfig.getConfigFromXML("/eterm.xml").getServerConnParameters()[0];
		param.setLoginPassword("WRONG");
		EtermClient client = new EtermClient(param);
		try {
			client.connect(param.getLoginType(), param.getLoginUser(), param.getLoginPassword());
			fail();
		} catch (ConnectFailException e) {
			// The exception carries the host's refusal text as its description, and the client
			// must not count as connected afterwards.
			assertEquals("USER OR PASSWORD ERROR", e.getErrorDescrition());
		}
		assertFalse(client.isConnected());
	}

	@Test
	public void twoRepliesInOneReadAndOneSplitOverTwoReachTheirSessions() throws Exception {
		EtermClient client = new EtermClient();
		client.setServerId("T");
		client.analyseSessions(new byte[] { 1, (byte) 0xA3, 0, 18, 0, 0, 0, 0, 0x21, 1, 0, 0, 0, 0x21, 2, 0x0C, 0, 0 });
		BaseSession first = client.getSession((byte) 0x21, (byte) 1);
		BaseSession second = client.getSession((byte) 0x21, (byte) 2);
		// The flags are set before any read so that the later assertFalse proves onRead matched
		// each reply to its own session.
		first.getSendDataBuffer().setWaittingForResponse(true);
		second.getSendDataBuffer().setWaittingForResponse(true);
		String one = EtermDataMessage.buildMessage((byte) 0x21, (byte) 1, "FIRST\rLINE");
		String two = EtermDataMessage.buildMessage((byte) 0x21, (byte) 2, "SECOND");
		byte[] both = (one + two).getBytes();
		// The first chunk holds the whole first message plus five bytes of the second, so one read
		// completes a reply and leaves a fragment that must be kept until the rest arrives.
		byte[] start = new byte[one.length() + 5];
		byte[] rest = new byte[both.length - start.length];
		System.arraycopy(both, 0, start, 0, start.length);
		System.arraycopy(both, start.length, rest, 0, rest.length);
		client.onRead(start);
		// A bare "\r" inside the reply is delivered as "\r\n".
		assertEquals("FIRST\r\nLINE", first.getReceiveDataBuffer().removeFirstData());
		assertFalse(first.isWaittingForResponse());
		client.onRead(rest);
		assertEquals("SECOND", second.getReceiveDataBuffer().removeFirstData());
		assertFalse(second.isWaittingForResponse());
	}

	@Test
	public void aReplyLongerThanOneReadReachesItsSession() throws Exception {
		EtermClient client = new EtermClient();
		client.setServerId("T");
		client.analyseSessions(new byte[] { 1, (byte) 0xA3, 0, 13, 0, 0, 0, 0, 0x21, 1, 0x0C, 0, 0 });
		BaseSession session = client.getSession((byte) 0x21, (byte) 1);
		session.getSendDataBuffer().setWaittingForResponse(true);
		StringBuffer screen = new StringBuffer();
		// Each line is "LINE ", the number padded to 74 characters and "\r", so 80 characters; 60
		// lines make 4800.
		for (int i = 0; i < 60; i++)
			screen.append(String.format("LINE %-74d\r", i));
		// Port 0 asks for any free port, with a backlog of one, bound to loopback only.
		try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			client.setServerAddress("127.0.0.1");
			client.setServerPort(host.getLocalPort());
			client.open();
			// Reading starts once a command has been written, as in every exchange.
			client.write(EtermDataMessage.buildMessage((byte) 0x21, (byte) 1, "PD"));
			try (Socket peer = host.accept()) {
				peer.getOutputStream().write(EtermDataMessage.buildMessage((byte) 0x21, (byte) 1, screen.toString()).getBytes());
				// Polls at most 50 times, 100 ms apart (about five seconds), and stops as soon as
				// the waiting flag clears.
				for (int i = 0; i < 50 && session.isWaittingForResponse(); i++)
					Thread.sleep(100);
				assertTrue(session.getReceiveDataBuffer().removeFirstData().contains("LINE 0 "));
			}
		} finally {
			client.close();
		}
	}
}
