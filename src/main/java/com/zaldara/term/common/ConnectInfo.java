/*
 * Tracks the connection state of one session as a short status code, together with a failure
 * reason. It also holds a flag that shows whether a user-login session is still waiting for the
 * server to confirm. The is-methods only compare the stored code, so a status set outside the four
 * constants makes all three return false.
 */
package com.zaldara.term.common;

/**
 * 连接状态信息
 */
public final class ConnectInfo {

	/**
	 * The starting state; while the status is NO_STATUS, none of isConnecting, isConnectFailed or
	 * isConnectSuccessed returns true.
	 */
	public static final short NO_STATUS = 0;

	/**
	 * 正在连接
	 */
	public static final short CONNECTING = 1;

	/**
	 * 连接失败
	 */
	public static final short CONNECT_FAILED = 2;

	/**
	 * 连接成功
	 */
	public static final short CONNECT_SUCCESSED = 3;

	private short _connectStatus = NO_STATUS;

	/**
	 * Starts as an empty string, but setFailReason stores whatever it is given, including null.
	 */
	private String _failReason = new String();

	/**
	 * 用户登录方式的会话，是否正在等待服务器确认登录结果
	 */
	private boolean _waitForSessionConfrimByServer = false;

	public void setConnectStatus(short connectStatus) {
		_connectStatus = connectStatus;
	}

	public short getConnectStatus() {
		return _connectStatus;
	}

	public void setFailReason(String reason) {
		_failReason = reason;
	}

	public String getFailReason() {
		return _failReason;
	}

	public void setWaitForSessionConfirm(boolean wait) {
		_waitForSessionConfrimByServer = wait;
	}

	public boolean isWaittingForSessionConfirmByServer() {
		return _waitForSessionConfrimByServer;
	}

	public boolean isConnecting() {
		return this._connectStatus == CONNECTING;
	}

	public boolean isConnectFailed() {
		return this._connectStatus == CONNECT_FAILED;
	}

	public boolean isConnectSuccessed() {
		return this._connectStatus == CONNECT_SUCCESSED;
	}

}
