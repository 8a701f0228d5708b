/*
 * Each public method overwrites _command with one PU command and submits it at once on the
 * caller's Uts. The methods cover a phone message, a card number, a seat change, baggage, an
 * infant and special services. The no-argument constructor leaves the command unset until one of
 * these methods runs. Replies must contain the char-30 "PU: " signal, and no abort signal is
 * recognized.
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.impl.pcss.PcssTermClient;

public class PuCmdGate extends AbstractCmdGate {

	private static final String PU_CHECK_SIGNAL = new String(
			new char[] { 30 }
			) + "PU: ";

	public PuCmdGate() {
		// 缺省的情况，什么指令也未设置
	}

	// 添加乘客电话号码
	public void addPsgTelephone(Uts uts, String telephone) throws Exception {
		// Example: "123456" gives "PU1,MSG WEB-CHECK-IN TEL123456".
		String message = "MSG WEB-CHECK-IN " + "TEL" + telephone;

		this._command = "PU1," + message;

		this.submit(uts);
	}

	public void modifFFNo(Uts uts, String airComp, String ffNo) throws Exception {
		this._command = "PU1,FF" + airComp + "/" + ffNo;

		this.submit(uts);
	}

	public void changeSeatNo(Uts uts, String seatNo) throws Exception {
		// The seat change uses the prefix "PU:1,snr", not the "PU1," prefix the other methods use.
		this._command = "PU:1,snr" + seatNo;

		this.submit(uts);
	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
		if (-1 == screenData.indexOf(PU_CHECK_SIGNAL)) {
			throw CheckReturnScreenException.signalNotFoundInstance(
					PU_CHECK_SIGNAL, screenData);
		}
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}

	public static void main(String[] args) {
		BaseSession session = PcssTermClient.sampleDcsSession(false);
		Uts uts = UtsFactory.newDcsInstance(
				null,
				session,
				"SI:00000/PASSWORD/91/CAN005",
				"CAN");
		PuCmdGate gate = new PuCmdGate();
		try {
			gate.addPsgTelephone(uts, "123456");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addPsgLuggage(Uts uts, String luggageAmount,
			String luggageWeight, String fltCompany, String[] luggageNumbers,
			String destination) throws Exception {
		StringBuffer buffer = new StringBuffer();
		// Example: "2", "30", "AB", {"111","222"}, "PEK" gives "PU1,2/30,T/AB/111/222/PEK". Each
		// tag number is followed by a slash, so an empty array gives "T/AB/PEK".
		buffer.append("PU1,");
		buffer.append(luggageAmount + "/" + luggageWeight);
		buffer.append(",T/");
		buffer.append(fltCompany + "/");
		for (int i = 0; i < luggageNumbers.length; i++) {
			buffer.append(luggageNumbers[i] + "/");
		}
		buffer.append(destination);
		this._command = buffer.toString();
		this.submit(uts);
	}

	// 添加婴儿数据
	public void addInfant(Uts uts, String infant, String cup) throws Exception {
		StringBuffer buffer = new StringBuffer();
		buffer.append("PU1,INF1");
		buffer.append(infant);
		// ",ET" and cup are added only when cup is non-null and not blank.
		if (cup != null && cup.trim().length() > 0) {
			buffer.append(",ET");
			buffer.append(cup);
		}
		this._command = buffer.toString();
		this.submit(uts);
	}

	// 添加特殊服务
	public void addSpecialServices(Uts uts, String item, boolean isPSM)
			throws Exception {
		StringBuffer buffer = new StringBuffer();
		buffer.append("PU1,");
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
