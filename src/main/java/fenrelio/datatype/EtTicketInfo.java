/*
 * Serializable bean for one ticket, holding issue details, passenger names in two forms, fare text
 * and the ticket's segments as an array of EtSegmentInfo. All values pass through accessors
 * without checks. Fare, tax and total are kept as strings, so any arithmetic is left to callers.
 */
package fenrelio.datatype;

import java.io.Serializable;

public class EtTicketInfo implements Serializable
{
	private static final long serialVersionUID = -3485886770835152964L;

	private String issuedBy;

	private String ori;

	private String des;

	private String tourCode;

	private String passengerName; // 中文名

	private String psgEngName; // 英文名

	private String endorsements;

	private String issuedInExchange;

	private String conjunctionTkt;

	private String airlineCode;

	private String tktNo;

	private boolean receiptPrinted;

	private String etSignal;

	/**
	 * Null until setSegInfo is called; the array is stored and returned by reference, so edits
	 * made by a caller change this ticket's segments.
	 */
	private EtSegmentInfo[] segInfo;

	private String fc;

	/**
	 * Free text, and nothing here ties total to fare plus tax.
	 */
	private String fare;

	private String tax;

	private String formOfPayment;

	private String originalIssue;

	private String total;

	/**
	 * Explicitly false; receiptPrinted also starts false through the boolean default.
	 */
	private boolean simple = false;

	/**
	 * Sets nothing beyond the field initialisers, so every String field and segInfo start as null.
	 */
	public EtTicketInfo()
	{
		super();
	}

	public String getAirlineCode()
	{
		return airlineCode;
	}

	public String getConjunctionTkt()
	{
		return conjunctionTkt;
	}

	public String getDes()
	{
		return des;
	}

	public String getEndorsements()
	{
		return endorsements;
	}

	public String getEtSignal()
	{
		return etSignal;
	}

	public String getFare()
	{
		return fare;
	}

	public String getFc()
	{
		return fc;
	}

	public String getFormOfPayment()
	{
		return formOfPayment;
	}

	public String getIssuedBy()
	{
		return issuedBy;
	}

	public String getIssuedInExchange()
	{
		return issuedInExchange;
	}

	public String getOri()
	{
		return ori;
	}

	public String getOriginalIssue()
	{
		return originalIssue;
	}

	public String getPassengerName()
	{
		return passengerName;
	}

	public String getPsgEngName()
	{
		return psgEngName;
	}

	/**
	 * isReceiptPrinted and isSimple use the is-prefix that JavaBeans introspection accepts for
	 * boolean getters.
	 */
	public boolean isReceiptPrinted()
	{
		return receiptPrinted;
	}

	public boolean isSimple()
	{
		return simple;
	}

	public EtSegmentInfo[] getSegInfo()
	{
		return segInfo;
	}

	public String getTax()
	{
		return tax;
	}

	public String getTktNo()
	{
		return tktNo;
	}

	public String getTourCode()
	{
		return tourCode;
	}

	public void setAirlineCode(String airlineCode)
	{
		this.airlineCode = airlineCode;
	}

	public void setConjunctionTkt(String conjunctionTkt)
	{
		this.conjunctionTkt = conjunctionTkt;
	}

	public void setDes(String des)
	{
		this.des = des;
	}

	public void setEndorsements(String endorsements)
	{
		this.endorsements = endorsements;
	}

	public void setEtSignal(String etSignal)
	{
		this.etSignal = etSignal;
	}

	public void setFare(String fare)
	{
		this.fare = fare;
	}

	public void setFc(String fc)
	{
		this.fc = fc;
	}

	public void setFormOfPayment(String formOfPayment)
	{
		this.formOfPayment = formOfPayment;
	}

	public void setIssuedBy(String issuedBy)
	{
		this.issuedBy = issuedBy;
	}

	public void setIssuedInExchange(String issuedInExchange)
	{
		this.issuedInExchange = issuedInExchange;
	}

	public void setOri(String ori)
	{
		this.ori = ori;
	}

	public void setOriginalIssue(String originalIssue)
	{
		this.originalIssue = originalIssue;
	}

	public void setPassengerName(String passengerName)
	{
		this.passengerName = passengerName;
	}

	public void setPsgEngName(String psgEngName)
	{
		this.psgEngName = psgEngName;
	}

	public void setReceiptPrinted(boolean receiptPrinted)
	{
		this.receiptPrinted = receiptPrinted;
	}

	/**
	 * Null is accepted and later returned by getSegInfo.
	 */
	public void setSegInfo(EtSegmentInfo[] segInfo)
	{
		this.segInfo = segInfo;
	}

	public void setTax(String tax)
	{
		this.tax = tax;
	}

	public void setTktNo(String tktNo)
	{
		this.tktNo = tktNo;
	}

	public void setTourCode(String tourCode)
	{
		this.tourCode = tourCode;
	}

	public String getTotal()
	{
		return total;
	}

	public void setTotal(String total)
	{
		this.total = total;
	}

	public void setSimple(boolean _simple)
	{
		this.simple = _simple;
	}
}
