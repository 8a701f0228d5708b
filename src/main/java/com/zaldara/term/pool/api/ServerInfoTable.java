/*
 * Pairs a server's connection parameters with its server id; both references are final, set once
 * in the constructor and only read afterwards.
 */
package com.zaldara.term.pool.api;

import com.zaldara.term.common.ServerConnParameters;

public final class ServerInfoTable {
	
	private final ServerConnParameters connInfo;
	private final String serverId;
	
	public ServerInfoTable(ServerConnParameters _connInfo, String _serverId) {
		connInfo = _connInfo;
		serverId = _serverId;
	}
	
	public ServerConnParameters getServerConnectInfo()
	{
		return connInfo;
	}
	
	public String getServerId(){
		return serverId;
	}
}
