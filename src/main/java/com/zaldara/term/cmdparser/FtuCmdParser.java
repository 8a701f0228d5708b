/*
 * Keeps the FTU reply text as it arrives. parseByString stores the raw string, getResult returns
 * that same string, and printResult prints nothing.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.FtuCmdGate;

public class FtuCmdParser extends AbstractCmdParser {
    private String result;

    public FtuCmdParser(FtuCmdGate cmdGate) {
        super.setCmdGate(cmdGate);
    }

    public Object getResult() {
        return result;
    }

    public void printResult() {
    }

    @Override
    public void parseByString(String resultFromServer) throws ParseException {
        result = resultFromServer;
    }
}
