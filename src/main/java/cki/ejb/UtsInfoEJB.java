/*
 * Serializable holder, filled at construction from a pooled Uts, so a remote client can read its
 * connection parameters, UtsInfo, lock time and active flag through getters without the live
 * object.
 */
package cki.ejb;

import com.zaldara.term.api.Uts;
import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.pool.UtsInfo;

import java.io.Serializable;

public class UtsInfoEJB implements Serializable {

	private static final long serialVersionUID = -120535315509891364L;
	
	private ServerConnParameters connectParam;
	private UtsInfo utsInfo;
	private long lockedTime;
	private boolean isActive;
	private boolean reconnectAble = false;

	/**
	 * Reads the session twice, for its connection info and its active flag, so both the Uts and
	 * its session must be non-null.
	 */
	public UtsInfoEJB(Uts _uts) {
		this.connectParam = _uts.getSession().getSessionConnInfo();
		this.utsInfo = _uts.getUtsInfo();
		this.lockedTime = _uts.getLockTime();
		this.isActive = _uts.getSession().isActive();
	}
	
	public ServerConnParameters getServerConnParameters() {
		return this.connectParam;
	}
	
	public UtsInfo getUtsInfo() {
		return this.utsInfo;
	}
	
	public boolean isActive() {
		return this.isActive;
	}
	
	public long getLockedTime() {
		return this.lockedTime;
	}
	
	public boolean isReconnectAble() {
		return this.reconnectAble;
	}
}
