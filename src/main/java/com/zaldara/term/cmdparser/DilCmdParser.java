/*
 * Reads a fixed-width flight list reply into DilResult objects collected in dilList. Control
 * characters are stripped first. The text is then walked one line at a time, and each line that is
 * neither a header nor indented becomes one flight. The constructor raises the gate timeout before
 * storing the gate, and main is a sample run that prints the results.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.DilCmdGate;
import com.zaldara.term.cmdobject.DilResult;
import com.zaldara.term.impl.pcss.PcssTermClient;
import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DilCmdParser extends AbstractCmdParser {
	
	/**
	 * These two characters are removed from the reply before any line is split, so they never land
	 * inside a column slice.
	 */
	private static final String ETX = new String(new byte[] {0x03});
	private static final String SOE = new String(new byte[] {0x1e});
	
	/**
	 * Never cleared, so a second parse on the same instance appends to the earlier results.
	 */
	List dilList = new ArrayList();
	public DilCmdParser( DilCmdGate cmdGate) {
		// Set to 60000 ms on the gate before it is handed to the superclass.
		cmdGate.setTimeoutMilSeconds(60000);
		super.setCmdGate(cmdGate);
	}

	public Object getResult() {
		return dilList;
	}
	
	/*
	 * Header lines (starting with "FLIGHT") and lines starting with a space are skipped;
	 * every other line is read as one flight.
	 */
	public void parseByString(String resultFromServer) throws ParseException {
        
        
		if(Common.isEmpty(resultFromServer)) return;
		String line ;

		resultFromServer=resultFromServer.replaceAll(ETX, "");
		resultFromServer=resultFromServer.replaceAll(SOE, "");
		
		// The count is taken once; each pass drops the first line with skipLines, so
		// getCurrentLine always reads the next unread line.
		int lines = ParserUtil.getLinesAmount(resultFromServer);

		for (int i = 0; i < lines; i++) {
			line = ParserUtil.getCurrentLine(resultFromServer);
			// The empty statement means that matching lines are only skipped.
			if(line.startsWith("FLIGHT") || line.startsWith(" ") );
			else{
				System.out.println(line);
				DilResult result = new DilResult();
				// The columns are the flight number (7 characters from 0, whose first two are the
				// carrier), status 8-15, time 17-20 and destination 66-68. For example, "CZ3101 "
				// gives carrier CZ and fltNo 3101.
				String fltNoString = ParserUtil.getRightFromPositionByLength(line,0,7);
				result.setCarrier(ParserUtil.getRightFromPositionByLength(fltNoString, 0,2).trim());
				result.setFltNo(ParserUtil.getRightFromPositionByLength(fltNoString, 2,fltNoString.length()).trim());
				result.setFltStatus(ParserUtil.getRightFromPositionByLength(line, 8,8).trim());
				result.setFltTime(ParserUtil.getRightFromPositionByLength(line, 17,4).trim());
				result.setDestination(ParserUtil.getRightFromPositionByLength(line, 66,3).trim());
				dilList.add(result);
			}
			resultFromServer = ParserUtil.skipLines(resultFromServer, 1);
		}

	}

	public void printResult() {
		Iterator it = dilList.iterator();
		int counter=0;
		while(it.hasNext()){
			DilResult result = (DilResult)it.next();
			System.out.println("carrier:"+result.getCarrier());
			System.out.println("fltNo:"+result.getFltNo());
			System.out.println("fltStatus:"+result.getFltStatus());
			System.out.println("fltTime:"+result.getFltTime());
			System.out.println("destination:"+result.getDestination());
			System.out.println((++counter)  +"------A RESULT---------------------");
		}
		System.out.println("=======END=========");
	}	
    
    
	/**
	 * Builds a sample DCS session and gate. If parse fails it prints the stack trace and stops
	 * before printing results.
	 */
	public static void main(String[] args) {
        BaseSession session = PcssTermClient.sampleDcsSession(false);
        Uts uts = UtsFactory.newDcsInstance(null,session ,"SI:00000/PASSWORD/00/XXX000","CAN");
		DilCmdParser parser = new DilCmdParser(new DilCmdGate("CZ",
				"CAN",
                 new Date(),
                 "0000","2359"));

        try {
            parser.parse(uts);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
		parser.printResult();
	}
}
