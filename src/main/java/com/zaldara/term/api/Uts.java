/*
 * Wraps a terminal session as a pooled unit: it holds the session, its open and sign-in commands,
 * the host system type, its group, and the occupied flag and lock time the pool reads. send passes
 * a command to the session and inspects the returned screen. If the session is down or the user
 * was signed out, it reopens and signs in again, then resends, except for paging commands, which
 * fail instead. If the screen shows a freshly opened path, it resends once. Equality and hash
 * follow the session key.
 */
package com.zaldara.term.api;

import com.zaldara.term.ISessionCloseEventListener;
import com.zaldara.term.TermLogger;
import com.zaldara.term.api.exception.SessionNotSetException;
import com.zaldara.term.api.exception.UtsException;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.common.TerminalSystemType;
import com.zaldara.term.exception.TerminalException;
import com.zaldara.term.pool.UtsInfo;

import common.function.Common;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title: Uts as a Env
 * </p>
 */
public class Uts implements ISessionCloseEventListener {
    protected Log log = LogFactory.getLog(getClass());

    /**
     * UtsFactory passes these texts to every Uts it creates; the constructor forwards them to the
     * session.
     */
    public static final String[] DEFAULT_WAIT_RESPONSE_SIGNALS = new String[] {
            "PLEASE WAIT ---TRANSACTION IS PROCESSING",
            "ET PROCESSING IN PROGRESS" };

    /** Login String */
    private String _signInString = Common.nullString();

    /**
     * SessionTransaction
     */
    private String _sessionOpenString = Common.nullString();

    /**
     * May be null; send and setWaitResponseSignals then throw SessionNotSetException.
     */
    private BaseSession _session = null;
    // 0: ICS, 1: DCS, 2: CRS, 3: 未知
    private short _terminalSystemType = TerminalSystemType.UNKNOWN_SYSTEM;
    private final String _utsGroup;

    /** 加入是否占用属性，减少pool的读取操作 */
    private boolean occupied = false;

    private final long _createTime;

    /** 记录时间，进行超时记录 */
    private long gettedTime;

    private UtsInfo info;

    /**
     * 采用{@link UtsFactory}来生成Uts。
     *
     * @param _info
     *            UtsInfo
     * @param session
     *            BaseSession
     * @param _uts_type
     *            short
     * @param sessionString
     *            String
     * @param signString
     *            String
     * @param waitResponseSignalArray
     *            String[]
     * @param utsGroup
     *            String
     */
    public Uts(UtsInfo _info, BaseSession session, short _uts_type,
            String sessionString, String signString,
            String[] waitResponseSignalArray, String utsGroup) {
        info = _info;

        _createTime = System.currentTimeMillis();
        _utsGroup = utsGroup;

        // session
        this._session = session;
        if (null != session) {
            // Registers this Uts as the session's close listener; onClose takes no action.
            session.setListener(this);
        }

        // uts type
        this._terminalSystemType = _uts_type;

        // Session String
        this._sessionOpenString = sessionString;
        // Login String
        this._signInString = signString;
        // wait response signal
        try {
            // With a null session this call logs and throws SessionNotSetException, which is
            // swallowed, so the Uts is still built but no signals are set on any session.
            setWaitResponseSignals(waitResponseSignalArray);
        } catch (UtsException he) {
            // do nothing
        }
    }

    /**
     * 得到该Uts的创建时间。
     *
     * @return long
     */
    public long getCreateTime() {
        return this._createTime;
    }

    /**
     * 得到当前Uts的所在分组。
     *
     * @return String
     */
    public String getUtsGroup() {
        return _utsGroup;
    }

    /**
     * 设置Uts所在的系统类型。
     *
     * @param uts_type
     *            short
     */
    public void setUtsType(short uts_type) {
        this._terminalSystemType = uts_type;
    }

    /**
     * 得到Uts当前所在的主机类型
     *
     * @return short
     */
    public short getUtsType() {
        return _terminalSystemType;
    }

