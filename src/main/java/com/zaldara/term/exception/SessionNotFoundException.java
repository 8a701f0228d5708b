/*
 * Uses a fixed default description, or one the caller passes to the second constructor.
 */
package com.zaldara.term.exception;

public class SessionNotFoundException extends TerminalException {
	public SessionNotFoundException() {
		super("Session not found.");
	}
	public SessionNotFoundException(String s) {
		super(s);
	}
}
