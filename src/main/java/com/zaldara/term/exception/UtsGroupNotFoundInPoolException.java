/*
 * Carries a fixed not-found description by default, or a description supplied by the caller.
 */
package com.zaldara.term.exception;

public class UtsGroupNotFoundInPoolException extends TerminalException {
	public UtsGroupNotFoundInPoolException() {
		super("Uts group not found in pool.");
	}
	public UtsGroupNotFoundInPoolException(String s) {
		super(s);
	}
}
