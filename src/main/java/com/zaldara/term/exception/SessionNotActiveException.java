/*
 * A SendCommandException with one fixed description and no other constructor.
 */
package com.zaldara.term.exception;

public class SessionNotActiveException extends SendCommandException {
	public SessionNotActiveException() {
		super("Session not active.");
	}
}
