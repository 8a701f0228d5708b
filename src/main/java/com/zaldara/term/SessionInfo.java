/*
 * Plain mutable record of descriptive session data: socket id, server address, port and login
 * user, line name, rsd, agent, city, deny flag, last command and last received data with their
 * dates and times, status and usage. Every field is a String with a matching getter and setter.
 * There is no validation, conversion or synchronization, so callers decide the text format of each
 * value. Every field starts from Common.nullString() rather than a Java null.
 */
package com.zaldara.term;

import common.function.Common;

public class SessionInfo {

	/**
	 * Until a setter is called, each getter returns whatever Common.nullString() produced. Setters
	 * accept null, and the getters then return null.
	 */
	private String socketId=Common.nullString();
	
	private String serverAddr=Common.nullString();
	
	/**
	 * The port is kept as text, so no numeric range check happens here.
	 */
	private String serverPort=Common.nullString();
	
	private String serverLoginUser=Common.nullString();
	
	private String lineName=Common.nullString();
	
	private String rsd=Common.nullString();
	
	private String agentNo=Common.nullString();
	
	private String city=Common.nullString();
	
	/**
	 * Stored as text, whereas ISession exposes deny as a boolean.
	 */
	private String deny=Common.nullString();
	
	private String lastCmd=Common.nullString();
	
	/**
	 * The date and time of the last command are separate strings; nothing here ties them together
	 * or fixes their format.
	 */
	private String lastCmdDate=Common.nullString();
	
	private String lastCmdTime=Common.nullString();
	
	private String lastRcvData=Common.nullString();
	
	private String lastRcvDate=Common.nullString();
	
	private String lastRcvTime=Common.nullString();
	
	private String status  = Common.nullString();
	
	private String used  = Common.nullString();
	
	public String getAgentNo() {
		return agentNo;
	}

	public void setAgentNo(String agentNo) {
		this.agentNo = agentNo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDeny() {
		return deny;
	}

	public void setDeny(String deny) {
		this.deny = deny;
	}

	public String getLastCmd() {
		return lastCmd;
	}

	public void setLastCmd(String lastCmd) {
		this.lastCmd = lastCmd;
	}

	public String getLastCmdDate() {
		return lastCmdDate;
	}

	public void setLastCmdDate(String lastCmdDate) {
		this.lastCmdDate = lastCmdDate;
	}

	public String getLastCmdTime() {
		return lastCmdTime;
	}

	public void setLastCmdTime(String lastCmdTime) {
		this.lastCmdTime = lastCmdTime;
	}

	public String getLastRcvData() {
		return lastRcvData;
	}

	public void setLastRcvData(String lastRcvData) {
		this.lastRcvData = lastRcvData;
	}

	public String getLastRcvDate() {
		return lastRcvDate;
	}

	public void setLastRcvDate(String lastRcvDate) {
		this.lastRcvDate = lastRcvDate;
	}

	public String getLastRcvTime() {
		return lastRcvTime;
	}

	public void setLastRcvTime(String lastRcvTime) {
		this.lastRcvTime = lastRcvTime;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getRsd() {
		return rsd;
	}

	public void setRsd(String rsd) {
		this.rsd = rsd;
	}

	public String getServerAddr() {
		return serverAddr;
	}

	public void setServerAddr(String serverAddr) {
		this.serverAddr = serverAddr;
	}

	public String getServerLoginUser() {
		return serverLoginUser;
	}

	public void setServerLoginUser(String serverLoginUser) {
		this.serverLoginUser = serverLoginUser;
	}

	public String getServerPort() {
		return serverPort;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public String getSocketId() {
		return socketId;
	}

	public void setSocketId(String socketId) {
		this.socketId = socketId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}
	
	
}
