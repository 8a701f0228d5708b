package cki;

import fenrelio.datatype.DCSException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Starts the stand-in host (stubs/etermhost) once for the whole test run on a free loopback port,
 * points eterm.xml at it (-Determ.port) and boots the pool as the server does.
 */
public final class TestHost {

	private static Process host;

	private static boolean poolStarted;

	public static synchronized int startHost() throws Exception {
		// Started at most once per JVM; synchronized keeps test classes from racing to start it.
		if (null == host) {
			host = new ProcessBuilder("python3", "stubs/etermhost/host.py", "--port", "0")
					.redirectError(ProcessBuilder.Redirect.INHERIT).start();
			// The first stdout line is "LISTENING <port>"; "LISTENING 40123" sets eterm.port to
			// 40123. readLine blocks until it arrives.
			String line = new BufferedReader(new InputStreamReader(host.getInputStream())).readLine();
			System.setProperty("eterm.port", line.substring("LISTENING ".length()).trim());
			Runtime.getRuntime().addShutdownHook(new Thread(host::destroy));
		}
		return Integer.getInteger("eterm.port");
	}

	public static synchronized void startPool() throws Exception {
		startHost();
		// Every test class calls this, but the pool boots only once.
		if (!poolStarted) {
			CkiServer.startPool("/eterm.xml");
			poolStarted = true;
		}
	}

	public interface Call {
		void run() throws Exception;
	}

	/**
	 * The message of the DCSException the call throws.
	 */
	public static String failure(Call call) throws Exception {
		try {
			call.run();
		} catch (DCSException e) {
			return e.getMessage();
		}
		// A normal return fails the test; other exceptions propagate.
		throw new AssertionError("no DCSException");
	}

	/**
	 * Sends a control line (DOWN, SIGNOUT) to the stand-in host's standard input.
	 */
	public static void control(String line) throws Exception {
		OutputStream in = host.getOutputStream();
		in.write((line + "\n").getBytes());
		in.flush();
		// The host sends no acknowledgment; the pause gives it time to act.
		Thread.sleep(500);
	}
}
