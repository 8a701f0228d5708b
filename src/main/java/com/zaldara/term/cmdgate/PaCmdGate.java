/*
 * Builds a PA command and stores it in _command, either from two passenger numbers with an
 * optional seat code or from passenger type, seat, card number and transfer flag. Packages after
 * the first lose their first line before the inherited cleanup. A reply without the PA signal is
 * rejected, and no abort signal is recognized.
 */
package com.zaldara.term.cmdgate;

import com.zaldara.term.parser.util.ParserUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PaCmdGate extends AbstractCmdGate {
	protected static Log log = LogFactory.getLog(PaCmdGate.class);

	/**
	 * The signal is the char-30 control character followed by "PA: ".
	 */
	private static final String PA_CHECK_SIGNAL = new String(new char[] { 30 })
			+ "PA: ";

	/**
	 * Appends, in order: "PA1", ",CHD1" for a child, the seat request, ",O" for a transfer, ",FF"
	 * plus the card number if one is given, and always ",XBP". Example: a child in seat "12C" with
	 * no card and no transfer gives "PA1,CHD1,SNR12C,XBP".
	 */
	private void create(boolean isChild, String seatNo, String ffpCardNo,
			boolean isTransfer) {
		if (null == seatNo) {
			seatNo = "";
		} else {
			seatNo = seatNo.trim();
		}
		if (null == ffpCardNo) {
			ffpCardNo = "";
		} else {
			ffpCardNo = ffpCardNo.trim();
		}

		StringBuffer buf = new StringBuffer();
		buf.append("PA1");

		if (isChild) {
			buf.append(",CHD1");
		}
		String seatRequest = "";
		// An empty seat gives ",RA" and "?" adds nothing. The eight letter codes, matched
		// case-insensitively, give ",R" plus the code as typed, so "w" gives ",Rw". Any other seat
		// gives ",SNR" plus the value.
		if (seatNo == null || seatNo.equals("")) {
			seatRequest = ",RA";
		} else {
			if (seatNo.equals("?")) {
				// "?" means no seat request is added
			} else if ("I".equalsIgnoreCase(seatNo.trim())
					|| "AI".equalsIgnoreCase(seatNo.trim())
					|| "FI".equalsIgnoreCase(seatNo.trim())
					|| "W".equalsIgnoreCase(seatNo.trim())
					|| "FW".equalsIgnoreCase(seatNo.trim())
					|| "AW".equalsIgnoreCase(seatNo.trim())
					|| "A".equalsIgnoreCase(seatNo.trim())
					|| "F".equalsIgnoreCase(seatNo.trim())) {
				seatRequest = ",R" + seatNo;
			} else {
				seatRequest = ",SNR" + seatNo;
			}
		}
		buf.append(seatRequest);

		if (isTransfer) {
			buf.append(",O");
		}
		if (!ffpCardNo.equals("")) {
			buf.append(",FF" + ffpCardNo);
		}

		this._command = buf.toString() + ",XBP";
	}

	/**
	 * Example: 1, 3, "0" gives "PA:1;3,RFW", and "1" gives ",RFI" instead. Other seat values add
	 * nothing, and seatNo must not be null.
	 */
	public PaCmdGate(int psgNo1, int psgNo2, String seatNo) {
		StringBuffer buf = new StringBuffer();
		buf.append("PA:");
		buf.append(psgNo1);
		buf.append(";");
		buf.append(psgNo2);
		if (seatNo.equals("0")) {
			buf.append(",");
			buf.append("RFW");
		} else if (seatNo.equals("1")) {
			buf.append(",");
			buf.append("RFI");
		}

		this._command = buf.toString();
		log.error("Pa_command为： "+this._command);
	}

	public PaCmdGate(String psgType, String seatNo, String ffpCardNo) {
		boolean isChild = psgType.equalsIgnoreCase("CHD");
		this.create(isChild, seatNo, ffpCardNo, false);
	}

	public PaCmdGate(String psgType, String seatNo, String ffpCardNo,
			boolean isTransfer) {
		boolean isChild = psgType.equalsIgnoreCase("CHD");
		this.create(isChild, seatNo, ffpCardNo, isTransfer);
	}

	public PaCmdGate(boolean isChild, String seatNo, String ffpCardNo) {
		this.create(isChild, seatNo, ffpCardNo, false);
	}

	protected String cleanReturnScreen(String screenData) {
		String data = screenData;
		if (!_firstPackage) {
			data = ParserUtil.skipLines(screenData, 1);
		}
		return super.cleanReturnScreen(data);
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
		if (-1 == screenData.indexOf(PA_CHECK_SIGNAL)) {
			throw CheckReturnScreenException
					.signalNotFoundInstance(PA_CHECK_SIGNAL, screenData);
		}
	}
}
