/*
 * Keeps the IG reply text as it arrives. parseByString stores the raw string, getResult returns
 * that same string, and printResult prints nothing.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.IgCmdGate;

public class IgCmdParser extends AbstractCmdParser {
    private String result;

    public IgCmdParser(IgCmdGate cmdGate) {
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
