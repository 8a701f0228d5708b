/*
 * Runs a single FI command for a flight number and date through FiCmdParser and exposes the
 * parser's result as this object's result. The main method is a sample run against a sample DCS
 * session that prints the FiResult or the stack trace.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.FiCmdGate;
import com.zaldara.term.cmdobject.FiResult;
import com.zaldara.term.cmdparser.FiCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;
import com.zaldara.term.impl.eterm.EtermClient;

import java.util.Date;

public class TerminalFi extends BaseBusinessParser {

	private FiCmdParser parser;
	
	/**
	 * 构造函数
	 * @param _fltNo
	 * @param _fltDate
	 */
	public TerminalFi(String _fltNo, Date _fltDate){
		parser = new FiCmdParser(new FiCmdGate(_fltNo, _fltDate));
	}
	
	@Override
	public void parse(Uts uts) throws ParseException {
		// The catch rethrows unchanged, so result is set only when the FI parse succeeds.
		try{
			parser.parse(uts);
		}catch(ParseException ex){
			throw ex;
		}
		result = parser.getResult();
	}
	
	public static void main(String[] args){
		BaseSession session = EtermClient.sampleDcsSession();
		
		// Passes a null first argument and a sample sign-in string with city CAN.
		Uts uts = UtsFactory.newDcsInstance(null, session, "SI:00000/PASSWORD/91/CAN005", "CAN");
		
		TerminalFi parser = new TerminalFi("CZ3101", new Date());
		
		try {
			parser.parse(uts);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		FiResult info = (FiResult) parser.getResult();
		System.out.println(info);
	}

}
