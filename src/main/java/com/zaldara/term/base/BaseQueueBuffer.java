/*
 * A FIFO of String entries backed by a LinkedList, where every method locks on that list so
 * concurrent producers and consumers see one order. Callers append with add and consume with
 * removeFirstData, or drain everything with clearData. Reads and removals on an empty list or a
 * bad index return Common.nullString() instead of throwing. add accepts any Object, but the
 * getters cast to String, so storing anything else makes them throw ClassCastException.
 */
package com.zaldara.term.base;

import com.zaldara.term.IQueueBuffer;

import common.function.Common;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public class BaseQueueBuffer implements IQueueBuffer {
	/**
	 * A raw list that also serves as the lock for every method.
	 */
	private LinkedList list = new LinkedList();

	public BaseQueueBuffer() {
	}

	public boolean isEmpty() {
		synchronized (list) {
			return list.isEmpty();
		}
	}

	public String getFirstData() {
		synchronized (list) {
			try {
				return (String) list.getFirst();
			} catch (NoSuchElementException e) {
				return Common.nullString();
			}
		}
	}

	public String getLastData() {
		synchronized (list) {
			try {
				return (String) list.getLast();
			} catch (NoSuchElementException e) {
				return Common.nullString();
			}
		}
	}

	/**
	 * An out-of-range index is caught here and yields Common.nullString(), so the declared
	 * exception never escapes this method.
	 */
	public String getData(int index) throws IndexOutOfBoundsException {
		synchronized (list) {
			try {
				return (String) list.get(index);
			} catch (IndexOutOfBoundsException e) {
				return Common.nullString();
			}
		}
	}

	public String removeFirstData() {
		synchronized (list) {
			try {
				return (String) list.removeFirst();
			} catch (NoSuchElementException e) {
				return Common.nullString();
			}
		}
	}



	public String removeLastData() {
		synchronized (list) {
			try {
				return (String) list.removeLast();
			} catch (NoSuchElementException e) {
				return Common.nullString();
			}
		}
	}

	public String removeData(int index) throws IndexOutOfBoundsException {
		synchronized (list) {
			try {
				return (String) list.remove(index);
			} catch (IndexOutOfBoundsException e) {
				return Common.nullString();
			}
		}
	}

	public int count() {
		synchronized (list) {
			return list.size();
		}
	}

	/**
	 * The copy and the clear happen under one lock, so an add from another thread lands either in
	 * the returned list or after the clear and is never dropped. The caller owns the returned
	 * list.
	 */
	public List clearData() {
		ArrayList arrlist = null;
		synchronized (list) {
			arrlist = new ArrayList(list);
			list.clear();
		}
		return arrlist;
	}

	/**
	 * Returns a snapshot: changing it does not change the buffer.
	 */
	public List list() {
		ArrayList arrlist = null;
		synchronized (list) {
			arrlist = new ArrayList(list);
		}
		return arrlist;
	}

	public void clearAll() {
		synchronized (list) {
			list.clear();
		}
	}

	public void add(Object obj) {
		synchronized (list) {
			list.addLast(obj);
		}
	}

}
