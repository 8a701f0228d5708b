/*
 * Builds "rt " plus the PNR and keeps pnr and airprot in public fields. Only the first package is
 * checked, and it must contain "1.".
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.parser.util.ParserUtil;

public class RtCmdGate extends AbstractCmdGate {

	private static final String RT_CHECK_SIGNAL = new String(
			new char[] { 30 }
			) + "RT: ";
	
	public String pnr ;
	public String airprot;
	public RtCmdGate(String pnr,String airprot){
		this.pnr = pnr;
		this.airprot = airprot;
		_command = new StringBuffer("rt ").append(this.pnr).toString();
	}

	protected String cleanReturnScreen(String screenData) {
		return super.cleanReturnScreen(ParserUtil.skipLines(screenData, 0));
	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
		// Later packages are never checked.
		if (!_firstPackage) {
			return;
		}
		if (screenData.indexOf("1.")== -1) {
			// The failure message keeps only the text before the first carriage return (char 13),
			// with the STX, ETX and RTX characters removed.
			if(screenData.indexOf(new String(new char[]{13})) != -1){
				screenData = screenData.substring(0, screenData.indexOf(new String(new char[]{13})));
			}
			screenData=screenData.replaceAll(STX, "");
			screenData=screenData.replaceAll(ETX, "");
			screenData=screenData.replaceAll(RTX, "");
			throw CheckReturnScreenException.signalNotFoundInstance(
					RT_CHECK_SIGNAL, screenData);
		}	
	}
	
	boolean isFoundAbortSignal(String screenData) {
		return false;
	}
	
	private static final String STX=new String(new char[] { 2});
	private static final String ETX=new String(new char[] { 3});
	private static final String RTX= new String(new char[] {30});
}
