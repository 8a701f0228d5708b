/*
 * Holds a flight record (number, date, origin city, operating status, gate, boarding time and the
 * sd/ed/sa/ft strings) plus an optional array of companion entries. setCompanion must run before
 * getCompanion returns anything but null; it builds the array and fills every slot. printResult
 * writes the ten string fields only, not the companions. Unlike PaResult it is not Serializable.
 */
package com.zaldara.term.cmdobject;

import common.function.Common;

/**
 * @description 描述 PD命令的结果
 */

public class PdResult implements ICmdResult
{

    private String fltNo = Common.nullString();
    private String fltDate = Common.nullString();
    private String oriCity = Common.nullString();
    private String opStatus = Common.nullString();
    private String gate = Common.nullString();
    private String boardingTime = Common.nullString();
    private String sd = Common.nullString();
    private String ed = Common.nullString();
    private String sa = Common.nullString();
    private String ft = Common.nullString();
    /**
     * Null until setCompanion runs; once set, its length is the companion count passed in.
     */
    private _COMPANION companion[];

    public PdResult()
    {
    }

    /**
     * One companion slot whose public fields callers fill in directly; COMNO starts as "" while
     * NAME and ICSPNR stay null until assigned.
     */
    public static final class _COMPANION
    {
        public String COMNO;
        public String NAME;
        public String ICSPNR;
        public _COMPANION()
        {
            COMNO = "";
        }
    }

    /**
     * Replaces any earlier array and its entries: setCompanion(2) yields two fresh _COMPANION
     * objects, and setCompanion(0) gives an empty array. A negative count throws
     * NegativeArraySizeException before the assignment, so the old array stays in place.
     */
    public void setCompanion(int comnum)
    {
        companion = new _COMPANION[comnum];
        for (int i = 0; i < comnum; i++){
			companion[i] = new _COMPANION();
		}

    }

    /**
     * Returns the stored array itself, so callers fill its entries in place; before setCompanion
     * has run it returns null.
     */
    public _COMPANION[] getCompanion()
    {
        if (null == companion){
			return null;
		} else{
			return companion;
		}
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

    public String getFltDate()
    {
        return fltDate;
    }

    public void setFltDate(String fltDate)
    {
        this.fltDate = fltDate;
    }

    public String getFltNo()
    {
        return fltNo;
    }

    public void setFltNo(String fltNo)
    {
        this.fltNo = fltNo;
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

    public String getOpStatus()
    {
        return opStatus;
    }

    public void setOpStatus(String opStatus)
    {
        this.opStatus = opStatus;
    }

    public String getOriCity()
    {
        return oriCity;
    }

    public void setOriCity(String oriCity)
    {
        this.oriCity = oriCity;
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
    
    public void printResult()
    {
    	System.out.println("=======PD RESULT START=========");
    	System.out.println("bdt:" + getBoardingTime());
    	System.out.println("ed:" + getEd());
    	System.out.println("fltDate:" + getFltDate());
    	System.out.println("fltNo:" + getFltNo());
    	System.out.println("ft:" + getFt());
    	System.out.println("gate:" + getGate());
    	System.out.println("opStatus:" + getOpStatus());
    	System.out.println("oriCity:" + getOriCity());
    	System.out.println("sa:" + getSa());
    	System.out.println("sd:" + getSd());
    	System.out.println("=======END=========");
    }
}
