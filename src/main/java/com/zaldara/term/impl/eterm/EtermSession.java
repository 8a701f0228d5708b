/*
 * Sends commands as eTerm data messages addressed by this session's rid and sid, the same pair
 * EtermClient uses to route replies back to it.
 */
package com.zaldara.term.impl.eterm;

import com.zaldara.eterm.common.EtermDataMessage;
import com.zaldara.term.base.BaseSession;

/**
 * eTerm服务器上的一个Session：指令按eTerm数据报文发送
 */
public class EtermSession extends BaseSession {

	public EtermSession(String serverId, byte rid, byte sid, byte did) {
		super(serverId, rid, sid, did);
	}

	protected String buildCmdMessage(String command) {
		return EtermDataMessage.buildMessage(getSessionKey().getRid(), getSessionKey().getSid(), command);
	}
}
