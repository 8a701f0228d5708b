/*
 * Fixed command: a backslash followed by "ki". Any reply passes, and none aborts.
 */
package com.zaldara.term.cmdgate;

public class SealCmdGate extends AbstractCmdGate {
	
	public SealCmdGate() {
		this._command = "\\ki";
	}
	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}	
}
