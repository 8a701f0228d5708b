/*
 * Takes an idle Uts of a group from the public pool, runs one parser on it in the calling thread,
 * and returns the parser itself as the result. The Uts is given back to the pool whether parsing
 * succeeds or throws.
 */
package com.zaldara.term.api;

import com.zaldara.term.cmdparser.AbstractCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsGroup;
import com.zaldara.term.pool.impl.PublicUtsPool;

/**
 * SimpleCmdParser 获取uts，并进行一次CmdParser调用
 */
public class SimpleCmdParser {
    public static Object parse(String utsGroup, AbstractCmdParser cmdParser)
            throws ParseException {
        return parse(utsGroup, cmdParser, false);
    }

    public static Object parse(String utsGroup, AbstractCmdParser cmdParser,
            boolean needLog) throws ParseException {
        // A null parser is rejected before any Uts is taken, so nothing needs returning.
        if (null == cmdParser) {
            throw new ParseException(
                    4,
                    "程序故障",
                    "CmdParser is null");
        }

        Object result = null;
        Uts uts = null;

        // 从池中获取一个Uts
        while (null == uts) {
            try {
                uts = PublicUtsPool
                        .pickIdleUtsFromPool(new UtsSelectByUtsGroup(
                                utsGroup));
            } catch (Exception e1) {
                // Any pool failure ends the loop as a ParseException with code 4; the loop repeats
                // only while the pool returns null without throwing.
                throw new ParseException(
                        4,
                        "程序故障", e1.getMessage());
            }
        }

        try {
            cmdParser.parse(uts);
            // The result is the parser object itself, so callers read the parsed data from it.
            result = cmdParser;
        } catch (ParseException pe) {
            throw pe;
        } finally {
            PublicUtsPool.returnUtsToPool(uts);
        }
        return result;
    }
}
