/*
 * Checks GeneralPool's borrowing rules. get on an empty pool throws at once instead of waiting. A
 * taken item stays out until closeTarget on its PoolObject releases it back. Finally, the output
 * printed by TestPool for items of one session is compared.
 */
package com.zaldara.eterm.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class GeneralPoolTest {

	static class Conn implements IRelease {
		int released;

		public void release() {
			released++;
		}
	}

	private static void assertEmpty(String pool) {
		try {
			GeneralPool.get(pool);
			fail("an empty pool must throw");
		} catch (Exception e) {
			// The fixed message that get throws when the pool has nothing free.
			assertEquals("系统繁忙,请稍后再试.", e.getMessage());
		}
	}

	@Test
	public void emptyPoolThrowsAtOnceUntilTargetIsClosed() throws Exception {
		GeneralPool.createNewPool("h11-pool");
		assertEmpty("h11-pool");
		Conn conn = new Conn();
		GeneralPool.put("h11-pool", conn);
		PoolObject taken = (PoolObject) GeneralPool.get("h11-pool");
		assertSame(conn, taken.getTarget());
		assertEmpty("h11-pool");
		// closeTarget calls the target's release once and makes it available again, so the next
		// get returns the same connection.
		taken.closeTarget();
		assertEquals(1, conn.released);
		assertSame(conn, ((PoolObject) GeneralPool.get("h11-pool")).getTarget());
	}

	@Test
	public void poolItemsOfOneSessionAreFoundAndRemovedByEachOther() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			// TestPool and PoolItem are in the unnamed package: reach the main by name.
			Class.forName("TestPool").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} finally {
			System.setOut(out);
		}
		// TestPool's three printed results, in order, one per line.
		assertEquals("true\ntrue\nfalse\n", printed.toString());
	}
}
