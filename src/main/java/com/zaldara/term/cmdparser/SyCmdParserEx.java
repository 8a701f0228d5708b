/*
 * Parses an extended flight-status display into the shared SyResultEx by reading fixed lines in
 * order. The first line gives the flight status; the third gives aircraft type, tail number and
 * gate; the fourth gives the departure, ED and boarding times. It then walks every line for
 * segment entries marked by a single leading "*", taking the first as the first segment and each
 * one's text from index 3 as a destination. Finally it reads per-class counts from the line
 * holding "AV/".
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.SyCmdGate;
import com.zaldara.term.cmdobject.SyResultEx;
import com.zaldara.term.impl.eterm.EtermClient;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SyCmdParserEx extends AbstractCmdParser {
    SyResultEx syResultEx = new SyResultEx();

    public SyCmdParserEx(SyCmdGate cmdGate) {
        super.setCmdGate(cmdGate);
    }

    public void parseByString(String resultFromServer) throws ParseException {
        if (Common.isEmpty(resultFromServer)) {
            return;
        }

        String line = ParserUtil.getCurrentLine(resultFromServer);


        String[] ckiMode = {"/NAM", "/NON", "/NUM", "/PNM"};
        String fltStatusData = null;

        for (int i = 0; i < ckiMode.length; i++) {
            if (line.indexOf(ckiMode[i]) != -1) {
                fltStatusData = ParserUtil.getBetweenTwoFieldsReverse(line,
                        ckiMode[i], " ").trim();

                break;
            }
        }

        // If no check-in tag is on the first line, fltStatusData is null and this throws
        // NullPointerException; otherwise the first two characters of the word before the tag are
        // kept.
        syResultEx.setFltStatus(fltStatusData.substring(0, 2));

        // GTD/08 SA320/H/B-5765
        line = ParserUtil
                .getCurrentLine(ParserUtil.skipLines(resultFromServer, 2));
        if (line.indexOf(" ") != -1) {
            String str = line.substring(0, line.indexOf(" "));
            // The first word must split into exactly three "/" parts: part 0 becomes the aircraft
            // type and part 2 the tail number, and part 1 is ignored. Any other count leaves both
            // unset.
            String[] flyInfStr = str.split("/");
            if (flyInfStr.length == 3)//有时候是没有设备型号/尾号的
            {
                syResultEx.setFlyType(flyInfStr[0].trim());
                syResultEx.setFlyRumpNum(flyInfStr[2].trim());
            }
        }

        // Takes the four characters after " GTD/" and trims them, so " GTD/08  " yields "08".
        syResultEx.setGate(ParserUtil.getRightAfterFieldByLength(line, " GTD/",
                4).trim());

        // SD1200 ED1200 BTD1100 BD1200 T06*SHARS3 SHARS3
        line = ParserUtil
                .getCurrentLine(ParserUtil.skipLines(resultFromServer, 3));
        // Each time is the four characters after its marker: " SD" for the flight time, " ED" kept
        // in the result's map under "ED", and "BDT" for the boarding time.
        syResultEx.setFltTime(ParserUtil.getRightAfterFieldByLength(line, " SD",
                4).trim());
        syResultEx.getMap().put("ED",
                ParserUtil.getRightAfterFieldByLength(line, " ED", 4)
                        .trim());
        syResultEx.setBoardingTime(ParserUtil.getRightAfterFieldByLength(line,
                "BDT", 4).trim());

        // *SARB4    SAPEK U
        // *SCMB4    SAPEK Y
        // *CAR1    CDCSZX C
        // *PEKB4    SASHA Y
        // *PEK      CKS      C3

        String stringToParse = resultFromServer;
        List destList = new ArrayList();
        boolean firstSegmentGot = false;

        int linesAmount = ParserUtil.getLinesAmount(stringToParse);

        // Runs once per line and skips a line at the end of each pass, so getCurrentLine always
        // reads the next one.
        for (int i = 0; i < linesAmount; i++) {
            line = ParserUtil.getCurrentLine(stringToParse);

            // Lines starting with "**" are excluded. For the rest the six characters after "*" are
            // trimmed, so "*CANPEK" yields "CANPEK" while "*SARB4    SAPEK U" yields "SARB4",
            // which is too short to count as a segment.
            if (line.startsWith("*") && !line.startsWith("**")) {
                line = ParserUtil.getRightAfterFieldByLength(line, "*", 6)
                        .trim();

                String segment = line;

                if (segment.length() > 5) //至少6个字符的才是航段。
                {
                    if (!firstSegmentGot) {
                        syResultEx.setFirstSegment(segment);
                        firstSegmentGot = true;
                    }

                    // Characters from index 3 on form the destination, "PEK" for "CANPEK"; only
                    // the first qualifying line sets the first segment.
                    destList.add(segment.substring(3));
                }
            }

            stringToParse = ParserUtil.skipLines(stringToParse, 1);
        }

        syResultEx.setDestList(destList);
        getClassCount(resultFromServer);
    }

    /**
     * Reads the text after "AV/" byte by byte. The first byte opens a class, digits build its
     * count, and each non-digit byte stores the pending count and opens a new class, so
     * "F8C20Y150" stores F=8, C=20, Y=150. A class with no digits after it makes new Integer("")
     * throw NumberFormatException, and an empty remainder fails on temp[0].
     */
    private void getClassCount(String resultFromServer) throws ParseException
    {
        String line = ParserUtil.getLineWithField(resultFromServer, "AV/");
        line = ParserUtil.getRightAfterFieldToLineEnd(line, "AV/").trim();

        byte[] temp = line.getBytes();

        StringBuffer sb = new StringBuffer();

        String fltClass = new String(new byte[]{temp[0]});

        for (int i = 1; i < temp.length; i++) {
            if (temp[i] < '0' || temp[i] > '9') {
                syResultEx.setClassCount(fltClass, new Integer(sb.toString()));
                fltClass = new String(new byte[]{temp[i]});
                sb.delete(0, sb.length());
            } else {
                sb.append((char) temp[i]);
            }
        }

        syResultEx.setClassCount(fltClass, new Integer(sb.toString()));
    }

    public void printResult() {
        System.out.println("first segment:" + syResultEx.getFirstSegment());
        System.out.println("flt status:" + syResultEx.getFltStatus());


        System.out.println("flt time:" + syResultEx.getFltTime());
        System.out.println("boarding time:" + syResultEx.getBoardingTime());
        System.out.println("gate:" + syResultEx.getGate());
        System.out.println("=======END=========");
    }

    public Object getResult() {
        return syResultEx;
    }

    /**
     * Manual run for CZ3101 today at CAN that prints status, times and gate, or the stack trace on
     * failure.
     */
    public static void main(String[] args) {
        BaseSession session = EtermClient.sampleDcsSession();
        Uts uts = UtsFactory.newDcsInstance(null, session,
                System.getProperty("eterm.signIn"), "CAN");
        SyCmdParserEx parser = new SyCmdParserEx(new SyCmdGate("CZ3101",
                new Date(), "CAN"));

        try {
            parser.parse(uts);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        parser.printResult();
    }
}
