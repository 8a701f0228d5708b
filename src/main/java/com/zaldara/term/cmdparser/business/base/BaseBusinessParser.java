/*
 * Sends a request through an idle connection taken from the shared PublicUtsPool, retrying on a
 * different pick after each ParseException. The caller supplies an IUtsSelect filter and a retry
 * limit, and subclasses supply parse(Uts), which does the real exchange. Every connection that is
 * picked is handed back to the pool, whether the exchange succeeds or fails.
 */
package com.zaldara.term.cmdparser.business.base;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdparser.IUtsParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.select.IUtsSelect;
import com.zaldara.term.pool.impl.PublicUtsPool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseBusinessParser implements IUtsParser {

	protected Log log = LogFactory.getLog(getClass());

	/**
	 * Protected so that a subclass can store its outcome here for getResult to return.
	 */
	protected Object result;

	public BaseBusinessParser() {
	}

	public Object getResult() {
		return result;
	}

	/**
	 * 从资源池取出符合条件的uts发送请求，ParseException时换一个uts重试，最多_reSendCommandTimes次。
	 */
	public void parse(IUtsSelect _select, int _reSendCommandTimes)
			throws Exception {

		Exception ex = null;

		Uts uts = null;
		int times = 0;
		// Example with _reSendCommandTimes 3: three ParseExceptions in a row rethrow the third
		// one. Any limit of 0 or 1 rethrows on the first failure.
		while (true) {

			uts = PublicUtsPool.pickIdleUtsFromPool(_select);

			try {
				this.parse(uts);
			} catch (ParseException pe) {
				ex = pe;
				times++;
				PublicUtsPool.returnUtsToPool(uts);
				if (times >= _reSendCommandTimes)
					throw ex;
				else
					continue;
			} catch (Throwable e) {
				// Any failure other than ParseException returns the connection and propagates
				// immediately, without a retry.
				PublicUtsPool.returnUtsToPool(uts);
				throw e;
			}

			PublicUtsPool.returnUtsToPool(uts);

			return;
		}
	}

	/**
	 * 直接使用参数uts对象发送请求命令。
	 */
	public void parseEx(Uts _uts) throws Exception {
		// Skips the pool completely, so the caller keeps ownership of _uts and must release it.
		this.parse(_uts);
	}

}
