/*
 * Wraps the whole reply text in an AnyResult without interpreting it; printResult writes that
 * result to standard output.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.AnyCmdGate;
import com.zaldara.term.cmdobject.AnyResult;

public class AnyParser extends AbstractCmdParser {
	private AnyResult result;
	public AnyParser( AnyCmdGate _cmdGate) {
		this.setCmdGate(_cmdGate);
	}

	public void printResult() {
		System.out.println(new StringBuffer("输出结果:").append(result).toString());
	}

	public Object getResult() {
		return result;
	}
	public void parseByString(String resultFromServer) throws ParseException {
        result = new AnyResult(resultFromServer);
	}
}
