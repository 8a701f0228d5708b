/*
 * Checks GeneralCache's expiry. After an entry's timeout, an ITimeoutObject is replaced by the
 * result of its timeoutObject(), while a plain value is still returned unchanged after the same
 * wait.
 */
package com.zaldara.eterm.common;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;

import org.junit.Test;

public class GeneralCacheTest {

	static class Ticket implements ITimeoutObject {
		public Object timeoutObject() {
			return "expired";
		}
	}

	@Test
	public void timeoutReplacesExpiredValueOnlyForTimeoutObjects() throws Exception {
		// The class offers no public way to make one; its own private constructor is used.
		Constructor<GeneralCache> c = GeneralCache.class.getDeclaredConstructor();
		c.setAccessible(true);
		GeneralCache cache = c.newInstance();
		Ticket ticket = new Ticket();
		// Both entries get a 100 ms timeout, and the 250 ms sleep below outlasts it.
		cache.put("h11-ticket", ticket, 100);
		cache.put("h11-plain", "plain", 100);
		assertEquals(ticket, cache.get("h11-ticket"));
		Thread.sleep(250);
		assertEquals("expired", cache.get("h11-ticket"));
		// The plain string is still returned unchanged after its timeout has passed.
		assertEquals("plain", cache.get("h11-plain"));
	}
}
