/*
 * Builds a flight info result: carrier, number and date come from the gate at construction, while
 * origin, departure time, destination and arrival time come from the reply.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.FiCmdGate;
import com.zaldara.term.cmdobject.FiResult;

public class FiCmdParser extends AbstractCmdParser {
	private FiResult info = new FiResult();
	public FiCmdParser( FiCmdGate cmdGate) {
		// The flight number is split after two characters; for example, "CZ3101" gives carrier CZ
		// and number 3101. A string shorter than two characters throws.
		String fltNo = cmdGate.getFltNo();

		info.setCarrier(fltNo.substring(0, 2));
		info.setFltNo(fltNo.substring(2, fltNo.length()));
		info.setFltDate(cmdGate.getFltDate());
		super.setCmdGate(cmdGate);
	}

    public void parseByString(String resultFromServer) throws ParseException {
    	//split to lines
    	String lines[] = resultFromServer.split("\r\n");
    	//line2, origin and fltTime split by one or more spaces
    	String fields[] = lines[2].split(" ++");
    	info.setOrigin(fields[0]);
    	info.setFltTime(fields[2]);
    	//line3
    	fields = lines[3].split(" ++");
    	info.setDestination(fields[0]);
    	info.setArriveTime(fields[1]);
    }

	public void printResult() {
	}

	public Object getResult() {
		return info;
	}
}
