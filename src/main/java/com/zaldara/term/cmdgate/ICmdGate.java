/*
 * Contract for a command gate: submit a command over a Uts and choose whether PN paging follows.
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.api.Uts;

public interface ICmdGate {
	public String submit(Uts uts) throws CmdGateException;
	/**
	 * 是否进行pn返回
	 * @param needPn
	 */
	public void setNeedPn(boolean needPn);
	
	public boolean isNeedPn();
}
