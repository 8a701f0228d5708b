/*
 * Turns the text a check-in terminal returns for a PR command into a PrResultEx. parseByString
 * creates a new result object and sets the transfer and group flags from markers in the raw text.
 * It then fills the passenger, itinerary, check-in, outbound-transfer and inbound-transfer parts
 * and the last BC line through the private parseTo methods, each of which reads the whole response
 * by marker text or fixed column through ParserUtil. Last, it links the transfer legs to the main
 * flight's airports, so the itinerary must be parsed before that step. printResult and getResult
 * read the object that parseByString left in the field.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.PrCmdGate;
import com.zaldara.term.cmdobject.PrResultEx;
import com.zaldara.term.cmdobject.pr.PrCkiInfo;
import com.zaldara.term.cmdobject.pr.PrPassengerInfo;
import com.zaldara.term.cmdobject.pr.PrTourInfo;
import com.zaldara.term.cmdobject.pr.PrTransferDeparturesInfo;
import com.zaldara.term.cmdobject.pr.PrTransferEntryInfo;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

@SuppressWarnings("restriction")
public class PrCmdParserEx extends AbstractCmdParser {

	/**
	 * Holds the result of the latest parseByString call; it stays null until the first call, so
	 * that call has to come before printResult or getResult.
	 */
	PrResultEx prResultEx = null;

	public PrCmdParserEx(PrCmdGate cmdGate) {
		super.setCmdGate(cmdGate);
	}

	public void printResult() {
		prResultEx.printResult();
	}

	public static void main(String[] args) {
		String resultFromServer = "PR: CZ3101/11MAR09FCAN,1           PNR RL  E772R\r\n                                   CRS RL  QCQ5X\r\n 1. ZHENGDETAOVIP/       BN237  1A     F PEK ASR OSR SNR1A\r\n                                       FF/CZ 080013597268/*2\r\n                                       ET TKNE/7843354122922/1\r\n                                       FOID/NI220104195008214412\r\n                                       CNIN/\u90d1\u5fb7\u6d9b\r\nPSM-//VIP ZHONGSHANDAXUE DANG WEI SHU JI-FUBUJI\r\nCTC-36172111/ZWP/TKNA TICTKED/CTC  13822129398/CTC  CAN824-10MAR09-1511-T\n    CAN/CAN/T-020-36172111/CAN YU XIANG AIR-SERVICE CO- LTD/X /CTC  T CAN/IONG\n    GUO YONG\r\n     ASR CAN17622 AGT3020/10MAR1919";
		// Prints a captured sample response and a divider without parsing it.
		System.out.println(resultFromServer);
		System.out
				.println("////////////////////////////////////////////////////////////");
	}

	/**
	 * 根据服务器返回值，得到PrResultEx对象
	 * 
	 * @param resultFromServer
	 */
	public void parseByString(String resultFromServer) {
		// A fresh object is made on every call, before the empty check, so an empty response still
		// yields an empty result instead of the previous one.
		this.prResultEx = new PrResultEx();
		if (Common.isEmpty(resultFromServer))
			return;

		// 是否是转机旅客
		prResultEx.setTransfer(resultFromServer.indexOf("      O/") != -1
				|| resultFromServer.indexOf("      I/") != -1);

		// Like the transfer flag above, this only tests for a marker anywhere in the text; a
		// transfer leg shows up as six spaces followed by "O/" (outbound) or "I/" (inbound), the
		// same markers the transfer parsers search for.
		prResultEx.setGroupTag(resultFromServer.indexOf("  GROUP  ") != -1);

		// 旅客信息
		this.parseToPassengerInfo(resultFromServer, prResultEx
				.getPassengerInfo());

		// 航程信息
		this.parseToPrTourInfo(resultFromServer, prResultEx.getTourInfo());

		// 报到与检票
		this.parseToPrCkiInfo(resultFromServer, prResultEx.getCkiInfo());

		// 转点离开航程信息
		this.parseToPrTransferDeparturesInfo(resultFromServer, prResultEx
				.getTransferDeparturesInfo());

		// 转点进入航程信息
		this.parseToPrTransferEntryInfo(resultFromServer, prResultEx
				.getTransferEntryInfo());
		
		// BC 信息
		this.parseToBC (resultFromServer);
		
		// 转点合并
		if (!prResultEx.getTransferDeparturesInfo().getFltNo().equals("")) {
			// An outbound connection departs from where the main flight lands, so its origin is
			// copied from the itinerary's destination; a non-empty flight number shows that its
			// line was found. Example: a main flight landing at PEK gives the outbound leg origin
			// PEK.
			prResultEx.getTransferDeparturesInfo().setOri(
					prResultEx.getTourInfo().getDes());
		}
		if (!prResultEx.getTransferEntryInfo().getFltNo().equals("")) {
			// Likewise an inbound connection ends where the main flight starts, so its destination
			// is the itinerary's origin.
			prResultEx.getTransferEntryInfo().setDes(
					prResultEx.getTourInfo().getOri());
		}
	}

	
	// 取最后一个以"BC "开头的行
	private void parseToBC (String resultFromServer)
	{
		// Lines are split on CRLF only and scanned from the bottom, so the last line whose trimmed
		// text starts with "BC " wins; the untrimmed line is stored under key "BC", and nothing is
		// stored when no such line exists.
		String [] sourceStrings = resultFromServer.split("\r\n");
		for (int i=sourceStrings.length-1; i>=0; i--){
			if (sourceStrings[i].trim().startsWith("BC ")){
				prResultEx.setData("BC",sourceStrings[i]);
				break;
			}
		}
	}
	
	
	/**
	 * 解析服务器返回数据中的"旅客信息"
	 * 
	 * @param stringToParse
	 * @param prPsgInfo
	 * @return void
	 */
	private void parseToPassengerInfo(String stringToParse,
			PrPassengerInfo prPsgInfo) {

		// Both record locators are the five characters right after their labels "PNR RL  " and
		// "CRS RL  ".
		prPsgInfo.setIcsPnr(ParserUtil.getRightAfterFieldByLength(
				stringToParse, "PNR RL  ", 5));

		prPsgInfo.setCrsPnr(ParserUtil.getRightAfterFieldByLength(
				stringToParse, "CRS RL  ", 5));

		// The English name is the 17 characters after "1." on the first line containing it, with
		// '+' turned into spaces and the padding trimmed.
		String line = ParserUtil.getLineWithField(stringToParse, "1.");
		String englishName = ParserUtil.getRightAfterFieldByLength(line, "1.",
				17);
		englishName = englishName.replace('+', ' ');
		englishName = englishName.trim();
		prPsgInfo.setEnglishName(englishName);

		prPsgInfo.setChineseName(ParserUtil.getRightAfterFieldToLineEnd(
				stringToParse, "CNIN/"));

		// Each FOID number runs from its prefix to the line end and is cut at the first space, so
		// trailing columns on that line are dropped; NI fills the ID card, ID the other
		// certificate and PP the passport.
		String tmp = "";
		tmp = ParserUtil
				.getRightAfterFieldToLineEnd(stringToParse, "FOID/NI");
		if (tmp.indexOf(' ') != -1) {
			tmp = ParserUtil.getLeftAllBeforeField(tmp, " ");
		}
		prPsgInfo.setIdCardNo(tmp);

		tmp = ParserUtil.getRightAfterFieldToLineEnd(stringToParse, "FOID/ID");
		if (tmp.indexOf(' ') != -1) {
			tmp = ParserUtil.getLeftAllBeforeField(tmp, " ");
		}
		prPsgInfo.setOtherCertificate(tmp);

		tmp = "";
		tmp = ParserUtil.getRightAfterFieldToLineEnd(stringToParse, "FOID/PP");
		if (tmp.indexOf(' ') != -1) {
			tmp = ParserUtil.getLeftAllBeforeField(tmp, " ");
		}
		prPsgInfo.setPassportNo(tmp);

		String ffpCardInfo = "";
		ffpCardInfo = ParserUtil
				.getRightAfterFieldToLineEnd(stringToParse, " FF/");

		String sRightOfSlash = "";
		sRightOfSlash = ParserUtil.getRightAllAfterField(ffpCardInfo, "/");
		if (sRightOfSlash.indexOf(' ') != -1) {
			ffpCardInfo = ParserUtil.getLeftAllBeforeField(ffpCardInfo, "/");
			ffpCardInfo += "/"
					+ ParserUtil.getLeftAllBeforeField(sRightOfSlash, " ");
		}
		prPsgInfo.setFfpCardInfo(ffpCardInfo);

		if (ffpCardInfo.indexOf('/') != -1) {
			prPsgInfo.setFfpCardNo(ParserUtil.getBetweenTwoFields(ffpCardInfo,
					" ", "/"));
		} else {
			prPsgInfo
					.setFfpCardNo(ParserUtil.getRightAllAfterField(ffpCardInfo,
							" "));
		}

		tmp = "";
		// After "TKNE/" the part before the next slash is the ticket number and the part after it,
		// cut at a space, the coupon; without a slash neither is set. Example: "7840000000000/1"
		// gives ticket "7840000000000" and coupon "1".
		tmp = ParserUtil.getRightAfterFieldToLineEnd(stringToParse, "TKNE/");
		if (tmp.indexOf('/') != -1) {
			prPsgInfo.setTicketNo(ParserUtil.getLeftAllBeforeField(tmp, "/"));
			tmp = ParserUtil.getRightAllAfterField(tmp, "/");
			if (tmp.indexOf(' ') != -1) {
				tmp = ParserUtil.getLeftAllBeforeField(tmp, " ");
				tmp.trim();
			}
			prPsgInfo.setCpn(tmp);
		}

		tmp = "";
		tmp = ParserUtil.getRightAfterFieldToLineEnd(stringToParse,
				"TKNE/INF");
		// The infant ticket after "TKNE/INF" is split the same way into ticket and coupon.
		if (tmp.indexOf('/') != -1) {
			prPsgInfo
					.setInfTicketNo(ParserUtil.getLeftAllBeforeField(tmp, "/"));
			tmp = ParserUtil.getRightAllAfterField(tmp, "/");
			if (tmp.indexOf(' ') != -1) {
				tmp = ParserUtil.getLeftAllBeforeField(tmp, " ");
				tmp.trim();
			}
			prPsgInfo.setInfCpn(tmp);
		}

		tmp = ParserUtil.getRightAllAfterField(stringToParse, "1.");
		// The passenger block is cut at "CTC-" when that lies within 81 characters, otherwise at a
		// fixed 81 characters, so later remarks don't trigger type matches.
		if (tmp.indexOf("CTC-") != -1 && tmp.indexOf("CTC-") < 81) {
			tmp = ParserUtil.getFromStartPosToEndPos(tmp, 0, tmp
					.indexOf("CTC-"));
		} else {
			tmp = ParserUtil.getFromStartPosToEndPos(tmp, 0, 81);
		}
		// Set by an " INF1" remark or an "INF-" type, so that the infant name is read further
		// down.
		boolean isInfTag = false;
		if (tmp.indexOf(" INF1") != -1) {// 旅客儿童携带婴儿
			prResultEx.setData("INF1", "Y");
			isInfTag = true;
		}
		// Child markers are tested before "INF-", so a block holding both is typed CHD; a block
		// with none of these markers becomes ADL.
		if (tmp.indexOf("CHD/ ") != -1) {// 儿童
			prPsgInfo.setPassengerType("CHD");
		} else if (tmp.indexOf("CHD ") != -1) {// 儿童
			prPsgInfo.setPassengerType("CHD");
		} else if (tmp.indexOf("CHLD") != -1) {// 儿童
			prPsgInfo.setPassengerType("CHD");
		} else if (tmp.indexOf("CHILD") != -1) {// 儿童
			prPsgInfo.setPassengerType("CHD");
		} else if (tmp.indexOf("INF-") != -1) {// 婴儿
			prPsgInfo.setPassengerType("INF");
			isInfTag = true;
		} else {
			prPsgInfo.setPassengerType("ADL");
		}

		tmp = tmp.trim();
		// The trimmed block is cut to start three characters before its first space, keeping only
		// the last three characters of the leading word; "ABCD/EFG  BN001" (first space at 8)
		// becomes "EFG  BN001". No cut happens unless that space lies past index 3.
		if (tmp.indexOf(" ") - 3 > 0)// 从第一个空格前三位开始截取
			tmp = tmp.substring(tmp.indexOf(" ") - 3);

		// A service code found here replaces the age-based type set above, and the first match in
		// this order wins; "UM" or "GM" at position 0 counts only when followed by a slash. With
		// no match the earlier type stays.
		if (tmp.indexOf("STCR") != -1) {// 特殊/奖励乘机
			prPsgInfo.setPassengerType("STCR");
		} else if (tmp.indexOf("UM/") == 0 || tmp.indexOf("UM") > 0) {// 无成人陪伴儿童
			prPsgInfo.setPassengerType("UM");
		} else if (tmp.indexOf("EXST") != -1) {
			prPsgInfo.setPassengerType("EXST");
		} else if (tmp.indexOf("BLND") != -1) {
			prPsgInfo.setPassengerType("BLND");
		} else if (tmp.indexOf("DEAF") != -1) {
			prPsgInfo.setPassengerType("DEAF");
		} else if (tmp.indexOf("MEDA") != -1) {
			prPsgInfo.setPassengerType("MEDA");
		} else if (tmp.indexOf("WCHC") != -1) {
			prPsgInfo.setPassengerType("WCHC");
		} else if (tmp.indexOf("WCHR") != -1) {
			prPsgInfo.setPassengerType("WCHR");
		} else if (tmp.indexOf("WCHS") != -1) {
			prPsgInfo.setPassengerType("WCHS");
		} else if (tmp.indexOf("GM/") == 0 || tmp.indexOf("GM") > 0) {
			prPsgInfo.setPassengerType("GM");
		}

		// The infant name is the text after "INF-" up to the line end, trimmed.
		if (isInfTag) {
			tmp = ParserUtil.getRightAfterFieldToLineEnd(stringToParse,
					"INF-");
			prPsgInfo.setInfName(tmp.trim());
		}

		tmp = "";
		tmp = ParserUtil.getRightAfterFieldToLineEnd(stringToParse, "PSM-");
		// VIP status depends only on "VIP" appearing in the text after "PSM-" on its line.
		if (tmp.indexOf("VIP") != -1) {
			prPsgInfo.setIsVip(true);
		} else {
			prPsgInfo.setIsVip(false);
		}
	}

	/**
	 * 解析服务器返回数据中的"航程信息"
	 * 
	 * @param stringToParse
	 * @param prTourInfo
	 * @return void
	 */
	private void parseToPrTourInfo(String stringToParse,
			PrTourInfo prTourInfo) {
		String line = "";
		String tmp = "";

		line = ParserUtil.getLineWithField(stringToParse, "PR:");

		// The flight number lies between "PR:" and the slash; the text between that slash and the
		// comma holds a seven-character ddMMMyy date, one more letter and the three-letter
		// boarding airport.
		prTourInfo.setFltNo(ParserUtil.getBetweenTwoFields(stringToParse,
				"PR:", "/").trim());

		tmp = ParserUtil.getBetweenTwoFields(stringToParse, "/", ",").trim();// 30DEC08F

		try {
			// Only the first seven characters are parsed and reformatted as yyyy-MM-dd; if parsing
			// fails, the date is left unset.
			prTourInfo.setFltDate(Common.parseDate(ParserUtil
					.getRightFromPositionByLength(tmp, 0, 7), "ddMMMyy",
					"yyyy-MM-dd"));
		} catch (java.text.ParseException e) {
		}

		// The origin is the last three characters of that same field.
		prTourInfo.setOri(ParserUtil.getLeftFromPositionByLength(tmp, tmp
				.length(), 3));

		line = ParserUtil.getLineWithField(stringToParse, "1.");

		// The boarding number is the four characters after "BN"; seat, cabin and destination below
		// come from fixed columns 33 (four characters), 40 (one) and 42 (three) of the passenger
		// line, so they depend on the terminal's column layout.
		prTourInfo
				.setBoardingNo(ParserUtil.getRightAfterFieldByLength(line, "BN",
						4));

		prTourInfo.setSeatNo(ParserUtil
				.getRightFromPositionByLength(line, 33, 4));

		prTourInfo.setCabin(ParserUtil.getRightFromPositionByLength(line, 40,
				1));

		prTourInfo.setDes(ParserUtil.getRightFromPositionByLength(line, 42, 3));

		// A " SIP" marker on the passenger line flags a code-share flight, and the two characters
		// after it become the code-share carrier.
		if (line.indexOf(" SIP") != -1) {// 是否代码共享航班
			prTourInfo.setCodeShare(true);
		} else {
			prTourInfo.setCodeShare(false);
		}

		prTourInfo.setCodeShareCarrier(ParserUtil.getRightAfterFieldByLength(
				line, " SIP", 2).trim());
	}

	/**
	 * 解析服务器返回数据中的"报到与检票参数"
	 * 
	 * @param stringToParse
	 * @param prCkiInfo
	 * @return void
	 */
	private void parseToPrCkiInfo(String stringToParse, PrCkiInfo prCkiInfo) {
		String line = null;

		// 行李件数及重量
		String[] strs = stringToParse.split("\r\n");
		// Only the first line with "1." past its first character is used; bag data comes from that
		// line or, if it lacks " BAG", from the next one, and the loop stops there even when
		// neither has it.
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].indexOf("1.") > 0) {
				String temp = null;
				if (strs[i].indexOf(" BAG") > 0) {
					temp = strs[i];
				} else if (i + 1 < strs.length && strs[i + 1].indexOf("BAG") > 0) {
					temp = strs[i + 1];
				}

				if (temp != null) {
					String[] bagInfo = ParserUtil.getRightAllAfterField(temp,
							" BAG").split("/");
					// The text after " BAG" is split on slashes into count and weight, so "
					// BAG2/30" gives 2 and 30; with fewer than two parts nothing is set.
					if (bagInfo.length > 1) {  
						prCkiInfo.setBagAmount(bagInfo[0].trim());
						prCkiInfo.setBagWeight(bagInfo[1].trim());
					}
				}
				break;
			}
		}

		// 行李牌号
		String bagNumber = (ParserUtil
				.getRightAfterFieldToLineEnd(stringToParse, "BAGTAG/")).trim();
		// The text after "BAGTAG/" is split on slashes and only the elements at even indexes are
		// rejoined, so "A1/X/A2/Y" becomes "A1/A2"; a value without a slash is stored as is.
		String[] bagNumberInfo = bagNumber.split("/");
		if (bagNumberInfo.length > 1) {
			String bagTempStr = "";
			for (int i = 0; i < bagNumberInfo.length; i++, i++) {
				bagTempStr += bagNumberInfo[i].trim() + "/";
			}
			// Drops the trailing slash that the loop appends after the last element.
			bagTempStr = bagTempStr.substring(0, bagTempStr.length() - 1);
			prCkiInfo.setBagNumber(bagTempStr);
		} else {
			prCkiInfo.setBagNumber(bagNumber);
		}

		// 托运人和报到经办人
		Vector accLines = new Vector();
		String srcToParse = stringToParse;
		// Collects every line containing " ACC ", restarting the search after each match; the loop
		// ends once getLineWithField returns an empty line.
		do {
			line = ParserUtil.getLineWithField(srcToParse, " ACC ");
			if (!Common.isEmpty(line)) {
				accLines.add(line);
				srcToParse = ParserUtil.getStringAfterField(srcToParse,
						" ACC ");
			}
		} while (!Common.isEmpty(line));

		if (accLines.size() != 0) {

			String accepter = Common.nullString();
			// The scan runs from last to first, so the last ACC line that also has " AGT" supplies
			// the accepter, the text between " AGT" and the next slash; "AGT1234/..." gives
			// "1234". If none has it, the Common.nullString() value is kept.
			for (int i = accLines.size() - 1; i >= 0; i--) {
				line = (String) accLines.elementAt(i);
				if (line.indexOf(" AGT") != -1) {
					accepter = ParserUtil.getBetweenTwoFields(line, " AGT", "/");
					break;
				}
			}
			prCkiInfo.setAccepter(accepter);
		} else {
			prCkiInfo.setAccepter("");
		}

		accLines = new Vector();
		srcToParse = stringToParse;
		// The same collection for " AGT" lines; as each collected line contains " AGT", the last
		// one in the text supplies agtString.
		do {
			line = ParserUtil.getLineWithField(srcToParse, " AGT");
			if (!Common.isEmpty(line)) {
				accLines.add(line);
				srcToParse = ParserUtil.getStringAfterField(srcToParse,
						" AGT");
			}
		} while (!Common.isEmpty(line));

		if (accLines.size() != 0) {

			String agtString = Common.nullString();
			for (int i = accLines.size() - 1; i >= 0; i--) {
				line = (String) accLines.elementAt(i);
				if (line.indexOf(" AGT") != -1) {
					agtString = ParserUtil.getBetweenTwoFields(line, " AGT", "/");
					break;
				}
			}
			prCkiInfo.setAgtString(agtString);
		} else {
			prCkiInfo.setAgtString("");
		}
	}

	/**
	 * 解析服务器返回数据中的"转点进入航程信息"
	 * 
	 * @param stringToParse
	 * @param entryInfo
	 * @return void
	 */
	private void parseToPrTransferEntryInfo(String stringToParse,
			PrTransferEntryInfo entryInfo) {

		// The inbound leg is the line holding six spaces and "I/"; without one, entryInfo is left
		// untouched.
		String line = ParserUtil.getLineWithField(stringToParse, "      I/");
		if (line.equals(""))
			return;

		// A line whose first character is not a space loses that character, which shifts the fixed
		// columns used below by one.
		if (!line.substring(0, 1).equals(" ")) {
			line = line.substring(1, line.length());
		}
		entryInfo.setFltNo(ParserUtil.getBetweenTwoFields(line, "I/", "/"));

		String tmp = "";
		tmp = ParserUtil.getRightAllAfterField(line, "I/");
		tmp = ParserUtil.getRightAllAfterField(tmp, "/");
		// Only day and month are given (five characters, ddMMM), so the year comes from the system
		// clock and is put before the "-MM-dd" result; an unparsable date leaves fltDate unset.
		String fltDate = ParserUtil.getRightFromPositionByLength(tmp, 0, 5);
		try {
			// 10APRF1058
			fltDate = Common.parseDate(fltDate, "ddMMM", "-MM-dd");
			entryInfo.setFltDate((new SimpleDateFormat("yyyy"))
					.format(new Date())
					+ fltDate);
		} catch (java.text.ParseException e) {
		}

		// The six characters from column 26 give the boarding number when they contain "BN".
		tmp = ParserUtil.getRightFromPositionByLength(line, 26, 6);
		if (tmp.indexOf("BN") != -1) {
			entryInfo.setBoardingNo(ParserUtil.getRightAllAfterField(tmp, "BN")
					.trim());
		}

		// Seat (three characters at 33), cabin (40) and origin (42) come from fixed columns; the
		// destination is filled in afterwards by parseByString.
		entryInfo.setSeatNo(ParserUtil.getRightFromPositionByLength(line, 33,
				3).trim());
		entryInfo.setCabin(ParserUtil.getRightFromPositionByLength(line, 40, 1)
				.trim());
		entryInfo.setOri(ParserUtil.getRightFromPositionByLength(line, 42, 3)
				.trim());
	}

	/**
	 * 解析服务器返回数据中的"转点离开航程信息"
	 * 
	 * @param stringToParse
	 * @param depInfo
	 * @return void
	 */
	private void parseToPrTransferDeparturesInfo(String stringToParse,
			PrTransferDeparturesInfo depInfo) {

		// Same layout as the inbound parser, keyed on "O/" and without the first-character shift;
		// here column 42 is the destination, and the origin comes from the itinerary.
		String line = ParserUtil.getLineWithField(stringToParse, "      O/");
		if (line.equals(""))
			return;

		depInfo.setFltNo(ParserUtil.getBetweenTwoFields(line, "O/", "/"));

		String tmp = "";
		tmp = ParserUtil.getRightAllAfterField(line, "O/");
		tmp = ParserUtil.getRightAllAfterField(tmp, "/");
		// As for the inbound leg, the year comes from the current clock.
		String fltDate = ParserUtil.getRightFromPositionByLength(tmp, 0, 5);
		try {
			fltDate = Common.parseDate(fltDate, "ddMMM", "-MM-dd");
			depInfo.setFltDate((new SimpleDateFormat("yyyy"))
					.format(new Date())
					+ fltDate);
		} catch (java.text.ParseException e) {
		}

		tmp = ParserUtil.getRightFromPositionByLength(line, 26, 6);
		if (tmp.indexOf("BN") != -1) {
			depInfo.setBoardingNo(ParserUtil.getRightAllAfterField(tmp, "BN")
					.trim());
		}

		depInfo.setSeatNo(ParserUtil.getRightFromPositionByLength(line, 33, 3)
				.trim());
		depInfo.setCabin(ParserUtil.getRightFromPositionByLength(line, 40, 1)
				.trim());
		depInfo.setDes(ParserUtil.getRightFromPositionByLength(line, 42, 3)
				.trim());
	}

	@Override
	public Object getResult() {
		return prResultEx ;
	}
}
