/*
 * Reads the response to a PW command into a PwResult, marking it successful exactly when the text
 * contains "DELETED". main builds a sample session and terminal handle, runs the inherited parse
 * and prints the outcome.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.PwCmdGate;
import com.zaldara.term.cmdobject.PwResult;
import com.zaldara.term.impl.pcss.PcssTermClient;

import common.function.Common;

public class PwCmdParser extends AbstractCmdParser {

	/**
	 * One PwResult is made per parser and reused, so an empty response leaves the flag from an
	 * earlier call or its default.
	 */
	PwResult pwResult = new PwResult();

	public PwCmdParser(PwCmdGate cmdGate) {
		super.setCmdGate(cmdGate);
	}

	public static void main(String[] args) {
		BaseSession session = PcssTermClient.sampleDcsSession(false);

		Uts uts = UtsFactory.newDcsInstance(null, session,
				System.getProperty("eterm.signIn"), "CAN");

		PwCmdParser parser = new PwCmdParser(new PwCmdGate());
		try {
			parser.parse(uts);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		parser.printResult();

	}

	public void parseByString(String resultFromServer) throws ParseException {

		boolean successed = false;

		if (Common.isEmpty(resultFromServer))
			return;

		if (-1 == resultFromServer.indexOf("DELETED")) {
			successed = false;
		} else {
			successed = true;
		}

		this.pwResult.setSuccessed(successed);
	}

	public void printResult() {
		System.out.println("is successed:" + pwResult.isSuccessed());
		System.out.println("=======END=========");

	}

	@Override
	public Object getResult() {
		return pwResult ;
	}
}
