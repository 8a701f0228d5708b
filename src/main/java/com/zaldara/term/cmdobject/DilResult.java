/*
 * Plain holder for one flight row (carrier, flight number, status, time and destination), each a
 * string stored through its setter and read back through its getter.
 */
package com.zaldara.term.cmdobject;

public class DilResult
{

    public String getCarrier()
    {
        return carrier;
    }

    public String getDestination()
    {
        return destination;
    }

    public String getFltNo()
    {
        return fltNo;
    }

    public String getFltStatus()
    {
        return fltStatus;
    }

    public String getFltTime()
    {
        return fltTime;
    }

    public void setCarrier(String carrier)
    {
        this.carrier = carrier;
    }

    public void setDestination(String destination)
    {
        this.destination = destination;
    }

    public void setFltNo(String fltNo)
    {
        this.fltNo = fltNo;
    }

    public void setFltStatus(String fltStatus)
    {
        this.fltStatus = fltStatus;
    }

    public void setFltTime(String fltTime)
    {
        this.fltTime = fltTime;
    }

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until a
     * setter stores something else.
     */
    private String carrier = "";
    private String fltNo = "";
    private String fltStatus = "";
    private String fltTime = "";
    private String destination = "";

    public DilResult()
    {
    }
}
