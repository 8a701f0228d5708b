/*
 * Turns the text of a PNR display into FvpResult records, one per passenger and segment, kept in
 * resultList and wrapped in an RtResult by getResult. parseByString drops displays that report no
 * PNR or a cancelled PNR, then hands the text to parse. parse drops an optional "*" header line
 * and gathers the name lines above the first line that mentions airprot. It splits those lines
 * into passengers either at " VIP" marks or at "digit." indexes. For each passenger getTicketNo
 * reads a segment line through buildResult and scans the lines below for that passenger's "/P"
 * remarks; buildResult writes the shared flightDate field, so callers copy it only after that call
 * returns.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.RtCmdGate;
import com.zaldara.term.cmdobject.FvpResult;
import com.zaldara.term.cmdobject.RtResult;
import com.zaldara.term.impl.eterm.EtermClient;
import com.zaldara.term.parser.util.ParserUtil;

import java.util.ArrayList;
import java.util.List;

public class RtParser extends AbstractCmdParser {
    /**
     * Copied onto every result as its PNR number by buildResult.
     */
    public String pnr;
    /**
     * Compared by exact text; "SHA" also matches PVG, for the flight segment and for its start.
     */
    public String airprot; //判断是否出港
    /**
     * Overwritten by each buildResult call, so it holds the date of the segment line read last.
     */
    public String flightDate;//航班日期
    /**
     * Raw list of FvpResult that is never cleared, so parsing again with the same parser appends
     * to the earlier results.
     */
    public List resultList = new ArrayList();

    /**
     * Takes the PNR and the airport to match from the gate, then passes the gate to setCmdGate.
     */
    public RtParser(RtCmdGate cmdGate) {
        this.setPnr(cmdGate.pnr);
        this.airprot = cmdGate.airprot;
        super.setCmdGate(cmdGate);
    }

    /**
     * Manual run: parses PNR WGSYQ for airport PEK over a DCS instance whose sign-in comes from
     * the eterm.signIn system property, then prints each passenger's fields; on an exception it
     * prints the stack trace and stops.
     */
    public static void main(String[] args) {
        BaseSession session = EtermClient.sampleIcsSession();

        Uts uts = UtsFactory.newDcsInstance(null, session,
                System.getProperty("eterm.signIn"), "CAN");
        RtParser parser = new RtParser(new RtCmdGate("WGSYQ", "PEK"));
        try {
            parser.parse(uts);
            for (int i = 0; i < parser.resultList.size(); i++) {
                FvpResult passenger = (FvpResult) parser.resultList.get(i);
                System.out.println("姓名:" + passenger.getPassengerName() + "   "
                        + "pnr:" + passenger.getPnrNo() + "  " + "证件号:"
                        + passenger.getCertificateNo() + "  票号:"
                        + passenger.getTicketNo() + "  名单:"
                        + passenger.getPartynames() + "  人数:"
                        + passenger.getPartyNum() + " 随从人员:"
                        + passenger.getPartynames() + " 开始机场:"
                        + passenger.getStartAirport() + " 到达机场:"
                        + passenger.getEndAirport() + " index:"
                        + passenger.getIndex() + " 票联:"
                        + passenger.getCpnid());
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        parser.printResult();
    }

    public void printResult() {
    }

    public Object getResult() {
        return new RtResult(resultList);
    }

    /**
     * Returns with no results when the display says "NO PNR" or that the PNR was entirely
     * cancelled. Any exception from parse is printed rather than thrown, so records added before
     * the failure stay in resultList.
     */
    public void parseByString(String resultFromServer) throws ParseException {
        resultFromServer = resultFromServer.replace('\u0080', ' ');
        if (resultFromServer.indexOf("NO PNR") != -1
                || resultFromServer.indexOf("THIS PNR WAS ENTIRELY CANCELLED") != -1) {
            return;
        }
        try {
            parse(resultFromServer);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.toString());

        }
    }

    private void parse(String resultFromServer) throws Exception {
        String stringToParse = resultFromServer;
        String currentStr = ParserUtil.getCurrentLine(stringToParse);
        // Ticket flag is "1" when the first line holds a "*", and that line is then skipped so it
        // is not taken for a name line; otherwise it stays "0".
        String type = "0";
        if (currentStr.indexOf("*") != -1) {
            type = "1";
            stringToParse = ParserUtil.skipLines(stringToParse, 1);
        }
        String line = "";

        currentStr = ParserUtil.getCurrentLine(stringToParse);
        if (this.airprot.equals("SHA")) {
            // Name lines are concatenated until the first line that mentions the airport; a
            // display with no such line gives no results.
            while (true) {
                if (currentStr.indexOf("SHA") != -1
                        || currentStr.indexOf("PVG") != -1)
                    break;
                if (stringToParse.equals(""))
                    return;

                line = line + currentStr;
                stringToParse = ParserUtil.skipLines(stringToParse, 1);
                currentStr = ParserUtil.getCurrentLine(stringToParse);
            }
        } else {
            // Same gathering with the exact airport text only; running out of text returns with no
            // results, and otherwise stringToParse is left starting at the first segment line.
            while (currentStr.indexOf(airprot) == -1) {
                if (stringToParse.equals(""))
                    return;
                line = line + currentStr;
                stringToParse = ParserUtil.skipLines(stringToParse, 1);
                currentStr = ParserUtil.getCurrentLine(stringToParse);
            }
        }
        String[] partynames; // 名单
        int partyNum;
        String[] names;
        String index;
        String partyname;
        String vipRegex = " VIP";
        // A " VIP" mark anywhere in the name text chooses this branch, which builds one result per
        // marked passenger and never reads a second segment.
        if (line.split(vipRegex).length > 1) {

            partynames = this.getNames(line);

            // getNames splits on "digit." so element 0 is the text before "1.", which is why the
            // count is length minus one.
            partyNum = partynames.length - 1;
            partyname = this.getPartyName(partynames);
            // Each " VIP" closes one passenger piece, and the loop skips the piece after the last
            // mark.
            names = line.trim().split(vipRegex);

            for (int i = 0; i < names.length - 1; i++) {
                String name = names[i];

                if (name.indexOf("VIP") == -1) {
                    FvpResult result = new FvpResult();
                    // For a piece " 2.LI/SI" the name is "LI/SI", the text after the last ".", and
                    // the index is the single character before that ".", here "2".
                    result.setPassengerName(name
                            .substring(name.lastIndexOf(".") + 1));
                    index = name.substring(name.lastIndexOf(".") - 1,
                            name.lastIndexOf("."));

                    result = this.getTicketNo(result, stringToParse, index, false);
                    result.setEttktflag(type);
                    result.setFlightDate(this.flightDate);
                    result.setPartyNum(partyNum);
                    result.setPartynames(partyname);
                    resultList.add(result);
                }


            }

        } else {
            index = "";
            // 主旅客

            partynames = this.getNames(line.trim());

            // For "1.ZHANG/SAN 2.LI/SI WGSYQ", getNames gives ["", "ZHANG/SAN ", "LI/SI"], so
            // partyNum is 2 and passenger i gets index "i".
            partyNum = partynames.length - 1;
            partyname = this.getPartyName(partynames);

            for (int i = 1; i < partyNum + 1; i++) {
                FvpResult result = new FvpResult();
                result.setPassengerName(partynames[i]);
                index = i + "";
                result = this.getTicketNo(result, stringToParse, index, false);
                result.setFlightDate(this.flightDate);

                // When this passenger's segment does not start at airprot, the next segment line
                // is read as a second coupon. For example, with airprot PEK a segment CANPEK
                // starts at CAN, so the following line becomes returnResult. Coupon ids "1" and
                // "2" are set after getTicketNo, replacing any coupon id it found, and the second
                // result enters the list before the first.
                if (!mentionsAirport(result.getStartAirport())) {
                    FvpResult returnResult = new FvpResult();
                    returnResult = this.getTicketNo(returnResult, stringToParse, index, true);// 返程
                    returnResult.setPassengerName(partynames[i]);
                    returnResult.setEttktflag(type);
                    // flightDate now holds the second segment's date, while result kept the first
                    // segment's date from its earlier copy.
                    returnResult.setFlightDate(this.flightDate);
                    returnResult.setPartyNum(partyNum);
                    returnResult.setPartynames(partyname);
                    result.setCpnid("1");
                    returnResult.setCpnid("2");
                    resultList.add(returnResult);


                }
                result.setEttktflag(type);

                result.setPartyNum(partyNum);

                result.setPartynames(partyname);

                resultList.add(result);
            }
        }



    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }


    /**
     * Joins every element after the first, each followed by a comma; ["", "ZHANG/SAN ", "LI/SI"]
     * gives "ZHANG/SAN ,LI/SI,". Element 0 is the text before "1.", so it is left out.
     */
    private String getPartyName(String[] partynames) {
        String partyname = "";
        for (int i = 1; i < partynames.length; i++) {

            partyname = partyname + partynames[i] + ",";
        }
        return partyname;
    }

    /**
     * Removes every "VIP", cuts the text at its last space to drop the final word, and splits at
     * each digit followed by "."; text with no space makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private String[] getNames(String text) {
        text = text.replaceAll("VIP", "");
        text = text.substring(0, text.lastIndexOf(" "));
        return text.split("[0-9]\\.");
    }

    /**
     * True when the text contains airprot, or contains PVG while airprot is SHA; both the
     * start-airport check in parse and the line check in getTicketNo use it.
     */
    private boolean mentionsAirport(String currentStr) {
        if (currentStr.indexOf(airprot) != -1)
            return true;
        else if (airprot.equals("SHA") && currentStr.indexOf("PVG") != -1)
            return true;
        else
            return false;
    }

    /**
     * Reads one segment line into result. Trace for "2. CZ3101 Y MO12MAR CANPEK HK1 0800 1100":
     * the non-blank words give flight number CZ3101 and cabin Y. Removing the flight number and
     * all spaces leaves "2.YMO12MARCANPEKHK108001100", from which getDateString returns
     * "MO12MARCANPEK".
     */
    private FvpResult buildResult(String currentStr, FvpResult result) throws Exception {

        String[] datas = currentStr.split(" ");
        String[] data = new String[datas.length];

        int dataCount = 0;
        for (int i = 0; i < datas.length; i++) {
            if (datas[i].trim().length() != 0) {
                data[dataCount] = datas[i];
                dataCount++;
            }

        }
        result.setFlightNo(data[1]);

        String cabin = data[2]; // 舱位
        result.setCabin(data[2]);
        String currentStrt = currentStr.replaceAll(data[0], "");
        currentStrt = currentStr.replaceAll(data[1], "");
        currentStrt = currentStrt.replaceAll(" ", "");
        String dateStr = "";
        dateStr = this.getDateString(currentStrt, cabin);

        // Takes characters 2 to 6 of the date string as the flight date and stores it on the
        // parser, where the caller takes it for the result just built.
        this.flightDate = dateStr.substring(2, 7);

        int last = dateStr.length();
        // The last six characters are the airport pair, giving start CAN and end PEK in the trace
        // above, where flightDate becomes "12MAR".
        String start = dateStr.substring(last - 6, last - 3);
        String end = dateStr.substring(last - 3, last);


        result.setStartAirport(start);
        result.setEndAirport(end);

        // Keeps the trimmed text after the first occurrence of the end airport, "HK1 0800 1100" in
        // the trace, whose second and third words are the start and end times.
        currentStr = currentStr.substring(currentStr.indexOf(end) + 3).trim();


        String[] datasT = currentStr.split(" ");
        String[] dataT = new String[datasT.length];
        int dataTCount = 0;
        for (int i = 0; i < datasT.length; i++) {
            if (datasT[i].trim().length() != 0) {
                dataT[dataTCount] = datasT[i];
                dataTCount++;
            }
        }
        result.setStartTime(dataT[1]);
        result.setPnrNo(this.getPnr());
        result.setEndTime(dataT[2]);
        return result;
    }

    /**
     * Returns the text from one character past where the cabin first occurs up to the last
     * occurrence of the first status code found, checking codes in array order. If no code is
     * present it throws, and parseByString catches and prints that exception.
     */
    private String getDateString(String currentStrt, String cabin)
            throws Exception {
        String[] signs = {"RR", "UN1", "UN2", "UN3", "TK1", "TK2", "TK3",
                "HK1", "HK2", "HK3", "SA1", "SA2", "SA3"};
        for (int i = 0; i < signs.length; i++) {
            String sign = signs[i];
            if (currentStrt.indexOf(sign) != -1) {
                return currentStrt.substring(currentStrt.indexOf(cabin) + 1,
                        currentStrt.lastIndexOf(sign));
            }
        }
        throw new Exception("格式有问题:" + currentStrt);
    }

    // 取票号
    private FvpResult getTicketNo(FvpResult result, String stringToParse,
                                  String index, boolean isZhuan) throws Exception {
        // stringToParse starts at the first segment line. If that line does not mention the
        // airport one line is skipped, and isZhuan skips one more to reach the next segment. The
        // scan then walks every line down to the first empty one, the segment line included, and
        // acts only on lines containing "/P" plus the index.
        String currentStr = ParserUtil.getCurrentLine(stringToParse);
        if (!mentionsAirport(currentStr)) {

            stringToParse = ParserUtil.skipLines(stringToParse, 1);
            currentStr = ParserUtil.getCurrentLine(stringToParse);
        }
        if (isZhuan) {
            stringToParse = ParserUtil.skipLines(stringToParse, 1);
            currentStr = ParserUtil.getCurrentLine(stringToParse);
        }

        result = this.buildResult(currentStr, result);
        while (!currentStr.equals("")) {
            if (currentStr.indexOf("/P" + index) != -1) {

                if (currentStr.indexOf("784") < 0 && currentStr.indexOf("FOID") != -1 && currentStr
                        .indexOf(this.airprot) < 0) {
                    // Identity remark: the text between "HK1 " and "/P<index>" splits into a
                    // two-character document type and the number, so "NI12345678" gives type NI
                    // and number 12345678.
                    String no = ParserUtil.getBetweenTwoFields(currentStr,
                            "HK1 ", "/P" + index);

                    result.setCertificateType(no.substring(0, 2));
                    result.setCertificateNo(no.substring(2));

                } else if (currentStr.indexOf("784") > 0 && currentStr.indexOf("TKNE") > 0) {

                    // Ticket remark: takes the text between "784" and "/P<index>". When it starts
                    // with a digit, the first ten characters are the ticket number and the text
                    // between "/" and "/P" is stored as the coupon id; otherwise characters 1 to
                    // 10 are used.
                    String no = ParserUtil.getBetweenTwoFields(currentStr,
                            "784", "/P" + index);
                    // 第一种格式 3755520980/ 第二种格式 1WP17017262/
                    if (no.charAt(0) >= '0' && no.charAt(0) <= '9') {
                        no = no.substring(0, 10);
                        String cpnid = ParserUtil.getBetweenTwoFields(currentStr, "/",
                                "/P");
                        result.setCpnid(cpnid);
                    } else {
                        no = no.substring(1, 11);
                    }


                    result.setTicketNo(no);

                }

            }
            // Set on every scanned line, so the index is stored even when no remark matches.
            result.setIndex(index);
            stringToParse = ParserUtil.skipLines(stringToParse, 1);
            currentStr = ParserUtil.getCurrentLine(stringToParse);
        }
        return result;
    }
}
