package com.zaldara.eterm.common;

/**
 * 常量定义
 */
public class EtermStaticValue
{
	/**
	 * 接收时等待的次数
	 */
	public static final int waittimes = 1000;
}
