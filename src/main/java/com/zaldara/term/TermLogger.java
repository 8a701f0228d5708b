/*
 * Static helpers that add context to log messages: thread, socket id, client connection parameters
 * or utsGroup. The BaseSession overload takes the session's term client and reuses the client
 * overload. The Uts overload takes the Uts's session and reuses the session overload. Most
 * overloads return info unchanged when the context object is null. log() writes a multi-line block
 * for one command and its result to the logger named "TermLogger".
 */
package com.zaldara.term;

import com.zaldara.socket.AsyncClientSocket;
import com.zaldara.term.api.Uts;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.base.BaseTermClient;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;
import com.zaldara.term.common.SessionKey;

import common.function.Common;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class TermLogger {
	/**
	 * 日志输出
	 */
	protected static Log logger = LogFactory.getLog("TermLogger");
	
	private static final String FIN_LINE_SEPRATOR = "===============================================================================\r\n";
	
	private static final String PN_LINE_SEPRATOR  = "-------------------------------------------------------------------------------\r\n";
	
	/**
	 * 指令解析日志
	 * @param sockId
	 * @param sessionKey
	 * @param command
	 * @param result
	 */
	public static void log(String sockId,SessionKey sessionKey, String command, String result){
		// command and sessionKey must be non-null, because their methods are called directly.
		StringBuffer buf = new StringBuffer();
		// PN, matched case-insensitively, gets the dashed separator; every other command gets the
		// line of equals signs.
		if (command.equalsIgnoreCase("PN"))
			buf.append(PN_LINE_SEPRATOR);
		else
			buf.append(FIN_LINE_SEPRATOR);
		// The header reads "{<sockId> SESSION:<serverId> <rsd>} " and is followed directly by the
		// timestamped command.
		buf.append(new StringBuffer().append("{")
				                     .append(sockId)
				                     .append(" SESSION:")
				                     .append(sessionKey.getServerId())
				                     .append(" ")
				                     .append(sessionKey.rsdToString())
				                     .append("} ")
				                     .toString());
		buf.append(new StringBuffer().append("[")
				                     .append(Common.now())
				                     .append("]")
				                     .append("发送的命令为:").append(command).append("。\r\n")
				                     .toString());
		// A null result is appended as the text "null".
		buf.append(new StringBuffer().append(result)
				                     .append("。\r\n")
				                     .toString());
		logger.info(buf.toString());
	}
	
	/**
	 * 构建日志对象
	 * @param socket
	 * @param info
	 * @return
	 */
	public static String buildLog(AsyncClientSocket socket, String info){
		if(null == socket){
			return info;
		}
		// No separator sits between the socket id and info, so a message reads like
		// "Thread:<thread> {SockId:...}Close Socket".
		return new StringBuffer(new StringBuffer().append("Thread:")
				                                  .append(Thread.currentThread().toString())
                                                  .append(" ")
                                                  .append(socket.getSocketId())
                                                  .toString())
               .append(info)
               .toString();
	}
	
	/**
	 * 构建日志对象
	 * @param socket
	 * @param info
	 * @param data
	 * @return
	 */
	public static String buildLog(AsyncClientSocket socket, String info, String data){
		// The null-socket branch adds a thread prefix and "数据:" with an ASCII colon. The socket
		// branch has no thread prefix and uses a full-width colon plus a trailing "。".
		if(null == socket){
			return new StringBuffer(new StringBuffer().append("Thread:")
					                                  .append(Thread.currentThread().toString())
                                                      .append(" ")
                                                      .append(info)
                                                      .toString())
                   .append(new StringBuffer().append("数据:")
                   .append(data)
                   .toString()).toString();
		}
		return new StringBuffer(socket.getSocketId())
	               .append(info)
	               .append(new StringBuffer().append("数据：")
	                                         .append(data)
	                                         .append("。")
	                                         .toString())
	               .toString();
	}
	
	/**
	 * 构建日志对象
	 * @param cl
	 * @param info
	 * @return
	 */
	public static String buildLog(BaseTermClient cl, String info){
		if(null == cl){
			return info;
		}
		// Output is the socket id, then info, then the client's connection parameters appended as
		// text.
		return new StringBuffer(cl.getSocketId())
                   .append(info)
                   .append(cl.getConnectParameters())
                   .toString();
	}
	
	/**
	 * 
	 * @param cl
	 * @param info
	 * @param data
	 * @return
	 */
	public static String buildLog(BaseTermClient cl, String info, String data){
		if(null == cl){
			// Without a client, only info and the data part remain, with no socket id or
			// connection parameters.
			return new StringBuffer(info)
	                   .append(new StringBuffer().append("数据:")
		                                         .append(data)
	                                             .toString()).toString();
		}
		return new StringBuffer(cl.getSocketId())
                   .append(info)
                   .append(new StringBuffer().append("数据：")
                                             .append(data)
                                             .append("。")
                                             .toString())
                   .append(cl.getConnectParameters())
                   .toString();
	}
	
	/**
	 * 
	 * @param session
	 * @param info
	 * @return
	 */
	public static String buildLog(BaseSession session, String info){
		if(null == session){
			return info;
		}
		BaseTermClient cl = session.getTermClient();
		// A session whose term client is null falls through to the client overload's null branch
		// and yields info alone.
		return buildLog(cl, info);
	}
	
	/**
	 * 
	 * @param uts
	 * @param info
	 * @return
	 */
	public static String buildLog(Uts uts, String info){
		if(null == uts){
			return info;
		}
		BaseSession session = uts.getSession();
		// A Uts without a session yields info alone through the session overload.
		return buildLog(session, info);
	}
	
	/**
	 * 
	 * @param parser
	 * @param info
	 * @param utsGroup
	 * @return
	 */
	public static String buildLog(BaseBusinessParser parser, String info, String utsGroup){
		// Both branches produce the same "info + utsGroup:<group>" text; the parser itself adds
		// nothing to the output.
		if(null == parser){
			return new StringBuffer(info).append(new StringBuffer().append("utsGroup:")
					                                               .append(utsGroup)
					                                               .toString())
					                     .toString();
		}
		
		return new StringBuffer().append(new StringBuffer().append(info)
				                                           .append("utsGroup:")
			                                               .append(utsGroup)
			                                               .toString())
                                 .toString();
	}
}
