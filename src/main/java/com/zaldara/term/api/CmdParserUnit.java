/*
 * Runs one parser on its own thread and keeps the outcome for whoever polls it. run asks the
 * public pool for an idle Uts of its group, pausing 1 ms between tries, and hands that Uts to the
 * parser. It stores either the parser's result or the exception it threw, and returns the Uts to
 * the pool in every case. Callers start the thread, poll isFinished, and only then read getResult.
 */
package com.zaldara.term.api;

import com.zaldara.term.cmdparser.IUtsParser;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsGroup;
import com.zaldara.term.pool.impl.PublicUtsPool;

class CmdParserUnit extends Thread {
    /**
     * Volatile, as another thread polls them while this one writes them.
     */
    private volatile boolean started = false; //是否启动，从池中取终端独占
    private volatile boolean finished = false;
    private boolean needLog = false;
    private IUtsParser cmdParser;
    private volatile Object result = null;
    private String utsGroup;

    public CmdParserUnit(String utsGroup, IUtsParser cmdParser) {
        this.cmdParser = cmdParser;
        this.utsGroup = utsGroup;
    }

    public boolean hasStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setNeedLog(boolean v) {
        needLog = v;
    }

    public Object getResult() {
        return result;
    }

    public void run() {
        // Both flags are cleared at the start of run, so a poller sees the unit as not started and
        // not finished until a Uts is actually held.
        started = false;
        finished = false;

        log("Getting uts from pool");
        Uts uts = null;

        //从池中获取一个Uts
        while (null == uts) {
            try {
                uts = PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup(utsGroup));
            } catch (Exception e1) {
                // A pool failure is kept as the result, but the loop keeps trying; a later
                // successful pick overwrites it with the parser's result or exception.
                result = e1;
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
        }
        log(">>> Uts Got{" + uts.getSession().getSessionKey().rsdToString() + "}");

        started = true;
        try {
            cmdParser.parse(uts);
            result = cmdParser.getResult();
        } catch (Exception e) {
            result = e;
        } finally {
            // This sits in finally, so the Uts goes back to the pool even when parse throws.
            PublicUtsPool.returnUtsToPool(uts);
            log("<<< Uts realesed{" + uts.getSession().getSessionKey().rsdToString() + "}");
        }
        // finished turns true only after the Uts has been returned and the result stored, so
        // getResult is complete once isFinished is true.
        finished = true;
    }

    private void log(String msg) {
        if (needLog) {
            System.out.println(msg);
        }
    }

}
