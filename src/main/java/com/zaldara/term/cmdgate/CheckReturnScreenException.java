/*
 * Failure raised by checkReturnScreen. Because it extends CmdGateException, simSubmit rewraps it
 * with the same code, message and description, and submit counts it as a failed attempt.
 */
package com.zaldara.term.cmdgate;

public class CheckReturnScreenException extends CmdGateException {
    public CheckReturnScreenException() {
        super();
    }

    public CheckReturnScreenException(int errorCode, String screenData,
            String errorDescrition) {
        super(errorCode, screenData, errorDescrition);
    }

    /**
     * Every factory here uses code 1 and keeps the screen as the message; the description reads,
     * for example, Keyword<FI:> not found in screenData<...>.
     */
    public static CheckReturnScreenException signalNotFoundInstance(
            String signalKey, String signalValue, String screenData) {
        StringBuffer buf = new StringBuffer();
        buf.append(signalKey).append("<").append(
                signalValue).append("> not found in screenData<").append(
                screenData).append(">");
        return new CheckReturnScreenException(1, screenData,
                buf.toString());
    }

    public static CheckReturnScreenException signalNotFoundInstance(
            String signalValue, String screenData) {
        return signalNotFoundInstance("Keyword", signalValue, screenData);

    }

    public static CheckReturnScreenException notStartWithSignalInstance(
            String signalValue, String screenData) {
        StringBuffer buf = new StringBuffer();
        buf.append("Not start with:<").append(
                signalValue).append("> in screenData<").append(screenData)
                .append(">");
        return new CheckReturnScreenException(1, screenData,
                buf.toString());
    }
}
