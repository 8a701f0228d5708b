/*
 * Passes a DCS reply through as a plain string: parseByString stores it, getResult returns it and
 * printResult prints it to standard output. The main method is a manual trial against a sample
 * session. It builds a Uts whose sign-in comes from the eterm.signIn system property and parses
 * through a SyCmdGate for CAN. It then prints the raw reply and feeds it into a FlightInfo.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.AbstractCmdGate;
import com.zaldara.term.cmdgate.SyCmdGate;
import com.zaldara.term.impl.eterm.EtermClient;

import dcs.commond.parser.FlightInfo;

import java.util.Date;

public class GeneralParser extends AbstractCmdParser {
    private String result;

    public GeneralParser(AbstractCmdGate _cmdGate) {
        super.setCmdGate(_cmdGate);
    }

    @Override
    public void printResult() {
        System.out.println(result);
    }

    public Object getResult() {
        return result;
    }

    /**
     * Stops after printing the stack trace if parse fails, so the FlightInfo step runs only after
     * a parse that returned normally.
     */
    public static void main(String[] args) {
        BaseSession session = EtermClient.sampleDcsSession();
        Uts uts = UtsFactory.newDcsInstance(null, session, System.getProperty("eterm.signIn"), "CAN");
        GeneralParser parser = new GeneralParser(new SyCmdGate("", new Date(), "CAN"));
        try {
            parser.parse(uts);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        boolean havePrintPs = false;
        System.out.println(havePrintPs);
        System.out.println(parser.getResult());

        FlightInfo info = null;
        try {
            // result stays null until parseByString stores a reply, and then toString throws; the
            // catch prints the trace and returns.
            info = new FlightInfo(parser.getResult().toString());
        } catch (Exception x) {
            x.printStackTrace();
            return;
        }
        System.out.println(info.toString());

    }

    public void parseByString(String resultFromServer) throws ParseException {
        //dcs返回的直接是要查询的内容。
        result = resultFromServer;
    }

}
