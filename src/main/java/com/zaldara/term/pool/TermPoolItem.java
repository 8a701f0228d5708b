package com.zaldara.term.pool;

import com.zaldara.term.base.BaseTermClient;

import common.function.Common;

/**
 * 连接池中网点的描述类
 * <p/>
 * Title: 缺省的连接池描述
 * Description: 定义连接池的基本信息
 */

public class TermPoolItem
{
    private String serverAddress = Common.nullString();
    private int serverPort = 0;
    /**
     * Defaults to 1 only for instances built outside the constructor; the constructor always
     * overwrites it.
     */
    private short shType = 1;
    private String loginUser = Common.nullString();
    private String loginPasword = Common.nullString();
    private String lineName = Common.nullString();
    /**
     * Starts false; an entry is unusable until something marks it ready after the client connects.
     */
    private boolean ready = false;
    /**
     * Holds the last failure so callers can see why an entry is not ready; it is never cleared
     * here.
     */
    private Exception failedException = null;
    /**
     * Null until a client is attached with setTermClient.
     */
    private BaseTermClient termClient = null;

    /**
     * 采用指定的参数构造一个连接池网点描述的实例
     *
     * @param _serverAddress        String : 服务器地址
     * @param _serverPort           int : 服务器端口
     * @param _shType               short : 系统类别
     * @param _loginUser            String : 用户名
     * @param _loginPasword         String : 登录口令
     * @param _lineName             String : 服务器线路名称
     */
    public TermPoolItem(String _serverAddress, int _serverPort, short _shType,
                        String _loginUser, String _loginPasword, String _lineName)
    {
        // The constructor keeps every argument as given; nulls replace the default values set in
        // the field declarations.
        serverAddress = _serverAddress;
        serverPort = _serverPort;
        shType = _shType;
        loginUser = _loginUser;
        loginPasword = _loginPasword;
        lineName = _lineName;
    }

    /**
     * 用于获取线路名称
     *
     * @return 线路名称
     */
    public String getLineName()
    {
        return lineName;
    }

    /**
     * 获取服务器登录密钥
     *
     * @return 服务器登录密钥
     */
    public String getLoginPasword()
    {
        return loginPasword;
    }

    /**
     * 用于获取登录用户关键字
     *
     * @return String :登录用户信息
     */
    public String getLoginUser()
    {
        return loginUser;
    }


    /**
     * 用于获取服务器地址
     *
     * @return 服务器地址
     */
    public String getServerAddress()
    {
        return serverAddress;
    }

    /**
     * 获取服务器端口
     *
     * @return 服务器端口
     */
    public int getServerPort()
    {
        return serverPort;
    }

    /**
     * 用于获取系统连接类别
     *
     * @return shType : 系统连接类别
     */
    public short getShType()
    {
        return shType;
    }

    /**
     * 用于获取在对接口返回失败是的异常信息
     * @return Exception :异常信息
     */
    public Exception getFailedException()
    {
        return failedException;
    }

    /**
     * 用于获返回失败的异常信息
     * @param failedException : 异常信息
     */
    public void setFailedException(Exception failedException)
    {
        this.failedException = failedException;
    }

    /**
     * 获连接中的会话是否可用
     * @return boolean:可用为真
     */
    public boolean isReady()
    {
        return ready;
    }

    /**
     * 用于设置用连接中的回话是否可用
     * @param ready : 可用为真
     */
    public void setReady(boolean ready)
    {
        this.ready = ready;
    }

    /**
     * 用于获去底层终端会话
     * @return BaseTermClient : 底层终端会话
     */
    public BaseTermClient getTermClient()
    {
        return termClient;
    }

    /**
     * 用于设置底层终端会话
     * @param termClient : 底层终端会话
     */
    public void setTermClient(BaseTermClient termClient)
    {
        this.termClient = termClient;
    }

}
