/*
 * Sends any command string and accepts every reply, because it has no abort signal and no screen
 * check, so only Uts errors make an attempt fail.
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.parser.util.ParserUtil;

/**
 * 专为一些复杂命令而设的通用命令门.
 */
public class AnyCmdGate extends AbstractCmdGate {

	public AnyCmdGate(String _command) {
		this._command = _command;
	}

	protected String cleanReturnScreen(String screenData) {
		return super.cleanReturnScreen(ParserUtil.skipLines(screenData, 0));
	}

	@Override
	boolean isFoundAbortSignal(String screenData) {
		return false;
	}

	@Override
	void checkReturnScreen(String screenData)
			throws CheckReturnScreenException {
		return;
	}

}
