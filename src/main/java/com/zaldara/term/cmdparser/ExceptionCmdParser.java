/*
 * Holds a given ParseException, rethrows it whenever parseByString is called, and always returns
 * null as its result.
 */
package com.zaldara.term.cmdparser;

public class ExceptionCmdParser extends AbstractCmdParser {
	private ParseException e;
	public ExceptionCmdParser(ParseException e) {
		this.e = e;
	}
	public void printResult() {
		System.out.println("Exception:"+e.getMessage());
	}
    public void parseByString(String resultFromServer) throws ParseException {
        throw e;
    }
	public Object getResult() {
		return null;
	}
}
