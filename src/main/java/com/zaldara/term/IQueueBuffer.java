/*
 * Contract for a queue of String data that can be read or removed at either end or by index,
 * listed, cleared all at once or via clearData returning a List, and appended with add.
 */
package com.zaldara.term;

import java.util.List;

/**
 * 缓存队列访问
 */
public interface IQueueBuffer {
	
	public abstract boolean isEmpty();
	public abstract int count();
	public abstract String getFirstData();
	public abstract String removeFirstData();
	public abstract String getLastData();
	public abstract String removeLastData();
	public abstract String getData(int index) throws IndexOutOfBoundsException;
	public abstract String removeData(int index) throws IndexOutOfBoundsException;
	public abstract List clearData();
	public abstract List list();
	public abstract void clearAll();
	public abstract void add(Object obj);
}
