/*
 * Static helpers that cut fields and lines out of CRLF-delimited text. They find a marker by its
 * first or last occurrence and take what lies before, after, between or around it, or a count of
 * characters or bytes. Most string-returning helpers return Common.nullString() instead of
 * throwing when input is empty or a marker is missing. rightTrimEachLine combines skipLines,
 * getCurrentLine and getLinesAmount to work line by line. The class holds only constants, so calls
 * need no order. main prints sample results for manual checking.
 */
package com.zaldara.term.parser.util;

import common.function.Common;

public class ParserUtil {
	/**
	 * Only the two-character CR LF pair splits lines; a lone CR or LF is ordinary text to these
	 * helpers.
	 */
	private final static String LINE_TERMINATOR = "\r\n";
	/**
	 * Must equal the length of LINE_TERMINATOR; it is added to a found terminator index to step
	 * past the pair.
	 */
	private final static int LEN_OF_LINE_TERMINATOR = 2;
	
	/**
	 * Rebuilds the text with trailing spaces cut from each counted line and CRLF after each, so a
	 * last line without CRLF gains one and trailing blank lines are dropped. Each pass rescans
	 * from the start through skipLines. Example: "ab  \r\ncd " counts 2 lines; pass 0 gets "ab",
	 * pass 1 gets "cd " from skipLines and trims it, giving "ab\r\ncd\r\n".
	 */
	public static String rightTrimEachLine(String stringToParse) {
		StringBuffer buff = new StringBuffer();
		String line = null;
		// Counts lines with split, so a trailing line lacking CRLF is counted; a CRLF is added to
		// each rest so that getCurrentLine returns that line too.
		int lineCount = getLinesAmount(stringToParse);
		
		for (int i = 0; i < lineCount; i++) {
			line = getCurrentLine(skipLines(stringToParse, i) + getLineTerminator());
			line = rightTrim(line);
			buff.append(line + getLineTerminator());
		}
		return buff.toString();
	}

	/**
	 * Strips only trailing 0x20 bytes, not tabs or CR, from the bytes of the platform default
	 * charset, and decodes the kept prefix with that charset. Example: "ab  " is 4 bytes; pos
	 * falls from 3 to 1 at 'b', so 2 bytes give "ab". An all-space or empty input returns "", and
	 * null throws NullPointerException.
	 */
	public static String rightTrim(String stringToParse) {
		byte[] bytes = stringToParse.getBytes();
		int pos = bytes.length - 1;

		while (pos > -1) {
			if (bytes[pos] == 0x20) {
				pos--;
			} else {
				break;
			}
		}
		
		if (pos < 0) {
			return "";
		}

		byte[] newBytes = new byte[pos + 1];

		for (int i = 0; i <= pos; i++) {
			newBytes[i] = bytes[i];
		}

		return new String(newBytes);
	}

	public static String getLineTerminator() {
		return LINE_TERMINATOR;
	}

	/**
	 * Index of the first CRLF, or -1 when there is none or the input counts as empty.
	 */
	public static int getLineTerminatorPosition(String stringToParse) {
		if (Common.isEmptyNoTrim(stringToParse)) {
			return -1;
		}
		return stringToParse.indexOf(LINE_TERMINATOR);
	}
	
	/**
	 * Returns everything before the first occurrence of field. A field at index 0 yields an empty
	 * substring, and a missing field yields Common.nullString().
	 */
	public static String getLeftAllBeforeField(String stringToParse, String field) {
		if ((Common.isEmptyNoTrim(stringToParse)) || (Common.isEmptyNoTrim(field))) {
			return Common.nullString();
		}
		int pos = stringToParse.indexOf(field);
		if (-1 == pos) {
			return Common.nullString();
		}
		return stringToParse.substring(0, pos);
	}
	
