/*
 * Extends PaResult with a second set of gate, boarding time, boarding number, seat number and
 * SD/ED/SA/FT values for a transfer flight, plus frequent-flyer card info. It inherits printResult
 * and serializability from PaResult, so printing shows only the base fields.
 */
package com.zaldara.term.cmdobject;

import common.function.Common;

/**
 * @description 描述 PA命令的扩展返回，增加中转旅客数据
 */
public class PaResultEx extends PaResult
{
	/**
	 * Separate from PaResult's id; the transfer fields and ffpCardInfo are serialized along with
	 * the inherited ones.
	 */
	private static final long serialVersionUID = 2518617639098124165L;

    private String transferGate = Common.nullString();
    private String transferBoardingTime = Common.nullString();
    private String transferSD = Common.nullString();
    private String transferED = Common.nullString();
    private String transferSA = Common.nullString();
    private String transferFT = Common.nullString();
    private String transferBoardingNo = Common.nullString();
    private String transferSeatNo = Common.nullString();

	public String getTransferBoardingNo() {
		return transferBoardingNo;
	}

	public void setTransferBoardingNo(String transferboardingNo) {
		this.transferBoardingNo = transferboardingNo;
	}

	/**
	 * The getter spells its name with a lowercase b, while its setter is setTransferBoardingTime;
	 * both use the same field.
	 */
	public String getTransferboardingTime() {
		return transferBoardingTime;
	}

	public void setTransferBoardingTime(String transferboardingTime) {
		this.transferBoardingTime = transferboardingTime;
	}

	public String getTransferED() {
		return transferED;
	}

	public void setTransferED(String transferED) {
		this.transferED = transferED;
	}

	public String getTransferFT() {
		return transferFT;
	}

	public void setTransferFT(String transferFT) {
		this.transferFT = transferFT;
	}

	public String getTransferGate() {
		return transferGate;
	}

	public void setTransferGate(String transferGate) {
		this.transferGate = transferGate;
	}

	public String getTransferSA() {
		return transferSA;
	}

	public void setTransferSA(String transferSA) {
		this.transferSA = transferSA;
	}

	public String getTransferSD() {
		return transferSD;
	}

	public void setTransferSD(String transferSD) {
		this.transferSD = transferSD;
	}

	public String getTransferSeatNo() {
		return transferSeatNo;
	}

	public void setTransferSeatNo(String transferSeatNo) {
		this.transferSeatNo = transferSeatNo;
	}

	public PaResultEx(){
    }

	/**
	 * Unlike the other fields this one has no default, so getFfpCardInfo returns null until its
	 * setter runs.
	 */
	private String ffpCardInfo;

	public String getFfpCardInfo() {
		return ffpCardInfo;
	}

	public void setFfpCardInfo(String ffpCardInfo) {
		this.ffpCardInfo = ffpCardInfo;
	}
}
