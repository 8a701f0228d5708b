/*
 * Runs one terminal command through a gate and hands the raw reply text to a subclass parser.
 * parse marks the uts as occupied, submits it through the gate, turns a gate failure into a
 * ParseException, then calls parseByString and logs the gate's command with the start time.
 * Subclasses override parseByString and keep their own result.
 */
package com.zaldara.term.cmdparser;

import cki.dao.LogUtil;

import com.zaldara.term.api.GroupCmdParser;
import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.AbstractCmdGate;
import com.zaldara.term.cmdgate.CmdGateException;

import common.function.Common;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCmdParser implements ICmdParser {
    private static Log log = LogFactory.getLog(AbstractCmdParser.class);
    /**
     * Must be set before parse is called, because parse dereferences it; every shown subclass
     * constructor except ExceptionCmdParser's sets it.
     */
    private AbstractCmdGate cmdGate=null;
    public AbstractCmdGate getCmdGate() {
        return cmdGate;
    }
    public void setCmdGate(AbstractCmdGate cmdGate) {
        this.cmdGate = cmdGate;
    }
    public void parse(Uts uts) throws ParseException{
    	// Taken before the submit so the log entry carries the start time.
    	Date now=new Date();
        String stringToParse=Common.nullString();
        try {
            uts.setOccupied(true);
            stringToParse=cmdGate.submit(uts);
        } catch (CmdGateException e) {
            log.error("出错了，错误的uts编号是："+uts.getSession().getServerId());
            throw new ParseException(e.getErrorCode(),
                    e.getMessage(),
                    e.getErrorDescrition());
        }
        parseByString(stringToParse);
        LogUtil.writeLog(this.getClass().getName(), "parse", new Object[]{cmdGate.getCommand()}, now.getTime());	
    }

    public abstract void printResult();

    /**
     * Builds a GroupCmdParser over the group name and parsers, and returns what its parse returns.
     */
    public static List parse(String utsGroup,
            AbstractCmdParser[] parsers){
        GroupCmdParser parser =new GroupCmdParser(utsGroup, parsers);
        return parser.parse();
    }

    //add this method for inheritance
    public void parseByString(String resultFromServer) throws ParseException{
        // Default for subclasses that do not override this method; it always fails with error code
        // 4.
        throw new ParseException(4,
                "程序故障",
                "不支持该方法。");
    }

}
