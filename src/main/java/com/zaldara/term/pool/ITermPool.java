package com.zaldara.term.pool;

import com.zaldara.term.base.BaseSession;

import java.util.List;

/**
 * Contract for a pool of terminal sessions; the pool definition is read from the file named by
 * setPoolConfigFile, and sessions taken with getSessionFromPool are handed back through
 * returnSessionToPool.
 */
public interface ITermPool
{
    /**
     * 用于设置终端连接池文件名
     * @param _file :配置文件名
     */
    public void setPoolConfigFile(String _file);
    
    /**
     * 用于获取终端连接池文件名
     * @return String ：文件名
     */
    public String getPoolConfigFile();
    
    /**
     * 从配置文件中读取池定义
     */
    public void readPoolItermsFromConfigFile();
    
    /**
     * 设置连接池
     * @param _dataItems 连接池数据
     */
    public void setPoolItems(TermPoolItem[] _dataItems);
    
    /**
     * 获取连接池中的所有连接
     * @return TermPoolItem[] :连接池所有数据
     */
    public TermPoolItem[] getPoolItems();
    
    /**
     * 启动连接池服务
     * @return boolean ：成功为真
     */
    public boolean startService();
    
    /**
     * 停止连接池服务
     * @return boolean ：成功为真
     */
    public boolean stopService();
    
    /**
     * 获取所有可用的会话
     * @return BaseSession[] ：返回会话数组
     */
    public BaseSession[] getAllSessions();
    
    /**
     * 获取一个从池中获取一个会话
     * @return Session ： 返回一个可用的会话
     */
    public BaseSession getSessionFromPool();
    
    /**
     * 归还会返回池中
     * @param _session : 归还池中的会话
     */
    public void returnSessionToPool(BaseSession _session);
    
    /**
     * 通过单个份会话发送数据，并且返回接收数据
     * @param _sendArray : 待发送的数据，每条数据必须是已组装好的终端命令
     * @return Object[] : 接收到的数据
     */
    public Object[] send(List _sendArray);
}
