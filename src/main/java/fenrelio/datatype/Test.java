/*
 * Holds one ticket's flight and booking data: carrier, flight number, class, time, route, two PNR
 * fields, baggage, status, level and booking status. Its flight, start and end dates are each kept
 * both as a Date and as a String. The accessors only store and return values, with no checks or
 * conversion.
 */
package fenrelio.datatype;

import java.util.Date;

public class Test {


	private static final long serialVersionUID = 2432592325912600610L;



	private String carrier;

	private String fltNo;

	/**
	 * fltDate and fltDateString are separate fields, and setting one never updates the other; the
	 * start and end dates work the same way.
	 */
	private Date fltDate;
	
	private String fltDateString;
	
	private String fltTime;

	private String fltClass;

	private String tktStatus;

	private String tktLevel;

	/**
	 * freeBaggage and baggageWeight are independent strings, and no format is enforced on either.
	 */
	private String freeBaggage;

	private String origin;

	private String destination;

	private String icsPnr;

	private String gdsPnr;
	
	private Date tktStartDate;
	
	private String tktStartDateString;
	
	private Date tktEndDate;
	
	private String tktEndDateString;
	
	private String baggageWeight;
	
	/**
	 * Starts as an empty string, so getBookingStatus returns "" instead of null until it is set;
	 * every other field starts as null.
	 */
	private String bookingStatus ="";

	public String getCarrier() {
		return carrier;
	}

	public String getDestination() {
		return destination;
	}

	public String getFltClass() {
		return fltClass;
	}

	/**
	 * Returns the stored Date itself, so a caller who changes it changes this object; the other
	 * Date getters do the same.
	 */
	public Date getFltDate() {
		return fltDate;
	}

	public String getFltNo() {
		return fltNo;
	}

	public String getFltTime() {
		return fltTime;
	}

	public String getFreeBaggage() {
		return freeBaggage;
	}

	public String getGdsPnr() {
		return gdsPnr;
	}

	public String getIcsPnr() {
		return icsPnr;
	}

	public String getOrigin() {
		return origin;
	}

	public String getTktLevel() {
		return tktLevel;
	}

	public String getTktStatus() {
		return tktStatus;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setFltClass(String fltClass) {
		this.fltClass = fltClass;
	}

	public void setFltDate(Date fltDate) {
		this.fltDate = fltDate;
	}

	public void setFltNo(String fltNo) {
		this.fltNo = fltNo;
	}

	public void setFltTime(String fltTime) {
		this.fltTime = fltTime;
	}

	public void setFreeBaggage(String freeBaggage) {
		this.freeBaggage = freeBaggage;
	}

	public void setGdsPnr(String gdsPnr) {
		this.gdsPnr = gdsPnr;
	}

	public void setIcsPnr(String icsPnr) {
		this.icsPnr = icsPnr;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setTktLevel(String tktLevel) {
		this.tktLevel = tktLevel;
	}

	public Date getTktStartDate() {
		return tktStartDate;
	}

	public void setTktStartDate(Date tktStartDate) {
		this.tktStartDate = tktStartDate;
	}

	public void setTktStatus(String tktStatus) {
		this.tktStatus = tktStatus;
	}

	public String getBaggageWeight() {
		return baggageWeight;
	}

	public void setBaggageWeight(String baggageWeight) {
		this.baggageWeight = baggageWeight;
	}

	public String getBookingStatus() {
		return bookingStatus;
	}

	public Date getTktEndDate() {
		return tktEndDate;
	}

	public void setBookingStatus(String bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public void setTktEndDate(Date tktEndDate) {
		this.tktEndDate = tktEndDate;
	}

	public String getFltDateString() {
		return fltDateString;
	}

	public String getTktEndDateString() {
		return tktEndDateString;
	}

	public String getTktStartDateString() {
		return tktStartDateString;
	}

	public void setFltDateString(String fltDateString) {
		this.fltDateString = fltDateString;
	}

	public void setTktEndDateString(String tktEndDateString) {
		this.tktEndDateString = tktEndDateString;
	}

	public void setTktStartDateString(String tktStartDateString) {
		this.tktStartDateString = tktStartDateString;
	}
	
	
}
