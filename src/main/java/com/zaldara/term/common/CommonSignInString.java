/*
 * Default sign-in templates for ICS and DCS. The two are identical, with angle-bracket
 * placeholders meant to be substituted before sending.
 */
package com.zaldara.term.common;

public final class CommonSignInString {

	public static final String CMD_DEFAULT_ICS_SIGN_IN_STRING = "SI:<AGENT_NO>/<PASSWORD>/<LEVEL>/<OFFICE>";
	public static final String CMD_DEFAULT_DCS_SIGN_IN_STRING = "SI:<AGENT_NO>/<PASSWORD>/<LEVEL>/<OFFICE>";

}
