/*
 * Fixed command strings that open a session on the ICS, DCS or CRS system.
 */
package com.zaldara.term.common;

public final class CommonOpenSystemCommand {

	public static final String CMD_OPEN_ICS_SESSION = "$$OPEN TIPB";

	public static final String CMD_OPEN_DCS_SESSION = "$$OPEN TIPJ";

	public static final String CMD_OPEN_CRS_SESSION = "$$OPEN TIPC";

}
