package com.zaldara.term.api;

import com.zaldara.term.base.BaseSession;
import com.zaldara.term.common.CommonOpenSystemCommand;
import com.zaldara.term.common.TerminalSystemType;
import com.zaldara.term.pool.UtsInfo;

/**
 * <p>
 * Description: 构造Uts对象的工厂类
 * </p>
 */
public final class UtsFactory {
    /**
     * 具体的通过terminalSystemType制造UTS的实例，使用默认的等待响应信号。
     *
     * @param env
     *            UtsInfo
     * @param session
     *            BaseSession
     * @param terminalSystemType
     *            short 目标主机的类型（0: ICS, 1: DCS, 2: CRS, 3: 未知）
     * @param sessionOpenString
     *            String Open指令
     * @param signInString
     *            String 登录指令
     * @param utsGroup
     *            String
     * @return Uts
     */
    private static Uts newUtsInstance(UtsInfo env, BaseSession session,
            short terminalSystemType, String sessionOpenString,
            String signInString, String utsGroup) {
        return new Uts(env, session, terminalSystemType, sessionOpenString,
                signInString, Uts.DEFAULT_WAIT_RESPONSE_SIGNALS, utsGroup);
    }

    /**
     * 创建一个未知信息的Uts对象
     *
     * @param session
     *            BaseSession
     * @param sessionOpenString
     *            String
     * @param signInString
     *            String
     * @return Uts
     */
    public static Uts newUnknownSystemInstance(UtsInfo env,
            BaseSession session, String sessionOpenString,
            String signInString, String utsGroup) {
        return newUtsInstance(env, session, TerminalSystemType.UNKNOWN_SYSTEM,
                sessionOpenString, signInString, utsGroup);
    }

    /**
     * 通过ICS机的OPEN代码，制造Uts对象的实例。
     *
     * @param session
     *            BaseSession
     * @param sessionOpenString
     *            String
     * @param signInString
     *            String
     * @return Uts
     */
    public static Uts newIcsInstance(UtsInfo env, BaseSession session,
            String sessionOpenString, String signInString, String utsGroup) {
        return newUtsInstance(env, session, TerminalSystemType.ICS_SYSTEM,
                sessionOpenString, signInString, utsGroup);
    }

    /**
     * 通过ICS机的OPEN代码，制造Uts对象的实例。——默认OPEN代码
     *
     * @param session
     *            BaseSession
     * @param signInString
     *            String
     * @return Uts
     */
    public static Uts newIcsInstance(UtsInfo env, BaseSession session,
            String signInString, String utsGroup) {
        // This default open string starts with $$OPEN, so send treats it as an OPEN command and
        // does not resend it after a reopen.
        return newIcsInstance(env, session, CommonOpenSystemCommand.CMD_OPEN_ICS_SESSION, signInString, utsGroup);
    }

    /**
     * 通过DCS机的OPEN代码，制造Uts对象的实例。
     *
     * @param session
     *            BaseSession
     * @param sessionOpenString
     *            String
     * @param signInString
     *            String
     * @return Uts
     */
    public static Uts newDcsInstance(UtsInfo env, BaseSession session,
            String sessionOpenString, String signInString, String utsGroup) {
        return newUtsInstance(env, session, TerminalSystemType.DCS_SYSTEM,
                sessionOpenString, signInString, utsGroup);
    }

    /**
     * 通过DCS机的OPEN代码，制造Uts对象的实例，默认OPEN代码。
     *
     * @param session
     *            BaseSession
     * @param signInString
     *            String
     * @return Uts
     */
    public static Uts newDcsInstance(UtsInfo env, BaseSession session,
            String signInString, String utsGroup) {
        return newDcsInstance(env, session, CommonOpenSystemCommand.CMD_OPEN_DCS_SESSION, signInString, utsGroup);
    }

    /**
     * 通过CRS机的OPEN代码，制造Uts对象的实例。
     *
     * @param session
     *            BaseSession
     * @param sessionOpenString
     *            String
     * @param signInString
     *            String
     * @return Uts
     */
    public static Uts newCrsInstance(UtsInfo env, BaseSession session,
            String sessionOpenString, String signInString, String utsGroup) {
        return newUtsInstance(env, session, TerminalSystemType.CRS_SYSTEM,
                sessionOpenString, signInString, utsGroup);
    }

    /**
     * 通过CRS机的OPEN代码，制造Uts对象的实例，默认OPEN代码。
     *
     * @param session
     *            BaseSession
     * @param signInString
     *            String
     * @return Uts
     */
    public static Uts newCrsInstance(UtsInfo env, BaseSession session,
            String signInString, String utsGroup) {
        return newCrsInstance(env, session, CommonOpenSystemCommand.CMD_OPEN_CRS_SESSION, signInString, utsGroup);
    }

    /**
     * 具体的通过terminalSystemType制造UTS的实例
     *
     * @param terminalSystemType
     *            short 目标主机的类型
     * @param session
     *            BaseSession
     * @param sessionOpenString
     *            String
     * @param signInString
     *            String
     * @return Uts 返回对应的Uts对象
     */
    public static Uts newInstanceByTerminalSystemType(UtsInfo env,
            short terminalSystemType, BaseSession session,
            String sessionOpenString, String signInString, String utsGroup) {
        // Any code outside 0 to 2 becomes type 3, so out-of-range values are never stored on the
        // Uts.
        switch (terminalSystemType) {
        case TerminalSystemType.ICS_SYSTEM:
            return newIcsInstance(env, session, sessionOpenString,
                    signInString, utsGroup);
        case TerminalSystemType.DCS_SYSTEM:
            return newDcsInstance(env, session, sessionOpenString,
                    signInString, utsGroup);
        case TerminalSystemType.CRS_SYSTEM:
            return newCrsInstance(env, session, sessionOpenString,
                    signInString, utsGroup);
        default:
            return newUnknownSystemInstance(env, session, sessionOpenString,
                    signInString, utsGroup);
        }
    }
}