    /**
     * 判断Uts的系统是否处在ICS系统
     *
     * @return boolean
     */
    public boolean isIcsUts() {
        return _terminalSystemType == TerminalSystemType.ICS_SYSTEM;
    }

    /**
     * 判断Uts的系统是否处在DCS系统
     *
     * @return boolean
     */
    public boolean isDcsUts() {
        return _terminalSystemType == TerminalSystemType.DCS_SYSTEM;
    }

    /**
     * 判断Uts的系统是否处在CRS系统
     *
     * @return boolean
     */
    public boolean isCrsUts() {
        return _terminalSystemType == TerminalSystemType.CRS_SYSTEM;
    }

    /**
     * 判断Uts目前是否没有指定系统。
     *
     * @return boolean
     */
    public boolean isUnknownSystemUts() {
        return _terminalSystemType == TerminalSystemType.UNKNOWN_SYSTEM;
    }

    /**
     * 得到openSession代码
     *
     * @return String
     */
    public String getSessionOpenString() {
        return _sessionOpenString;
    }

    /**
     * 设置OPEN代码。
     *
     * @param s
     *            String
     */
    public void setSessionOpenString(String s) {
        this._sessionOpenString = s;
    }

    /**
     * 得到sign in代码
     *
     * @return String
     */
    public String getSignString() {
        return _signInString;
    }

    /**
     * 设置Sign代码。
     *
     * @param s
     *            String
     */
    public void setSignString(String s) {
        this._signInString = s;
    }

    /**
     * 得到BaseSession
     *
     * @return BaseSession
     */
    public BaseSession getSession() {
        return _session;
    }

    /**
     * 设置当前的Session链接
     *
     * @param session
     *            BaseSession
     */
    public void setSession(BaseSession session) {
        // Unlike the constructor, this neither registers the close listener nor sets wait signals;
        // the two-argument overload sets signals.
        this._session = session;
    }

    /**
     * 设置当前的Session链接和信号
     *
     * @param session
     *            BaseSession
     * @param waitResponseSignal
     *            String[]
     */
    public void setSession(BaseSession session, String[] waitResponseSignal) {
        this._session = session;
        try {
            setWaitResponseSignals(waitResponseSignal);
        } catch (UtsException e) {
            // do nothing
        }
    }

    /**
     * 设置当前Uts的等待响应信号，Session未设置时抛出异常。
     *
     * @param signals
     *            String[]
     * @throws UtsException
     */

    public void setWaitResponseSignals(String[] signals) throws UtsException {
        // The session must be set first, because the signals are stored on the session, not on the
        // Uts.
        if (null == _session) {
            log.error(TermLogger.buildLog(this, "没有设置Session"));
            throw new SessionNotSetException();
        }
        _session.setWaitResponseSignals(signals);
    }

