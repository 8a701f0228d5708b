/*
 * Holds the first segment and flight status of an SY reply as strings that start empty, so
 * printResult shows blank values rather than "null" until they are set.
 */
package com.zaldara.term.cmdobject;

public class SyResult implements ICmdResult
{

    public String getFirstSegment()
    {
        return firstSegment;
    }

    public void setFirstSegment(String firstSegment)
    {
        this.firstSegment = firstSegment;
    }

    private String firstSegment = "";
    private String fltStatus = "";

    public void printResult()
    {
    	System.out.println("=======SY RESULT START=========");
    	System.out.println("first segment:" + getFirstSegment());
    	System.out.println("flight status:" + getFltStatus());
    	System.out.println("=======END=========");
    }

	public String getFltStatus() {
		return fltStatus;
	}

	public void setFltStatus(String fltStatus) {
		this.fltStatus = fltStatus;
	}

}
