package com.zaldara.term;

import static org.junit.Assert.assertEquals;

import com.zaldara.term.parser.util.ParserUtil;
import org.junit.Test;

public class TerminalScreenParserTest {

	@Test
	public void parseDecodesUsasBlock() {
		String screen = "\u0001\u0000\u0002\u001B\u000B\u0020\u0020\u0000\u000F"
				+ "NAME \u001B\u000Ew|w}w~\u001B\u000F OK\r";
		assertEquals("NAME \u9f3d\u9f3e\u9f44 OK\r", TerminalScreenParser.parse(screen, true));
	}

	@Test
	public void eachLineOfAFormattedScreenIsRightTrimmedUpToTheLast() {
		String screen = TerminalScreenParser.formatScreen("SE:CZ3105/B737  \rRF .C**  ");
		assertEquals("SE:CZ3105/B737\r\nRF .C**\r\n", ParserUtil.rightTrimEachLine(screen));
	}
}
