/*
 * Parses a flight-status display into the shared SyResult. The six characters after the first "*"
 * become the first segment. The first two letters of the word before the first check-in mode tag
 * on the first line become the flight status. isFirstSegment compares a segment with the stored
 * one, ignoring case, so it only gives a useful answer after parsing.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.SyCmdGate;
import com.zaldara.term.cmdobject.SyResult;
import com.zaldara.term.impl.eterm.EtermClient;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.util.Date;

public class SyCmdParser extends AbstractCmdParser {
    SyResult syResult = new SyResult();

    public SyCmdParser(SyCmdGate cmdGate) {
        super.setCmdGate(cmdGate);
    }

    public boolean isFirstSegment(String segment) {
        return syResult.getFirstSegment().equalsIgnoreCase(segment);
    }

    /**
     * Manual run for CZ3517 today at CAN that prints the parsed fields, or the stack trace on
     * failure.
     */
    public static void main(String[] args) {
        BaseSession session = EtermClient.sampleDcsSession();

        Uts uts = UtsFactory.newDcsInstance(null, session,
                System.getProperty("eterm.signIn"), "CAN");
        SyCmdParser parser = new SyCmdParser(new SyCmdGate("CZ3517",
                new Date(), "CAN"));

        try {
            parser.parse(uts);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        parser.printResult();
    }

    public void parseByString(String resultFromServer) throws ParseException {
        // Empty input leaves the result fields as they were.
        if (Common.isEmpty(resultFromServer)) {
            return;
        }

        syResult.setFirstSegment(ParserUtil.getRightAfterFieldByLength(
                resultFromServer, "*", 6));

        String line = ParserUtil.getCurrentLine(resultFromServer);
        String[] ckiMode = { "/NAM", "/NON", "/NUM", "/PNM" };
        String fltStatusData = null;

        // The first check-in mode tag present wins; the word just before it supplies the status.
        for (int i = 0; i < ckiMode.length; i++) {
            if (line.indexOf(ckiMode[i]) != -1) {
                fltStatusData = ParserUtil.getBetweenTwoFieldsReverse(line,
                        ckiMode[i], " ").trim();

                break;
            }
        }

        // If none of the four tags is on the first line, fltStatusData stays null and this throws
        // NullPointerException out of parseByString. A word "OPEN" before the tag would give
        // status "OP".
        syResult.setFltStatus(fltStatusData.substring(0, 2));
    }

    public void printResult() {
        System.out.println("first segment:" + syResult.getFirstSegment());
        System.out.println("flt status:" + syResult.getFltStatus());
        System.out.println("=======END=========");
    }

    public Object getResult() {
        return syResult;
    }
}
