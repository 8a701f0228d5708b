/*
 * Base checked exception for this package. It keeps the raw description apart from the Throwable
 * message, which the String constructor builds from a fixed prefix, the description and a
 * millisecond timestamp.
 */
package com.zaldara.term.exception;

public class TerminalException extends Exception {
	private static final int errorCode = 3;
	private String errorDescrition = null;

	public TerminalException() {
		super();
	}

	/**
	 * Copies only the description; the message and cause stay unset.
	 */
	public TerminalException(TerminalException e) {
		super();
		errorDescrition = e.getErrorDescrition();
	}

	public TerminalException(String errorDescrition) {
		super("底层运行故障" 
					+ (":"
						+ errorDescrition
						+ (" (error no:" + System.currentTimeMillis() + ")")));

		this.errorDescrition = errorDescrition;
	}

	public String getErrorDescrition() {
		return errorDescrition;
	}

	/**
	 * Sets the errorDescrition.
	 * 
	 * @param errorDescrition
	 *            The errorDescrition to set
	 */
	public void setErrorDescrition(String errorDescrition) {
		this.errorDescrition = errorDescrition;
	}

	/**
	 * 错误代码
	 */
	public int getErrorCode() {
		return errorCode;
	}
}
