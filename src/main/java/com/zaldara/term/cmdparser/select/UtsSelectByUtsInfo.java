/*
 * Accepts only the Uts whose UtsInfo equals the one given at construction. Pinning a request to
 * one known connection depends entirely on UtsInfo.equals.
 */
package com.zaldara.term.cmdparser.select;

import com.zaldara.term.api.Uts;
import com.zaldara.term.pool.UtsInfo;

public class UtsSelectByUtsInfo implements IUtsSelect {

	private UtsInfo info;

	public UtsSelectByUtsInfo(UtsInfo _info) {
		this.info = _info;
	}

	public boolean filter(Uts _uts) {
		// The Uts must return a non-null UtsInfo, because equals is called on it.
		if (_uts.getUtsInfo().equals(this.info)) {
			return true;
		}

		return false;

	}

}
