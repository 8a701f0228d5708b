/*
 * Holds the settings of one terminal session: its server id and the hex-parsed rid, sid and did
 * that together form its SessionKey, plus its open-session and sign-in strings, terminal system
 * type, group and a deny flag. UtsPoolUtil matches entries by SessionKey, while equals and
 * hashCode use only sessionId, so the two kinds of identity can disagree.
 */
package com.zaldara.term.pool;

import com.zaldara.term.common.SessionKey;

import java.io.Serializable;

public class UtsInfo implements Serializable{

	private static final long serialVersionUID = -4362817089379201476L;

	private String serverId;
    
    private byte      rid;

    private byte      sid;

    private short     did;

    private String openSessionString;
    private String signInString;
    private short terminalSystemType;

    //不可用为真
    private boolean deny;
    private String utsGroup;
    private String sessionId;
    private String pid;
    private String level;
    private String office;
    public void setOpenSessionString(String _value)
    {
        openSessionString = _value;
    }

    public void setSignInString(String _value)
    {
        signInString = _value;
    }

    public void setTerminalSystemType(short _value)
    {
        terminalSystemType = _value;
    }

    public void setDeny(boolean _value)
    {
        deny = _value;
    }

    public void setServerId(String _value)
    {
        serverId = _value;
    }

    /**
     * Parses the value as base 16 into a signed byte, so "7F" gives 127, while "80" is out of
     * range and throws NumberFormatException, as does a null or empty value.
     */
    public void setRid(String _value)
    {
        rid = Byte.parseByte(_value, 16);
    }

    public void setSid(String _value)
    {
        sid = Byte.parseByte(_value, 16);
    }

    /**
     * Parses base 16 into a signed short, so the largest accepted value is "7FFF" (32767).
     */
    public void setDid(String _value)
    {
    	did = Short.parseShort(_value, 16);
    }

    public void setUtsGroup(String _value)
    {
    	utsGroup = _value;
    }
    
    
    public void setLevel(String _level){
    	this.level=_level;
    }
    
    public void setOffice(String _office){
    	this.office=_office;
    }
    public void setSessionId(String _sessionId){
    	this.sessionId=_sessionId;
    }
    
    public void setPid(String _pid){
    	this.pid=_pid;
    }
    
    public String getLevel(){
    	return this.level;
    }
    
    public String getOffice(){
    	return this.office;
    }
    public String getSessionId(){
    	return sessionId;
    }
    
    public String getPid(){
    	return pid;
    }
    
    public boolean isDeny()
    {
        return deny;
    }

    /**
     * Builds a new key on each call from the current serverId, rid, sid and did; fields never set
     * keep their defaults of null and 0.
     */
    public SessionKey getSessionKey()
    {
        return new SessionKey(serverId, rid, sid, did);
    }

    public String getOpenSessionString()
    {
        return openSessionString;
    }

    public String getSignInString()
    {
        return signInString;
    }

    public short getTerminalSystemType()
    {
        return terminalSystemType;
    }

    public String getUtsGroup()
    {
        return utsGroup;
    }

    /**
     * 两个Uts 根据 sessionId 来比较。
     */
    public boolean equals(Object obj){
    	// Only sessionId counts: entries with different server ids or keys but the same sessionId
    	// are equal, and two null sessionIds are equal as well.
    	if(obj instanceof UtsInfo){
    		UtsInfo other=(UtsInfo)obj;
    		return null == this.sessionId ? null == other.getSessionId() : this.sessionId.equals(other.getSessionId());
    	}
    	return false;    	
    }

    public int hashCode(){
    	// A null sessionId hashes to 0, consistent with equals treating two nulls as equal.
    	return null == sessionId ? 0 : sessionId.hashCode();
    }
    
	public String getServerId() {
		return serverId;
	}
}
