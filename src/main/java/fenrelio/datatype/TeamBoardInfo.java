/*
 * Serializable holder for one passenger's flight number, flight date, departure city, ticket, seat
 * number, frequent-flyer number and passenger type. Each field has a plain accessor pair with no
 * checks, so any of them can be null.
 */
package fenrelio.datatype;

import java.io.Serializable;
import java.util.Date;

/**
 * 团队预办接机
 */
public class TeamBoardInfo implements Serializable{
	private static final long serialVersionUID = 7372900468239534229L;
	
	private String flightNo;/*航班号*/
	private Date flightDate;/*航班日期*/
	private String depcity;/*出发地点*/
	private String ticket;/*票号*/
	private String seatNo;/*座位号*/
	private String ffpNo;/*常旅客号码*/
	private String psgType;/*旅客类型*/
	
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	/**
	 * Returns the stored Date itself, so a caller who changes it changes this object.
	 */
	public Date getFlightDate() {
		return flightDate;
	}
	public void setFlightDate(Date flightDate) {
		this.flightDate = flightDate;
	}
	public String getDepcity() {
		return depcity;
	}
	public void setDepcity(String depcity) {
		this.depcity = depcity;
	}
	public String getTicket() {
		return ticket;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	public String getSeatNo() {
		return seatNo;
	}
	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}
	public String getFfpNo() {
		return ffpNo;
	}
	public void setFfpNo(String ffpNo) {
		this.ffpNo = ffpNo;
	}
	public String getPsgType() {
		return psgType;
	}
	public void setPsgType(String psgType) {
		this.psgType = psgType;
	}
	

	
}
