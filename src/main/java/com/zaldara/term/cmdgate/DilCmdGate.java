/*
 * Builds a DIL command from carrier, departure city, a start-end time window and a date, for
 * example DIL:AB/XYZ/0800-1200/ followed by Common.dateToString of the date. Every reply page, PN
 * pages included, must contain FLIGHT, or the attempt fails with code 1.
 */
package com.zaldara.term.cmdgate;

import common.function.Common;

import java.util.Date;

public class DilCmdGate extends AbstractCmdGate {

    private static final String DIL_CHECK_SIGNAL = "FLIGHT";

    public DilCmdGate(String carrier, String depCity, Date fltDate,
            String startTime, String endTime) {
        _command = new StringBuffer().append("DIL:")
                .append(carrier).append("/").append(depCity).append("/")
                .append(startTime).append("-").append(endTime).append("/")
                .append(Common.dateToString(fltDate)).toString();
    }

    void checkReturnScreen(String screenData)
            throws CheckReturnScreenException {

        if (-1 == screenData.indexOf(DIL_CHECK_SIGNAL)) {
            throw CheckReturnScreenException.signalNotFoundInstance(
                    DIL_CHECK_SIGNAL, screenData);
        }
    }

    boolean isFoundAbortSignal(String screenData) {
        return false;
    }
}
