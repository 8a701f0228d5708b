/*
 * Holds the connection settings of one terminal server: its address, port, login type and
 * credentials, and server type. It also carries runtime state such as readiness, the connecting
 * flag, the last failure and the attached BaseTermClient. Identity depends only on serverId, so
 * two parameter sets with the same serverId are equal and hash alike.
 */
package com.zaldara.term.common;

import com.zaldara.term.base.BaseTermClient;

import common.function.Common;

import java.io.Serializable;

public final class ServerConnParameters implements Serializable {

	private static final long serialVersionUID = 6967307353429194273L;

	private String serverId;

	private String serverAddress;

	private int serverPort;

	private short loginType;

	private String loginUser;

	private String loginPassword;

	private boolean termClientReady;

	/**
	 * Transient, so after deserialization this field and termClient come back as null. The live
	 * client and its error are not carried across serialization.
	 */
	private transient Exception failedException;

	private transient BaseTermClient termClient;

	private String serverType;

	private boolean isConnecting = false;

	private boolean reconnectAble;
	
	private String ip;
	
	private int balance;

	public ServerConnParameters() {
	}

	/**
	 * Unlike setLoginUser and setServerAddress, this constructor stores nulls as they are given.
	 * termClientReady, reconnectAble, ip and balance keep their defaults.
	 */
	public ServerConnParameters(String serverId, String serverAddress,
			int serverPort, short loginType, String loginUser,
			String loginPassword, String serverType) {

		this.serverId = serverId;
		this.serverAddress = serverAddress;
		this.serverPort = serverPort;
		this.loginType = loginType;
		this.loginUser = loginUser;
		this.loginPassword = loginPassword;
		this.serverType = serverType;

	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * @param loginUser
	 *            The loginUser to set.
	 */
	public void setLoginUser(String loginUser) {
		// A null user is replaced by Common.nullString(), so the field is never null when it is
		// set through this method.
		if (null == loginUser) {
			this.loginUser = Common.nullString();
		} else {
			this.loginUser = loginUser;
		}
	}

	/**
	 * @param serverAddress
	 *            The serverAddres to set.
	 */
	public void setServerAddress(String serverAddress) {
		if (null == serverAddress) {
			this.serverAddress = Common.nullString();
		} else {
			this.serverAddress = serverAddress;
		}
	}

	/**
	 * @param serverPort
	 *            The serverPort to set.
	 */
	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	/**
	 * @return Returns the loginUser.
	 */
	public String getLoginUser() {
		return loginUser;
	}

	/**
	 * @return Returns the serverAddres.
	 */
	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * @return Returns the serverPort.
	 */
	public int getServerPort() {
		return serverPort;
	}

	/**
	 * Returns true for every code except IP_AUTHENTICATION. For example, 3 gives true, 2 gives
	 * false, and an unset 0 also gives true.
	 */
	public boolean isUserLoginType() {

		if (this.loginType != CommonLoginType.IP_AUTHENTICATION) {
			return true;
		} else {
			return false;
		}
	}

	public boolean equals(Object obj) {

		if (obj instanceof ServerConnParameters) {
			ServerConnParameters other = (ServerConnParameters) obj;
			// serverId must be set on this object before comparing, because equals is called on
			// it; the other object's serverId may be null.
			return this.serverId.equals(other.getServerId());
		} else {
			return false;
		}

	}

	/**
	 * Null-tolerant and based on serverId alone, which keeps it consistent with equals when
	 * instances are used as hash keys.
	 */
	public int hashCode() {
		return null == serverId ? 0 : serverId.hashCode();
	}

	public short getLoginType() {
		return loginType;
	}

	public void setLoginType(short loginType) {
		this.loginType = loginType;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	public boolean isTermClientReady() {
		return termClientReady;
	}

	public void setTermClientReady(boolean termClientReady) {
		this.termClientReady = termClientReady;
	}

	public Exception getFailedException() {
		return failedException;
	}

	public void setFailedException(Exception failedException) {
		this.failedException = failedException;
	}

	public BaseTermClient getTermClient() {
		return termClient;
	}

	public void setTermClient(BaseTermClient termClient) {
		this.termClient = termClient;
	}

	public void setServerType(String _value) {
		this.serverType = _value;
	}

	public String getServerType() {
		return this.serverType;
	}

	public boolean isConnecting() {
		return isConnecting;
	}

	public void setConnecting(boolean _value) {
		this.isConnecting = _value;
	}

	public String getIP() {
		return this.ip;
	}

	public void setIP(String _ip) {
		this.ip = _ip;
	}
	
	public int getBalance() {
		return this.balance;
	}
	
	public void setBalance(int _balance) {
		this.balance = _balance;
	}
	
	public boolean isReconnectAble() {
		return this.reconnectAble;
	}
	
	public void setReconnectAble(boolean _reconnect) {
		this.reconnectAble = _reconnect;
	}

}
