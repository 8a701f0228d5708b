/*
 * Turns a PD reply into a PdResult. The first line supplies flight number, date, origin city and
 * an operating status. The body after that line supplies gate, boarding time and the related
 * four-character fields. A number near the end of the reply gives the count of numbered passenger
 * lines, each of which is read into the companion array. Like the other parsers, it refills one
 * result object that getResult returns.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.PdCmdGate;
import com.zaldara.term.cmdobject.PdResult;
import com.zaldara.term.impl.pcss.PcssTermClient;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.util.Date;
import java.util.List;

public class PdCmdParser extends AbstractCmdParser {
    /**
     * A single result object is shared across calls and returned as-is by getResult.
     */
    PdResult pdResult = new PdResult();

    public PdCmdParser(PdCmdGate cmdGate) {
        super.setCmdGate(cmdGate);
    }

    public void parseByString(String resultFromServer) throws ParseException {
        String stringToParse = resultFromServer;
        if (Common.isEmpty(stringToParse)) return;
        // Header fields are read only from the current first line, so markers such as "/" and "*"
        // further down cannot be mistaken for them.
        String line = ParserUtil.getCurrentLine(stringToParse);
        pdResult.setFltNo(ParserUtil.getBetweenTwoFields(line, "", "/"));
        pdResult.setFltDate(ParserUtil.getBetweenTwoFields(line, "/", "*"));
        pdResult.setOriCity(ParserUtil.getRightAfterFieldByLength(line, "*", 3));
        String opStatus = ParserUtil.getBetweenTwoFieldsReverse(line, "/", " ");
        // 结果如果比较长 只取前两位
        if (opStatus.length() > 2) {
            // Only the first two characters are kept; for example, a status read as "ABC" becomes
            // "AB".
            opStatus = opStatus.substring(0, 2);
        }
        pdResult.setOpStatus(opStatus);
        // The header line is dropped, so the gate and time markers are searched only in the body.
        stringToParse = ParserUtil.skipLines(stringToParse, 1);
        pdResult.setGate(ParserUtil.getRightAfterFieldByLength(stringToParse, " GTD/", 4).trim());
        pdResult.setBoardingTime(ParserUtil.getRightAfterFieldByLength(stringToParse, "BDT", 4));
        pdResult.setSd(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        pdResult.setEd(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        pdResult.setSa(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        pdResult.setFt(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        // The count is found by a reverse search between "." and the line terminator over the full
        // reply, then trimmed; it must parse as an integer.
        String lastNumber = ParserUtil.getBetweenTwoFieldsReverse(resultFromServer, ".", ParserUtil.getLineTerminator()).trim();
        int comnum = 0;
        try {
            comnum = Integer.parseInt(lastNumber);
        } catch (Exception e) {
            // Any parse failure, including a blank or non-numeric value, becomes ParseException
            // code 1. Its message is the body text, with the header already skipped.
            throw new ParseException(1, stringToParse, "Last pd number not found.");
        }
        pdResult.setCompanion(comnum);
        // The loop indexes getCompanion() from 0 to comnum-1 and relies on setCompanion to provide
        // that many entries. A count of 0 skips the loop.
        for (int i = 0; i < comnum; i++) {
            // COMNO is 1-based: index 0 gets "1", matching the "1." tag of its line.
            pdResult.getCompanion()[i].COMNO = String.valueOf(i + 1);
            String psgLine = ParserUtil.getLineWithField(resultFromServer, new StringBuffer().append(i + 1).append(".").toString());
            // For i = 0, the line is found by "1." and the name is the text between "1. 1" and the
            // next space.
            String psgName = ParserUtil.getBetweenTwoFieldsInFirstFieldLine(psgLine, new StringBuffer().append(i + 1).append(". 1").toString(), " ");
            if (psgName.indexOf("VIP") >= 0) {
                // A name containing "VIP" is cut to the part before it.
                pdResult.getCompanion()[i].NAME = ParserUtil.getLeftFromLineHeadToField(psgName, "VIP");
            } else {
                pdResult.getCompanion()[i].NAME = psgName;
            }
            // The code takes 47 characters after the "N." tag and keeps everything from offset 42,
            // which is 5 characters when the full length comes back. Text shorter than 42
            // characters makes substring throw.
            String psgEntry = ParserUtil.getRightAfterFieldByLength(psgLine, new StringBuffer().append(i + 1).append(".").toString(), 47);
            pdResult.getCompanion()[i].ICSPNR = psgEntry.substring(42);
        }
    }

    /**
     * Prints the header and body fields only; companions are not printed.
     */
    public void printResult() {
        System.out.println("" + pdResult.getBoardingTime());
        System.out.println("" + pdResult.getEd());
        System.out.println("" + pdResult.getFltDate());
        System.out.println("" + pdResult.getFltNo());
        System.out.println("" + pdResult.getFt());
        System.out.println("gate:" + pdResult.getGate());
        System.out.println("opStatus:" + pdResult.getOpStatus());
        System.out.println("" + pdResult.getOriCity());
        System.out.println("" + pdResult.getSa());
        System.out.println("" + pdResult.getSd());
        System.out.println("=======END=========");
    }


    /**
     * Manual trial: it parses a live sample session through a PD gate for CAN with
     * setNeedPn(false), then prints the result.
     */
    public static void main(String[] args) {
        PdCmdGate cmdGate = new PdCmdGate("", new Date(), "CAN");
        cmdGate.setNeedPn(false);
        PdCmdParser parser = new PdCmdParser(cmdGate);

        BaseSession session = PcssTermClient.sampleDcsSession(false);
        Uts uts = UtsFactory.newDcsInstance(null, session, System.getProperty("eterm.signIn"), "CAN");

        try {
            parser.parse(uts);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        parser.printResult();
    }

    public Object getResult() {
        return pdResult;
    }

    public static List parseOnCommand(Uts uts, List commandList) {
        return null;
    }
}
