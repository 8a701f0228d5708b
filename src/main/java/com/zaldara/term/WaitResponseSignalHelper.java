package com.zaldara.term;

/**
 * <p>
 * Title: 帮助类
 * </p>
 * <p>
 * Description: 用来帮助得到等待返回标志
 * </p>
 */
public class WaitResponseSignalHelper {
    /**
     * A public mutable array; callers can replace or edit its elements.
     */
    public static String[] DEFAULT_WAIT_RESPONSE_SIGNALS = { "WAITTING" };
}
