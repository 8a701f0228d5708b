/*
 * Fills a PrResult from a PR reply for one passenger. It reads the Chinese name after "CNIN/", a
 * single frequent-flyer card after " FF/" and the bag tag after "BAGTAG/". From the "1." line it
 * takes bag count and weight, English name, boarding number, seat and cabin. Last, it takes the
 * accepting agent from the lines containing " ACC ". The same PrResult is refilled on each call
 * and returned by getResult, and an empty reply returns early without touching it.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.PrCmdGate;
import com.zaldara.term.cmdobject.PrResult;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.util.Vector;

public class PrCmdParser extends AbstractCmdParser {
    PrResult prResult = new PrResult();


    public PrCmdParser(PrCmdGate cmdGate) {
        super.setCmdGate(cmdGate);
    }

    public void printResult() {
        System.out.println("boarding no:" + prResult.getBoardingNo());
        System.out.println("cabin:" + prResult.getCabin());
        System.out.println("chinese name:" + prResult.getChineseName());
        System.out.println("english name:" + prResult.getEnglishName());
        System.out.println("seat no:" + prResult.getSeatNo());
        System.out.println("Bag Amount:" + prResult.getBagAmount());
        System.out.println("Bag Number:" + prResult.getBagNumber());
        System.out.println("Bag Weight:" + prResult.getBagWeight());
        System.out.println("Ffp Card Info:" + prResult.getFfpCardInfo());
        System.out.println("" + prResult.getFfpCardNo());
        System.out.println("Accepter:" + prResult.getAccepter());
        System.out.println("=======END=========");
    }

    public static void main(String[] args) {

    }

    public void parseByString(String resultFromServer) throws ParseException {
        if (Common.isEmpty(resultFromServer)) return;

        String stringToParse = resultFromServer;
        prResult.setChineseName(ParserUtil.getRightAfterFieldToLineEnd(stringToParse, "CNIN/"));

        // 有些旅客可能会多个FFP 只返回其中的一个
        String ffpCardInfo = ParserUtil.getRightAfterFieldToLineEnd(stringToParse, " FF/");
        String sRightOfSlash = ParserUtil.getRightAllAfterField(ffpCardInfo, "/");
        // A space after the "/" means more than one card follows, so only the first is kept. For
        // example, "CA 123/A B" becomes "CA 123/A".
        if (sRightOfSlash.indexOf(' ') != -1) {
            ffpCardInfo = ParserUtil.getLeftAllBeforeField(ffpCardInfo, "/") + "/" + ParserUtil.getLeftAllBeforeField(sRightOfSlash, " ");
        }
        prResult.setFfpCardInfo(ffpCardInfo);
        // With a "/", the card number lies between the space and the "/", so "CA 123/A" gives
        // "123". Without one, it is everything after the space.
        if (ffpCardInfo.indexOf('/') != -1) {
            prResult.setFfpCardNo(ParserUtil.getBetweenTwoFields(ffpCardInfo, " ", "/"));
        } else {
            prResult.setFfpCardNo(ParserUtil.getRightAllAfterField(ffpCardInfo, " "));
        }
        prResult.setBagNumber(ParserUtil.getRightAfterFieldToLineEnd(stringToParse, "BAGTAG/").trim());

        String line = ParserUtil.getLineWithField(stringToParse, "1.");
        String[] bagInfo = ParserUtil.getRightAllAfterField(line, "").split("/");
        // Amount and weight are set only when the split yields at least two parts; otherwise they
        // keep their earlier values.
        if (bagInfo.length > 1) {
            prResult.setBagAmount(bagInfo[0].trim());
            prResult.setBagWeight(bagInfo[1].trim());
        }

        // The English name is the 18 characters after "1.", with "+" turned into spaces and then
        // trimmed.
        String englishName = ParserUtil.getRightAfterFieldByLength(line, "1.", 18);
        englishName = englishName.replace('+', ' ');
        englishName = englishName.trim();
        prResult.setEnglishName(englishName);
        prResult.setBoardingNo(ParserUtil.getRightAfterFieldByLength(line, "BN", 4));
        // Seat and cabin are read by column: 4 characters at position 33 and 1 character at
        // position 40 of the "1." line.
        prResult.setSeatNo(ParserUtil.getRightFromPositionByLength(line, 33, 4));
        prResult.setCabin(ParserUtil.getRightFromPositionByLength(line, 40, 1));

        Vector accLines = new Vector();
        String srcToParse = stringToParse;
        // Collects every line holding " ACC ". srcToParse moves past each match so that the next
        // search finds the following line, and the loop ends when no line is found.
        do {
            line = ParserUtil.getLineWithField(srcToParse, " ACC ");
            if (!Common.isEmpty(line)) {
                accLines.add(line);
                srcToParse = ParserUtil.getStringAfterField(srcToParse, " ACC ");
            }
        } while (!Common.isEmpty(line));

        // With no ACC line, the accepter is set to an empty string.
        if (accLines.size() == 0) {
            prResult.setAccepter("");
            return;
        }
        String accepter = Common.nullString();
        // Scans from the last ACC line backwards, so the latest line with " AGT" wins and its text
        // between " AGT" and "/" becomes the accepter. If none contains " AGT", it stays
        // Common.nullString().
        for (int i = accLines.size() - 1; i >= 0; i--) {
            line = (String) accLines.elementAt(i);
            if (line.indexOf(" AGT") != -1) {
                accepter = ParserUtil.getBetweenTwoFields(line, " AGT", "/");
                break;
            }
        }
        prResult.setAccepter(accepter);
    }

    public Object getResult() {
        return prResult;
    }
}
