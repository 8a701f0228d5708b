/*
 * Carries bag amount, weight and number, an accepter and an agtString as strings, each starting as
 * whatever Common.nullString() returns. The accessors store and read them unchanged, and
 * printResult dumps them as label:value lines.
 */
package com.zaldara.term.cmdobject.pr;

import com.zaldara.term.cmdobject.ICmdResult;

import common.function.Common;

public class PrCkiInfo implements ICmdResult {
    private String bagAmount = Common.nullString();
    private String bagWeight = Common.nullString();
    private String bagNumber = Common.nullString();
    private String accepter = Common.nullString();
    private String agtString = Common.nullString();
    public String getAgtString() {
		return agtString;
	}
	public void setAgtString(String agtString) {
		this.agtString = agtString;
	}
	public String getAccepter() {
        return accepter;
    }
    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }
    public String getBagAmount() {
        return bagAmount;
    }
    public void setBagAmount(String bagAmount) {
        this.bagAmount = bagAmount;
    }
    public String getBagNumber() {
        return bagNumber;
    }
    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }
    public String getBagWeight() {
        return bagWeight;
    }
    public void setBagWeight(String bagWeight) {
        this.bagWeight = bagWeight;
    }
    /**
     * Prints four labelled lines in a fixed order; agtString is set and read through its accessors
     * but does not appear in this output.
     */
    public void printResult(){
        System.out.println("bagAmount:"+this.bagAmount);
        System.out.println("bagWeight:"+this.bagWeight);
        System.out.println("bagNumber:"+this.bagNumber);
        System.out.println("accepter:"+this.accepter);
    }
}
