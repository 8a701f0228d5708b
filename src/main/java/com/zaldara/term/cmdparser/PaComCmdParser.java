/*
 * Parses a PA reply for a passenger travelling with one companion into a PaComResultEx. The shared
 * flight values read after " GTD/" and "BDT" go into the transfer fields. Boarding number, seat
 * and frequent-flyer text are read separately for the "1." and "2." lines into two-element arrays.
 * An empty reply returns early, leaving earlier values in place.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.PaCmdGate;
import com.zaldara.term.cmdobject.PaComResultEx;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

public class PaComCmdParser extends AbstractCmdParser {
    PaComResultEx paComResult = new PaComResultEx();

    public PaComCmdParser(PaCmdGate cmdGate) {
        super.setCmdGate(cmdGate);
    }

    public void parseByString(String resultFromServer) throws ParseException {
        String stringToParse = resultFromServer;
        if (Common.isEmpty(stringToParse)) return;
        paComResult.setTransferGate(ParserUtil.getRightAfterFieldByLength(stringToParse, " GTD/", 4));
        paComResult.setTransferBoardingTime(ParserUtil.getRightAfterFieldByLength(stringToParse, "BDT", 4));
        paComResult.setTransferSD(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        paComResult.setTransferED(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        paComResult.setTransferSA(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        paComResult.setTransferFT(ParserUtil.getRightAfterFieldByLength(stringToParse, "", 4));
        // The companion count is fixed at two. In every array below, index 0 holds the "1."
        // passenger and index 1 the "2." passenger.
        paComResult.setComNum(2);
        String[] boardingNoArr = new String[2];
        String[] seatNoArr = new String[2];
        String[] ffpCardInfoArr = new String[2];
        String line = ParserUtil.getLineWithField(stringToParse, "1.");
        String linecom = ParserUtil.getLineWithField(stringToParse, "2.");
        boardingNoArr[0] = ParserUtil.getRightAfterFieldByLength(line, "BN", 4);
        boardingNoArr[1] = ParserUtil.getRightAfterFieldByLength(linecom, "BN", 4);
        paComResult.setTransferBoardingNoArr(boardingNoArr);
        // Both seats are read at column 33, width 4, of their own passenger line.
        seatNoArr[0] = ParserUtil.getRightFromPositionByLength(line, 33, 4);
        seatNoArr[1] = ParserUtil.getRightFromPositionByLength(linecom, 33, 4);
        paComResult.setTransferSeatNoArr(seatNoArr);
        // The reply is cut at "2." so that each " FF/" lookup sees only its own passenger's text.
        // Without the cut, the second search would return the first passenger's card.
        String psgText = ParserUtil.getLeftAllBeforeField(resultFromServer, "2.");
        String comText = ParserUtil.getRightAllAfterField(resultFromServer, "2.");
        ffpCardInfoArr[0] = ParserUtil.getRightAfterFieldToLineEnd(psgText, " FF/");
        ffpCardInfoArr[1] = ParserUtil.getRightAfterFieldToLineEnd(comText, " FF/");
        paComResult.setFfpCardInfoArr(ffpCardInfoArr);
    }

    public void printResult() {
    }

    public Object getResult() {
        return paComResult;
    }

}
