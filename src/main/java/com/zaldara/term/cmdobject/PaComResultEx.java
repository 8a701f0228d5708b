/*
 * Holds transfer flight details (gate, boarding time and the SD, ED, SA and FT strings) together
 * with per-companion arrays for frequent-flyer card info, boarding numbers and seat numbers.
 * setComNum sizes all three arrays at once, so it must come before their slots are filled; the
 * array setters can afterwards replace any one array whole.
 */
package com.zaldara.term.cmdobject;

import common.function.Common;

import java.io.Serializable;

public class PaComResultEx implements ICmdResult, Serializable
{
	private static final long serialVersionUID = 2518617639198124165L;

    private String transferGate = Common.nullString();
    private String transferBoardingTime = Common.nullString();
    private String transferSD = Common.nullString();
    private String transferED = Common.nullString();
    private String transferSA = Common.nullString();
    private String transferFT = Common.nullString();
    /**
     * comNum and the three arrays are only kept in step by setComNum; until it is called the
     * arrays are null and the count is 0.
     */
    private int comNum = 0;
    private String[] ffpCardInfoArr = null;
    private String[] transferBoardingNoArr = null;
    private String[] transferSeatNoArr = null;
    
	public int getComNum()
	{
		return comNum;
	}
	
	/**
	 * Allocates fresh arrays and drops anything stored earlier: setComNum(3) leaves each of the
	 * three arrays with three null slots, and zero gives empty arrays. A negative count is first
	 * stored in comNum and then makes the first allocation throw NegativeArraySizeException.
	 */
	public void setComNum(int comNum)
	{
		this.comNum = comNum;
		this.ffpCardInfoArr = new String[comNum];
		this.transferBoardingNoArr = new String[comNum];
		this.transferSeatNoArr = new String[comNum];
	}
	
	public String[] getFfpCardInfoArr()
	{
		return ffpCardInfoArr;
	}
	
	public void setFfpCardInfoArr(String[] ffpCardInfoArr)
	{
		this.ffpCardInfoArr = ffpCardInfoArr;
	}

	public String[] getTransferBoardingNoArr()
	{
		return transferBoardingNoArr;
	}
	
	public void setTransferBoardingNoArr(String[] transferBoardingNoArr)
	{
		this.transferBoardingNoArr = transferBoardingNoArr;
	}

	public String getTransferboardingTime()
	{
		return transferBoardingTime;
	}

	public String[] getTransferSeatNoArr()
	{
		return transferSeatNoArr;
	}

	public void setTransferSeatNoArr(String[] transferSeatNoArr)
	{
		this.transferSeatNoArr = transferSeatNoArr;
	}

	public void setTransferBoardingTime(String transferboardingTime)
	{
		this.transferBoardingTime = transferboardingTime;
	}

    public String getTransferED() {
		return transferED;
	}

	public void setTransferED(String transferED) {
		this.transferED = transferED;
	}

	public String getTransferFT() {
		return transferFT;
	}

	public void setTransferFT(String transferFT) {
		this.transferFT = transferFT;
	}

	public String getTransferGate() {
		return transferGate;
	}

	public void setTransferGate(String transferGate) {
		this.transferGate = transferGate;
	}

	public String getTransferSA() {
		return transferSA;
	}

	public void setTransferSA(String transferSA) {
		this.transferSA = transferSA;
	}

	public String getTransferSD() {
		return transferSD;
	}

	public void setTransferSD(String transferSD) {
		this.transferSD = transferSD;
	}

	public PaComResultEx(){
    }

    public void printResult()
    {
    	System.out.println("=======PA RESULT START=========");
    	System.out.println("=======END=========");
    }
}
