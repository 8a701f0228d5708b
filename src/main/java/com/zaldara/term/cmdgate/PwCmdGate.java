/*
 * The default constructor holds "PW-1". The other methods rewrite _command for baggage, infant or
 * special-service removal and submit it at once on the given Uts. Replies must contain the char-30
 * "PW: " signal. A reply starting with "PASSENGER ALREADY DELETED" or "FLT INITIALLY CLOSED"
 * counts as an abort.
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.api.Uts;

/**
 * 删除PNR数据
 */
public class PwCmdGate extends AbstractCmdGate {

	private static final String PW_CHECK_SIGNAL = new String(
			new char[] { 30 }
			) + "PW: ";

	public PwCmdGate() {
		_command = "PW-1";
	}

	boolean isFoundAbortSignal(String screenData) {
		return screenData.startsWith("PASSENGER ALREADY DELETED")
				|| screenData.startsWith("FLT INITIALLY CLOSED");
	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
		if (-1 == screenData.indexOf(PW_CHECK_SIGNAL)) {
			throw CheckReturnScreenException.signalNotFoundInstance(
					PW_CHECK_SIGNAL, screenData);
		}
	}

	// 删除托运行李
	public void deletePsgLuggage(Uts uts, String luggageAmount,
			String luggageWeight, String fltCompany, String[] luggageNumbers)
			throws Exception {
		StringBuffer buffer = new StringBuffer();
		buffer.append("PW1,");
		buffer.append(luggageAmount + "/" + luggageWeight);
		buffer.append(",T/");
		buffer.append(fltCompany);
		// Here the slash comes before each tag, and no destination follows. Example: "2", "30",
		// "AB", {"111","222"} gives "PW1,2/30,T/AB/111/222".
		for (int i = 0; i < luggageNumbers.length; i++) {
			buffer.append("/" + luggageNumbers[i]);
		}
		this._command = buffer.toString();
		this.submit(uts);
	}

	// 删除婴儿数据
	public void deleteInfant(Uts uts) throws Exception {
		StringBuffer buffer = new StringBuffer();
		buffer.append("PW1,INF1");
		this._command = buffer.toString();
		this.submit(uts);
	}

	// 删除特殊服务
	public void deleteSpecialServices(Uts uts, String item, boolean isPSM)
			throws Exception {
		StringBuffer buffer = new StringBuffer();
		buffer.append("PW1,");
		// With isPSM the item is prefixed by "PSM ".
		if (isPSM) {
			buffer.append("PSM " + item);
		} else {
			buffer.append(item);
		}
		this._command = buffer.toString();
		this.submit(uts);
	}
}
