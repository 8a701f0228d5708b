/*
 * Defines three short codes for how a connection logs in and turns a code into a readable name.
 */
package com.zaldara.eterm.common;

/** @file  CommonLoginType.java@  描述:连接类型列表，用户可以用一个私有静态常量来接受
 */
public final class CommonLoginType 
{
    /** 用户使用用户名和密码来登录 
     */
    public static final short USER_AUTHENTICATION = 1; 
    
    /** 用户使用IP来登录 
     */
    public static final short IP_AUTHENTICATION = 2; 
    
    /** 用户使用IP加用户名来登录 
     */
    public static final short IP_AND_USESR_AUTHENTICATION = 3; 
        
    /** 将登录类型转换成字符串
     *  @param loginType  登录的类型
     *  @return 返回相应登录类型的字符串形式的名字
     */
    public static String typeToString( short loginType )
    {
        // Values outside 1 to 3, such as 0 or 4, fall to the default branch and give "UNKNOWN".
        switch( loginType )
        {
        case USER_AUTHENTICATION:
            return "USER AUTHENTICATION";
            
        case IP_AUTHENTICATION:
            return "IP AUTHENTICATION";
            
        case IP_AND_USESR_AUTHENTICATION:
            return "IP AND USER AUTHENTICATION";
            
        default:
            return "UNKNOWN";
        }
    }
}
