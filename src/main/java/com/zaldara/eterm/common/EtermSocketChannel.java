/*
 * Pairs one SocketChannel with the sessions carried on it. Each Session holds a back reference to
 * this object, and the IRelease contract lets it be freed through release.
 */
package com.zaldara.eterm.common;

import java.nio.channels.SocketChannel;

/** * @file EtermSocketChannel.java@  描述:交换通道及其上的所有会话
 */
public class EtermSocketChannel implements IRelease
{
    private         SocketChannel   channel;            //交换通道
    private Session[]       sessions;                           //一个通道中的所有session
    
    public EtermSocketChannel(SocketChannel _channel, Session[] _sessions)
    {
        channel = _channel;
        sessions = _sessions;
    }
    
    /*** 获取交换通道
     * @return 交换通道
     */
    public SocketChannel getSocketChannel() {
        return channel;
    }
    
    /*** 获取交换通道中所有会话
     * @return 所有会话
     */
    public Session[] getSessions() {
        return sessions;
    }
    
    /*** 释放资源
     * @throws Exception 
     */
    public void release() throws Exception {
        // Closes only the socket. The sessions array is left as it is.
        channel.close();
    }

}
