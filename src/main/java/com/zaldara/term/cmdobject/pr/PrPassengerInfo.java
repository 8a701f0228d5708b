/*
 * Stores one passenger's names, frequent-flyer data, two PNRs, identity documents, ticket and CPN
 * values, passenger type, inf fields and a VIP flag as a command result. The strings start empty,
 * so an unset field reads back as an empty string rather than null, while the setters store
 * whatever they get, null included. printResult is the only behavior beyond the accessors.
 */
package com.zaldara.term.cmdobject.pr;

import com.zaldara.term.cmdobject.ICmdResult;

public class PrPassengerInfo implements ICmdResult {
    private String chineseName = ""; //中文名
    private String englishName = ""; //英文名
    private String ffpCardInfo = ""; //常旅客信息
    private String ffpCardNo = ""; //常旅客卡号
    private String icsPnr = ""; //ICS PNR
    private String crsPnr = ""; //CRS PNR
    private String idCardNo = ""; //ID
    private String otherCertificate = ""; //Other Certificate
    private String passportNo = ""; //护照号
    private String ticketNo = ""; //票号
    private String cpn = ""; //CPN
    private String passengerType = ""; //PU:成人，CH:儿童
    /**
     * The three inf fields have their own accessors but are left out of printResult.
     */
    private String infName = "";
    private  String infTicketNo = "";
    private String infCpn = "";

    /**
     * Package-private with no initializer, so it is false until setIsVip is called, and classes in
     * the same package can read or write it directly.
     */
    boolean  isVip;

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getOtherCertificate() {
        return otherCertificate;
    }

    public void setOtherCertificate(String otherCertificate) {
        this.otherCertificate = otherCertificate;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public String getChineseName() {
        return chineseName;
    }
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
    public String getCpn() {
        return cpn;
    }

    public void setCpn(String cpn) {
        this.cpn = cpn;
    }
    public String getEnglishName() {
        return englishName;
    }
    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }
    public String getFfpCardInfo() {
        return ffpCardInfo;
    }
    public void setFfpCardInfo(String ffpCardInfo) {
        this.ffpCardInfo = ffpCardInfo;
    }
    public String getFfpCardNo() {
        return ffpCardNo;
    }
    public void setFfpCardNo(String ffpCardNo) {
        this.ffpCardNo = ffpCardNo;
    }
    public String getCrsPnr() {
        return crsPnr;
    }
    public void setCrsPnr(String crsPnr) {
        this.crsPnr = crsPnr;
    }
    public String getIcsPnr() {
        return icsPnr;
    }
    public void setIcsPnr(String icsPnr) {
        this.icsPnr = icsPnr;
    }
    public String getTicketNo() {
        return ticketNo;
    }
    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }
    /**
     * Writes twelve label:value lines in field-declaration order; an unset field prints its label
     * with nothing after the colon, and one set to null prints the word null.
     */
    public void printResult(){
        System.out.println("chineseName:"+this.chineseName);
        System.out.println("englishName:"+this.englishName);
        System.out.println("ffpCardInfo:"+this.ffpCardInfo);
        System.out.println("ffpCardNo:"+this.ffpCardNo);
        System.out.println("icsPnr:"+this.icsPnr);
        System.out.println("crsPnr:"+this.crsPnr);
        System.out.println("idCardNo:"+this.idCardNo);
        System.out.println("otherCertificate:"+this.otherCertificate);
        System.out.println("passportNo:"+this.passportNo);
        System.out.println("ticketNo:"+this.ticketNo);
        System.out.println("cpn:"+this.cpn);
        System.out.println("passengerType:"+this.passengerType);
    }
	public String getPassengerType() {
		return passengerType;
	}
	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

    /**
     * The getter and setter use the name IsVip, which gives a bean property called isVip rather
     * than vip.
     */
    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isvip) {
        this.isVip = isvip;
    }
	public String getInfName() {
		return infName;
	}
	
	public void setInfName(String infName) {
		this.infName = infName;
	}
	public String getInfTicketNo() {
		return infTicketNo;
	}
	public void setInfTicketNo(String infTicketNo) {
		this.infTicketNo = infTicketNo;
	}
	public String getInfCpn() {
		return infCpn;
	}
	public void setInfCpn(String infCpn) {
		this.infCpn = infCpn;
	}
    
}
