/*
 * Holds one flight segment as a command result: flight number and date, boarding number, seat,
 * cabin, des and ori, all strings that start empty. It has the same segment fields as PrTourInfo
 * but no code-share data, and its accessors store and return values unchanged.
 */
package com.zaldara.term.cmdobject.pr;

import com.zaldara.term.cmdobject.ICmdResult;

public class PrTransferDeparturesInfo implements ICmdResult {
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
    /**
     * Prints seven lines with ori before des, although the fields are declared with des first, so
     * the output order comes from this method, not from the declarations.
     */
    public void printResult() {
        System.out.println("fltNo:"+this.fltNo);
        System.out.println("fltDate:"+this.fltDate);
        System.out.println("boardingNo:"+this.boardingNo);
        System.out.println("seatNo:"+this.seatNo);
        System.out.println("cabin:"+this.cabin);
        System.out.println("ori:"+this.ori);
        System.out.println("des:"+this.des);
    }

}
