package com.zaldara.term.cmdobject;

import java.io.Serializable;

/**
 * One VIP passenger on one flight segment, as built by RtParser from an RT screen and returned
 * over RMI inside RtResult. All Strings start as "" so a getter never returns null until a setter
 * is given null.
 */
public class FvpResult implements Serializable {

	/**
	 * Objects cross RMI inside RtResult. Keep this UID fixed so that added fields stay compatible
	 * with older copies of the class.
	 */
	private static final long serialVersionUID = -3162780145920365473L;

	private String passengerName = ""; // 旅客姓名
	private String pnrNo = ""; // PNR
	private String certificateType = ""; // 证件类型, e.g. "NI"
	private String certificateNo = ""; // 证件号
	private String ticketNo = ""; // 票号, taken after the "784" airline code
	private String cpnid = ""; // 票联
	private String ettktflag = ""; // "1" when the RT screen starts with a "*" line, else "0"
	private String index = ""; // 旅客在PNR中的序号, e.g. "1" for "/P1"
	private String partynames = ""; // 名单, every name followed by ",", e.g. "A,B,"
	/**
	 * Starts at 0; it is the only field without a "" default.
	 */
	private int partyNum; // 人数
	private String flightNo = ""; // 航班号
	private String flightDate = ""; // 航班日期
	private String cabin = ""; // 舱位
	private String startAirport = ""; // 开始机场
	private String endAirport = ""; // 到达机场
	private String startTime = ""; // 起飞时间
	private String endTime = ""; // 到达时间

	public String getPassengerName() {
		return passengerName;
	}

	/**
	 * Setters store whatever they are given, null included; only the initial values are "".
	 */
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getPnrNo() {
		return pnrNo;
	}

	public void setPnrNo(String pnrNo) {
		this.pnrNo = pnrNo;
	}

	/**
	 * Fields that have a setter but no getter are still serialized and reach the client.
	 */
	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public String getCpnid() {
		return cpnid;
	}

	public void setCpnid(String cpnid) {
		this.cpnid = cpnid;
	}

	public void setEttktflag(String ettktflag) {
		this.ettktflag = ettktflag;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getPartynames() {
		return partynames;
	}

	public void setPartynames(String partynames) {
		this.partynames = partynames;
	}

	public int getPartyNum() {
		return partyNum;
	}

	public void setPartyNum(int partyNum) {
		this.partyNum = partyNum;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public String getStartAirport() {
		return startAirport;
	}

	public void setStartAirport(String startAirport) {
		this.startAirport = startAirport;
	}

	public String getEndAirport() {
		return endAirport;
	}

	public void setEndAirport(String endAirport) {
		this.endAirport = endAirport;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
