/*
 * Builds an FI query from a flight number and a date, and requires FI: on every reply page. The
 * two static main methods are hand-run demos that open a session, submit gates and serialise the
 * replies through FileObject.
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.impl.eterm.EtermClient;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Eterm命令行查询FI命令网关 航班号和航班日期
 */
public class FiCmdGate extends AbstractCmdGate {
	private static final String FI_CHECK_SIGNAL = "FI:";
	
	private String fltNo;
	private Date fltDate;

	public FiCmdGate(String _fltNo, Date _fltDate) {
		// The pattern ddMMMyy in English gives a two-digit day, a mixed-case month abbreviation
		// such as Mar, and a two-digit year.
		Format dateFormat = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);
		StringBuffer sb = new StringBuffer();
		sb.append("FI:");
		sb.append(_fltNo);
		sb.append("/");

		sb.append(dateFormat.format(_fltDate));
		
		// fltNo and fltDate are kept for callers; their setters change only these fields and do
		// not rebuild _command.
		fltNo = _fltNo;
		fltDate = _fltDate;

		this._command = sb.toString();
	}

	void checkReturnScreen(String screenData)
			throws CheckReturnScreenException {
		if (-1 == screenData.indexOf(FI_CHECK_SIGNAL)) {
			throw CheckReturnScreenException.signalNotFoundInstance(
					FI_CHECK_SIGNAL, screenData);
		}
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}

	public static void main1(String[] _arg) {

		BaseSession session = EtermClient.sampleDcsSession();
		Uts uts = UtsFactory.newDcsInstance(null, session,
				"SI:00000/PASSWORD/00/OFFICE", "CAN");

		FiCmdGate gate = new FiCmdGate("CZ3101", new Date());

		try {
			String result = gate.submit(uts);
			// Writes without overwrite, so it throws once result.object exists.
			FileObject.writeObject(new File("result.object"), result, false);
			System.out.print(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static void main(String[] args) {

		BaseSession session = EtermClient.sampleDcsSession();
		Uts uts = UtsFactory.newDcsInstance(null, session,
				"SI:00000/PASSWORD/00/OFFICE", "CAN");
		
		AnyCmdGate gate1 = new AnyCmdGate("pr:cz3109/28aug08*can,et0000000000000");
		AnyCmdGate gate2 = new AnyCmdGate("pa1,r10a,o,r10a");

		try {
			// Both gates share one Uts and run one after the other; an exception in the first
			// skips the second and every file write.
			String result1 = gate1.submit(uts);
			String result2 = gate2.submit(uts);
			FileObject.writeObject(new File("result1.object"), result1, true);
			FileObject.writeObject(new File("result2.object"), result2, true);
			System.out.print(result1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public Date getFltDate() {
		return fltDate;
	}

	public void setFltDate(Date fltDate) {
		this.fltDate = fltDate;
	}

	public String getFltNo() {
		return fltNo;
	}

	public void setFltNo(String fltNo) {
		this.fltNo = fltNo;
	}
}
