/*
 * Runs the FVP query for a departure airport, date and type, and wraps the list it returns in an
 * FvpMiddleResult. The two constructors differ only in whether the date is a Date or a String, and
 * both hand it straight to FvpCmdGate. A ParseException from the FVP parser propagates unchanged
 * and leaves result as it was.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.FvpCmdGate;
import com.zaldara.term.cmdobject.FvpMiddleResult;
import com.zaldara.term.cmdparser.FvpParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;
import com.zaldara.term.impl.eterm.EtermClient;

import java.util.Date;
import java.util.List;

public class TerminalGetVipData extends BaseBusinessParser {
	/**
	 * Public and non-final, so callers can replace it; parse uses whichever parser is set when it
	 * is called.
	 */
	public FvpParser fvpParser = null;
	public String startAirport;
	
	public TerminalGetVipData(String startAirport, Date date,String type) {
		setStartAirport(startAirport);
		this.fvpParser = new FvpParser(new FvpCmdGate(startAirport, date,type));		
	}
	
	public TerminalGetVipData(String startAirport, String date,String type) {
		setStartAirport(startAirport);
		this.fvpParser = new FvpParser(new FvpCmdGate(startAirport, date,type));		
	}

	public void parse(Uts uts) throws ParseException {
		try {
			this.result = new FvpMiddleResult(getPnrData(uts));
		} catch (ParseException ex) {
			throw ex;
		}
	}
	
	/**
	 * Runs the FVP parser and returns its result cast to a raw List; the catch only rethrows.
	 */
	private List getPnrData(Uts uts) throws ParseException
	{
		try {
			this.fvpParser.parse(uts);
		} catch (ParseException e) {
			throw e;
		}
		return (List)fvpParser.getResult();
	}

	public String getStartAirport() {
		return startAirport;
	}

	public void setStartAirport(String startAirport) {
		this.startAirport = startAirport;
	}
	
	public static void main(String args[]){
		TerminalGetVipData getVipData = new TerminalGetVipData("CAN",new Date(),"O");
		BaseSession session = EtermClient.sampleIcsSession();
        Uts uts = UtsFactory.newDcsInstance(null, session,
                                            System.getProperty("eterm.signIn"), "CAN");
		try {
			getVipData.parse(uts);
			// The sample treats every list element as a String; any other element type throws
			// ClassCastException, which the generic handler below catches.
			List list = ((FvpMiddleResult)(getVipData.result)).getResult();
			System.out.println("*************************************");
			for (int i = 0; i < list.size(); i++) {
				String pnr = (String)(list.get(i));
				System.out.println("PNR:"+pnr);				
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