	/**
	 * Returns everything after the first occurrence of field. Example from main: "12" is at 0, so
	 * the result starts at index 2 with "34\r\n5678...".
	 */
	public static String getRightAllAfterField(String stringToParse, String field) {
		if ((Common.isEmptyNoTrim(stringToParse)) || (Common.isEmptyNoTrim(field))) {
			return Common.nullString();
		}
		int pos = stringToParse.indexOf(field);
		if (-1 == pos) {
			return Common.nullString();
		}
		pos = pos + field.length();
		// A field that ends the input returns Common.nullString() rather than an empty substring.
		if (pos >= stringToParse.length()) {
			return Common.nullString();
		}
		return stringToParse.substring(pos);
	}
	
	
	/**
	 * Reads up to lengthOfBytesToRead bytes after the first field, counting bytes of the default
	 * charset rather than chars, and clamps to what remains.
	 */
	public static String getRightAfterFieldByLength(String stringToParse, String field, int lengthOfBytesToRead) {
		if ((Common.isEmptyNoTrim(stringToParse)) || (Common.isEmptyNoTrim(field)) || (lengthOfBytesToRead < 1)) {
			return Common.nullString();
		}
		int startPos = stringToParse.indexOf(field);
		if (-1 == startPos) {
			return Common.nullString();
		}
		startPos = startPos + field.length();
		
		byte[] remainData = stringToParse.substring(startPos).getBytes();
		
		// Because of this clamp, a field at the very end gives a zero-length array and so an empty
		// string, not Common.nullString().
		if (lengthOfBytesToRead > remainData.length) {
			lengthOfBytesToRead = remainData.length;
		}
		byte[] result = new byte[lengthOfBytesToRead];
		for (int i = 0; i < lengthOfBytesToRead; i++) {
			result[i] = remainData[i];
		}
		return new String(result);
	}
	
	/**
	 * Takes the last lengthOfBytesToRead bytes (default charset) of the text before the first
	 * field. Example: "abcdef" with field "ef" and length 3 gives the 4-byte prefix "abcd", start
	 * 1, result "bcd".
	 */
	public static String getLeftBeforeFieldByLength(String stringToParse, String field, int lengthOfBytesToRead) {
		if ((Common.isEmptyNoTrim(stringToParse)) || (Common.isEmptyNoTrim(field)) || (lengthOfBytesToRead < 1)) {
			return Common.nullString();
		}
		int endPos = stringToParse.indexOf(field);
		if (-1 == endPos) {
			return Common.nullString();
		}
		
		byte[] remainData = stringToParse.substring(0, endPos).getBytes();

		int startElementPos = remainData.length - lengthOfBytesToRead;

		// When fewer bytes exist, the whole prefix is returned: length 10 on "abcd" gives start 0
		// and length 4.
		if (startElementPos < 0) {
			startElementPos = 0;
			lengthOfBytesToRead = remainData.length - startElementPos;
		}

		byte[] result = new byte[lengthOfBytesToRead];

		int i = 0;
		for (int j = startElementPos; i < lengthOfBytesToRead; i++, j++) {
			result[i] = remainData[j];
		}

		return new String(result);
	}
	
	/**
	 * 不读取field自身, 只读取field到本行行尾的数据
	 */
	public static String getRightAfterFieldToLineEnd(String stringToParse, String field) {
		if ((Common.isEmptyNoTrim(stringToParse)) || (Common.isEmptyNoTrim(field))) {
			return Common.nullString();
		}
		
		int startPos = stringToParse.indexOf(field);
		
		if (-1 == startPos) {
			return Common.nullString();
		}
		
		startPos = startPos + field.length();
		
		// The line end is searched from the end of field, so a CRLF inside field is ignored. With
		// no later CRLF the rest of the input is returned. Example: "a:xy\r\nb" with ":" gives
		// "xy".
		int lineEndPos = stringToParse.indexOf(LINE_TERMINATOR, startPos);
		
		if (-1 == lineEndPos) {
			lineEndPos = stringToParse.length();
		}
		
		return stringToParse.substring(startPos, lineEndPos);
	}
	
