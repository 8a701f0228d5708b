/*
 * Short codes that tell apart the ICS, DCS and CRS systems, plus an explicit unknown value, each
 * with a display name. The selectors compare Uts system types against these codes.
 */
package com.zaldara.term.common;

public final class TerminalSystemType {

	public static final short ICS_SYSTEM = 0;

	public static final short DCS_SYSTEM = 1;

	public static final short CRS_SYSTEM = 2;

	public static final short UNKNOWN_SYSTEM = 3;

	public static String typeToString(short systemType) {

		switch (systemType) {
			case ICS_SYSTEM:
				return "ICS";
			case DCS_SYSTEM:
				return "DCS";
			case CRS_SYSTEM:
				return "CRS";
			case UNKNOWN_SYSTEM:
				// The explicit UNKNOWN_SYSTEM code gives this label, with its trailing colon. Any
				// other code outside 0 to 3, such as 9, falls through to the plain "UNKNOWN".
				return "UNKNOWN SYSTEM:";
			default:
				return "UNKNOWN";
		}

	}

}
