/*
 * Builds an fvp query of the form fvp:type/date/airport/CZ and accepts every reply page without a
 * check or an abort signal.
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.util.Date;

public class FvpCmdGate extends AbstractCmdGate {
	
	public Date fltDate = null;
	public String fileName = "";
	public String queryAirport;
	public String type;
	
	public FvpCmdGate(String startAirport,Date fltDate,String type){
		// Formats the Date with Common.dateToString; only this constructor keeps fltDate.
		this.fltDate = fltDate;
		this.queryAirport = startAirport;
		this.type = type;
		// fileName joins type and airport with '-', so D and XYZ give D-XYZ.
		this.fileName = new StringBuffer().append(type).append("-").append(startAirport).toString();
		this._command = new StringBuffer()
			.append("fvp:")
			.append(type) 
			.append("/")
			.append(Common.dateToString(fltDate))
			.append("/")
			.append(startAirport)
			.append("/")
			.append("CZ")
			.toString();
	}
	/**
	 * Puts the date text into the command as it is; fltDate stays null here.
	 */
	public FvpCmdGate(String startAirport,String fltDate,String type){
		this.queryAirport = startAirport;
		this.type = type;
		this.fileName = new StringBuffer().append(type).append("-").append(startAirport).toString();
		this._command = new StringBuffer()
			.append("fvp:")
			.append(type) 
			.append("/")
			.append(fltDate)
			.append("/")
			.append(startAirport)
			.append("/")
			.append("CZ")
			.toString();
	}
	
	/**
	 * Passes the screen through ParserUtil.skipLines with 0 before the base cleaning.
	 */
	protected String cleanReturnScreen(String screenData) {
		return super.cleanReturnScreen(ParserUtil.skipLines(screenData, 0));
	}

	void checkReturnScreen(String screenData)
		throws CheckReturnScreenException {

	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}
}
