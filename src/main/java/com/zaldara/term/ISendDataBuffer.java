package com.zaldara.term;

/**
 * Holds one outgoing payload, its sender, and whether a response is still awaited.
 */
public interface ISendDataBuffer {
	/**
	 * 设置发送的数据内容
	 * @param sendData
	 */
	public abstract void setSendData(String sendData);
	/**
	 * 获取发送的数据内容
	 * @return
	 */
	public abstract String getSendData();
	/**
	 * 判断是否正处于等待接口响应状态   
	 * @return
	 */
	public abstract boolean isWaittingForResponse();
	/**
	 * 设置发送者
	 * @param sender
	 */
	public abstract void setSender(String sender);
	/**
	 * 获取发送者
	 * @return
	 */
	public abstract String getSender();
}
