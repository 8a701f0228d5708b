/*
 * Holds one boarding result: gate, boarding time, boarding number, seat number and four strings
 * named sd, ed, sa and ft. Each field is a string initialised from Common.nullString() and
 * replaced through its setter; printResult writes all eight between start and end marker lines.
 * PaResultEx extends it with transfer fields.
 */
package com.zaldara.term.cmdobject;

import common.function.Common;

import java.io.Serializable;

/**
 * @description 描述 PA命令的内部结果
 */

public class PaResult implements ICmdResult, Serializable
{

    private static final long serialVersionUID = -3614208085904686786L;

    /**
     * Each field gets its default from Common.nullString() at construction; a setter may still
     * store null, which printResult then shows as the text "null".
     */
    private String gate = Common.nullString();
    private String boardingTime = Common.nullString();
    private String sd = Common.nullString();
    private String ed = Common.nullString();
    private String sa = Common.nullString();
    private String ft = Common.nullString();
    private String boardingNo = Common.nullString();
    private String seatNo = Common.nullString();

    public String getBoardingNo()
    {
        return boardingNo;
    }

    public void setBoardingNo(String boardingNo)
    {
        this.boardingNo = boardingNo;
    }

    public String getBoardingTime()
    {
        return boardingTime;
    }

    public void setBoardingTime(String boardingTime)
    {
        this.boardingTime = boardingTime;
    }

    public String getEd()
    {
        return ed;
    }

    public void setEd(String ed)
    {
        this.ed = ed;
    }

    public String getFt()
    {
        return ft;
    }

    public void setFt(String ft)
    {
        this.ft = ft;
    }

    public String getGate()
    {
        return gate;
    }

    public void setGate(String gate)
    {
        this.gate = gate;
    }

    public String getSa()
    {
        return sa;
    }

    public void setSa(String sa)
    {
        this.sa = sa;
    }

    public String getSd()
    {
        return sd;
    }

    public void setSd(String sd)
    {
        this.sd = sd;
    }

    public String getSeatNo()
    {
        return seatNo;
    }

    public void setSeatNo(String seatNo)
    {
        this.seatNo = seatNo;
    }

    public PaResult()
    {
    }

    public void printResult()
    {
    	System.out.println("=======PA RESULT START=========");	
    	System.out.println("boarding no:" + getBoardingNo());
    	System.out.println("BoardingTime:" + getBoardingTime());
    	System.out.println("ed :" + getEd());
    	System.out.println("ft:" + getFt());
    	System.out.println("gate:" + getGate());
    	System.out.println("sa:" + getSa());
    	System.out.println("sd:" + getSd());
    	System.out.println("seat no:" + getSeatNo());
    	System.out.println("=======END=========");
    }
}
