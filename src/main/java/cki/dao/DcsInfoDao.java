/*
 * Declares the operations a DCS backend offers, each failing through DCSException. They cover
 * passenger and boarding lookups, seat maps and single-seat checks, boarding and seat release for
 * one passenger or a group, weather, phone updates and FTR/FTU commands. Short constants name the
 * operation kinds and result states.
 */
package cki.dao;

import java.util.Date;
import java.util.List;

import fenrelio.datatype.DCSException;
import fenrelio.datatype.OnBoardInfo;
import fenrelio.datatype.PassengerInfo;
import fenrelio.datatype.SeatMap;

public interface DcsInfoDao {
	/**
	 * Operation codes run 0 to 4. Each is a separately boxed Short, so compare them with equals,
	 * not ==.
	 */
	public final static Short GETPASSENGERINFO = new Short((short)0);
	public final static Short GETFLIGHTINFO = new Short((short)1);
	public final static Short GETSEATINFO = new Short((short)2);
	public final static Short RECIVEPASSENGER = new Short((short)3);
	public final static Short RELEASESEAT = new Short((short)4);
	
	
	/**
	 * Result states run from -1 (error) through 0 (wait) and 1 (process) to 2 (finish). They
	 * overlap the operation codes, so context decides which set a value belongs to.
	 */
	public final static Short RESULT_ERR = new Short((short)-1);
	public final static Short RESULT_WAIT = new Short((short)0);
	public final static Short RESULT_PROCESS = new Short((short)1);
	public final static Short RESULT_FINISH = new Short((short)2);
	
	public PassengerInfo getPassengerInfo(String _flightNo, Date _flightDate, String _depAirport, String _ticket) throws DCSException;
	public OnBoardInfo getOnBoard(String _flightNo, Date _flightDate, String _depAirport) throws DCSException;
	public SeatMap getSeatMap(String _flightNo, String _cabinClass, Date _flightDate, String _airportFrom, String _airportTo) throws DCSException;
	/**
	 * Gives a yes/no for one seat on one segment, where getSeatMap returns the whole map.
	 */
	public boolean isUsed(String _flightNo, String _cabinClass,Date _flightDate, String _seatNo, String _airport_start, String _airport_end) throws DCSException;
	public OnBoardInfo OnBoard(String _flightNo, Date _flightDate, String _depCity, String _ticket, String _seatNo, String _ffpNo, String _psgType)  throws DCSException;
	public boolean releaseSeat(String _flightNo, Date _flightDate, String _depCity, String _ticket) throws DCSException;
	public String weatherReport(String _airport) throws DCSException;
	/**
	 * The group variants take and return raw Lists, so the compiler does not check element types.
	 */
	public List OnTeamBoard(List _onBoardInfo) throws DCSException;
	public List releaseTeamSeat(List _seatInfo) throws DCSException;
	/**
	 * Overload of the lookup above that also names the UTS group the command is sent through.
	 */
	public PassengerInfo getPassengerInfo(String _flightNo, Date _flightDate, String _depAirport, String _ticket, String _cityGroup) throws DCSException;
	public void addPassengerTelephone(String _flightNo, Date _flightDate, String _depAirport, String _ticket, String _phoneNo) throws DCSException;
	public String exeFtrCmd(String _airCompany, String _member, String _businessId, String _pnr) throws DCSException;
	public String exeFtuCmd(String _airCompany, String _member,String _businessId, String _pnr, String[] _oldFltClass) throws DCSException;
}
