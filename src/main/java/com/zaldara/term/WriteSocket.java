package com.zaldara.term;

import com.zaldara.socket.AsyncClientSocket;

import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title: 写Socket管理器
 * </p>
 * <p>
 * Description: 提供最基本的向服务器发送请求的方法
 * </p>
 * 此方类法的功能很简单，主要有两个： 1、得到socket id，为了表征从哪个远程socket连接过来的 2、往socket中写内容
 */
public class WriteSocket {
    protected Log log = LogFactory.getLog(getClass());

    private AsyncClientSocket _socket = null;

    /**
     * 使用AsyncClientSocket构造对象
     *
     * @param socket
     *            AsyncClientSocket
     */
    public WriteSocket(AsyncClientSocket socket) {
        // A null socket is accepted: both write methods then do nothing, but getSocketId throws.
        _socket = socket;
    }

    /**
     * 得到当前socket连接的id
     *
     * @return String
     */
    public String getSocketId() {
        return _socket.getSocketId();
    }

    /**
     * 往当前的socket连接中写入一段内容；
     *
     * @param buf
     *            ByteBuffer
     * @throws ClosedChannelException
     */
    public void write(ByteBuffer buf) throws ClosedChannelException {
        // With a null socket the write is silently discarded and no exception is raised.
        if (null != _socket) {
            _socket.write(buf);
        }
    }

    /**
     * 往socket连接中写入指定字符串
     *
     * @param s
     *            String
     * @throws ClosedChannelException
     */
    public void write(String s) throws ClosedChannelException {
        if (null != _socket) {
            _socket.write(s);
        }
    }

}
