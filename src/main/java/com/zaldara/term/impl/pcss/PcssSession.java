/*
 * Adds nothing to EtermSession; PcssTermClient creates it so PCSS sessions have their own type.
 */
package com.zaldara.term.impl.pcss;

import com.zaldara.term.impl.eterm.EtermSession;

/**
 * PCSS服务器上的Session，与eTerm使用同样的报文
 */
public class PcssSession extends EtermSession {

	public PcssSession(String serverId, byte rid, byte sid, byte did) {
		super(serverId, rid, sid, did);
	}
}
