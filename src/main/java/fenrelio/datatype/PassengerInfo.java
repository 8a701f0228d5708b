/*
 * Serializable passenger record whose name, cabin and seat fields can be filled from one
 * comma-separated string by parse. accepter and ffpCardInfo are set only through their setters.
 */
package fenrelio.datatype;

import java.io.Serializable;

public class PassengerInfo implements Serializable
{
	private static final long serialVersionUID = -4964775838949125861L;

	private String chineseName;

	private String englishName;

	private String Cabin;

	private String seatNo;
	
	private String accepter;
	
	private String ffpCardInfo;

	public String getCabin()
	{
		return Cabin;
	}

	public void setCabin(String cabin)
	{
		Cabin = cabin;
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

	// Parses "chineseName,englishName,cabin[,seatNo]"
	public static PassengerInfo parse(String s)
	{
		// The -1 limit keeps trailing empty fields, so "A,B,Y," yields seatNo "" and "A,B," yields
		// cabin "". Fewer than three fields makes strings[2] throw ArrayIndexOutOfBoundsException,
		// and fields after the fourth are ignored.
		String[] strings = s.split(",", -1);
		PassengerInfo info = new PassengerInfo();
		info.setChineseName(strings[0]);
		info.setEnglishName(strings[1]);
		info.setCabin(strings[2]);
		if (strings.length > 3)
		{
			info.setSeatNo(strings[3]);
		}
		return info;
	}

	public String getFfpCardInfo()
	{
		return ffpCardInfo;
	}

	public void setFfpCardInfo(String string)
	{
		ffpCardInfo = string;
	}

	public String getAccepter()
	{
		return accepter;
	}

	public void setAccepter(String string)
	{
		accepter = string;
	}
}
