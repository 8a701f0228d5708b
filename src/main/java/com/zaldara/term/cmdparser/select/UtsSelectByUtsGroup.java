/*
 * Accepts a Uts only if it belongs to the configured group and runs the configured system type.
 * The system type is DCS unless it is changed through setPidSystem.
 */
package com.zaldara.term.cmdparser.select;

import com.zaldara.term.api.Uts;
import com.zaldara.term.common.TerminalSystemType;

public class UtsSelectByUtsGroup implements IUtsSelect {

	public UtsSelectByUtsGroup(String _utsGroup) {
		this.utsGroup = _utsGroup;
	}

	private String utsGroup;

	/**
	 * Can be replaced through setPidSystem, which should be called before the selector is handed
	 * to the pool.
	 */
	private short pidSystem = TerminalSystemType.DCS_SYSTEM;


	public boolean filter(Uts _uts) {

		// The Uts must report a non-null group, because equals is called on it.
		if (_uts.getUtsGroup().equals(this.utsGroup)) {
			if (_uts.getTerminalSystemType() == this.pidSystem) {
				return true;
			}
		}

		return false;

	}

	public void setPidSystem(short _pid) {
		this.pidSystem = _pid;
	}

}
