/*
 * Contract for a terminal session that is also a command sender through ISendApi. It adds a
 * WriteSocket, a short status code with a string form, and connection parameters. It also covers
 * deny, printer, active and idle checks, the receive buffer size, and response signals, with
 * isWaitResponseSignal testing received data against them. onClose is the callback for when the
 * session is closed.
 */
package com.zaldara.term;

import com.zaldara.term.common.ServerConnParameters;

public abstract interface ISession extends ISendApi{
	public abstract void setWriteSocket(WriteSocket writeSocket);
	public abstract WriteSocket getWriteSocket();
	public abstract void setSessionStatus(short sessionStatus);
	public abstract short getSessionStatus();
	public abstract String getSessionStatusString();
	public abstract void setSessionConnInfo(ServerConnParameters server);
	public abstract ServerConnParameters getSessionConnInfo();
	public abstract boolean isPrinter();
	public abstract void setDeny(boolean deny);
	public abstract boolean isDeny();
	public abstract boolean isActive();
	public abstract boolean isWaittingForResponse();
	public abstract boolean isReadyAndIdle();
	public abstract void setReceiveDataBufferSize(short size);
	public abstract short getReceiveDataBufferSize();
	public abstract void setWaitResponseSignals(String[] signals);
	public abstract String[] getWaitResponseSignals();
	public abstract boolean isWaitResponseSignal(String recvData);
	/**
	 * 会话关闭时的处理方法
	 */
	public abstract void onClose();
}
