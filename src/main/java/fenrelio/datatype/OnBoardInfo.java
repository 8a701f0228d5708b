package fenrelio.datatype;

import java.io.Serializable;

/**
 * Boarding information: boarding number, gate (port), seat, flight status and boarding time.
 */
public class OnBoardInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The interface type whose result is flight information (DcsInfoDao.GETFLIGHTINFO).
	 */
	private static final short FLIGHT_INFO = 1;

	private String boardNo;

	private String port;

	private String seatNo;

	private String status;

	private String time;

	public String getBoardNo()
	{
		return boardNo;
	}

	public void setBoardNo(String boardNo)
	{
		this.boardNo = boardNo;
	}

	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	public String getSeatNo()
	{
		return seatNo;
	}

	public void setSeatNo(String seatNo)
	{
		this.seatNo = seatNo;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	// Parses a flight-information result "port,time[,status]", any other type as a check-in
	// result "seatNo,boardNo,port,time"; fields missing at the end stay null.
	public static OnBoardInfo parse(Short type, String s)
	{
		// split drops trailing empty fields but keeps inner ones, so "38C,012,,2030," gives four
		// entries and port "". A null s or type throws NullPointerException.
		String[] strings = s.split(",");
		OnBoardInfo info = new OnBoardInfo();
		int i = 0;
		if (FLIGHT_INFO != type.shortValue())
		{
			// A check-in result always sets the seat; an empty s still yields one empty entry, so
			// seatNo is "".
			info.setSeatNo(strings[i++]);
			if (strings.length > i)
			{
				info.setBoardNo(strings[i++]);
			}
		}
		if (strings.length > i)
		{
			info.setPort(strings[i++]);
		}
		if (strings.length > i)
		{
			info.setTime(strings[i++]);
		}
		// A fifth check-in field, or a third flight-info field, lands in status.
		if (strings.length > i)
		{
			info.setStatus(strings[i]);
		}
		return info;
	}
}
