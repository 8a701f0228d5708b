/*
 * Accepts a Uts from the configured group on the ICS system, but only on some calls, chosen at
 * random. Repeated pool scans therefore spread requests over the matching connections instead of
 * always taking the first match.
 */
package com.zaldara.term.cmdparser.select;

import com.zaldara.term.api.Uts;
import com.zaldara.term.common.TerminalSystemType;

import java.util.Random;

public class UtsSelectByUtsGroupICS implements IUtsSelect {

	private String utsGroup;

	/**
	 * Static, so every instance of this selector draws from one shared generator.
	 */
	private static Random random = new Random();

	public UtsSelectByUtsGroupICS(String utsGroup) {
		this.utsGroup = utsGroup;
	}

	public boolean filter(Uts _uts) {

		if (_uts.getUtsGroup().equals(this.utsGroup)
				&& _uts.getTerminalSystemType() == TerminalSystemType.ICS_SYSTEM) {

			// accept a matching uts at random, 2 out of 5 times
			int t = random.nextInt() % 5;
			// The remainder lies between -4 and 4, and taking its absolute value gives 0 to 4. For
			// example, nextInt returning -7 gives -2, then 2, and the Uts is accepted.
			if (t < 0) {
				t = -1 * t;
			}

			if (t == 1 || t == 2) {
				return true;
			}
		}

		return false;

	}

}
