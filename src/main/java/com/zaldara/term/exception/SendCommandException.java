/*
 * Parent of three send exceptions here; every constructor requires a description.
 */
package com.zaldara.term.exception;

public class SendCommandException extends TerminalException {
	public SendCommandException(String errorDescription) {
		super(errorDescription);
	}
}
