/*
 * Keeps the raw response to an RT command as its result, along with the record locator taken from
 * the command gate at construction.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.RtCmdGate;

public class RTCmdParser extends AbstractCmdParser {
	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public RTCmdParser(RtCmdGate cmdGate) {
		this.setPnr(cmdGate.pnr);
		super.setCmdGate(cmdGate);
	}

	public void printResult() {
	}

	public Object getResult() {
		return result;
	}

	public void parseByString(String resultFromServer) throws ParseException {
		// Each '\200' character becomes a space before matching; a "NO PNR" or fully cancelled
		// response returns without storing, so result keeps its earlier value or null.
		resultFromServer = resultFromServer.replace('\200', ' ');
		if ((resultFromServer.indexOf("NO PNR") != -1)
				|| (resultFromServer
						.indexOf("THIS PNR WAS ENTIRELY CANCELLED") != -1))
			return;
		try {
			result = resultFromServer;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.toString());
		}
	}

	public String pnr;
	private String result;
}
