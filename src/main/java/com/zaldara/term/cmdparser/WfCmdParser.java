/*
 * Keeps the latest server reply wrapped in a WfResult: parseByString sets it, getResult returns it
 * and printResult prints it, and both see null before the first parse. main is a manual test that
 * picks an idle connection from the shared pool for group CAN and sends the same command twice,
 * six seconds apart, in an endless loop.
 */
package com.zaldara.term.cmdparser;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.WfCmdGate;
import com.zaldara.term.cmdobject.WfResult;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsGroup;
import com.zaldara.term.pool.impl.PublicUtsPool;

/**
 * WF指令的解析器.
 */
public class WfCmdParser extends AbstractCmdParser {
	private WfResult result;
	
	public WfCmdParser(WfCmdGate _cmdGate)
	{
		setCmdGate(_cmdGate);
	}
	
	/**
	 * 根据字符串解析
	 * @param resultFromServer 服务器返回的字符串
	 */
	public void parseByString(String resultFromServer) throws ParseException {
		// Each call replaces the previous result; WfResult keeps the string as it is.
		result=new WfResult(resultFromServer);
	}
	
	/**
	 * 显示结果
	 */
	public void printResult()
	{
		System.out.println("输出结果:"+result);
	}
	
	public Object getResult() {
		return result;
	}
	
	
	public static void main(String args[]) {
		PublicUtsPool.getUtsPool();
		try {
			while (true) {
				// An error in one round is printed, and the loop goes on after the pause.
				try {
					Uts uts = PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup("CAN"));
					String result = uts.send("wf:can");
					System.out.println(result);
					Thread.sleep(6000);
					result = uts.send("wf:can");
					System.out.println(result);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				Thread.sleep(6000);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
	}
}
