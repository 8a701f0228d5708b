package com.zaldara.term.cmdobject;

/**
 * @description 描述 命令执行结果定义接口
 */
public interface ICmdResult
{
	/**
	 * Implementations write to standard output; several print a start and end banner around their
	 * fields.
	 */
	public void printResult();
}
