/*
 * Keeps the reply text unchanged as its result. The result stays null until parseByString runs,
 * and printResult writes nothing.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.FtrCmdGate;

public class FtrCmdParser extends AbstractCmdParser {
	private String result;

	public FtrCmdParser(FtrCmdGate cmdGate) {
		super.setCmdGate(cmdGate);
	}

	public Object getResult() {
		return result;
	}

	public void printResult(){
	}

	public void parseByString(String resultFromServer) throws ParseException {
		result = resultFromServer;
	}
}
