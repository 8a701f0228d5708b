/*
 * Plain serializable holder of one terminal server's connection settings: address and port, login
 * type, user and password, terminal type and a balanceToUse number. Every String starts null and
 * both ints start at 0 until a setter runs. Nothing here checks or uses the values, so any
 * validation belongs to the code that reads them.
 */
package etdcs.databean;

import java.io.Serializable;

/**
 * 终端服务器连接参数
 */
public class PaConnectInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String serverIp;
	private int serverPort;
	private String loginType;
	private String loginUserName;
	private String loginPassword;
	private String termType;
	private int balanceToUse;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getLoginUserName() {
		return loginUserName;
	}

	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	public String getTermType() {
		return termType;
	}

	public void setTermType(String termType) {
		this.termType = termType;
	}

	public int getBalanceToUse() {
		return balanceToUse;
	}

	public void setBalanceToUse(int balanceToUse) {
		this.balanceToUse = balanceToUse;
	}
}
