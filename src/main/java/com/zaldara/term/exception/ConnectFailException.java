/*
 * Signals a connection failure; the third constructor copies only the description from another
 * TerminalException.
 */
package com.zaldara.term.exception;

public class ConnectFailException extends TerminalException {
	public ConnectFailException() {
		super();
	}
	public ConnectFailException(String errorDescrition) {
		super(errorDescrition);
	}
	public ConnectFailException(TerminalException e) {
		super(e);
	}
}
