/*
 * Stores one flight segment as a command result: flight number and date, boarding number, seat,
 * cabin, ori and des, plus a code-share flag and carrier. The setters keep values exactly as
 * given, with no validation, and printResult dumps everything as label:value lines.
 */
package com.zaldara.term.cmdobject.pr;

import com.zaldara.term.cmdobject.ICmdResult;

public class PrTourInfo implements ICmdResult {
    private String fltNo = "";
    private String fltDate = "";
    private String boardingNo = "";
    private String seatNo = "";
    private String cabin = "";
    private String ori = "";
    private String des = "";
    /**
     * Defaults to false with an empty carrier; nothing here ties the two together, so a carrier
     * can be set while the flag stays false.
     */
    private boolean codeShare = false;
    private String codeShareCarrier = "";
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
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    /**
     * Prints the code-share pair before the flight fields, nine lines in all, with des last.
     */
    public void printResult() {
        System.out.println("codeShare:"+this.codeShare);
        System.out.println("codeShareCarreir:"+this.codeShareCarrier);
        System.out.println("fltNo:"+this.fltNo);
        System.out.println("fltDate:"+this.fltDate);
        System.out.println("boardingNo:"+this.boardingNo);
        System.out.println("seatNo:"+this.seatNo);
        System.out.println("cabin:"+this.cabin);
        System.out.println("ori:"+this.ori);
        System.out.println("des:"+this.des);
    }
    /**
     * Uses the is prefix, so the bean property is codeShare.
     */
    public boolean isCodeShare() {
        return codeShare;
    }
    public String getCodeShareCarrier() {
        return codeShareCarrier;
    }
    public void setCodeShare(boolean codeShare) {
        this.codeShare = codeShare;
    }
    public void setCodeShareCarrier(String codeShareCarrier) {
        this.codeShareCarrier = codeShareCarrier;
    }
    
}
