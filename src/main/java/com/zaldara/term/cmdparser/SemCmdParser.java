/*
 * Stores the server reply verbatim as its result, returned by getResult and null before
 * parseByString runs; printResult prints nothing.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.SemCmdGate;

/**
 * 预留客座工作窗口
 **/
public class SemCmdParser extends AbstractCmdParser {
    private String result;

    public SemCmdParser(SemCmdGate cmdGate) {
        super.setCmdGate(cmdGate);
    }

    public Object getResult() {
        return result;
    }

    public void printResult() {
    }

    public void parseByString(String resultFromServer) throws ParseException {
        result = resultFromServer;
    }
}
