/*
 * Pulls one passenger's boarding details out of a PA reply into a PaResultEx. parseByString reads
 * fixed-width values after marker fields such as " GTD/" and "BDT". It takes boarding and seat
 * numbers from the line tagged "1." and the frequent-flyer text after " FF/". When the reply
 * splits into a second section, getTransferInfo fills the transfer fields of the same object from
 * it. An empty reply returns early, and values from an earlier call stay in the object.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.PaCmdGate;
import com.zaldara.term.cmdobject.PaResultEx;
import com.zaldara.term.impl.pcss.PcssTermClient;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaCmdParser extends AbstractCmdParser {
    /**
     * One result object is refilled on every call, and getResult hands out this same instance.
     */
    PaResultEx paResult = new PaResultEx();


    public PaCmdParser(PaCmdGate cmdGate) {
        super.setCmdGate(cmdGate);
    }

    /**
     * Manual trial against a live sample session: it signs in with the eterm.signIn property,
     * parses through a PA gate with setNeedPn(false) and prints the first-segment fields.
     */
    public static void main1(String[] args) {
        BaseSession session = PcssTermClient.sampleDcsSession(false);
        Uts uts = UtsFactory.newDcsInstance(null, session, System.getProperty("eterm.signIn"), "CAN");
        PaCmdGate gate = new PaCmdGate(false, null, null);
        gate.setNeedPn(false);
        PaCmdParser parser = new PaCmdParser(gate);
        try {
            parser.parse(uts);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        parser.printResult();
    }

    /**
     * Offline trial that deserializes an object from a class resource and parses its toString
     * form. Any failure ends in the printed stack trace.
     */
    public static void main(String[] args) {
        try (InputStream in = PaCmdParser.class.getResourceAsStream("");
             ObjectInputStream oin = new ObjectInputStream(in)) {

            Object obj = oin.readObject();

            PaCmdParser parser = new PaCmdParser(new PaCmdGate(false, null, null));
            parser.parseByString(obj.toString());
            PaResultEx ex = (PaResultEx) parser.getResult();
            System.out.print(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseByString(String resultFromServer) throws ParseException {
        String stringToParse = resultFromServer;
        // Parsing stops here when Common.isEmpty reports the reply empty, so paResult keeps its
        // earlier values.
        if (Common.isEmpty(stringToParse)) return;
        paResult.setGate(ParserUtil.getRightAfterFieldByLength(stringToParse, " GTD/", 4));
        paResult.setBoardingTime(ParserUtil.getRightAfterFieldByLength(stringToParse, "BDT", 4));
        paResult.setSd(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        paResult.setEd(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        paResult.setSa(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        paResult.setFt(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        // Boarding and seat numbers come only from the first passenger's line, found by its "1."
        // tag, not from the whole reply.
        String line = ParserUtil.getLineWithField(stringToParse, "1.");
        paResult.setBoardingNo(ParserUtil.getRightAfterFieldByLength(line, "BN", 4));
        // The seat is read by column, 4 characters from position 33 of that line, so it depends on
        // the fixed layout of the reply.
        paResult.setSeatNo(ParserUtil.getRightFromPositionByLength(line, 33, 4));
        String ffpCardInfo = ParserUtil.getRightAfterFieldToLineEnd(resultFromServer, " FF/");
        paResult.setFfpCardInfo(ffpCardInfo);
        String[] temp = resultFromServer.split("");
        // Transfer data is parsed only when the split yields a second piece. Otherwise the
        // transfer fields keep whatever an earlier call set.
        if (temp.length > 1) {
            getTransferInfo(temp[1]);
        }

    }

    /**
     * Fills the transfer fields of the shared paResult from the second section of the reply. The
     * boarding number comes from that section's "1." line, and the seat from column 33, width 4.
     */
    private void getTransferInfo(String transferText) throws ParseException {
        paResult.setTransferGate(ParserUtil.getRightAfterFieldByLength(transferText, "", 4));
        paResult.setTransferBoardingTime(ParserUtil.getRightAfterFieldByLength(transferText, "", 4));
        paResult.setTransferSD(ParserUtil.getRightAfterFieldByLength(transferText, "", 4));
        paResult.setTransferED(ParserUtil.getRightAfterFieldByLength(transferText, "", 4));
        paResult.setTransferSA(ParserUtil.getRightAfterFieldByLength(transferText, "", 4));
        paResult.setTransferFT(ParserUtil.getRightAfterFieldByLength(transferText, "", 4));
        String line = ParserUtil.getLineWithField(transferText, "1.");
        paResult.setTransferBoardingNo(ParserUtil.getRightAfterFieldByLength(line, "", 4));
        paResult.setTransferSeatNo(ParserUtil.getRightFromPositionByLength(line, 33, 4));
    }

    /**
     * Prints only the first-segment fields; the transfer fields are not printed.
     */
    public void printResult() {
        System.out.println("boarding no:" + paResult.getBoardingNo());
        System.out.println("BoardingTime:" + paResult.getBoardingTime());
        System.out.println("" + paResult.getEd());
        System.out.println("" + paResult.getFt());
        System.out.println("gate:" + paResult.getGate());
        System.out.println("" + paResult.getSa());
        System.out.println("" + paResult.getSd());
        System.out.println("seat no:" + paResult.getSeatNo());
        System.out.println("=======END=========");
    }

    public Object getResult() {
        return paResult;
    }

}