	/**
	 * 从field所在行的行首到行尾, field所在的行
	 */
	public static String getLineWithField(String stringToParse, String field) {
		if ((Common.isEmptyNoTrim(stringToParse)) || (Common.isEmptyNoTrim(field))) {
			return Common.nullString();
		}
		
		int fieldPos = stringToParse.indexOf(field);
		if (-1 == fieldPos) {
			return Common.nullString();
		}
		
		// Searching from fieldPos - 1 skips a CRLF that starts at the field itself. For fieldPos 0
		// the negative index makes lastIndexOf return -1.
		int lineStartPos = stringToParse.lastIndexOf(LINE_TERMINATOR, fieldPos - 1);
		
		if (-1 == lineStartPos) {
			lineStartPos = 0;
		} else {
			lineStartPos += LEN_OF_LINE_TERMINATOR;
		}
		
		// A field spanning a CRLF returns every line it touches. Example from main: field "\r\n5"
		// is at 4, no CRLF starts at or before 3 so the start is 0, and the end search from 7
		// finds 10, giving "1234\r\n5678".
		int lineEndPos = stringToParse.indexOf(LINE_TERMINATOR, fieldPos + field.length());
		
		if (-1 == lineEndPos) {
			lineEndPos = stringToParse.length();
		}
		
		return stringToParse.substring(lineStartPos, lineEndPos);		
	}
	
	/**
	 * 取字符串从行首到指定的field的左边的所有数据, 不包含field自身
	 */
	public static String getLeftFromLineHeadToField(String stringToParse, String field) {
		if ((Common.isEmptyNoTrim(stringToParse)) || (Common.isEmptyNoTrim(field))) {
			return Common.nullString();
		}
		
		int fieldPos = stringToParse.indexOf(field);
		if (-1 == fieldPos) {
			return Common.nullString();
		}
		
		// Unlike getLineWithField, this search includes fieldPos itself, so a field that begins
		// with CRLF pushes lineStartPos past fieldPos.
		int lineStartPos = stringToParse.lastIndexOf(LINE_TERMINATOR, fieldPos);
		
		if (-1 == lineStartPos) {
			lineStartPos = 0;
		} else {
			lineStartPos += LEN_OF_LINE_TERMINATOR;
		}
		
		// That case returns Common.nullString(). Example from main: "试" is first at 13 and the
		// CRLF before it at 10, so the start is 12 and the result is "测".
		if (lineStartPos > fieldPos) {
			return Common.nullString();
		}
		return stringToParse.substring(lineStartPos, fieldPos);
	}
	
	/**
	 * 在field Start所在行寻找两个field之间的数据
	 */
	public static String getBetweenTwoFieldsInFirstFieldLine(String stringToParse, String fieldStart, String fieldEnd) {
		// fieldEnd must occur on the same line as the first fieldStart, because the text is cut to
		// that line before the search.
		String line = getLineWithField(stringToParse, fieldStart);
		return getBetweenTwoFields(line, fieldStart, fieldEnd);
	}
	
	/**
	 * 由前向后
	 * 自动从第一个fieldStart开始定位
	 */
	public static String getBetweenTwoFields(String stringToParse, String fieldStart, String fieldEnd) {
		if ((Common.isEmptyNoTrim(stringToParse)) || (Common.isEmptyNoTrim(fieldStart)) || (Common.isEmptyNoTrim(fieldEnd))) {
			return Common.nullString();
		}
		
		int startFieldPos = stringToParse.indexOf(fieldStart);
		
		if (-1 == startFieldPos) {
			return  Common.nullString();
		}
		
		startFieldPos = startFieldPos + fieldStart.length();
		
		// The end search begins one character after fieldStart ends, so a fieldEnd right after
		// fieldStart is skipped: "[]x]" with "[" and "]" gives "]x". In main, "12" and "测试2" give
		// "34\r\n5678\r\n测试1\r\n".
		int endFieldPos = stringToParse.indexOf(fieldEnd, startFieldPos + 1);
		
		if (-1 == endFieldPos) {
			return Common.nullString();
		}
		
		return stringToParse.substring(startFieldPos, endFieldPos);	
	}
	
