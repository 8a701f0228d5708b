/*
 * Reuses all of EtermClient's framing, login and reconnect logic and changes only the session
 * factory, so analyseSessions builds PcssSession objects. PublicUtsPool chooses this client for
 * servers whose type is PCSS.
 */
package com.zaldara.term.impl.pcss;

import com.zaldara.term.base.BaseSession;
import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.common.TerminalSystemType;
import com.zaldara.term.impl.eterm.EtermClient;

/**
 * PCSS终端客户端，与eTerm使用同样的报文，建立的Session为PcssSession
 */
public class PcssTermClient extends EtermClient {

	public PcssTermClient() {
	}

	public PcssTermClient(ServerConnParameters connParameters) {
		super(connParameters);
	}

	protected BaseSession newSession(byte rid, byte sid, byte did) {
		return new PcssSession(getServerId(), rid, sid, did);
	}

	/**
	 * @param reconnectAble 连接断开后是否自动重连
	 */
	public static BaseSession sampleDcsSession(boolean reconnectAble) {
		return sampleSession(new PcssTermClient(), TerminalSystemType.DCS_SYSTEM, reconnectAble);
	}
}
