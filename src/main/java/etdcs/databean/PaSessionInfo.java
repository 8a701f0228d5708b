/*
 * Holds one session's identifiers and settings as plain strings. Each field is read and written
 * through its getter and setter pair with no checks or conversion, so any field stays null until
 * it is set. Because the class is Serializable, an instance can be written out and read back as a
 * whole.
 */
package etdcs.databean;

import java.io.Serializable;

/**
 * 终端服务器上的一个UTS(Session)
 */
public class PaSessionInfo implements Serializable {
	/**
	 * Fixed stream version. Java serialization still accepts older streams that lack a field added
	 * later, and leaves that field null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each field is kept exactly as set. Nothing here trims, validates or links one field to
	 * another.
	 */
	private String id;
	private String connectId;
	private String rid;
	private String sid;
	private String did;
	private String pid;
	private String pidSystem;
	private String siString;
	private String sessionLevel;
	private String sessionOffice;
	private String utsgroup;
	/**
	 * Kept as text, unlike a boolean flag; this bean gives the value no meaning.
	 */
	private String deny;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getConnectId() {
		return connectId;
	}

	public void setConnectId(String connectId) {
		this.connectId = connectId;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPidSystem() {
		return pidSystem;
	}

	public void setPidSystem(String pidSystem) {
		this.pidSystem = pidSystem;
	}

	public String getSiString() {
		return siString;
	}

	public void setSiString(String siString) {
		this.siString = siString;
	}

	public String getSessionLevel() {
		return sessionLevel;
	}

	public void setSessionLevel(String sessionLevel) {
		this.sessionLevel = sessionLevel;
	}

	public String getSessionOffice() {
		return sessionOffice;
	}

	public void setSessionOffice(String sessionOffice) {
		this.sessionOffice = sessionOffice;
	}

	public String getUtsgroup() {
		return utsgroup;
	}

	public void setUtsgroup(String utsgroup) {
		this.utsgroup = utsgroup;
	}

	public String getDeny() {
		return deny;
	}

	public void setDeny(String deny) {
		this.deny = deny;
	}
}
