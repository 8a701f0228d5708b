/*
 * A checked exception for replies that cannot be parsed. It carries an integer error code and a
 * description, while the screen data passed in becomes the standard exception message. The
 * no-argument form leaves the code at 0 and the description null.
 */
package com.zaldara.term.cmdparser;

/**
 * 解析异常
 */
public class ParseException extends Exception {

    /**
     * 错误代码
     */
    private int errorCode;
    /**
     * 错误描述
     */
    private String errorDescrition;


    /**
     * 默认构造函数
     */
    public ParseException() {
    }

    /**
     * 构造函数
     *
     * @param errorCode       错误代码
     * @param screenData      屏幕数据
     * @param errorDescrition 错误描述
     */
    public ParseException(int errorCode, String screenData, String errorDescrition) {
        // Because screenData is the message, getMessage returns the raw screen text; the
        // description is available only through getErrorDescrition.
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
