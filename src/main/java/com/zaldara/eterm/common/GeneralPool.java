/*
 * Keeps named pools of idle objects in static synchronized maps that all callers share.
 * createNewPool must run before put, which appends to that pool's Vector. get takes the first idle
 * object, records it in usedObjectMap under a unique Date key and returns it wrapped in a
 * PoolObject. The three-argument put returns the object to the idle list and drops its used
 * record.
 */
package com.zaldara.eterm.common;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** * @file GeneralPool.java@  描述:提供给各部门使用的公共缓冲池。
 */
public class GeneralPool
{
	/**
	 * Maps a pool name to the Vector of its idle objects.
	 */
	private static Map idleObjectMap = Collections.synchronizedMap(new HashMap());
	/**
	 * Maps the Date key given out by get to the object on loan.
	 */
	private static Map usedObjectMap = Collections.synchronizedMap(new HashMap());
	
	/*** 
	 * 创建新的池
	 * @param _poolName 池的名称
	 */
	public static void createNewPool(String _poolName){
			// Calling this again for an existing name keeps the current Vector and its contents.
			if (null == idleObjectMap.get(_poolName))
					idleObjectMap.put(_poolName, new Vector());
	}
	
	/*** 从缓冲池中获取对象
	 * @param _poolName        池的名称
	 * @return         池中的对象
	 */
	public static synchronized Object get(String _poolName) throws Exception {
		// An unknown pool name gives a null list and a NullPointerException on size. An empty pool
		// throws the busy exception below.
		Vector list = (Vector)idleObjectMap.get(_poolName);
		if (list.size() > 0){
			Object result = list.remove(0);
			Date myKey = new Date();
			// Date keys are equal when their milliseconds match. The key is moved forward 1 ms
			// until it is free, so if 1000 is taken, 1001 is tried.
			while (null != usedObjectMap.get(myKey)) { //这个循环是为了防止两个同一时间到达
					myKey = new Date(myKey.getTime()+1);
					System.out.println("重复了");
			}
			usedObjectMap.put(myKey, result);
			PoolObject obj = new PoolObject(_poolName, result, myKey);
			return obj;
		}
		throw new Exception("系统繁忙,请稍后再试.");
	}

	/*** 向缓冲池中插入对象
	 * @param _poolName 池的名称
	 * @param _target   被管理的对象
	 * @throws Exception
	 */
	public static void put(String _poolName, IRelease _target) throws Exception {
		Vector list = (Vector)idleObjectMap.get(_poolName);
		// Pools must already exist. Putting into an unregistered name throws instead of creating
		// the pool.
		if (null != list)
				list.add(_target);
		else
				throw new Exception("系统错误,缓冲池不存在.");
	}
	
	/*** 释放缓冲池管理的对象
	 * @param _poolName 池的名称
	 * @param _target   要释放的对象
	 * @param _date     管理中的键值
	 * @throws Exception
	 */
	public static void put(String _poolName, IRelease _target, Date _date) throws Exception {
		put(_poolName, _target);
		usedObjectMap.remove(_date);
	}


	public static void main(String[] _arg) {
	}
	
	private static void print(List _list) {
		for(int i = 0; i < _list.size(); i++) {
			System.out.println(_list.get(i).toString());
		}
	}
}
