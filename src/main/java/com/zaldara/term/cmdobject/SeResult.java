/*
 * Holds an SE reply: flight type, a seat map kept as one string, and a multi-segment flag that
 * starts false. printResult writes all three between marker lines.
 */
package com.zaldara.term.cmdobject;

/**
 * 描述SE命令结果
 */

public class SeResult implements ICmdResult
{

    /**
     * fltType and seatMap have no default, so until set they are null and printResult shows them
     * as the text "null".
     */
    private String fltType;
    private boolean multiSegment;
    private String seatMap;

    public SeResult()
    {
        multiSegment = false;
    }

    public String getFltType()
    {
        return fltType;
    }

    public void setFltType(String fltType)
    {
        this.fltType = fltType;
    }

    public boolean isMultiSegment()
    {
        return multiSegment;
    }

    public void setMultiSegment(boolean multiSegment)
    {
        this.multiSegment = multiSegment;
    }

    public String getSeatMap()
    {
        return seatMap;
    }

    public void setSeatMap(String seatMap)
    {
        this.seatMap = seatMap;
    }

    public void printResult()
    {
    	System.out.println("=======SE RESULT START=========");
    	System.out.println("flt type:" + getFltType());
    	System.out.println("seat Map:" + getSeatMap());
    	System.out.println("is multi segment:" + isMultiSegment());
    	System.out.println("=======END=========");
    }
}
