/*
 * Short codes for how a server session authenticates, with readable names for logging.
 */
package com.zaldara.term.common;

public final class CommonLoginType {

	public static final short USER_AUTHENTICATION = 1;

	public static final short IP_AUTHENTICATION = 2;

	public static final short IP_AND_USESR_AUTHENTICATION = 3;

	/**
	 * Any code outside 1 to 3 gives "UNKNOWN". For example, 0, the default of an unset short
	 * field, gives that label.
	 */
	public static String typeToString(short loginType) {

		switch (loginType) {
			case USER_AUTHENTICATION:
				return "USER AUTHENTICATION";
			case IP_AUTHENTICATION:
				return "IP AUTHENTICATION";
			case IP_AND_USESR_AUTHENTICATION:
				return "IP AND USER AUTHENTICATION";
			default:
				return "UNKNOWN";
		}

	}

}