    /**
     * 发送字符串，之后等待一定时间，获取返回结果。
     * <p>
     * 如果Session断开或用户已签出，则重新登录后再次发送（翻页指令则抛出异常）；
     * 如果Session刚被重新打开，且指令不是OPEN指令，则再次发送。
     *
     * @param command
     *            String 发送字符串
     * @param timeoutMilseconds
     *            long 进行发送等待的时间<b>(毫秒)</b>
     * @return String
     * @throws UtsException
     */
    public String send(String command, long timeoutMilseconds)
            throws UtsException {
        // The null-session check runs before the empty check, so even an empty command throws when
        // no session is set; an empty command with a session returns Common.nullString() without
        // sending.
        String result = Common.nullString();
        if (null == _session) {
            throw new SessionNotSetException();
        }
        // 如果输入为空
        if (Common.isEmpty(command)) {
            return result;
        }
        // 向终端发送数据，并对结果进行判断
        try {
            result = _session.sendCommand(command, timeoutMilseconds);
        } catch (TerminalException e) {
            log.error(TermLogger.buildLog(this, "发送指令异常"), e);
            throw new UtsException(e);
        }
        // 判断结果
        if (isSessionDown(result) || isUserLogouted(command, result)) {
            // Session down or Log Out
            // Re Login.
            if (false == reLogin()) {
                // Reached when the screen contained SESSION PATH DOWN, SESSION PATH CLOSED or
                // NETWORK OPEN REQUEST FAILED, or showed a sign-out, and reLogin then failed at
                // its open or sign-in step.
                log.error(TermLogger.buildLog(this, "程序自动重新登录失败"));
                throw new UtsException(new TerminalException("Relogin failed."));
            }

            // Check commands
            // If within any command of PN/PF/PL/PB, it doesn't work.
            if (command.equals("PN") || command.equals("PN1")
                    || command.equals("PF") || command.equals("PL")
                    || command.equals("PB")) {
                // Paging commands PN, PN1, PF, PL and PB are not resent after a relogin; an
                // exception is thrown even though the relogin succeeded. Matching is exact and
                // case-sensitive, so "pn" is resent.
                log.error(TermLogger.buildLog(this, "翻页过程中发生了异常"));
                throw new UtsException(
                        new TerminalException(
                                _session.getSocketId()
                                        + "Terminal failed(Session down or user logged out)."));
            }
            try {
                // The second screen is returned without being checked again, so one call relogs at
                // most once.
                result = _session.sendCommand(command, timeoutMilseconds);
            } catch (TerminalException e) {
                log.error(TermLogger.buildLog(this, "发送指令异常"), e);
                throw new UtsException(e);
            }
        } else {
            if (isSessionReopened(result) && !isCommandOpen(command)) {
                // if session opened, but just opened, resend command
                try {
                    // A screen containing SESSION PATH OPEN TO triggers one resend, unless the
                    // command itself starts with $$OPEN.
                    result = _session.sendCommand(command, timeoutMilseconds);
                } catch (TerminalException e) {
                    log.error(TermLogger.buildLog(this, "发送指令异常"), e);
                    throw new UtsException(e);
                }
            }
        }
        return result;
    }

    /**
     * 调用类似于{@link #send(String command, long timeoutMilseconds)}，只是等待时间根据Session中配置的值
     *
     * @param command
     *            String
     * @return String
     * @throws UtsException
     */
    public String send(String command) throws UtsException {
        return send(command, _session.getSendDataTimeoutMilSeconds());
    }

    /**
     * 判断返回的屏幕是否表明Session中断(包括链接断开的情况)。
     *
     * @param screen
     *            String
     * @return boolean
     */
    private boolean isSessionDown(String screen) {
        // Each signal may appear anywhere in the screen, not only at its start.
        return -1 != screen.indexOf("SESSION PATH DOWN")
                || -1 != screen.indexOf("SESSION PATH CLOSED")
                || -1 != screen.indexOf("NETWORK OPEN REQUEST FAILED");
    }

    /**
     * 判断返回的屏幕是否表明Session重新打开
     *
     * @param screen
     *            String
     * @return boolean
     */
    private boolean isSessionReopened(String screen) {
        return -1 != screen.indexOf("SESSION PATH OPEN TO");
    }

    /**
     * Test command string is openSession string
     *
     * @param _command
     *            String
     * @return boolean
     */
    private boolean isCommandOpen(String _command) {
        return _command.startsWith("$$OPEN");
    }

    /**
     * 判断返回的屏幕是否sign出了系统。
     *
     * @param command
     *            String
     * @param screen
     *            String
     * @return boolean
     */
    private boolean isUserLogouted(String command, String screen) {
        // Example: for command "SO" or "so", a screen with SIGNED OUT is not a logout, but any
        // screen starting with "SI" counts as one whatever the command was.
        return (!command.equalsIgnoreCase("SO")
                && -1 != screen.indexOf("SIGNED OUT"))
                || screen.startsWith("SI");
    }

