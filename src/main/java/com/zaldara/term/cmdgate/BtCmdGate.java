/*
 * Builds a BT command from flight, date, class, segment and seat, and accepts a reply page only if
 * it contains SE: followed by the flight. The check runs on every page, PN pages included, because
 * it does not look at _firstPackage.
 */
package com.zaldara.term.cmdgate;

import common.function.Common;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Eterm命令行查询BT命令网关
 */
public class BtCmdGate extends AbstractCmdGate {
    /**
     * Set before onCreate runs; for example, flight X1 gives SE:X1.
     */
    private final String SE_CHECK_SIGNAL;

    protected static Log log = LogFactory.getLog(BtCmdGate.class);

    /**
     * @param flight
     *            航班号
     * @param flightDate
     *            航班时间
     * @param flightClass
     *            舱位
     * @param segment
     *            航段
     * @param seat
     *            座位
     * @param isLock
     *            是否锁定
     */
    public BtCmdGate(String flight, Date flightDate, String flightClass,
            String segment, String seat, boolean isLock) {
        SE_CHECK_SIGNAL = new StringBuffer().append("SE:").append(flight).toString();
        onCreate(flight, flightDate, flightClass,
                segment, seat, isLock);
    }

    private void onCreate(String flight, Date flightDate, String flightClass, String segment, String seat, boolean isLock) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("BT:");
        buffer.append(flight).append("/");
        buffer.append(Common.dateToString(flightDate)).append("/");
        buffer.append(flightClass).append("/");
        buffer.append(segment).append("/");
        // A locked seat is sent as it is, while an unlocked seat gets a leading '-', so 12A
        // becomes -12A.
        if(isLock){
        	buffer.append(seat);
        }else{
        	buffer.append("-").append(seat);
        }
        // Prints the built command to standard output each time a gate is created.
        System.out.println(buffer);
        this._command = buffer.toString();
    }
    
    void checkReturnScreen(String screenData)
            throws CheckReturnScreenException {
        if (-1 == screenData.indexOf(SE_CHECK_SIGNAL)) {
            throw CheckReturnScreenException.signalNotFoundInstance(SE_CHECK_SIGNAL, screenData);
        }
    }

    boolean isFoundAbortSignal(String screenData) {
        return false;
    }

}
