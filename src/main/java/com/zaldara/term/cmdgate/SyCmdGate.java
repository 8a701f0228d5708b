/*
 * Builds "SY:" flight "/" date "/" departure airport. A reply must contain " SY: ", with a leading
 * space and no char-30 prefix, or the check throws. No abort signal is recognized.
 */
package com.zaldara.term.cmdgate;

import common.function.Common;

import java.util.Date;

public class SyCmdGate extends AbstractCmdGate {
	private static final String SY_CHECK_SIGNAL = " SY: ";

	public SyCmdGate(String fltNo, Date fltDate, String depAirport) {
		this._command = "SY:" + fltNo + "/" + Common.dateToString(fltDate)
				+ "/" + depAirport;
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
		if (-1 == screenData.indexOf(SY_CHECK_SIGNAL)) {
			throw CheckReturnScreenException.signalNotFoundInstance(
					SY_CHECK_SIGNAL, screenData);
		}
	}
}