    /**
     * 重新Open一次现有的Session
     *
     * @return boolean
     */
    private boolean openSession() {
        String result = Common.nullString();
        try {
            result = _session.sendCommand(getSessionOpenString());
        } catch (TerminalException e) {
            return false;
        }

        // test Open Status
        if (-1 != result.indexOf("*NETWORK OPEN REQUEST FAILED")) {
            return false;
        }
        boolean bSessionOpened = false;
        int iCounter = 0;
        // The post-increment allows at most five DA polls, each after a 1 s sleep, so this waits
        // about 5 s at most. Success requires "PID   =" in a DA screen; interrupts are ignored.
        while (!bSessionOpened && iCounter++ < 5) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ite) {
            } // do nothing
            try {
                result = _session.sendCommand("DA");
            } catch (TerminalException e) {
                // A send failure while polling returns false, because the flag is still false at
                // this point.
                return bSessionOpened;
            }
            if (-1 != result.indexOf("*NETWORK OPEN REQUEST FAILED")) {
                break;
            }
            if (-1 != result.indexOf("PID   =")) {
                bSessionOpened = true;
                break;
            }
        }
        return bSessionOpened;
    }

    /**
     * 执行从系统sign in到系统的操作。
     *
     * @return boolean
     */
    private boolean signIn() {
        String result = Common.nullString();
        try {
            result = _session.sendCommand(getSignString());
        } catch (TerminalException e) {
            return false;
        }

        // If the first reply already contains SIGNED IN, the loop below is skipped.
        int loginSignalPos = result.indexOf("SIGNED IN");
        int iCounter = 0;
        while ((-1 == loginSignalPos) && iCounter++ < 5) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ite) {
            } // do nothing
            try {
                result = _session.sendCommand("DA");
            } catch (TerminalException e) {
                log.error(TermLogger.buildLog(this, "发送DA指令异常"), e);
                // A DA failure stops polling; loginSignalPos is still -1, so signIn returns false.
                break;
            }
            loginSignalPos = result.indexOf("SIGNED IN");
        }

        if (-1 == loginSignalPos) {
            return false;
        }

        //wait a moment after sign in
        try {
            // A further 1 s pause after a confirmed sign-in, before send resends the command.
            Thread.sleep(1000);
        } catch (InterruptedException ite) {
        }
        return true;
    }

    /**
     * 重新进行指令的登录操作。
     *
     * @return boolean
     */

    private boolean reLogin() {
        // Open must succeed before sign-in is tried; a failed open skips sign-in entirely.
        if (false == openSession()) {
            return false;
        }
        if (false == signIn()) {
            return false;
        }
        return true;
    }

    /**
     * 对象实例相等性判断,相同的Session并且分组相同的Uts为相同。
     *
     * @param obj
     *            Object
     * @return boolean
     */
    public boolean equals(Object obj) {
        if (obj instanceof Uts) {
            Uts uts = (Uts) obj;
            // Both Uts must have a session, since each session key is read; groups are compared
            // with equals.
            return uts.getSession().getSessionKey().equals(
                    _session.getSessionKey())
                    && uts.getUtsGroup().equals(_utsGroup);
        } else {
            return false;
        }
    }

    /**
     * 哈希码为session的Key的哈希。
     *
     * @return int
     */
    public int hashCode() {
        // Only the session key is hashed, which stays consistent with equals because equal Uts
        // have equal keys.
        return _session.getSessionKey().hashCode();
    }

    /**
     * 得到Uts目前是否被占用操作。
     *
     * @return boolean
     */
    public boolean isOccupied() {
        return occupied;
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
        // Taking the Uts records the current time for getLockTime; releasing it resets the time to
        // 0, which means not locked.
        if (occupied) {
            gettedTime = new Date().getTime();
        } else {
            gettedTime = 0;
        }
    }

    public void onClose() {
    }

    /**
     * Returns the same field as getUtsType.
     */
    public short getTerminalSystemType() {
        return _terminalSystemType;
    }

    /**
     * 得到独占终端的时间。<br>
     *
     * @return long 返回0表明没有lock，否则返回lock的时间
     */
    public long getLockTime() {
        if (gettedTime == 0) {
            return 0;
        } else {
            // Example: occupied at 1000 ms and queried at 4500 ms gives 3500 ms held.
            return new Date().getTime() - gettedTime;
        }
    }

    public UtsInfo getUtsInfo() {
        return info;
    }
}
