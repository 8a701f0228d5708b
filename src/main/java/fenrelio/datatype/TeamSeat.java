/*
 * Serializable holder for a flight number, flight date, departure city and ticket, with no checks.
 */
package fenrelio.datatype;

import java.io.Serializable;
import java.util.Date;

public class TeamSeat implements Serializable{
	private static final long serialVersionUID = -8325643046596068516L;
	
	/**
	 * The fields are public, so code can read and set them directly without going through the
	 * accessors.
	 */
	public String flightNo;
	public Date flightDate;
	public String depcity;
	public String ticket;
	
	public String getFlightNo() {
		return flightNo;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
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
	
	
}
