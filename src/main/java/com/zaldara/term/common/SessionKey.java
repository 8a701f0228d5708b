/*
 * Identifies one user session by server id together with rid, sid and did. From these it
 * precomputes an identity string that serves as the sole basis of equality and hashing. It also
 * renders the identifiers as characters, hex text and a two-byte string.
 */
package com.zaldara.term.common;

import java.io.Serializable;

/**
 * 标记支持带UTS识别号的资源池的中生成的用户会话
 * 
 */
public final class SessionKey implements Serializable {

    private static final long serialVersionUID = 6105993314663053191L;

	private String serverId;

	private byte rid;

	private byte sid;

	private short did;

	private String rsString;

	private final String identityString;

	public SessionKey(String serverId, byte rid, byte sid, short did) {
		this.serverId = serverId;
		this.rid = rid;
		this.sid = sid;
		this.did = did;
		// Decodes the two bytes rid and sid with the platform default charset.
		this.rsString = new String(new byte[] { rid, sid });
		// The key is built once, at construction: the serverId, the digit 2, then rsdToString. For
		// example, "S1" with rid 10, sid 11 and did 300 gives "S12A-B-12C". The field is final, so
		// the setters below do not change equals or hashCode.
		this.identityString = new StringBuffer().append(serverId).append(2)
				.append(this.rsdToString()).toString();
	}

	/**
	 * @return Returns the did.
	 */
	public short getDid() {
		return did;
	}

	/**
	 * @return Returns the rid.
	 */
	public byte getRid() {
		return rid;
	}

	/**
	 * @return Returns the serverId.
	 */
	public String getServerId() {
		return serverId;
	}

	/**
	 * @return Returns the sid.
	 */
	public byte getSid() {
		return sid;
	}

	public boolean equals(Object obj) {
		if (obj instanceof SessionKey) {
			SessionKey key = (SessionKey) obj;
			return key.identityString().equals(this.identityString);
		} else {
			return false;
		}
	}

	public String identityString() {
		return this.identityString;
	}

	public void setDid(short did) {
		this.did = did;
	}

	public void setRid(byte rid) {
		this.rid = rid;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setSid(byte sid) {
		this.sid = sid;
	}

	public char getRidChar() {
		return (char) this.getRid();
	}

	public char getSidChar() {
		return (char) this.getSid();
	}

	public char getDidChar() {
		// Casts the short to char; a negative did wraps to a high char value.
		return (char) this.getDid();
	}

	public String ridToHexString() {
		// The byte is sign-extended before conversion, so rid -1 gives "ffffffff" rather than
		// "ff".
		return Integer.toHexString(this.getRid());
	}

	public String sidToHexString() {
		return Integer.toHexString(this.getSid());
	}

	public String didToHexString() {
		return Integer.toHexString(this.getDid());
	}

	/**
	 * Produces uppercase hex joined by dashes, such as "A-B-12C". Negative values show up as eight
	 * hex digits.
	 */
	public String rsdToString() {
		StringBuffer buf = new StringBuffer();
		return buf.append(
				Integer.toHexString(this.getRid()).toUpperCase() + "-"
						+ Integer.toHexString(this.getSid()).toUpperCase()
						+ "-" + Integer.toHexString(this.getDid()).toUpperCase())
				.toString();

	}

	public String getRsString() {
		return this.rsString;
	}

	public int hashCode() {
		return this.identityString.hashCode();
	}
}
