package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.FvpCmdGate;

import common.function.Common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the VIP list of an FVP reply (fvp:type/ddMMM/airport/CZ) into a list of PNR strings, one
 * per passenger line; TerminalGetVipData wraps the list in FvpMiddleResult, and each PNR is then
 * displayed with RT (RtParser) to get the FvpResult details.
 * <pre>
 * Screen layout (CRLF lines, pages joined by the gate):
 *   FVP:O/11MAR/CAN/CZ                                     command echo, ignored
 *     1. ZHANG/SAN            CZ3101/11MAR CANPEK F  WGSYQ
 *     2. LI/SI                CZ3101/11MAR CANPEK F  WGSYQ
 *     3. WANG/WU              CZ3503/11MAR CANSHA Y  HX7KP
 *   TOTAL 3                                                ignored
 * Passenger line columns (0-based): 0-2 sequence number right aligned, 3 ".", 5-24 name
 * (cut to 20), 26-37 flight/date, 39-44 city pair, 46 class, 49-54 PNR (5 or 6 letters/digits,
 * always the last item of the line).
 * </pre>
 * Only the leading "n." and the last item are read, so the spacing in between may vary. Any line
 * not starting with "n." (echo, headings, TOTAL, "NO VIP" and other messages) is skipped; a reply
 * without passenger lines gives an empty list. Two passengers in one PNR put that PNR in the list
 * twice.
 */
public class FvpParser extends AbstractCmdParser {

	/**
	 * ETX and SOE control characters are removed before splitting, as in DilCmdParser.
	 */
	private static final String ETX = new String(new byte[] {0x03});
	private static final String SOE = new String(new byte[] {0x1e});

	List resultList = new ArrayList();

	public FvpParser(FvpCmdGate cmdGate) {
		super.setCmdGate(cmdGate);
	}

	/**
	 * A List of PNR Strings in screen order.
	 */
	public Object getResult() {
		return resultList;
	}

	/*
	 * A fresh list per call, so the list already handed to FvpMiddleResult never changes.
	 */
	public void parseByString(String resultFromServer) throws ParseException {
		this.resultList = new ArrayList();
		// A null or blank reply gives an empty list, not an exception.
		if (Common.isEmpty(resultFromServer))
			return;

		resultFromServer = resultFromServer.replaceAll(ETX, "");
		resultFromServer = resultFromServer.replaceAll(SOE, "");
		resultFromServer = resultFromServer.replace('\u0080', ' ');

		// \r\n is tried first, so a CRLF ends one line without leaving an empty one.
		String[] lines = resultFromServer.split("\r\n|\r|\n");
		for (int i = 0; i < lines.length; i++) {
			// Trimming lets a right-aligned "  1." still match the pattern.
			String line = lines[i].trim();
			// 旅客行: "n." then the name etc., the PNR last
			if (!line.matches("[0-9]+\\..*"))
				continue;
			String[] items = line.split("\\s+");
			String pnr = items[items.length - 1];
			// A line without a PNR ends in the class letter, e.g. "F", which fails the 5-6
			// character test and is skipped.
			if (items.length > 1 && pnr.matches("[A-Z0-9]{5,6}")) {
				resultList.add(pnr);
			}
		}
	}

	public void printResult() {
		Iterator it = resultList.iterator();
		while (it.hasNext()) {
			System.out.println("PNR:" + it.next());
		}
		System.out.println("=======END=========");
	}
}
