package com.zaldara.term;

/**
 * 消息队列
 */
public interface IReceiveDataBuffer extends IQueueBuffer{
	/**
	 * 设置待收队列大小
	 * @param dataBufferSize 队列大小
	 */
	public abstract void setDataBufferSize(short dataBufferSize);
	/**
	 * 获取代收队列大小
	 */
	public abstract short getDataBufferSize();
	/**
	 * Declared again with the same signature as in IQueueBuffer.
	 */
	public abstract void add(Object obj);
	/**
	 * 设置是否忽略所有回复数据信息
	 * @param ignoreAllReturn
	 */
	public abstract void setIgnoreAllReturn(boolean ignoreAllReturn);
	/**
	 * 是否忽略所有回复数据信息
	 * @return
	 */
	public abstract boolean isIgnoreAllReturn();
}
