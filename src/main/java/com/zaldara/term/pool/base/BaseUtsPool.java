/*
 * Base pool that converts incoming sessions, given as a list or an array, into Uts objects through
 * UtsPoolUtil and stores each in the shared PublicUtsPool via updateUts; subclasses supply the
 * start-up logic, to which startService simply delegates.
 */
package com.zaldara.term.pool.base;

import com.zaldara.term.api.Uts;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.exception.TerminalException;
import com.zaldara.term.pool.api.IUtsPool;
import com.zaldara.term.pool.api.util.UtsPoolUtil;
import com.zaldara.term.pool.impl.PublicUtsPool;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseUtsPool implements IUtsPool {

    protected Log log = LogFactory.getLog(getClass());

	public BaseUtsPool() {

	}

    public void addSessionList(List sessionList) {
        // Null or empty input returns at once, so nothing is written to the shared pool.
        if(null == sessionList || 0 == sessionList.size()) return ;
        List utsList = UtsPoolUtil.buildUtsArray(sessionList);
        for(Iterator it = utsList.iterator(); it.hasNext();) {
            Uts uts = (Uts)it.next();
            // Only sessions with a matching, non-denied UtsInfo reach this list, so unknown
            // sessions are never stored.
            if(null != uts) PublicUtsPool.updateUts(uts);
        }
	}
    
    public void addSessionArray(BaseSession[] sessions) {
        log.info("Uts Pool add session array");
        // This check is needed because buildUtsArray returns null for a null array, and iterating
        // it would then fail.
        if(null == sessions || 0 == sessions.length) return ;
        List utsList = UtsPoolUtil.buildUtsArray(sessions);
        for(Iterator it = utsList.iterator(); it.hasNext();) {
            Uts uts = (Uts)it.next();
            if(null != uts) PublicUtsPool.updateUts(uts);
        }
    }
    
    protected abstract boolean startServiceImpl(ServerConnParameters _connParam)  throws TerminalException;
    
    public boolean startService(ServerConnParameters _param) throws TerminalException {
    	return startServiceImpl(_param);
    }
}
