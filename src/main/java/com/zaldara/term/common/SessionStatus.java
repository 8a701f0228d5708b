/*
 * Codes for the state of a user session, with readable labels for them. toString maps each known
 * code to a label and echoes any other code back as a number.
 */
package com.zaldara.term.common;

/**
 * 用户会话状态
 */
public final class SessionStatus {

	public static final short ACTIVE = 0;

	public static final short HOST_DOWN = 1;

	public static final short NO_POLL = 2;

	public static final short OFFLINE = 3;

    public static String toString(short status) {
        String statusStr = null;
        switch (status) {
            case ACTIVE:
                statusStr = "Active";
                break;

            case HOST_DOWN:
                statusStr = "Host down";
                break;

            case NO_POLL:
                statusStr = "No poll";
                break;

            case OFFLINE:
                statusStr = "Offline";
                break;

            default:
                // An unrecognised code keeps its number in the text; for example, 7 gives "Unknown
                // status:7".
                statusStr = new StringBuffer()
                        .append("Unknown status:")
                        .append(status)
                        .toString();
                break;
        }
        return statusStr;
    }
}
