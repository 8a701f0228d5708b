package com.zaldara.term.cmdgate;

import com.zaldara.term.parser.util.ParserUtil;

import common.function.Common;

import java.util.Date;

/**
 * PR命令不可以在一个批令中重复使用，在一个批令中重复使用这个命令会导致据成。所以这个命令中提供了addPdNumber()方法来完买服用命令的功能.
 */
public class PrCmdGate extends AbstractCmdGate {

	/**
	 * False until the first screen after construction or addPdNumber; that screen is returned
	 * unchanged.
	 */
	private boolean firstScreenReturned = false;

	private static final String PR_CHECK_SIGNAL = new String(new char[] {30})
			+ "PR: ";

	/**
	 * 按PD序号构造PR指令
	 * 
	 * @param initialPdNumber
	 *            初始时候, 即当前批令中已经存在多少PD, 来判断PR首次拿到PD PNR是几. 否则一批令从PR取PNR会取到前一个打开的PNR.
	 */
	public PrCmdGate(int initialPdNumber) {
		// The command counts from the PDs already sent in the batch. Example: 2 gives "PR2PD".
		pdNumber = initialPdNumber;
		this._command = "PR" + pdNumber + "PD";
	}

	/**
	 * 构造一个按证件号码提取pnr的pr指令
	 * 
	 * @param fltNo
	 *            航班号
	 * @param fltDate
	 *            航班日期
	 * @param airport
	 *            航班到达地
	 * @param tktNo
	 *            证件号码
	 */
	public PrCmdGate(String fltNo, Date fltDate, String airport, String tktNo) {
		// A 13-character number is sent as is; any other length gets "784" put in front of it.
		if (tktNo.length() == 13) {
			this._command = "PR:" + fltNo + "/" + Common.dateToString(fltDate)
					+ "*" + airport + ",ET" + tktNo;

		} else {
			this._command = "PR:" + fltNo + "/" + Common.dateToString(fltDate)
					+ "*" + airport + ",ET784" + tktNo;

		}
	}

	/**
	 * 构造一个通过证件号码提取pnr的pr指令
	 * 
	 * @param fltNo
	 *            航班号
	 * @param fltDate
	 *            航班日期
	 * @param airport
	 *            航班到达地
	 * @param airlineCode
	 *            证件所属航空公司二字码
	 * @param tktNo
	 *            证件号码
	 */
	public PrCmdGate(String fltNo, Date fltDate, String airport, String airlineCode, String tktNo) {
		this._command = "PR:" + fltNo + "/" + Common.dateToString(fltDate)
				+ "*" + airport + ",ET" + airlineCode + tktNo;
	}

	/**
	 * @category 构造一个按登机牌号提取pr的提取指令
	 * @param fltNo
	 *            航班号
	 * @param fltDate
	 *            航班日期
	 * @param airport
	 *            航班到达地
	 * @param boardingNo
	 *            登机牌号
	 */
	public PrCmdGate(String fltNo, Date fltDate, String airport,
			Integer boardingNo) {
		this._command = "PR:" + fltNo + "/" + Common.dateToString(fltDate)
				+ "*" + airport + ",BN" + boardingNo.toString();
	}

	/**
	 * 新增构造函数 SN为按座瓶提取,BN为按登机牌号提取, NAME为按乘客姓名提取,相互不可并用
	 * 
	 * @param fltNo
	 *            航班号
	 * @param airport
	 *            航班到达地
	 * @param value
	 *            SN:座位号1A,BN:登机牌号123465,
	 *            NAME:TEST/PASSENGER/MR,注意是乘客名字的格式,不能有其他的文字在里面,
	 *            都只可以有号码与姓名通配符任意两字符的任意乘客*任意一字符的一个字符乘客
	 * @param fltDate
	 * @param type
	 *            SN为按座瓶提取,BN为按登机牌号提取, NAME为按乘客姓名提取
	 */
	public PrCmdGate(String fltNo, String airport, String value, Date fltDate,
			String type) {
		// A type other than SN, BN or NAME leaves _command unset.
		if (type.equals("SN")) {
			this._command = "PR:" + fltNo + "/" + Common.dateToString(fltDate)
					+ "*" + airport + ",SN" + value;
		} else if (type.equals("BN")) {
			this._command = "PR:" + fltNo + "/" + Common.dateToString(fltDate)
					+ "*" + airport + ",BN" + value;
		} else if (type.equals("NAME")) {
			// Name lookup uses ",1" before the name, not a type keyword.
			this._command = "PR:" + fltNo + "/" + Common.dateToString(fltDate)
					+ "*" + airport + ",1" + value;
		}
	}

	/**
	 * add读取PNR内容次数
	 */
	public void addPdNumber() {
		this.pdNumber = this.pdNumber + 1;
		this._command = "PR" + pdNumber + "PD";
		this.firstScreenReturned = false;
	}

	protected String cleanReturnScreen(String screenData) {
		if (!firstScreenReturned) {
			firstScreenReturned = true;
			return screenData;
		}
		return super.cleanReturnScreen(ParserUtil.skipLines(screenData, 1));
	}

	boolean isFoundAbortSignal(String screenData) {
		return false;
	}

	void checkReturnScreen(String screenData) throws CheckReturnScreenException {
		if (-1 == screenData.indexOf(PR_CHECK_SIGNAL)) {
			throw CheckReturnScreenException.signalNotFoundInstance(
					PR_CHECK_SIGNAL, screenData);
		}
		// A "  2." entry means more than one passenger matched, and this is rejected even though
		// the signal was found.
		if (-1 != screenData.indexOf("  2.")) {
			throw CheckReturnScreenException.signalNotFoundInstance(
					PR_CHECK_SIGNAL, "pr有多个结果");
		}
	}

	/**
	 * Declared last but still set before any constructor body runs, so initialPdNumber is not
	 * overwritten.
	 */
	private int pdNumber = 0;
}
