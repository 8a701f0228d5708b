package com.zaldara.term.cmdobject.pr;

/**
 * 转点进入航程信息: the inbound leg of a transfer passenger, read from the "      I/" line of a PR
 * reply. Same segment fields as PrTransferDeparturesInfo; all Strings start as "" so getters
 * return non-null until a setter is passed null.
 */
public class PrTransferEntryInfo {
	private String fltNo = "";
	private String fltDate = "";
	private String boardingNo = "";
	private String seatNo = "";
	private String cabin = "";
	private String des = "";
	private String ori = "";
	public String getBoardingNo() {
		return boardingNo;
	}
	public void setBoardingNo(String boardingNo) {
		this.boardingNo = boardingNo;
	}
	public String getCabin() {
		return cabin;
	}
	public void setCabin(String cabin) {
		this.cabin = cabin;
	}
	/**
	 * Not on the I/ line itself; PrCmdParserEx copies it from the PR flight's origin.
	 */
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public String getFltDate() {
		return fltDate;
	}
	public void setFltDate(String fltDate) {
		this.fltDate = fltDate;
	}
	public String getFltNo() {
		return fltNo;
	}
	public void setFltNo(String fltNo) {
		this.fltNo = fltNo;
	}
	public String getOri() {
		return ori;
	}
	public void setOri(String ori) {
		this.ori = ori;
	}
	public String getSeatNo() {
		return seatNo;
	}
	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

}
