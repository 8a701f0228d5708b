/*
 * Runs several parsers concurrently against one Uts group and gathers their results in order.
 * parse builds one CmdParserUnit per parser, starts them all, and polls every 100 ms until every
 * unit reports finished. It then returns a list whose i-th element is the i-th parser's result, or
 * the exception that unit stored. A null or empty parser array gives Common.nullList() and starts
 * no threads.
 */
package com.zaldara.term.api;

import com.zaldara.term.cmdparser.IUtsParser;

import common.function.Common;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class GroupCmdParser {
    private String utsGroup; //Uts的分组名称，支持不同的连接配置
    private IUtsParser[] utsParser;
    private boolean needLog = false;

    public GroupCmdParser(String utsGroup, IUtsParser[] utsParser) {
        this.utsGroup = utsGroup;
        this.utsParser = utsParser;
    }

    /**
     * Parsers are copied in the list's iteration order; an element that is not an IUtsParser
     * raises ClassCastException here.
     */
    public GroupCmdParser(String utsGroup, List cmdParserList) {
        this.utsGroup = utsGroup;
        utsParser = new IUtsParser[cmdParserList.size()];
        Iterator it = cmdParserList.iterator();
        int i = 0;
        while (it.hasNext()) {
            IUtsParser cmdParser = (IUtsParser) it.next();
            utsParser[i++] = cmdParser;
        }
    }

    public void setNeedLog(boolean v) {
        needLog = v;
    }

    public List parse() {
        // 此处即为面向分组的操作
        if (null != utsParser && 0 != utsParser.length) {
            CmdParserUnit[] parserUnit = new CmdParserUnit[utsParser.length];
            for (int i = 0; i < utsParser.length; i++) {
                parserUnit[i] = new CmdParserUnit(utsGroup, utsParser[i]);
                // The log flag is copied into each unit when parse builds it, so setNeedLog must
                // be called before parse to take effect.
                parserUnit[i].setNeedLog(needLog);
            }

            for (int i = 0; i < parserUnit.length; i++) {
                parserUnit[i].start();
            }

            //等待
            boolean allFinished = false;
            // Each pass rechecks every unit and ends only after a pass in which all units had
            // finished; a sleep of 100 ms follows every pass, including the last.
            while (!allFinished) {
                allFinished = true;
                for (int i = 0; i < parserUnit.length; i++) {
                    if (!parserUnit[i].isFinished()) {
                        allFinished = false;
                    }
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
            Object[] result = new Object[parserUnit.length];
            for (int i = 0; i < parserUnit.length; i++) {
                result[i] = parserUnit[i].getResult();
            }
            // Arrays.asList gives a fixed-size list backed by the array, so add or remove on the
            // result throws UnsupportedOperationException.
            return Arrays.asList(result);
        } else {
            return Common.nullList();
        }
    }
}
