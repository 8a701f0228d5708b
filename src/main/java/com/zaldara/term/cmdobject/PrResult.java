/*
 * Holds one passenger record: Chinese and English names, cabin, seat and boarding numbers,
 * frequent-flyer card info and number, bag amount, weight and number, and an accepter. Every field
 * is a string defaulted from Common.nullString() and read or replaced through plain accessors.
 * printResult writes six of them between marker lines.
 */
package com.zaldara.term.cmdobject;

import common.function.Common;

/**
 *	描述在PR命令中的结果
 */

public class PrResult implements ICmdResult
{

    /**
     * Defaults come from Common.nullString() at construction, so a field only becomes null if a
     * setter stores null.
     */
    private String chineseName = Common.nullString();
    private String englishName = Common.nullString();
    private String cabin = Common.nullString();
    private String seatNo = Common.nullString();
    private String boardingNo = Common.nullString();
    private String ffpCardInfo = Common.nullString();
    private String ffpCardNo = Common.nullString();
    /**
     * The three bag values are kept as strings, so any numeric parsing or arithmetic falls to the
     * caller.
     */
    private String bagAmount = Common.nullString();
    private String bagWeight = Common.nullString();
    private String bagNumber = Common.nullString();
    private String accepter = Common.nullString();

    public String getBoardingNo()
    {
        return boardingNo;
    }

    public void setBoardingNo(String boardingNo)
    {
        this.boardingNo = boardingNo;
    }

    public String getCabin()
    {
        return cabin;
    }

    public void setCabin(String cabin)
    {
        this.cabin = cabin;
    }

    public String getChineseName()
    {
        return chineseName;
    }

    public void setChineseName(String chineseName)
    {
        this.chineseName = chineseName;
    }

    public String getEnglishName()
    {
        return englishName;
    }

    public void setEnglishName(String englishName)
    {
        this.englishName = englishName;
    }

    public String getSeatNo()
    {
        return seatNo;
    }

    public void setSeatNo(String seatNo)
    {
        this.seatNo = seatNo;
    }

    	
    /**
     * Prints boarding number, cabin, both names, seat number and card info in that order; the card
     * number, bag fields and accepter are held but not printed.
     */
    public void printResult()
    {
    	System.out.println("=======PR RESULT START=========");
   	    System.out.println("boarding no:" + getBoardingNo());
    	System.out.println("cabin:" + getCabin());
    	System.out.println("chinese name:" + getChineseName());
    	System.out.println("english name:" + getEnglishName());
   	    System.out.println("seat no:" + getSeatNo());
   	    System.out.println("ffp card info:" + getFfpCardInfo());
    	System.out.println("=======END=========");
    }

	public String getFfpCardInfo() {
		return ffpCardInfo;
	}

	public void setFfpCardInfo(String ffpCardInfo) {
		this.ffpCardInfo = ffpCardInfo;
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

	public String getFfpCardNo() {
		return ffpCardNo;
	}

	public void setFfpCardNo(String ffpCardNo) {
		this.ffpCardNo = ffpCardNo;
	}

	public String getAccepter() {
		return accepter;
	}

	public void setAccepter(String accepter) {
		this.accepter = accepter;
	}
}
