package com.zaldara.term;

import com.zaldara.term.exception.TerminalException;

/**
 * 发送命令
 */
public interface ISendApi {
	/**
	 * 设置发送超时时间
	 * @param timeoutMilSeconds
	 */
	public abstract void setSendDataTimeoutMilSeconds(long timeoutMilSeconds);
	/**
	 * 获取发送超时时间
	 * @return
	 */
	public abstract long getSendDataTimeoutMilSeconds();
	/**
	 * 发送指令
	 * @param command
	 * @return
	 * @throws TerminalException
	 */
	public abstract String sendCommand(String command) throws TerminalException;
	/**
	 * 发送指令
	 * @param command
	 * @param timeoutMilSeconds
	 * @return
	 * @throws TerminalException
	 */
	public abstract String sendCommand(String command, long timeoutMilSeconds) throws TerminalException;
	/**
	 * Sends without waiting for a reply, unlike sendCommand, which returns the reply as a String.
	 */
	public abstract void sendCommandTo(String command) throws TerminalException;
	/**
	 * Receives data as an array of strings.
	 */
	public abstract String[] receive();
	public abstract void cancelCommand() throws TerminalException;
	/**
	 * Reports whether a sent command is still awaiting its response.
	 */
	public abstract boolean isWaittingForResponse() throws TerminalException;
}
