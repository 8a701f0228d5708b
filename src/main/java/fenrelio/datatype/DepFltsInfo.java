/*
 * Serializable holder for five flight strings (carrier, number, status, time, destination), set
 * and read through plain accessors with no checks.
 */
package fenrelio.datatype;

import java.io.Serializable;

public class DepFltsInfo implements Serializable
{
	private static final long serialVersionUID = 7497101800947812949L;

	/**
	 * Every field starts as an empty string, so getters return non-null values until a setter is
	 * given null.
	 */
	private String carrier = "";

	private String fltNo = "";

	private String fltStatus = "";

	private String fltTime = "";

	private String destination = "";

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
}
