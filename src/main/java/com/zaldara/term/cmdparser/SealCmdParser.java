/*
 * Keeps the server reply unchanged as its result; getResult returns that string, which is null
 * until parseByString runs, and printResult prints nothing.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.cmdgate.SealCmdGate;

/**
 * 封舱状态工作窗口
 **/
public class SealCmdParser extends AbstractCmdParser {
    private String result;

    public SealCmdParser(SealCmdGate cmdGate) {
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
