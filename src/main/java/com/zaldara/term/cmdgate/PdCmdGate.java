/*
 * Builds a PD command from flight, date, cabin, airport and an optional query parameter, and hands
 * the needPn flag to the base class. Packages after the first lose their first line before the
 * inherited cleanup. Replies must contain the char-30 "PD: " signal, and no abort signal is
 * recognized.
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.api.Uts;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.util.Date;

public class PdCmdGate extends AbstractCmdGate {

	private static final String PD_CHECK_SIGNAL = new String(
			new char[] { 30 }
			) + "PD: ";

	/**
	 * @param fltNo
	 *            航班号：前面无国航不需加CA字符串
	 * @param fltDate
	 * @param airport
	 *            查询舱单的机场 SHA：上海机场
	 */
	public PdCmdGate(String fltNo, Date fltDate, String airport) {
		this(false, fltNo, fltDate, airport);
	}

	/**
	 * @param needPn
	 *            是否能使用PN来分拣多页.
	 * @param fltNo
	 *            航班号：前面无国航不需加CA字符串
	 * @param fltDate
	 * @param airport
	 *            查询舱单的机场 SHA：上海机场
	 */
	public PdCmdGate(boolean needPn, String fltNo, Date fltDate, String airport) {
		// The shorter constructors default the cabin to "*" and the query parameter to empty.
		this(needPn, fltNo, fltDate, airport, "*", "");
	}

	/**
	 * @param needPn
	 *            是否能使用PN来分拣多页.
	 * @param fltNo
	 *            航班号：前面无国航不需加CA字符串
	 * @param fltDate
	 * @param airport
	 *            查询舱单的机场 SHA：上海机场
	 * @param cabin
	 * @param queryParameter
	 */
	public PdCmdGate(boolean needPn, String fltNo, Date fltDate, String airport, String cabin,
			String queryParameter) {
		StringBuffer buff = new StringBuffer();
		// queryParameter must not be null here. The marker "inclueGroup" is removed and suppresses
		// ",NGRP". Any remaining text is appended after a comma. Example: "1234", cabin "*",
		// airport "SHA", parameter "" gives "PD:1234/" plus the formatted date, then "*SHA,NGRP".
		if (queryParameter.indexOf("inclueGroup") != -1) {
			queryParameter = queryParameter.replaceAll("inclueGroup", "");
			buff.append("PD:" + fltNo + "/" + Common.dateToString(fltDate) + cabin + airport);
		} else {
			buff.append("PD:" + fltNo + "/" + Common.dateToString(fltDate) + cabin + airport
					+ ",NGRP");
		}
		if (queryParameter != null && !queryParameter.equals("")) {
			buff.append("," + queryParameter);
		}

		this._command = buff.toString();
		this.setNeedPn(needPn);
	}

	protected boolean hasNextPage(String screenData) {
		return super.hasNextPage(screenData);
	}

	protected String cleanReturnScreen(String screenData) {
		String data = screenData;
		if (!_firstPackage) {
			data = ParserUtil.skipLines(screenData, 1);
		}
		return super.cleanReturnScreen(data);
	}

	public String submit(Uts uts) throws CmdGateException {
		return super.submit(uts);
	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
		if (-1 == screenData.indexOf(PD_CHECK_SIGNAL)) {
			throw CheckReturnScreenException.signalNotFoundInstance(PD_CHECK_SIGNAL,
					screenData);
		}
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}
}
