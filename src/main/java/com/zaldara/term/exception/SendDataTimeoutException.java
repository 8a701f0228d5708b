/*
 * A SendCommandException with one fixed description and no other constructor.
 */
package com.zaldara.term.exception;

public class SendDataTimeoutException extends SendCommandException {
	public SendDataTimeoutException() {
		super("Send data timeout.");
	}
}
