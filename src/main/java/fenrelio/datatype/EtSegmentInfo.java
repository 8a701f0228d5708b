/*
 * Serializable bean for one ticket segment, filled and read only through its accessors. The flight
 * date and the ticket start and end dates are each held twice, as a Date and as a separate String,
 * and no code keeps the two in step, so callers must set each form they need.
 */
package fenrelio.datatype;

import java.io.Serializable;
import java.util.Date;

public class EtSegmentInfo implements Serializable
{
	private static final long serialVersionUID = 2432592325912600610L;

	private String carrier;

	private String fltNo;

	private Date fltDate;
	
	/**
	 * Independent of fltDate: setFltDateString never parses the text or updates the Date.
	 */
	private String fltDateString;

	private String fltTime;

	private String fltClass;

	private String tktStatus;

	private String tktLevel;

	private String freeBaggage; // 免费行李件数

	private String origin;

	private String destination;

	private String icsPnr;

	private String gdsPnr;

	private String gdsSys;

	private Date tktStartDate; // 客票有效期始

	private String tktStartDateString; // 客票有效期始

	private Date tktEndDate; // 客票有效期止
	
	private String tktEndDateString; // 客票有效期止

	/**
	 * Boxed, so null means the value was never set, unlike baggageAmount below.
	 */
	private Short cpn;

	/**
	 * Primitive short, so an unset value reads as 0 and cannot be told apart from an explicit
	 * zero.
	 */
	private short baggageAmount; // 可托运行李件数

	private String baggageWeight; // 可托运行李重量 

	/**
	 * The only field with an initialiser, so getBookingStatus returns "" rather than null before a
	 * setter runs.
	 */
	private String bookingStatus = ""; // 订座状态

	/**
	 * Leaves every field at its default: null for object fields, 0 for baggageAmount and "" for
	 * bookingStatus.
	 */
	public EtSegmentInfo()
	{
	}

	public String getCarrier()
	{
		return carrier;
	}

	public String getDestination()
	{
		return destination;
	}

	public String getFltClass()
	{
		return fltClass;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changing it changes this segment; the other
	 * Date getters behave the same way.
	 */
	public Date getFltDate()
	{
		return fltDate;
	}

	public String getFltNo()
	{
		return fltNo;
	}

	public String getFltTime()
	{
		return fltTime;
	}

	public String getFreeBaggage()
	{
		return freeBaggage;
	}

	public String getGdsPnr()
	{
		return gdsPnr;
	}

	public String getGdsSys()
	{
		return gdsSys;
	}

	public String getIcsPnr()
	{
		return icsPnr;
	}

	public String getOrigin()
	{
		return origin;
	}

	public String getTktLevel()
	{
		return tktLevel;
	}

	public String getTktStatus()
	{
		return tktStatus;
	}

	public Short getCpn()
	{
		return cpn;
	}

	public void setCarrier(String carrier)
	{
		this.carrier = carrier;
	}

	public void setDestination(String destination)
	{
		this.destination = destination;
	}

	public void setFltClass(String fltClass)
	{
		this.fltClass = fltClass;
	}

	public void setFltDate(Date fltDate)
	{
		this.fltDate = fltDate;
	}

	public void setFltNo(String fltNo)
	{
		this.fltNo = fltNo;
	}

	public void setFltTime(String fltTime)
	{
		this.fltTime = fltTime;
	}

	public void setFreeBaggage(String freeBaggage)
	{
		this.freeBaggage = freeBaggage;
	}

	public void setGdsPnr(String gdsPnr)
	{
		this.gdsPnr = gdsPnr;
	}

	public void setGdsSys(String gdsSys)
	{
		this.gdsSys = gdsSys;
	}

	public void setIcsPnr(String icsPnr)
	{
		this.icsPnr = icsPnr;
	}

	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	public void setTktLevel(String tktLevel)
	{
		this.tktLevel = tktLevel;
	}

	public Date getTktStartDate()
	{
		return tktStartDate;
	}

	public void setTktStartDate(Date tktStartDate)
	{
		this.tktStartDate = tktStartDate;
	}

	public void setTktStatus(String tktStatus)
	{
		this.tktStatus = tktStatus;
	}

	/**
	 * Accepts null, which puts cpn back in the unset state seen by getCpn.
	 */
	public void setCpn(Short _cpn)
	{
		this.cpn = _cpn;
	}

	/**
	 * @return 可托运行李件数
	 */
	public short getBaggageAmount()
	{
		return baggageAmount;
	}

	/**
	 * @return 可托运行李重量 
	 */
	public String getBaggageWeight()
	{
		return baggageWeight;
	}

	/**
	 * @param baggageAmount 可托运行李件数
	 */
	public void setBaggageAmount(short baggageAmount)
	{
		this.baggageAmount = baggageAmount;
	}

	/**
	 * @param baggageWeight 可托运行李重量 
	 */
	public void setBaggageWeight(String baggageWeight)
	{
		this.baggageWeight = baggageWeight;
	}

	public String getBookingStatus()
	{
		return bookingStatus;
	}

	public Date getTktEndDate()
	{
		return tktEndDate;
	}

	/**
	 * Accepts null as well, which replaces the empty-string default.
	 */
	public void setBookingStatus(String string)
	{
		bookingStatus = string;
	}

	public void setTktEndDate(Date date)
	{
		tktEndDate = date;
	}
	
	public String getFltDateString()
	{
		return fltDateString;
	}
	
	public String getTktEndDateString()
	{
		return tktEndDateString;
	}
	
	public String getTktStartDateString()
	{
		return tktStartDateString;
	}
	
	public void setFltDateString(String date)
	{
		fltDateString = date;
	}
	
	public void setTktEndDateString(String date)
	{
		tktEndDateString = date;
	}
	
	public void setTktStartDateString(String date)
	{
		tktStartDateString = date;
	}
}
