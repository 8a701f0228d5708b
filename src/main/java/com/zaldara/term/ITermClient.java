package com.zaldara.term;

import com.zaldara.term.base.BaseSession;
import com.zaldara.term.exception.TerminalException;

public abstract interface ITermClient{
	/**
	 * Default server port used when none is set.
	 */
	public static final int SERVER_DEFAULT_PORT = 321;
	/**
	 * 设置主机id
	 * @param serverId
	 */
	public abstract void setServerId(String serverId);
	/**
	 * 获取主机id
	 * @return
	 */
	public abstract String getServerId();
	/**
	 * 设置主机地址
	 * @param serverAddress
	 */
	public abstract void setServerAddress(String serverAddress);
	/**
	 * 获取服务地址
	 * @return
	 */
	public abstract String getServerAddress();
	/**
	 * 设置服务端口
	 * @param serverPort
	 */
	public abstract void setServerPort(int serverPort);
	/**
	 * 获取服务端口
	 * @return
	 */
	public abstract int getServerPort();
	/**
	 * 获取mac地址
	 * @return
	 */
	public abstract String getMacAddress();
	/**
	 * 连接中继服务器
	 * @param pcesBusinessType
	 * @param cors
	 * @param pwd
	 * @throws TerminalException
	 */
	public abstract void connect(short pcesBusinessType,String cors, String pwd) throws TerminalException;
	/**
	 * 连接中继服务器
	 * @param autoReConn
	 * @param timeoutMilSeconds
	 * @param pcesBusinessType
	 * @param cors
	 * @param pwd
	 * @throws TerminalException
	 */
	public abstract void connect(boolean autoReConn, long timeoutMilSeconds,short pcesBusinessType,String cors, String pwd) throws TerminalException;
	/**
	 * 断开中继服务器
	 * @throws TerminalException
	 */
	public abstract void disConnect() throws TerminalException;
	/**
	 * 是否已连接中继服务器
	 * @return
	 */
	public abstract boolean isConnected();
	/**
	 * 
	 * @param sessions
	 */
	public abstract void setSessions(BaseSession[] sessions);
	/**
	 * 
	 * @return
	 */
	public abstract BaseSession[] getSessions();
	/**
	 * 
	 * @param rid
	 * @param sid
	 * @return
	 */
	public abstract int getSessionIndex(byte rid, byte sid);
	/**
	 * 
	 * @param key
	 * @return
	 */
	public abstract int getSessionIndex(String key);
	/**
	 * 
	 * @param index
	 * @return
	 * @throws TerminalException
	 */
	public abstract BaseSession getSession(int index) throws TerminalException;
	/**
	 * 
	 * @param rid
	 * @param sid
	 * @return
	 * @throws TerminalException
	 */
	public abstract BaseSession getSession(byte rid, byte sid) throws TerminalException;
	/**
	 * 
	 * @param key
	 * @return
	 * @throws TerminalException
	 */
	public abstract BaseSession getSession(String key) throws TerminalException;
}
