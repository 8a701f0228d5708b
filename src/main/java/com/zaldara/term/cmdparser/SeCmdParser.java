/*
 * Parses a seat-map display into the shared SeResult: the first line supplies the aircraft type
 * and the remaining lines, right-trimmed, become the seat map. checkMultiSegment then flags the
 * map when any row's interior holds an 'A' or 'O'. correctSeatStatus, called separately after
 * parsing, rewrites those letters to '*' and '.' in the stored map.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.SeCmdGate;
import com.zaldara.term.cmdobject.SeResult;
import com.zaldara.term.impl.eterm.EtermClient;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.util.Date;

import fenrelio.datatype.SeatMap;

public class SeCmdParser extends AbstractCmdParser {
    SeResult seResult = new SeResult();

    public SeCmdParser(SeCmdGate cmdGate) {
        super.setCmdGate(cmdGate);
    }

    /**
     * Rebuilds the stored map row by row and stops at the first empty line. Rows under five
     * characters are copied as they are. Longer rows keep their first two and last two characters
     * and have A turned into * and O into . in between, so "12A.O*A12" becomes "12*..**12". Every
     * row is ended with "\r\n".
     */
    public void correctSeatStatus(boolean isFirstSegment) {
        StringBuffer result = new StringBuffer();
        String newSeatMap = seResult.getSeatMap();
        String line = ParserUtil.getFirstLines(newSeatMap, 1);
        String temp = Common.nullString();

        while (!Common.isEmpty(line)) {
            if (line.length() < 5) {
                result.append(line + "\r\n");
                newSeatMap = ParserUtil.skipLines(newSeatMap, 1);
                line = ParserUtil.getFirstLines(newSeatMap, 1);
                continue;
            }
            result.append(line.substring(0, 2));
            temp = line.substring(2, line.length() - 2);
            temp = temp.replace('A', '*').replace('O', '.');
            result.append(temp);
            result.append(line.substring(line.length() - 2));
            result.append("\r\n");
            newSeatMap = ParserUtil.skipLines(newSeatMap, 1);
            line = ParserUtil.getFirstLines(newSeatMap, 1);
        }

        newSeatMap = result.toString();
        seResult.setSeatMap(newSeatMap);
    }

    /**
     * Returns true as soon as a trimmed row has 'A' or 'O' between its first two and last two
     * characters. Rows too short to cut throw inside the try and are ignored, and the scan ends at
     * the first empty line.
     */
    public static boolean checkMultiSegment(String seatMap) {
        String line = ParserUtil.getFirstLines(seatMap, 1);
        String temp = Common.nullString();

        while (!Common.isEmpty(line)) {
            line = line.trim();
            try {
                temp = line.substring(2, line.length() - 2);

                if ((-1 != temp.indexOf("A")) || (-1 != temp.indexOf("O"))) {
                    return true;
                }
            } catch (Exception e) {
            }

            line = ParserUtil.getFirstLines(seatMap, 1);
            seatMap = ParserUtil.skipLines(seatMap, 1);
        }

        return false;
    }

    /**
     * Manual run: asks for the seat map of CZ3103 today in class Y from CAN to PEK and prints it.
     * It then renders the map through SeatMap.parse, which receives the map and the aircraft type
     * joined by a comma.
     */
    public static void main(String[] args) {
        BaseSession session = EtermClient.sampleDcsSession();

        Uts uts = UtsFactory.newDcsInstance(null, session,
                System.getProperty("eterm.signIn"), "CAN");
        SeCmdParser parser = new SeCmdParser(new SeCmdGate("CZ3103",
                new Date(), "Y", "CAN", "PEK"));
        try {
            parser.parse(uts);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        parser.printResult();

        SeResult result = (SeResult) parser.getResult();
        SeatMap map = SeatMap.parse(result.getSeatMap() + "," + result.getFltType());
        System.out.print(map.getMap());
    }

    public void parseByString(String resultFromServer) throws ParseException {
        // Empty input leaves every field of seResult as it was.
        if (Common.isEmpty(resultFromServer)) {
            return;
        }

        String line = ParserUtil.getCurrentLine(resultFromServer);
        // Aircraft type is the text between the last "/" and the space before it on the first
        // line.
        seResult.setFltType(ParserUtil.getBetweenTwoFieldsReverse(line, "/",
                " "));

        // 截取第二行以下座位图
        seResult.setSeatMap(ParserUtil.rightTrimEachLine(ParserUtil.skipLines(
                resultFromServer, 1)));

        // Computed from the trimmed map just stored, before any correctSeatStatus rewrite.
        seResult.setMultiSegment(checkMultiSegment(seResult.getSeatMap()));
    }

    public void printResult() {

        System.out.println("flt type:" + seResult.getFltType());
        System.out.println("seat Map:" + seResult.getSeatMap());
        System.out.println("is multi segment:" + seResult.isMultiSegment());
        System.out.println("=======END=========");
    }

    public Object getResult() {
        return seResult;
    }
}
