/*
 * A SendCommandException with one fixed description and no other constructor.
 */
package com.zaldara.term.exception;

public class WaittingForResponseException extends SendCommandException {
	public WaittingForResponseException() {
		super("Can not send data while waitting for server response.");
	}
}
