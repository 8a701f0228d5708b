/*
 * Splits a reply into a flight type taken from its first line and a seat map made of the remaining
 * lines, then flags whether that map spans several segments using SeCmdParser's check.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.BtCmdGate;
import com.zaldara.term.cmdobject.SeResult;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

public class BtCmdParser extends AbstractCmdParser{
	private SeResult seResult=new SeResult();

	public BtCmdParser(BtCmdGate cmdGate){
		super.setCmdGate(cmdGate);
	}

	public void printResult(){

	}

	public Object getResult(){
		return seResult;
	}

	public void parseByString(String resultFromServer) throws ParseException{

		// An empty reply leaves seResult at its defaults.
		if(Common.isEmpty(resultFromServer)) return;
		String line;
		
		line = ParserUtil.getCurrentLine(resultFromServer);
		// Flight type is the word before the last "/" on the first line, back to a space.
		seResult.setFltType(ParserUtil.getBetweenTwoFieldsReverse(line, "/", " "));

		// The header line is dropped and trailing blanks are trimmed from each line before the map
		// is stored.
		resultFromServer = ParserUtil.skipLines(resultFromServer, 1);
		resultFromServer = ParserUtil.rightTrimEachLine(resultFromServer);
		seResult.setSeatMap(resultFromServer);		

		seResult.setMultiSegment(SeCmdParser.checkMultiSegment(seResult.getSeatMap()));
	}
}
