package common.function;

/**
 * 关于对外暴露的错误类常量，只在cfunctions的系列服务中使用，主要内容是一些公用错误，本类中除了id与variable定义之外，必须含有与之对应的Description,用来给error赋值
 * 
 * @see #CMD_PARSE_BUSINESS_EXCEPTION
 *      这个常量的值为：2,描述为: 服务器返回数据有误或者系统云端数据错误;当大型host或者云端运行返回的数据有误时，应该赋予此常量
 * @see #CMD_PARSE_OTHER_RUN_TIME_EXCEPTION
 *      这个常量的值为：3,描述为: 底层运行故障;当Java或者其他第三方软件产生的运行时错误时候，使此常量
 * @see #CMD_PARSE_TERMINAL_EXCEPTION
 *      这个常量的值为：1,描述为: 底层终端故障;当底层抛出TerminalException时应该将它既以另外的RuntimeException的方式抛出，也应该抛出些异常;
 * @see #SYSTEM_PROGRAME_EXCEPTION
 *      这个常量的值为：4,描述为: 程序故障;当终端无论任何异常抛出时，都应该采用SYSTEM_PROGRAME_EXCEPTION_DESCRIPTION的方式赋值
 * @see #CMD_PARSE_OTHER_RUN_TIME_EXCEPTION_DESCRIPTION
 *      这个变量的值为：底层运行故障; 
 * @see #SYSTEM_PROGRAME_EXCEPTION_DESCRIPTION
 *      这个变量的值为：程序故障;
 * 
 * 
 */
public class CommonErrorCode
{
    /**
     * @see GeneralServiceErrorCode#CMD_PARSE_TERMINAL_EXCEPTION
     */
    public static final int CMD_PARSE_TERMINAL_EXCEPTION = 1;
    /**
     * @see GeneralServiceErrorCode#CMD_PARSE_BUSINESS_EXCEPTION
     */
    public static final int CMD_PARSE_BUSINESS_EXCEPTION = 2;
    /**
     * @see GeneralServiceErrorCode#CMD_PARSE_OTHER_RUN_TIME_EXCEPTION
     */
    public static final int CMD_PARSE_OTHER_RUN_TIME_EXCEPTION = 3;
    /**
     * @see GeneralServiceErrorCode#CMD_PARSE_OTHER_RUN_TIME_EXCEPTION_DESCRIPTION
     */
    public static final String CMD_PARSE_OTHER_RUN_TIME_EXCEPTION_DESCRIPTION = "底层运行故障";
    /**
     * @see GeneralServiceErrorCode#SYSTEM_PROGRAME_EXCEPTION
     *  
     */
    public static final int SYSTEM_PROGRAME_EXCEPTION = 4;
    /**
     * @see GeneralServiceErrorCode#SYSTEM_PROGRAME_EXCEPTION_DESCRIPTION
     */
    public static final String SYSTEM_PROGRAME_EXCEPTION_DESCRIPTION = "程序故障";
}
