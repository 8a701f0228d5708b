package com.zaldara.socket;

import java.util.EventListener;

/**
 *
 * 客户端接口事件，用于监听消息的发送和接收
 */
public interface AsyncClientSocketEventListener extends EventListener{
	/**
	 * 接收数据时为处理的方法
	 * @param buf 接收的字符数组
	 */
    public abstract void onRead(byte[] buf);
    /**
     * 关闭资源时的处理方法
     */
    public abstract void onClose();
    /**
     * 服务器连接成功后的处理方法
     */
    public abstract void onConnect();
}
