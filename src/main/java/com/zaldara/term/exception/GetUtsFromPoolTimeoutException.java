/*
 * Carries a fixed pool-timeout description by default, or a description supplied by the caller.
 */
package com.zaldara.term.exception;

public class GetUtsFromPoolTimeoutException extends TerminalException {
	public GetUtsFromPoolTimeoutException() {
		super("Timeout while get Uts from pool.");
	}
	public GetUtsFromPoolTimeoutException(String s) {
		super(s);
	}
}