	/**
	 * 由后向前
	 * 自动与最后一个fieldStartFromBack开始定位
	 */
	public static String getBetweenTwoFieldsReverse(String stringToParse, String fieldStartFromBack, String fieldEndFromBack) {
		if ((Common.isEmptyNoTrim(stringToParse)) || (Common.isEmptyNoTrim(fieldStartFromBack)) || (Common.isEmptyNoTrim(fieldEndFromBack))) {
			return Common.nullString();
		}
		
		// fieldStartFromBack is the right-hand delimiter, taken at its last occurrence.
		// fieldEndFromBack is the left-hand one, taken at its last occurrence starting before
		// that. Example: "a<x>b<y>c" with ">" and "<" finds ">" at 7 and "<" at 5, giving "y".
		int endFieldPos = stringToParse.lastIndexOf(fieldStartFromBack);
		
		if (-1 == endFieldPos) {
			return  Common.nullString();
		}
		
		// In main the only "12" is at 0, so this search from -1 fails and Common.nullString()
		// comes back.
		int startFieldPos = stringToParse.lastIndexOf(fieldEndFromBack, endFieldPos - 1);
		
		if (-1 == startFieldPos) {
			return Common.nullString();
		}
		
		startFieldPos = startFieldPos + fieldEndFromBack.length();
		
		// Catches a left delimiter that overlaps the right one.
		if (startFieldPos > endFieldPos) {
			return Common.nullString();
		}
		
		return stringToParse.substring(startFieldPos, endFieldPos);	
	}
	
	/**
	 * linesToSkip: 表示要跳过的数据行数
	 * 
	 */
	public static String skipLines(String stringToParse, int linesToSkip) {
		if (Common.isEmptyNoTrim(stringToParse)) {
			return Common.nullString();
		}
		if (linesToSkip < 1) {
			return stringToParse;
		}
		
		int lineTerminatorPos = stringToParse.indexOf(LINE_TERMINATOR);
		
		if (-1 == lineTerminatorPos) {
			return Common.nullString();
		}
		
		String result = Common.nullString();
		
		int i = 0;
		
		while (-1 != lineTerminatorPos) {			
			// The pre-increment counts each CRLF found. The length test holds for any found CRLF,
			// so input ending in that CRLF gives an empty string. Example from main: skipping 2
			// passes the CRLFs at 4 and 10 and returns from 12, "测试1\r\n测试2   ". Fewer CRLFs than
			// requested leave the result as Common.nullString().
			if ((linesToSkip == ++i) && (lineTerminatorPos + LEN_OF_LINE_TERMINATOR <= stringToParse.length())) {
				result = stringToParse.substring(lineTerminatorPos + LEN_OF_LINE_TERMINATOR);
				break;
			}
			lineTerminatorPos = stringToParse.indexOf(LINE_TERMINATOR, lineTerminatorPos + LEN_OF_LINE_TERMINATOR);
		}
		
		
		return result;
	}
	
