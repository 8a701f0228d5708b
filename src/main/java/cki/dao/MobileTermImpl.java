/*
 * Sends raw terminal commands from a Web or phone user to a fixed terminal session and returns the
 * text reply. The two public methods only choose the session id. sendCommand does the parsing,
 * terminal selection and cleanup.
 */
package cki.dao;

import com.zaldara.term.cmdobject.AnyResult;
import com.zaldara.term.cmdparser.business.TerminalAnyCommand;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsInfo;
import com.zaldara.term.pool.UtsInfo;

import java.rmi.RemoteException;

/**
 * 
 * 类功能描述: 提供给手机的远程瘦方法
 * 
 */
public class MobileTermImpl implements IMobileTerm {

	/**
	 * 功能描述:直接下发命令到DCS上
	 * @param _command
	 * @return
	 * @throws Exception
	 */
	public String sendCommandToDCS(String _command) throws Exception {
		UtsInfo info = new UtsInfo();
		// Only the session id is set, so it alone decides which pooled terminal UtsSelectByUtsInfo
		// picks; keep the trailing spaces as written.
		info.setSessionId("MB_DCS0001_1   ");
		return sendCommand(_command, info);
	}
	
	/**
	 * 功能描述:直接下发命令到ICS上
	 * @param _command
	 * @return
	 * @throws Exception
	 */
	public String sendCommandToICS(String _command) throws Exception {
		UtsInfo info = new UtsInfo();
		info.setSessionId("MB_ICS0001_1   ");
		return sendCommand(_command, info);
	}
	
	/**
	 * 功能描述:命令下发到服务器
	 * @param _command
	 * @param _info
	 * @return
	 * @throws Exception
	 */
	private String sendCommand(String _command, UtsInfo _info) throws Exception {
		
		TerminalAnyCommand anyCommand = new TerminalAnyCommand(_command);
		try {
			// Any parse failure reaches the caller as a RemoteException that carries only the
			// original message.
			anyCommand.parse(new UtsSelectByUtsInfo(_info), 1);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
		AnyResult ar = (AnyResult) anyCommand.getResult();
		String result = ar.getResult();
		// Every character with code 30 in the reply becomes a space before the text is returned.
		result = result.replace((char)30, ' ');
		return result;
	}
}
