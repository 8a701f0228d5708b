/*
 * Builds "WF:" plus the city. A reply passes only if it contains "天气预报". A reply starting with
 * "FLT NBR" counts as an abort signal.
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.parser.util.ParserUtil;

public class WfCmdGate extends AbstractCmdGate {
	
	public WfCmdGate(String city) {
		this._command = "WF:"+city;
	}

	protected String cleanReturnScreen(String screenData) {
		return super.cleanReturnScreen(ParserUtil.skipLines(screenData, 0));
	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
		if (-1 == screenData.indexOf("天气预报")) {
			throw CheckReturnScreenException.signalNotFoundInstance(
					"天气预报", screenData);
		}
	}

	boolean isFoundAbortSignal(String screenData) {
		return screenData.startsWith("FLT NBR");
	}
	
}