	/**
	 * 从stringToParse的第一行开始, 到linesToGet所指的行为止, 不包含最后一个回车
	 */
	public static String getFirstLines(String stringToParse, int linesToGet) {
		if (Common.isEmptyNoTrim(stringToParse)) {
			return Common.nullString();
		}
		if (linesToGet < 1) {
			return Common.nullString();
		}
		
		int lastPos = 0;
		int i = 0;
		String result = Common.nullString();
		int lineTerminatorPos = stringToParse.indexOf(LINE_TERMINATOR);

		// lastPos keeps the CRLF just counted while lineTerminatorPos moves ahead, so the cut ends
		// before the linesToGet-th CRLF. Example from main: 2 lines stop at the CRLF at 10, giving
		// "1234\r\n5678". A last line without CRLF is never counted, so asking 4 lines of that
		// text yields Common.nullString().
		while (-1 != lineTerminatorPos) {			
			lastPos = lineTerminatorPos;
			
			lineTerminatorPos = stringToParse.indexOf(LINE_TERMINATOR, lineTerminatorPos + LEN_OF_LINE_TERMINATOR);
			
			if (++i == linesToGet) {
				result = stringToParse.substring(0, lastPos);
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * 提取当前行后所有数据 (从第二行到结尾, 不包括当前行和当前行后的\r\n)
	 */
	public static String getDataAfterCurrentLine(String stringToParse) {
		// Gives the same result as skipLines(stringToParse, 1).
		if (Common.isEmptyNoTrim(stringToParse)) {
			return Common.nullString();
		}
		int lineTerminatorPos = stringToParse.indexOf(LINE_TERMINATOR);
		
		if (-1 == lineTerminatorPos) {
			return Common.nullString();
		}
		
		return stringToParse.substring(lineTerminatorPos + LEN_OF_LINE_TERMINATOR);
	}

	
	/**
	 * 取当前行, 如果当前行为"03rsp1OK\r\njklekjlkej", 则取结果为: 
	 * 		03rsp1OK
	 * 
	 */
	public static String getCurrentLine(String stringToParse) {
		if (Common.isEmptyNoTrim(stringToParse)) {
			return Common.nullString();
		}
		// Text with no CRLF returns Common.nullString(), not the text itself.
		int lineTerminatorPos = stringToParse.indexOf(LINE_TERMINATOR);
		
		if (-1 == lineTerminatorPos) {
			return Common.nullString();
		}
		
		return stringToParse.substring(0, lineTerminatorPos);
	}
	
	
	/**
	 * 取数据行数
	 * 行终止符至少是\r\n, 结尾处的\r\n不计算在内
	 */
	public static int getLinesAmount(String stringToParse) {
		if (Common.isEmptyNoTrim(stringToParse)) {
			return 0;
		}
		// split takes a regex, but CR and LF are literal characters there. Trailing empty strings
		// are dropped, so trailing CRLFs are not counted but blank middle lines are. Examples:
		// main's text gives 4, "a\r\n\r\nb" gives 3, "a\r\n\r\n" gives 1, and text without CRLF
		// gives 1.
		return stringToParse.split(LINE_TERMINATOR).length;
	}
	
	/**
	 * 提取字符串的第startPosition到endPosition(不包含endPosition)位置的数据
	 *  
	 */
	public static String getFromStartPosToEndPos(String stringToParse, int startPosition, int endPosition) {
		// The bounds checks keep substring from throwing, and equal positions give an empty
		// string. Example from main: 3 to 5 gives "4\r".
		if ((Common.isEmptyNoTrim(stringToParse)) || 
			(startPosition < 0) || 
			(endPosition > stringToParse.length()) || 
			(startPosition > endPosition)
		   ) {
			return Common.nullString();
		}
		return stringToParse.substring(startPosition, endPosition);
	}
	
	/**
	 * 从position开始取lengthOfBytesToRead个字符(如果position后不足以取lengthOfBytesToRead个字符, 则读取到string的结尾)
	 */
	public static String getRightFromPositionByLength(String stringToParse, 
														   int position, 
														   int lengthOfBytesToRead) {
		if ((Common.isEmptyNoTrim(stringToParse)) || 
				(position < 0) || 
				(position > stringToParse.length()) ||
				(lengthOfBytesToRead < 1)) {
			return Common.nullString();
		}
		
		// A position equal to the length passes the checks and yields an empty string. Example
		// from main: position 6 with length 3 gives "567".
		int endPosition = position + lengthOfBytesToRead;
		
		if (endPosition > stringToParse.length()) {
			endPosition = stringToParse.length();
		}
		return stringToParse.substring(position, endPosition);
	}
	
	/**
	 * 取position(不包含字符本身)前的lengthOfBytesToRead个字符(如果position前不足以取lengthOfBytesToRead个字符, 则读取到string的开头)
	 */
	public static String getLeftFromPositionByLength(String stringToParse, 
														   int position, 
														   int lengthOfBytesToRead) {
		if ((Common.isEmptyNoTrim(stringToParse)) || 
				(position < 0) || 
				(position > stringToParse.length()) ||
				(lengthOfBytesToRead < 1)) {
			return Common.nullString();
		}
		
		// Example from main: position 3 with length 3 gives "123"; length 5 would clamp the start
		// to 0 with the same result.
		int startPos = position - lengthOfBytesToRead;
		
		if (startPos < 0) {
			startPos = 0;
		}
		
		return stringToParse.substring(startPos, position);
	}
	
	/**
	 * 取field之后的所有内容(不包含field)
	 */
	public static String getStringAfterField(String stringToParse, String field) {
		// Unlike most helpers there is no empty check: a null argument throws
		// NullPointerException, an empty field matches at 0 and returns the whole input, and a
		// field at the end returns an empty string.
		int fieldPos = stringToParse.indexOf(field);
		
		if (-1 == fieldPos) {
			return Common.nullString();
		}
		
		return stringToParse.substring(fieldPos + field.length());
	}
	
	/**
	 * Prints each helper's result between asterisks with a numbered prefix, so empty results and
	 * trailing spaces are visible. rightTrim cuts only the three spaces at the very end of the
	 * sample.
	 */
	public static void main(String args[]) {
		String test = "1234\r\n5678\r\n测试1\r\n测试2   ";
		System.out.println(test);
		System.out.println("0*" + rightTrim(test) + "*");

		System.out.println("getRightAllAfterField(test, \"12\"):");
		System.out.println("1*" + getRightAllAfterField(test, "12") + "*");

		System.out.println("getLeftAllBeforeField(test, \"56\"):");
		System.out.println("2*" + getLeftAllBeforeField(test, "56") + "*");

		System.out.println("getBetweenTwoFields(test, \"12\", \"测试2\"):");
		System.out.println("3*" + getBetweenTwoFields(test, "12", "测试2") + "*");

		System.out.println("getCurrentLine(test):");
		System.out.println("4*" + getCurrentLine(test) + "*");
		
		System.out.println("getLeftBeforeFieldByLength(test, \"测试2\", 5) :");
		System.out.println("5*" + getLeftBeforeFieldByLength(test, "测试2", 5) + "*");

		System.out.println("getRightAfterFieldByLength(test, \"78\\r\", 10) :");
		System.out.println("6*" + getRightAfterFieldByLength(test, "78\r", 10) + "*");
		
		System.out.println("getFirstLines(test, 2) :");
		System.out.println("7*" + getFirstLines(test, 2) + "*");
		
		System.out.println("getRightAfterFieldToLineEnd(test, \"测\") :");
		System.out.println("8*" + getRightAfterFieldToLineEnd(test, "测") + "*");
		
		System.out.println("getLeftFromLineHeadToField(test, \"试\"):");
		System.out.println("9*" + getLeftFromLineHeadToField(test, "试") + "*");
		
		System.out.println(".getLinesAmount(test):");
		System.out.println("10*" + getLinesAmount(test) + "*");
		
		System.out.println("getLeftFromPositionByLength(test, 3, 3):");
		System.out.println("11*" + getLeftFromPositionByLength(test, 3, 3) + "*");

		System.out.println("getRightFromPositionByLength(test, 6, 3):");
		System.out.println("12*" + getRightFromPositionByLength(test, 6, 3) + "*");
		
		System.out.println("getFromStartPosToEndPos(test, 3, 5):");
		System.out.println("13*" + getFromStartPosToEndPos(test, 3, 5) + "*");
		
		System.out.println("getDataAfterLines(test, 2):");
		System.out.println("14*" + skipLines(test, 2) + "*");
		
		System.out.println("getDataAfterCurrentLine(test):");
		System.out.println("15*" + getDataAfterCurrentLine(test) + "*");	
		
		System.out.println("getBetweenTwoFieldsReverse(test):");
		System.out.println("16*" + getBetweenTwoFieldsReverse(test, "12", "56") + "*");
		
		System.out.println("getLineWithField(test):");
		System.out.println("17*" + getLineWithField(test, LINE_TERMINATOR + 5) + "*");	
	}
}
