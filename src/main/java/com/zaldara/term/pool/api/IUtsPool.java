/*
 * Contract for a terminal pool that accepts lists of sessions and is started with server
 * connection parameters.
 */
package com.zaldara.term.pool.api;

import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.exception.TerminalException;

import java.util.List;

public interface IUtsPool {
	
	public void addSessionList(List _sessionList);
	
	/**
     * 启动终端连接池服务
     *
     * @return boolean: 为真表示启动成功
     * @throws TerminalException 启动过程中可能出现的异常
     */
	public boolean startService(ServerConnParameters _connParam) throws TerminalException;
}
