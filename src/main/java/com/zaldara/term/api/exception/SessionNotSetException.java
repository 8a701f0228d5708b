/*
 * A fixed UtsException with error code 3 and the detail text "Session not set".
 */
package com.zaldara.term.api.exception;

public class SessionNotSetException extends UtsException {
	public SessionNotSetException() {
		super(3, "底层运行故障", "Session not set");
	}
}
