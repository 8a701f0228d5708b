package com.zaldara.term.base;

import com.zaldara.term.IReceiveDataBuffer;

/**
 * Bounded receive queue: when full, the oldest entry is dropped to make room for the new one.
 */
public class BaseReceiveDataBuffer extends BaseQueueBuffer implements
		IReceiveDataBuffer {
	public static final short DEFAULT_RECEIVE_DATA_BUFFER_SIZE = 5;
	private short _dataBufferSize = DEFAULT_RECEIVE_DATA_BUFFER_SIZE;
	private boolean _ignoreAllReturn = false;

	public void setDataBufferSize(short bufferSize) {
		_dataBufferSize = bufferSize;
	}

	public short getDataBufferSize() {
		return _dataBufferSize;
	}

	/**
	 * The count check and the add are separate locked calls, not one atomic step, so concurrent
	 * adds can briefly exceed the size.
	 */
	public void add(Object obj) {
		if (_ignoreAllReturn) {
			return;
		}
		// With size 5, the sixth add removes the first entry and keeps the latest five; after the
		// size is lowered, one add removes as many of the oldest as it takes.
		while (!super.isEmpty() && super.count() >= _dataBufferSize) {
			super.removeFirstData();
		}
		super.add(obj);
	}

	public String[] array() {
		return (String[]) super.list().toArray(new String[0]);
	}

	/**
	 * While true, every incoming item is discarded; used to cancel a pending command.
	 */
	public void setIgnoreAllReturn(boolean ignoreAllReturn) {
		_ignoreAllReturn = ignoreAllReturn;

	}

	public boolean isIgnoreAllReturn() {
		return _ignoreAllReturn;
	}
}
