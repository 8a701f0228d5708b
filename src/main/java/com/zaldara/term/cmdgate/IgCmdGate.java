/*
 * Sends the fixed command ig and accepts any reply, so only Uts errors make an attempt fail.
 */
package com.zaldara.term.cmdgate;

/**
 * eterm ig 命令网关
 */
public class IgCmdGate extends AbstractCmdGate {

	public IgCmdGate() {
		_command = "ig";
	}

	void checkReturnScreen(String screenData)
			throws CheckReturnScreenException {
		return;
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}

}
