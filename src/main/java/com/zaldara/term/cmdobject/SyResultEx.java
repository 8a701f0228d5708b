/*
 * Holds one parsed flight result as string fields that start empty, plus a destination list and a
 * per-class count map, all set and read through plain accessors with no checks or parsing. It
 * implements Serializable, so whatever goes into the list and map must also be serializable for
 * the object to serialize.
 */
package com.zaldara.term.cmdobject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyResultEx implements Serializable {
	private static final long serialVersionUID = -4588980215295797365L;
	private String firstSegment = "";
    private String fltStatus = "";
    private String flyType = "";
    private String flyRumpNum = "";
    private String fltTime = "";
    private List destList = new ArrayList();
    private String boardingTime = "";
    private String gate = "";
    /**
     * Keyed by the class string given to setClassCount; each key holds one Integer, and setting
     * the same class again replaces the earlier count.
     */
    private Map map = new HashMap();
    public String getFlyType() {
        return flyType;
    }
    public void setFlyType(String flyType) {
        this.flyType = flyType;
    }
    public String getFlyRumpNum() {
        return flyRumpNum;
    }
    public void setFlyRumpNum(String flyRumpNum) {
        this.flyRumpNum = flyRumpNum;
    }

    public void setClassCount(String _class,Integer _count){
        this.map.put(_class,_count);
    }

    /**
     * Returns the live map, so entries put through it are exactly what getClassCount later reads.
     */
    public Map getMap(){
        return this.map;
    }
    /**
     * Returns null for a class that was never set, and the cast fails if a non-Integer value was
     * put in through getMap.
     */
    public Integer getClassCount(String _class){
        return (Integer)map.get(_class) ;
    }

	public String getBoardingTime() {
		return boardingTime;
	}
	public String getGate() {
		return gate;
	}
	public void setBoardingTime(String boardingTime) {
		this.boardingTime = boardingTime;
	}
	public void setGate(String gate) {
		this.gate = gate;
	}
    public List getDestList() {
        return destList;
    }
    public String getFirstSegment() {
        return firstSegment;
    }
    public String getFltStatus() {
        return fltStatus;
    }
    public String getFltTime() {
        return fltTime;
    }
    /**
     * Replaces the list reference itself, so a later getDestList returns the caller's list object,
     * or null if null was passed.
     */
    public void setDestList(List destList) {
        this.destList = destList;
    }
    public void setFirstSegment(String firstSegment) {
        this.firstSegment = firstSegment;
    }
    public void setFltStatus(String fltStatus) {
        this.fltStatus = fltStatus;
    }
    public void setFltTime(String fltTime) {
        this.fltTime = fltTime;
    }
    
}
