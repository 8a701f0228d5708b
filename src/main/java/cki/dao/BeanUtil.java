/*
 * Converts stored connection and session records into the terminal pool's connection and session
 * beans, and maps a one-letter system code to its open-session command. The methods are static and
 * keep no state; they copy fields one by one and turn coded strings into the pool's types.
 */
package cki.dao;

import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.common.TerminalSystemType;
import com.zaldara.term.pool.UtsInfo;

import etdcs.databean.PaConnectInfo;
import etdcs.databean.PaSessionInfo;

public class BeanUtil {
	public static ServerConnParameters DataToBeanConn(PaConnectInfo _data) {
		ServerConnParameters conn = new ServerConnParameters();
		conn.setLoginPassword(_data.getLoginPassword());
		// Login type must be numeric text, or Short.parseShort throws NumberFormatException.
		conn.setLoginType(Short.parseShort(_data.getLoginType()));
		conn.setLoginUser(_data.getLoginUserName());
		conn.setServerAddress(_data.getServerIp());
		conn.setServerId(_data.getId());
		conn.setServerPort(_data.getServerPort());
		// Only an exact, case-sensitive "P" selects PCSS; any other value, even "p", gives ETERM.
		if (_data.getTermType().equals("P"))
			conn.setServerType("PCSS");
		else
			conn.setServerType("ETERM");
		conn.setBalance(_data.getBalanceToUse());
		return conn;
	}
	
	public static UtsInfo DateToBeanUtsInfo(PaSessionInfo _data) {
		UtsInfo info = new UtsInfo();
		// Because of the upper-casing, "n" also clears deny; every other value, blank included,
		// denies.
		if (_data.getDeny().toUpperCase().equals("N"))
			info.setDeny(false);
		else
			info.setDeny(true);
		info.setDid(_data.getDid());
		info.setLevel(_data.getSessionLevel());
		info.setOffice(_data.getSessionOffice());
		info.setPid(_data.getPid());
		info.setRid(_data.getRid());
		info.setServerId(_data.getConnectId());
		info.setSessionId(_data.getId());
		info.setSid(_data.getSid());
		info.setSignInString(_data.getSiString());
		// The code is trimmed first, so " D" still maps to DCS; an unknown code leaves the system
		// type unset.
		String system = _data.getPidSystem().trim();
		if (system.equals("I"))
			info.setTerminalSystemType(TerminalSystemType.ICS_SYSTEM);
		else if (system.equals("D"))
			info.setTerminalSystemType(TerminalSystemType.DCS_SYSTEM);
		else if (system.equals("C"))
			info.setTerminalSystemType(TerminalSystemType.CRS_SYSTEM);
		info.setUtsGroup(_data.getUtsgroup());
		return info;
	}
	
	public static String getOpenSessionString (String _pidSystem){
		// No trim here, so a padded code returns the empty string.
		if (_pidSystem.equals("I"))
			return "$$OPEN TIPB";
		else if (_pidSystem.equals("D"))
			return "$$OPEN TIPJ";
		else if (_pidSystem.equals("C"))
			return "$$OPEN TIPC";
		return "";
	}
}
