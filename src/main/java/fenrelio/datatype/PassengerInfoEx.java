/*
 * Carries extra passenger, ticket, baggage and flight data on top of PassengerInfo as plain bean
 * properties, with a getter and setter per field and no logic tying fields together. Flight
 * details come in three parallel groups: the main flight, a transfer departure leg and a transfer
 * entry leg. A separate key-value map, replaced through setMap and read through getData, holds
 * extra Serializable values without adding fields. Most String fields start as the empty string,
 * so an untouched instance returns "" rather than null.
 */
package fenrelio.datatype;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PassengerInfoEx extends PassengerInfo {
    /**
     * Java serialization checks this value when reading a stream, so changing it makes instances
     * written before the change fail to deserialize.
     */
    private static final long serialVersionUID = 7376051275648143089L;

    /**
     * Starts false and changes only through setGroupTag.
     */
    private boolean groupTag;

    // 航班到达时间
    private String flyArriveTime = "";
    /**
     * From here on, each String field starts as "" so its getter never returns null unless a
     * caller has passed null to the matching setter.
     */
    private String ffpCardCarrier = "";
    private String ffpCardNo = "";
    private String icsPnr = "";
    private String crsPnr = "";
    private String idCardNo = "";
    private String otherCertificate = "";
    private String passportNo = "";
    private String ticketNo = "";
    private String cpn = "";
    private String bagAmount = "";
    private String bagWeight = "";
    private String bagNumber = "";
    private String fltNo = "";
    private String fltDate = "";
    private String boardingNo = "";
    private String ori = "";
    private String des = "";
    // 中转航班
    private String transferDepartureFltNo = "";
    /**
     * These seven fields describe the transfer departure leg: flight number, date, boarding
     * number, seat number, cabin, des and ori, kept apart from the main flight fields above.
     */
    private String transferDepartureFltDate = "";
    private String transferDepartureBoardingNo = "";
    private String transferDepartureSeatNo = "";
    private String transferDepartureCabin = "";
    private String transferDepartureDes = "";
    private String transferDepartureOri = "";
    // 中转进港航班
    private String transferEntryFltNo = "";
    /**
     * Same seven pieces for the transfer entry leg; their accessors sit together further down
     * rather than beside the transfer departure ones.
     */
    private String transferEntryFltDate = "";
    private String transferEntryBoardingNo = "";
    private String transferEntrySeatNo = "";
    private String transferEntryCabin = "";
    private String transferEntryDes = "";
    private String transferEntryOri = "";


    // 是否代码共享
    private boolean codeShare;

    // 承运人二字代码
    private String codeShareCarrier;

    // 乘机人类型
    private String passengerType = "";

    // 是否是转机乘客
    private boolean transfer;

    // vip乘客标识
    private boolean isVip;

     //agt信息
    private String agtString;

    /**
     * Unlike most String fields here, agtString has no initializer, so this returns null until
     * setAgtString is called.
     */
    public String getAgtString() {
        return agtString;
    }

    public void setAgtString(String agtString) {
        this.agtString = agtString;
    }

    /**
     * These three inf fields start as "" and their accessors are at the end of the class.
     */
    private String infName = "";
    private String infTicketNo = "";
    private String infCpn = "";

    /**
     * Declared as a raw Map so setMap can install any Map; values are only checked as Serializable
     * when getData casts them on the way out.
     */
    private Map map = new HashMap<String, Serializable>();

    /**
     * Static, so it returns the constant without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getBagAmount() {
        return bagAmount;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public String getBagWeight() {
        return bagWeight;
    }

    public String getBoardingNo() {
        return boardingNo;
    }

    public String getCpn() {
        return cpn;
    }

    public String getCrsPnr() {
        return crsPnr;
    }

    public String getDes() {
        return des;
    }

    public String getFfpCardNo() {
        return ffpCardNo;
    }

    public String getFltDate() {
        return fltDate;
    }

    public String getFltNo() {
        return fltNo;
    }

    public String getIcsPnr() {
        return icsPnr;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getOri() {
        return ori;
    }

    public String getOtherCertificate() {
        return otherCertificate;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTransferDepartureBoardingNo() {
        return transferDepartureBoardingNo;
    }

    public String getTransferDepartureCabin() {
        return transferDepartureCabin;
    }

    public String getTransferDepartureDes() {
        return transferDepartureDes;
    }

    public String getTransferDepartureFltDate() {
        return transferDepartureFltDate;
    }

    public String getTransferDepartureFltNo() {
        return transferDepartureFltNo;
    }

    public String getTransferDepartureOri() {
        return transferDepartureOri;
    }

    public String getTransferDepartureSeatNo() {
        return transferDepartureSeatNo;
    }

    public String getFfpCardCarrier() {
        return ffpCardCarrier;
    }

    /**
     * Like every setter in this class, it stores the argument as given, with no trimming, format
     * check or null check.
     */
    public void setBagAmount(String bagAmount) {
        this.bagAmount = bagAmount;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public void setBagWeight(String bagWeight) {
        this.bagWeight = bagWeight;
    }

    public void setBoardingNo(String boardingNo) {
        this.boardingNo = boardingNo;
    }

    public void setCpn(String cpn) {
        this.cpn = cpn;
    }

    public void setCrsPnr(String crsPnr) {
        this.crsPnr = crsPnr;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFfpCardNo(String ffpCardNo) {
        this.ffpCardNo = ffpCardNo;
    }

    public void setFltDate(String fltDate) {
        this.fltDate = fltDate;
    }

    public void setFltNo(String fltNo) {
        this.fltNo = fltNo;
    }

    public void setIcsPnr(String icsPnr) {
        this.icsPnr = icsPnr;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setOri(String ori) {
        this.ori = ori;
    }

    public void setOtherCertificate(String otherCertificate) {
        this.otherCertificate = otherCertificate;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTransferDepartureBoardingNo(String transferDepartureBoardingNo) {
        this.transferDepartureBoardingNo = transferDepartureBoardingNo;
    }

    public void setTransferDepartureCabin(String transferDepartureCabin) {
        this.transferDepartureCabin = transferDepartureCabin;
    }

    public void setTransferDepartureDes(String transferDepartureDes) {
        this.transferDepartureDes = transferDepartureDes;
    }

    public void setTransferDepartureFltDate(String transferDepartureFltDate) {
        this.transferDepartureFltDate = transferDepartureFltDate;
    }

    public void setTransferDepartureFltNo(String transferDepartureFltNo) {
        this.transferDepartureFltNo = transferDepartureFltNo;
    }

    public void setTransferDepartureOri(String transferDepartureOri) {
        this.transferDepartureOri = transferDepartureOri;
    }

    public void setTransferDepartureSeatNo(String transferDepartureSeatNo) {
        this.transferDepartureSeatNo = transferDepartureSeatNo;
    }

    public void setFfpCardCarrier(String _ffpCardCarrier) {
        this.ffpCardCarrier = _ffpCardCarrier;
    }

    /**
     * Defaults to false until setCodeShare is called.
     */
    public boolean isCodeShare() {
        return codeShare;
    }

    /**
     * codeShareCarrier has no initializer, so this returns null until set, not "".
     */
    public String getCodeShareCarrier() {
        return codeShareCarrier;
    }

    /**
     * Returns "" until set, because of the field initializer.
     */
    public String getPassengerType() {
        return passengerType;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public void setCodeShare(boolean codeShare) {
        this.codeShare = codeShare;
    }

    public void setCodeShareCarrier(String codeShareCarrier) {
        this.codeShareCarrier = codeShareCarrier;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    /**
     * With the get prefix on a boolean, JavaBeans introspection sees a property named isVip rather
     * than vip.
     */
    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isvip) {
        this.isVip = isvip;
    }


    /**
     * 从map中取数据
     */
    public Serializable getData(String key) {
        // If setMap was given null, this call throws NullPointerException.
        Object value = map.get(key);
        // A missing key and a key mapped to null both give null here, so callers cannot tell the
        // two apart.
        if (value == null) {
            return null;
        } else {
            // Because the map is raw, a value that is not Serializable can be stored through
            // setMap; for example, a map holding new Object() under "k" makes getData("k") throw
            // ClassCastException.
            return (Serializable) value;
        }
    }

    /**
     * Keeps the caller's map instance itself, so later changes the caller makes to that map show
     * up in getData.
     */
    public void setMap(java.util.Map map) {
        this.map = map;
    }

    public boolean isGroupTag() {
        return groupTag;
    }

    public void setGroupTag(boolean groupTag) {
        this.groupTag = groupTag;
    }

    /**
     * Accessors for the transfer entry leg follow, one getter and setter per field.
     */
    public String getTransferEntryFltNo() {
        return transferEntryFltNo;
    }

    public void setTransferEntryFltNo(String transferEntryFltNo) {
        this.transferEntryFltNo = transferEntryFltNo;
    }

    public String getTransferEntryFltDate() {
        return transferEntryFltDate;
    }

    public void setTransferEntryFltDate(String transferEntryFltDate) {
        this.transferEntryFltDate = transferEntryFltDate;
    }

    public String getTransferEntryBoardingNo() {
        return transferEntryBoardingNo;
    }

    public void setTransferEntryBoardingNo(String transferEntryBoardingNo) {
        this.transferEntryBoardingNo = transferEntryBoardingNo;
    }

    public String getTransferEntrySeatNo() {
        return transferEntrySeatNo;
    }

    public void setTransferEntrySeatNo(String transferEntrySeatNo) {
        this.transferEntrySeatNo = transferEntrySeatNo;
    }

    public String getTransferEntryCabin() {
        return transferEntryCabin;
    }

    public void setTransferEntryCabin(String transferEntryCabin) {
        this.transferEntryCabin = transferEntryCabin;
    }

    public String getTransferEntryDes() {
        return transferEntryDes;
    }

    public void setTransferEntryDes(String transferEntryDes) {
        this.transferEntryDes = transferEntryDes;
    }

    public String getTransferEntryOri() {
        return transferEntryOri;
    }

    public void setTransferEntryOri(String transferEntryOri) {
        this.transferEntryOri = transferEntryOri;
    }

    /**
     * Stored as a free-form string; nothing here parses or checks the time.
     */
    public String getFlyArriveTime() {
        return flyArriveTime;
    }

    public void setFlyArriveTime(String flyArriveTime) {
        this.flyArriveTime = flyArriveTime;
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
