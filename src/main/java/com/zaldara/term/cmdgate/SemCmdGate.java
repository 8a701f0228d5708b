/*
 * Builds "SEM:" with the three codes joined by slashes, e.g. "SEM:a/b/c". Any reply passes, and
 * none aborts.
 */
package com.zaldara.term.cmdgate;

public class SemCmdGate extends AbstractCmdGate {

	public SemCmdGate(String aln_cd, String fleet_cd, String sub_fleet_cd) {
		this._command = "SEM:"+aln_cd+"/"+fleet_cd+"/"+sub_fleet_cd;
	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}
	
	
	
	
}
