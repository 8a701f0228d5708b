package com.zaldara.term.pool;

import com.zaldara.term.exception.TerminalException;

import common.function.Common;

/**
 * One command to send to a terminal and its outcome; receiveData and exception stay at their
 * initial values until the server replies, so check isServerReplyed before reading them.
 */
public class SendDataInfo
{
    private boolean serverReplyed=false;
    private String commandToSend;
    /**
     * Position of this command within the batch it belongs to, so replies can be matched back to
     * their commands.
     */
    private int index=0;
    private String receiveData;
    /**
     * Stays null unless sending failed; a non-null value means receiveData should not be trusted.
     */
    private TerminalException exception;
    
    public SendDataInfo()
    {
        commandToSend=Common.nullString();
        receiveData=Common.nullString();
        exception=null;
        serverReplyed=false;
    }

    /**
     * 服务器是否返回数据
     * @return boolean : 是否返回数据
     */
    public boolean isServerReplyed()
    {
        return serverReplyed;
    }

    /**
     * 用于设置服务器是否返回数据
     * @param serverReplyed : 服务器是否返回数据
     */
    public void setServerReplyed(boolean serverReplyed)
    {
        this.serverReplyed = serverReplyed;
    }

    /**
     * 获取发送给终端的数据
     * @return String : 发送给终端的数据
     */
    public String getCommandToSend()
    {
        return commandToSend;
    }

    /**
     * 设置发送给终端的数据
     * @param commandToSend : 发送给终端的数据
     */
    public void setCommandToSend(String commandToSend)
    {
        this.commandToSend = commandToSend;
    }

    /**
     * 获取发送结果中的异常信息
     * @return TerminalException : 异常信息
     */
    public TerminalException getException()
    {
        return exception;
    }

    /**
     * 设置发送结果中的异常信息
     * @param exception : 异常信息
     */
    public void setException(TerminalException exception)
    {
        this.exception = exception;
    }

    /**
     * 获取序号
     * @return int : 序号
     */
    public int getIndex()
    {
        return index;
    }

    /**
     * 设置序号
     * @param index : 序号
     */
    public void setIndex(int index)
    {
        this.index = index;
    }

    /**
     * 获取接收到的数据
     * @return String : 接收到的数据
     */
    public String getReceiveData()
    {
        return receiveData;
    }

    /**
     * 设置接收到的数据
     * @param receiveData : 接收到的数据
     */
    public void setReceiveData(String receiveData)
    {
        this.receiveData = receiveData;
    }

}
