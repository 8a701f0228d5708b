/*
 * Serializable flight summary that adds type, times, gate, a destination list and a lookup map to
 * the fields of FlightGeneralInfo, without extending it. The map must be supplied through setMap
 * before getValue or getClassCount is called.
 */
package fenrelio.datatype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlightGeneralInfoEx implements Serializable
{
	private static final long serialVersionUID = -9213185766883380406L;

	private String firstSegment = "";

	private String fltStatus = "";

	private String flyType = "";

	private String flyRumpNum = "";

	private String fltTime = "";

	/**
	 * Starts as an empty raw list, so getDestList returns null only after setDestList is given
	 * null; the list is shared by reference with callers.
	 */
	private List destList = new ArrayList();

	private String boardingTime = "";

	private String gate = "";

	/**
	 * Null until setMap, and getValue and getClassCount throw NullPointerException before then.
	 */
	private Map map;

	public String getFlyType(){
		return flyType;
	}
	
	public void setFlyType(String flyType){
		this.flyType = flyType;
	}
	
	public String getFlyRumpNum(){
		return flyRumpNum;
	}
	
	public void setFlyRumpNum(String flyRumpNum){
		this.flyRumpNum = flyRumpNum;
	}
	
	/***************************************************************************
	 * 
	 * @return 航线
	 */
	public List getDestList(){
		return destList;
	}
	
	public String getFirstSegment()
	{
		return firstSegment;
	}

	public String getFltStatus()
	{
		return fltStatus;
	}

	public String getFltTime()
	{
		return fltTime;
	}

	public void setDestList(List destList){
		this.destList = destList;
	}
	
	public void setFirstSegment(String firstSegment)
	{
		this.firstSegment = firstSegment;
	}

	public void setFltStatus(String fltStatus)
	{
		this.fltStatus = fltStatus;
	}

	public void setFltTime(String fltTime)
	{
		this.fltTime = fltTime;
	}

	public String getBoardingTime()
	{
		return boardingTime;
	}

	public String getGate()
	{
		return gate;
	}

	public void setBoardingTime(String boardingTime)
	{
		this.boardingTime = boardingTime;
	}

	public void setGate(String gate)
	{
		this.gate = gate;
	}

	public void setMap(Map _map)
	{
		this.map = _map;
	}

	public Object getValue(String _key)
	{
		return this.map.get(_key);
	}

	public Integer getClassCount(String _class)
	{
		// The value is cast to Integer, so a key mapped to any other type throws
		// ClassCastException, and a missing key returns null.
		return (Integer) this.map.get(_class);
	}
}
