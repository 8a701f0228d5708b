/*
 * Builds "SE:" flight "/" date "/" cabin "/" departure plus arrival airport. No abort signal is
 * recognized.
 */
package com.zaldara.term.cmdgate;

import common.function.Common;

import java.util.Date;

public class SeCmdGate extends AbstractCmdGate {
	private final String SE_CHECK_SIGNAL;
	/**
	 * @param fltNo
	 *            航班号
	 * @param fltDate
	 *            航班日期
	 * @param cabin
	 *            舱位
	 * @param depAirport
	 *            起飞站
	 * @param arrAirport
	 *            到达站
	 */
	public SeCmdGate(String fltNo, Date fltDate, String cabin, String depAirport, String arrAirport) {

		// The check signal depends on the instance: fltNo "1234" makes it "SE:1234", with no
		// char-30 prefix.
		this.SE_CHECK_SIGNAL = "SE:" + fltNo;

		this._command = "SE:" + fltNo + "/" + Common.dateToString(fltDate)
				+ "/" + cabin + "/" + depAirport + arrAirport;

	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
		if (-1 == screenData.indexOf(SE_CHECK_SIGNAL)) {
			throw CheckReturnScreenException.signalNotFoundInstance(
					SE_CHECK_SIGNAL, screenData);
		}
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}
}
