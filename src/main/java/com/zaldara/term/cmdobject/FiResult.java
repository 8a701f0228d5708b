/*
 * Serializable holder for one flight's carrier, number, date, departure and arrival times, origin
 * and destination; unlike most results here it does not implement ICmdResult, so it has no
 * printResult.
 */
package com.zaldara.term.cmdobject;

import java.io.Serializable;
import java.util.Date;

/**
 * <p/>
 * The object for return value of the command FI
 */

public class FiResult implements Serializable
{

    private static final long serialVersionUID = -6350761215922162367L;

    /**
     * No constructor or initializer assigns these fields, so every getter returns null until its
     * setter has run.
     */
    private String carrier;
    private String fltNo;
    /**
     * The getter returns this same Date object and the setter keeps the caller's object, so
     * changing it through either side changes the value held here.
     */
    private Date fltDate;
    private String fltTime;
    private String arriveTime;
    private String origin;
    private String destination;

    /**
     * Static accessor for the serialization id; it belongs to the class, not to an instance.
     */
    public static long getSerialVersionUID()
    {
        return serialVersionUID;
    }

    public String getArriveTime()
    {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime)
    {
        this.arriveTime = arriveTime;
    }

    public String getCarrier()
    {
        return carrier;
    }

    public void setCarrier(String carrier)
    {
        this.carrier = carrier;
    }

    public String getDestination()
    {
        return destination;
    }

    public void setDestination(String destination)
    {
        this.destination = destination;
    }

    public Date getFltDate()
    {
        return fltDate;
    }

    public void setFltDate(Date fltDate)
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

    public String getFltTime()
    {
        return fltTime;
    }

    public void setFltTime(String fltTime)
    {
        this.fltTime = fltTime;
    }

    public String getOrigin()
    {
        return origin;
    }

    public void setOrigin(String origin)
    {
        this.origin = origin;
    }

    public FiResult()
    {
    }
}
