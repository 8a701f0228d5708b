/*
 * Runs one terminal command through a Uts connection and joins every page of the reply into one
 * string. submit checks that a Uts and a command are set, then calls simSubmit again after each
 * CmdGateException until _retryTimes attempts have failed. simSubmit sends the command and lets
 * the subclass reject the first screen through isFoundAbortSignal and checkReturnScreen. It then
 * sends PN while hasNextPage finds a continuation mark, checking, cleaning and appending each
 * page. Subclasses set _command in their constructors and can read _firstPackage in
 * checkReturnScreen to tell the first screen from later pages.
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.exception.UtsException;

import common.function.Common;

public abstract class AbstractCmdGate implements ICmdGate {
	/**
	 * Set when a cleaned page contains '&'; it is reset at the start of each attempt, so it
	 * reflects only the last attempt.
	 */
	private boolean _foundDataInterruptSignal = false;

	/**
	 * Total number of attempts submit makes; a value of 1 or less still gives exactly one attempt.
	 */
	private int _retryTimes = 1;

	private boolean _needPn = true;

	protected boolean _firstPackage = true;

	protected String _command;
	
	private long timeoutMilSeconds = 5000l;
	
	public long getTimeoutMilSeconds() {
		return timeoutMilSeconds;
	}

	/**
	 * Floors the timeout at 5000 ms, so 3000 becomes 5000 and 60000 stays 60000. Only the first
	 * send of the command uses it; the PN sends call uts.send without a timeout.
	 */
	public void setTimeoutMilSeconds(long timeoutMilSeconds) {
		if(timeoutMilSeconds>5000l)
			this.timeoutMilSeconds = timeoutMilSeconds;
		else
			this.timeoutMilSeconds = 5000l;
	}
	
	public AbstractCmdGate() {
	}

	public String getCommand() {
		return _command;
	}

	/**
	 * 判断是否发现数据中断信号，数据中断信号为这个字符： &
	 * 
	 * @return
	 */
	protected boolean isFoundDataInterruptSignal() {
		return _foundDataInterruptSignal;
	}

	abstract boolean isFoundAbortSignal(String screenData);

	protected void setRetryTimes(int retryTimes) {
		_retryTimes = retryTimes;
	}
	
	protected int getRetryTimes() {
		return _retryTimes;
	}

	public String submit(Uts uts) throws CmdGateException {
		if (null == uts) {
			throw new CmdGateException(4, "程序故障",
					"Uts not set.");
		}
		if (Common.isEmpty(_command)) {
			throw new CmdGateException(4, "程序故障",
					"Command not set.");
		}
		// Example with _retryTimes 3: the first and second failures loop again, and the third
		// rethrows that attempt's exception.
		int failedAttempts = 0;
		while (true) {

			try {
				return simSubmit(uts);
			} catch (CmdGateException e) {
				failedAttempts++;
				if (failedAttempts >= _retryTimes) {
					throw e;
				}
			}

		}

	}

	private String simSubmit(Uts uts) throws CmdGateException {
		boolean bHasNextPage = false;
		String lastPageData = Common.nullString();
		StringBuffer result = new StringBuffer();
		String screenData = Common.nullString();
		// Reset for each attempt so that checkReturnScreen also sees true for the first screen of
		// a retry.
		_firstPackage = true;
		_foundDataInterruptSignal = false;
		try {
			screenData = uts.send(_command, timeoutMilSeconds);
		} catch (UtsException e) {
			throw new CmdGateException(3,
					e.getMessage(), e.getErrorDescrition());
		}
		// The abort check runs only on the first screen; PN pages never go through it.
		if (isFoundAbortSignal(screenData)) {
			throw new CmdGateException(2, screenData, Common
					.nullString());
		}
		// 检查数据包pd数据有效性
		try {
			checkReturnScreen(screenData);
		} catch (CheckReturnScreenException e) {
			throw new CmdGateException(e.getErrorCode(), e.getMessage(), e
					.getErrorDescrition());
		}
		if (!_needPn) {
			bHasNextPage = false;
		} else {
			bHasNextPage = hasNextPage(screenData);
		}
		// lastPageData keeps the raw, uncleaned screen, so the duplicate test below compares raw
		// page against raw page.
		lastPageData = screenData;
		screenData = cleanReturnScreen(screenData);
		result.append(screenData);
		if (-1 != screenData.indexOf("&")) {
			_foundDataInterruptSignal = true;
		}
		_firstPackage = false;
		while (bHasNextPage) {
			try {
				screenData = uts.send("PN");
			} catch (UtsException e) {
				throw new CmdGateException(
						3, e.getMessage(), e.getErrorDescrition());
			}
			// A reply containing NO PAGES ends paging and is neither checked nor appended.
			if (-1 != screenData.indexOf("NO PAGES")) {
				bHasNextPage = false;
				continue;
			}
			try {
				checkReturnScreen(screenData);
			} catch (CheckReturnScreenException e) {
				throw new CmdGateException(e.getErrorCode(), e.getMessage(), e
						.getErrorDescrition());
			}
			// 判断是否还有下一来页
			bHasNextPage = hasNextPage(screenData);
			// 判断页面是否重复
			if (screenData.equals(lastPageData)) {
				// A page identical to the previous raw page ends the loop before it is appended,
				// so a repeated page is not added twice.
				break;
			}
			lastPageData = screenData;
			screenData = cleanReturnScreen(screenData);
			result.append(screenData);
			if (!_foundDataInterruptSignal
					&& -1 != screenData.lastIndexOf("&")) {
				_foundDataInterruptSignal = true;
			}
		}

		return result.toString();
	}

	/**
	 * Looks for '+' only in the last six characters; a screen shorter than six is searched whole.
	 * Example: a screen ending in "+\r\n" gives true.
	 */
	protected boolean hasNextPage(String screenData) {
		int iStartPos = screenData.length() - 6;
		if (iStartPos < 0) {
			iStartPos = 0;
		}
		String tail = screenData.substring(iStartPos, screenData.length());
		return ((tail.indexOf("+") != -1) );
	}

	/**
	 * 下一页数据加说明符号时会去掉
	 * 
	 * @param screenData
	 * @return
	 */
	protected String cleanReturnScreen(String screenData) {
		// Turns a '+' or '-' just before CRLF into a space, which keeps the line width, then drops
		// one trailing '+'. Example: "AB+\r\nCD+" becomes "AB \r\nCD".
		String result = screenData.replaceAll("\\+\r\n", " \r\n")
				.replaceAll("-\r\n", " \r\n");
		if (result.endsWith("+")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	abstract void checkReturnScreen(String screenData)
			throws CheckReturnScreenException;

	/**
	 * 是否进行pn返回
	 * 
	 * @return
	 */
	public boolean isNeedPn() {
		return _needPn;
	}

	public void setNeedPn(boolean needPn) {
		this._needPn = needPn;
	}
}
