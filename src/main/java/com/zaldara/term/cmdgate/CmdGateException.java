/*
 * Carries a numeric code and a description beside the message, which holds either screen data or
 * the Uts error message.
 */
package com.zaldara.term.cmdgate;

public class CmdGateException extends Exception {
    private int errorCode;

    private String errorDescrition;

    /**
     * Leaves errorCode at 0 and errorDescrition null.
     */
    public CmdGateException() {
        super();
    }

    public CmdGateException(int errorCode, String screenData,
            String errorDescrition) {
        super(screenData);
        this.errorCode = errorCode;
        this.errorDescrition = errorDescrition;
    }

    public String getErrorDescrition() {
        return errorDescrition;
    }

    public void setErrorDescrition(String errorDescrition) {
        this.errorDescrition = errorDescrition;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
