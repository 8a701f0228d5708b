/*
 * Keeps the FXE reply text as it arrives. parseByString stores the raw string, getResult returns
 * that same string, and printResult prints nothing.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.FxeCmdGate;

public class FxeCmdParser extends AbstractCmdParser {
    private String result;

    public FxeCmdParser(FxeCmdGate cmdGate) {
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
