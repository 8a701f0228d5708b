/*
 * Parses a multi-line text response into flight fields, and computes all of them once in the
 * constructor. The constructor takes the gate, type and code from the line reached after skipping
 * two lines, and the flight and boarding times from the line after that. It then scans every line
 * for single-star segment lines to build dest. Last, it calls getClassCount, which finds the
 * "CNF/" line and sums its "CAP/" and "AV/" counts through getCount. The raw text is kept so
 * toString returns it unchanged.
 */
package dcs.commond.parser;

import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

public class FlightInfo {
	private String rawResult;

	private String gate;

	private String boardingTime;

	private String ckiNum;

	private String fltTime;

	private String passengerNum;

	private String flightCode;

	private String flightType;

	private String dest;

	public String getBoardingTime() {
		return boardingTime;
	}

	public void setBoardingTime(String boardingTime) {
		this.boardingTime = boardingTime;
	}

	public String getCkiNum() {
		return ckiNum;
	}

	public void setCkiNum(String ckiNum) {
		this.ckiNum = ckiNum;
	}

	public String getFlightCode() {
		return flightCode;
	}

	public void setFlightCode(String flightCode) {
		this.flightCode = flightCode;
	}

	public String getFlightType() {
		return flightType;
	}

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public String getFltTime() {
		return fltTime;
	}

	public void setFltTime(String fltTime) {
		this.fltTime = fltTime;
	}

	public String getGate() {
		return gate;
	}

	public void setGate(String gate) {
		this.gate = gate;
	}

	public String getPassengerNum() {
		return passengerNum;
	}

	public void setPassengerNum(String passengerNum) {
		this.passengerNum = passengerNum;
	}

	public FlightInfo(String _syresult) throws Exception {
		this.rawResult = _syresult;
		if (Common.isEmpty(_syresult)) {
			throw new ParseException(4, "程序故障", "不支持该方法。");
		}
		String line = ParserUtil.getCurrentLine(ParserUtil
				.skipLines(_syresult, 2));
		this.gate = ParserUtil.getRightAfterFieldByLength(line, " GTD/", 4)
				.trim();
		// Only the text before the first space is split on "/": part 0 becomes the type and part 2
		// the code, so a token with fewer than three parts throws ArrayIndexOutOfBoundsException.
		line = ParserUtil.getLeftAllBeforeField(line, " ");
		String[] temps = line.split("/");
		this.flightCode = temps[2];
		this.flightType = temps[0];
		line = ParserUtil.getCurrentLine(ParserUtil
				.skipLines(_syresult, 3));
		this.setFltTime(ParserUtil.getRightAfterFieldByLength(line, " SD", 4)
				.trim());
		this.setBoardingTime(ParserUtil.getRightAfterFieldByLength(line, "BDT",
				4).trim());
		String stringToParse = this.rawResult;
		StringBuffer sb = new StringBuffer();
		for (int linesAmount = ParserUtil.getLinesAmount(_syresult), i = 0; i < linesAmount; i++) {
			line = ParserUtil.getCurrentLine(stringToParse);
			if (line.startsWith("*") && !line.startsWith("**")) {
				String segment = ParserUtil
						.getRightAfterFieldByLength(line, "*", 6).trim();
				// Only trimmed segments longer than five characters count, and their first three
				// characters are dropped, so segments "ABCDEF" then "GHIJKL" give dest "DEF/JKL".
				if (segment.length() > 5) {
					if (sb.length() > 0) {
						sb.append("/");
					}
					sb.append(segment.substring(3));
				}
			}
			stringToParse = ParserUtil.skipLines(stringToParse, 1);
		}
		this.dest = sb.toString();
		this.getClassCount(_syresult);
	}

	private void getClassCount(String resultFromServer)
			throws ParseException {
		String line = ParserUtil.getLineWithField(resultFromServer, "CNF/")
				.trim();
		// passengerNum is summed from the text between "CAP/" and the next space, and ckiNum from
		// the text after "AV/" to the end of the line.
		String cap = ParserUtil.getBetweenTwoFields(line, "CAP/", " ");
		String av = ParserUtil.getRightAfterFieldToLineEnd(line, "AV/");
		this.passengerNum = getCount(cap);
		this.ckiNum = getCount(av);
	}

	// Sums the numbers that follow each class letter; the first character is skipped
	private String getCount(String _str) {
		int count = 0;
		byte[] temp = _str.getBytes();
		StringBuffer sb = new StringBuffer();
		// Starting at index 1 skips the leading letter, and each later non-digit closes the
		// current run, so "F8Y120" adds 8 at 'Y' and 120 after the loop, returning "128".
		for (int i = 1; i < temp.length; i++) {
			if (temp[i] >= 48 && temp[i] <= 57) {
				sb.append((char) temp[i]);
			} else {
				count += Integer.parseInt(sb.toString());
				sb.delete(0, sb.length());
			}
		}
		// A trailing non-digit, or two non-digits in a row, leave the buffer empty, and
		// Integer.parseInt then throws NumberFormatException.
		count += Integer.parseInt(sb.toString());
		return String.valueOf(count);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return this.rawResult;
	}
}
