/*
 * Fixed "PL" command: any reply passes, and no abort signal is recognized.
 */
package com.zaldara.term.cmdgate;

/**
 * @remark 机上值机命令
 *
 */
public class PlCmdGate extends AbstractCmdGate {
	
	public PlCmdGate() {
		this._command = "PL";
	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
		
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}

}
