/*
 * A checked exception that carries a numeric error code and a detail description alongside its
 * message. It can also be built from a TerminalException, which copies that exception's message,
 * code and description.
 */
package com.zaldara.term.api.exception;

import com.zaldara.term.exception.TerminalException;

public class  UtsException extends Exception{
	//错误代码
	private int errorCode;
	//errorDescrition：错误的具体原因描述
	private String errorDescrition;
	/**
	 * Leaves the code at 0 and the description null.
	 */
	public UtsException() {}
	public UtsException(int errCode ,String message,String errDesc) {
		super(message);
		this.errorCode = errCode;
		this.errorDescrition = errDesc;
	}

	public UtsException(TerminalException e){
		super(e.getMessage());
		this.errorCode = e.getErrorCode();
		this.errorDescrition = e.getErrorDescrition();
	}
	public String getErrorDescrition() {
		return errorDescrition;
	}
	public void setErrorDescrition(String errorDescrition) {
		this.errorDescrition = errorDescrition;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
