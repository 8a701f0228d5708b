/*
 * Accepts any Uts whose terminal system type is ICS_SYSTEM, whatever its group is; other system
 * types are rejected.
 */
package com.zaldara.term.cmdparser.select;

import com.zaldara.term.api.Uts;
import com.zaldara.term.common.TerminalSystemType;

public class UtsSelectByICS implements IUtsSelect {

	public boolean filter(Uts _uts) {

		if (_uts.getTerminalSystemType() == TerminalSystemType.ICS_SYSTEM) {
			return true;
		} else {
			return false;
		}

	}

}
