/*
 * Serializable holder for a flight's first segment and status, both strings that start empty
 * rather than null.
 */
package fenrelio.datatype;

import java.io.Serializable;

public class FlightGeneralInfo implements Serializable
{
	private static final long serialVersionUID = -366064000844608383L;

	private String firstSegment = "";

	private String fltStatus = "";

	public String getFirstSegment()
	{
		return firstSegment;
	}

	public String getFltStatus()
	{
		return fltStatus;
	}

	public void setFirstSegment(String firstSegment)
	{
		this.firstSegment = firstSegment;
	}

	public void setFltStatus(String fltStatus)
	{
		this.fltStatus = fltStatus;
	}
}
