/*
 * Parses ticket display replies into an array of EtTicketInfo held in tickets, which each parse
 * replaces. parseByString first sets manyTickets. parseManyTkts then reads a list with one brief
 * ticket per "ETKD:TN/" header and fixed-column segment rows; otherwise parseOneTkt reads one full
 * ticket from labelled fields and splits its coupons at "TO:" markers. In the single form, each
 * coupon's destination is the next coupon's origin, and coupon dates carry one year digit that
 * fillYear expands.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.EtkdCmdGate;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import fenrelio.datatype.EtSegmentInfo;
import fenrelio.datatype.EtTicketInfo;

public class EtkdCmdParser extends AbstractCmdParser {
    /**
     * This is null until a parse runs. It holds one element for a single-ticket reply and one per
     * header line for a list reply.
     */
    EtTicketInfo tickets[]=null;
    /**
     * The ESC character (27) ends the ticket number text on a list header line.
     */
    private final String FIELD_OF_TKT_END=new String(new byte [] {27});

    /**
     * Copied from the gate at construction; it is only used to rule out list parsing for ticket
     * number lookups.
     */
    private int etkdCmdType;

    public EtkdCmdParser(EtkdCmdGate cmdGate) {
        super.setCmdGate(cmdGate);
        etkdCmdType = cmdGate.getEtkdCmdType();
    }

    public void printResult() {}

    public Object getResult() {
       return tickets;
    }

    /**
     * Set during parseByString; hasManyTickets reports which form the last reply had.
     */
    private boolean manyTickets;
    private void setFoundManyTickets(String resultFromServer) {
        // List form needs both a lookup other than by ticket number and an "ETKD:TN/" marker; a
        // ticket number lookup always reads as a single ticket.
        manyTickets = etkdCmdType != EtkdCmdGate.BY_TICKET_NUMBER
                      && resultFromServer.indexOf("ETKD:TN/") != -1;
    }

    public boolean hasManyTickets(){
        return manyTickets;
    }

    /**
     * Turns a date without a year plus a one-digit year into a full date, choosing the year that
     * ends in that digit, from one year back to nine years ahead. For example, if the current year
     * ends in 9, digit 0 gives the next year and digit 8 the previous one. A non-numeric digit
     * returns null.
     */
    private Date fillYear(Date dteWithoutYear, String yearSignal) {
        int year = 0;
        try {
            year = Integer.parseInt(yearSignal);
        }
        catch (Exception e) {
            return null;
        }
        int yearNow = Calendar.getInstance().get(Calendar.YEAR);
        int diff = year - yearNow % 10 ;
        if (diff < -1) {
            diff += 10;
        }
        Calendar cld = Calendar.getInstance();
        cld.setTime(dteWithoutYear);
        cld.set(Calendar.YEAR, yearNow + diff);
        // Hour, minute and second are cleared; milliseconds are left as they were.
        cld.set(Calendar.HOUR, 0);
        cld.set(Calendar.MINUTE, 0);
        cld.set(Calendar.SECOND, 0);
        return cld.getTime();
    }
    /**
     * Markers are tried in this order, and the first one found wins.
     */
    private final static String etStatusList[] = {
            "BSP-D", "BSP-I", "ARL-D", "ARL-I"
    };
    /**
     * Returns an empty string when no marker appears in the text.
     */
    public static String getEtStatusByDataLine(String dataLine) {
    	String etStatus = "";
        for (int i = 0; i < etStatusList.length; i++) {
            if(dataLine.indexOf(etStatusList[i])!=-1){
                etStatus = etStatusList[i];
                break;
            }
        }
        return etStatus;
    }
    /**
     * Fills one full, non-simple ticket from labelled fields found anywhere in the text and
     * replaces tickets with a one-element array; parseOneTkt adds the segments afterwards.
     */
    private void parseOneTicketInfo(String stringToParse){
        EtTicketInfo ticket = new EtTicketInfo();
        ticket.setIssuedBy(ParserUtil.getRightAfterFieldByLength(stringToParse,
            "ISSUED BY: ", 25).trim());
        String oriDst = ParserUtil.getRightAfterFieldByLength(stringToParse,
            "ORG/DST: ", 7).trim();
        // ORG/DST holds origin and destination separated by '/'. For example, "CAN/PEK" gives ori
        // CAN and des PEK; without a slash, both stay unset.
        String arrTmp[] = oriDst.split("/");
        if (arrTmp.length > 1) {
            ticket.setOri(arrTmp[0]);
            ticket.setDes(arrTmp[1]);
        }
        //right after "ISSUED BY", there is etStatus
        String line = ParserUtil.skipLines(stringToParse, 1);
        // The search runs over all text after the reply's first line, and the first marker in
        // etStatusList order that appears anywhere there is taken.
        ticket.setEtSignal(EtkdCmdParser.getEtStatusByDataLine(line));
        ticket.setEndorsements(ParserUtil.getRightAfterFieldToLineEnd(
            stringToParse,
            "E/R: ").trim());
        ticket.setTourCode(ParserUtil.getBetweenTwoFieldsInFirstFieldLine(
            stringToParse,
            "TOUR CODE:", " ").trim());
        ticket.setReceiptPrinted(stringToParse.indexOf("*RECEIPT PRINTED*") !=
                                 -1);
        ticket.setPassengerName(ParserUtil.getRightAfterFieldToLineEnd(
            stringToParse, "PASSENGER:").trim());
        ticket.setIssuedInExchange(ParserUtil.getBetweenTwoFieldsInFirstFieldLine(
            stringToParse,
            "EXCH: ", " ").trim());
        ticket.setConjunctionTkt(ParserUtil.getBetweenTwoFieldsInFirstFieldLine(
            stringToParse,
            "CONJ TKT: ", " ").trim());
        String tktInfo = ParserUtil.getRightAfterFieldToLineEnd(stringToParse,
            "TKTN:");
        // TKTN holds the airline code and number joined by '-'. For example, "784-1234567890"
        // gives code 784 and number 1234567890; without a '-', both stay unset.
        arrTmp = tktInfo.split("-");
        if (arrTmp.length > 1) {
            ticket.setAirlineCode(arrTmp[0].trim());
            ticket.setTktNo(arrTmp[1].trim());
        }
        ticket.setFc(ParserUtil.getRightAfterFieldToLineEnd(stringToParse,
            "FC:").trim());
        ticket.setFare(ParserUtil.getBetweenTwoFieldsInFirstFieldLine(
            stringToParse,
            "FARE:", "|").trim());
        ticket.setFormOfPayment(ParserUtil.getRightAfterFieldToLineEnd(
            stringToParse,
            "FOP:").trim());
        ticket.setTax(ParserUtil.getBetweenTwoFieldsInFirstFieldLine(stringToParse,
            "TAX:", "|").trim());
        ticket.setOriginalIssue(ParserUtil.getRightAfterFieldToLineEnd(stringToParse,
            "OI:").trim());
        ticket.setTotal(ParserUtil.getBetweenTwoFieldsInFirstFieldLine(stringToParse,
            "TOTAL:", "|").trim());
        ticket.setSimple(false);

        tickets = new EtTicketInfo[] {
                  ticket};

    }

    /**
     * Reads one coupon from fixed columns. Text shorter than 32 characters yields an empty
     * segment.
     */
    private EtSegmentInfo parseOneTktSegmentInfo(String stringToParse)  {

        EtSegmentInfo segInfo  = new EtSegmentInfo();

        if(stringToParse.length()<32)
           return segInfo;

        // Stays null when column 0 is not a number, because the exception is swallowed.
        Short cpn = null;
        try {
            cpn = new Short(ParserUtil.getRightFromPositionByLength(
                stringToParse, 0,
                1));
        }
        catch (Exception e) {
        }

        segInfo.setCpn(cpn);
        segInfo.setOrigin(ParserUtil.getRightFromPositionByLength(stringToParse,
            1, 3).trim());
        // Without a coupon number only the origin (columns 1-3) is set, and nothing else is read.
        if (cpn == null) {
            return segInfo;
        }
        segInfo.setCarrier(ParserUtil.getRightFromPositionByLength(
            stringToParse, 5,
            3).trim());
        segInfo.setFltNo(ParserUtil.getRightFromPositionByLength(stringToParse,
            11, 5).trim());
        segInfo.setFltClass(ParserUtil.getRightFromPositionByLength(stringToParse,
            17, 1).trim());
        // Columns 44-49 hold a start date as ddMMM followed by one year digit. The raw six
        // characters are stored, and the digit in column 49 goes to fillYear.
        segInfo.setTktStartDateString(ParserUtil.getRightFromPositionByLength(
            stringToParse,
            44, 6).trim());
        String dteStr = ParserUtil.getRightFromPositionByLength(stringToParse, 44, 5).
                 trim();
        try {
            Date dte = Common.parseDate(dteStr, "ddMMM");
            String yearSignal = ParserUtil.getRightFromPositionByLength(stringToParse,
                49, 1);
            segInfo.setTktStartDate(fillYear(dte, yearSignal));
        }
        catch (java.text.ParseException e) {
            segInfo.setTktStartDate(null);
        }
        // The end date uses the same layout in columns 51-56, with its year digit in column 56.
        segInfo.setTktEndDateString(ParserUtil.getRightFromPositionByLength(
            stringToParse,
            51, 6).trim());
        dteStr = ParserUtil.getRightFromPositionByLength(stringToParse, 51, 5).
                 trim();
        try {
            Date dte = Common.parseDate(dteStr, "ddMMM");
            String yearSignal = ParserUtil.getRightFromPositionByLength(stringToParse,
                56, 1);
            segInfo.setTktEndDate(fillYear(dte, yearSignal));
        }
        catch (java.text.ParseException e) {
            segInfo.setTktEndDate(null);
        }

        // The flight date in columns 19-23 has no year digit and goes through
        // Common.getDateddmmyyy instead of fillYear.
        dteStr = ParserUtil.getRightFromPositionByLength(stringToParse, 19, 5).
                 trim();
        segInfo.setFltDateString(dteStr);
        try {
            Date dte = Common.parseDate(dteStr, "ddMMM");
            dte = Common.getDateddmmyyy(dte);
            segInfo.setFltDate(dte);
        }
        catch (java.text.ParseException e) {
            segInfo.setFltDate(null);
        }
        segInfo.setFltTime(ParserUtil.getRightFromPositionByLength(stringToParse,
            25, 4).trim());
        segInfo.setBookingStatus(ParserUtil.getRightFromPositionByLength(stringToParse,
            30, 2).trim());
        segInfo.setTktLevel(ParserUtil.getRightFromPositionByLength(stringToParse,
            33, 10).trim());
        segInfo.setFreeBaggage(ParserUtil.getRightFromPositionByLength(
            stringToParse,
            58, 3).trim());
        segInfo.setTktStatus(ParserUtil.getRightFromPositionByLength(
            stringToParse,
            62, 13).trim());

        // When the lookup between the line and ':' is empty, the whole RL line is searched.
        // Otherwise pnrData becomes the text found before "RL:" by getBetweenTwoFieldsReverse,
        // with "RL:" appended.
        String line =ParserUtil.getLineWithField(stringToParse, "RL:");
        String pnrData=ParserUtil.getBetweenTwoFields(line, line, ":");
        if (pnrData.equals(""))
        	pnrData=line;
        else{
        	pnrData=ParserUtil.getBetweenTwoFieldsReverse(stringToParse, "RL:", " ");
        	pnrData=pnrData+"RL:";
        }

    	// "RL:/" is tried first, then plain "RL:". A five-character match is replaced by the text
    	// between the first '/' and the next space in pnrData, any other non-empty match is used
    	// as it is, and an empty match leaves gdsPnr unset.
    	String pnr = ParserUtil.getBetweenTwoFieldsInFirstFieldLine(pnrData,"RL:/" , " ");
    	if (pnr.equals(""))
    		pnr = ParserUtil.getBetweenTwoFieldsInFirstFieldLine(pnrData,"RL:" , " ").trim();

    	if (pnr.length()==5){
    		segInfo.setGdsPnr(ParserUtil.getBetweenTwoFields(pnrData, "/"," ").trim());
    	}else
    		if (pnr.length()> 0) 
    			segInfo.setGdsPnr(pnr);

        // The BG field on the RL line is read up to 'K' as count/weight. For example, "1/20K"
        // gives amount 1 and weight "20K". A non-numeric count still sets the weight, and text
        // without a '/' sets neither.
        String baggage = ParserUtil.getBetweenTwoFieldsInFirstFieldLine(line,"BG:", "K").trim();
        if (!baggage.equals("")){
            String arrTmp[] = baggage.split("/");
            if (arrTmp.length > 1) {
            	try{
            		segInfo.setBaggageAmount(Short.parseShort(arrTmp[0].trim()));
            	}catch(Exception e){}
                segInfo.setBaggageWeight(arrTmp[1].trim()+"K");
            }
        }

        return segInfo;

    }
    /**
     * Fills the ticket first, then walks the text after "FM:". Each chunk before a "TO:" is
     * parsed, and its origin becomes the destination of the pending segment, which is then
     * recorded. For example, chunks read as CAN, PEK, and SHA after the last TO: give the segments
     * CAN-PEK and PEK-SHA.
     */
    private void parseOneTkt(String resultFromServer){

        String stringToParse;
        parseOneTicketInfo(resultFromServer);
        stringToParse = ParserUtil.getRightAllAfterField(resultFromServer,
            "FM:");

        String cityCode = "";
        List segList = new ArrayList();
        EtSegmentInfo segInfo = null;
        String segData;

        while (stringToParse.indexOf("TO:") !=-1) {
            //if not completed parse
            segData = ParserUtil.getLeftAllBeforeField(stringToParse, "TO:");
            EtSegmentInfo tmpSegInfo = parseOneTktSegmentInfo(segData);
            // An empty cityCode means no segment is pending yet. A chunk whose origin trims to
            // empty also leaves the next pending segment unrecorded.
            if(!cityCode.equals("")){
                segInfo.setDestination(tmpSegInfo.getOrigin());
                segList.add(segInfo);
            }
            segInfo = tmpSegInfo;
            cityCode = tmpSegInfo.getOrigin();
            stringToParse = ParserUtil.getRightAllAfterField(stringToParse,
                "TO:");
       }
       //must parse data after "TO:" if ... true, as the last segment left is that record
        if(!cityCode.equals("")){
            // The text after the last "TO:" supplies only the final destination. With no "TO:" at
            // all, cityCode is still empty and the ticket gets no segments.
            EtSegmentInfo tmpSegInfo = parseOneTktSegmentInfo(stringToParse);
            segInfo.setDestination(tmpSegInfo.getOrigin());
            segList.add(segInfo);
        }
        // parseOneTicketInfo has already set tickets, so index 0 exists here.
        tickets[0].setSegInfo((EtSegmentInfo[])segList.toArray(new EtSegmentInfo[0]));
    }
    /**
     * Reads a list-form segment row by columns: carrier 44-45, flight 46-50, date 52-58 as
     * ddMMMyy, origin 60-62, destination 63-65, and status from 67 to the end of the line.
     */
    private EtSegmentInfo parseManyTktSegInfo(String stringToParse){
        EtSegmentInfo segInfo = new EtSegmentInfo();

        segInfo.setCarrier(ParserUtil.getRightFromPositionByLength(stringToParse,44, 2).trim());
        segInfo.setFltNo(ParserUtil.getRightFromPositionByLength(stringToParse,46, 5).trim());
        String fltDate = ParserUtil.getRightFromPositionByLength(stringToParse,52, 7).trim();
        segInfo.setFltDateString(fltDate);
        try{
            segInfo.setFltDate(Common.parseDate(fltDate,"ddMMMyy"));
        }catch(java.text.ParseException e){
            segInfo.setFltDate(null);
        }
        segInfo.setOrigin(ParserUtil.getRightFromPositionByLength(stringToParse,60, 3).trim());
        segInfo.setDestination(ParserUtil.getRightFromPositionByLength(stringToParse,63, 3).trim());
        segInfo.setTktStatus(ParserUtil.getFromStartPosToEndPos(stringToParse,67, stringToParse.length()).trim());
        return segInfo;
    }

    public void parseByString(String resultFromServer) {
		// Must run first, because the branch below reads the flag it sets.
		setFoundManyTickets(resultFromServer);
        if(manyTickets)
            parseManyTkts(resultFromServer);
        else
            parseOneTkt(resultFromServer);
    }

    /**
     * Each "ETKD:TN/" line starts a new simple ticket and closes the previous one with the
     * segments collected so far. Lines that start with a space are segment rows for the current
     * ticket, and all other lines are ignored. Rows that come before the first header are dropped,
     * because segList is replaced at that header.
     */
    private void parseManyTkts(String resultFromServer){
        List tktList = new ArrayList();
        List segList = new ArrayList();
        EtTicketInfo ticket = null;
        EtSegmentInfo segInfo = null;
        String line, stringToParse = resultFromServer;

        int lines = ParserUtil.getLinesAmount(resultFromServer);

        for (int i = 0; i < lines; i++) {
            line = ParserUtil.getCurrentLine(stringToParse);
            if(line.indexOf("ETKD:TN/")!=-1){
                if(ticket!=null) {
                    ticket.setSegInfo((EtSegmentInfo[])segList.toArray(new EtSegmentInfo[0]));
                    tktList.add(ticket);
                }
                ticket = new EtTicketInfo();
                ticket.setSimple(true);
                String tktInfo =null;
                String arrTmp[]=null;
                // The ticket text runs from the marker to the ESC character and splits at '-' into
                // airline code and number, as in the single form.
                tktInfo = ParserUtil.getBetweenTwoFields(line,"ETKD:TN/",FIELD_OF_TKT_END).trim();
                arrTmp = tktInfo.split("-");
                if (arrTmp.length > 1) {
                    ticket.setAirlineCode(arrTmp[0].trim());
                    ticket.setTktNo(arrTmp[1].trim());
                 }
                 // The name is everything after "NAME:" on the header line.
                 ticket.setPassengerName(ParserUtil.getRightAllAfterField(line,"NAME:").trim());

                 segList = new ArrayList();
            }else{
                if(line.length()>0 && line.charAt(0)==0x20){
                   segInfo=parseManyTktSegInfo(line);
                   segList.add(segInfo);
                }
            }
            stringToParse = ParserUtil.skipLines(stringToParse, 1);
        }
        // Closes the last ticket, since no later header line will.
        if(ticket!=null) {
            ticket.setSegInfo((EtSegmentInfo[])segList.toArray(new EtSegmentInfo[0]));
            tktList.add(ticket);
        }

        tickets = (EtTicketInfo[])tktList.toArray(new EtTicketInfo[0]);

    }

    public static void main(String[] args) {
    }
}
