/*
 * Turns data-access calls into terminal commands and converts their results. Nearly every method
 * builds one Terminal* command object and calls parse with a Uts selector: a city group such as
 * depCity, a fixed "CAN" group, or the ICS group "FFP_ICS". It then casts getResult and copies the
 * fields into a fenrelio datatype. Each parse failure is rethrown as a DCSException with
 * CMD_PARSE_BUSINESS_EXCEPTION and the original message. The PU/PW update methods instead borrow
 * one Uts from PublicUtsPool, run a passenger lookup on it before the gate command, and return it
 * in finally. The boarding methods run gold-card seat searches over the two-dimensional seat grid
 * and pass the chosen seats to the accept commands.
 */
package cki.dao;

import com.zaldara.term.api.GroupCmdParser;
import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.EtkdCmdGate;
import com.zaldara.term.cmdgate.PrCmdGate;
import com.zaldara.term.cmdgate.PuCmdGate;
import com.zaldara.term.cmdgate.PwCmdGate;
import com.zaldara.term.cmdobject.AnyResult;
import com.zaldara.term.cmdobject.DilResult;
import com.zaldara.term.cmdobject.FiResult;
import com.zaldara.term.cmdobject.PaComResultEx;
import com.zaldara.term.cmdobject.PaResult;
import com.zaldara.term.cmdobject.PaResultEx;
import com.zaldara.term.cmdobject.PdResult;
import com.zaldara.term.cmdobject.PrResult;
import com.zaldara.term.cmdobject.PrResultEx;
import com.zaldara.term.cmdobject.PwResult;
import com.zaldara.term.cmdobject.SeResult;
import com.zaldara.term.cmdobject.SyResult;
import com.zaldara.term.cmdobject.SyResultEx;
import com.zaldara.term.cmdobject.WfResult;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.PrCmdParserEx;
import com.zaldara.term.cmdparser.business.TerminalAcceptPassenger;
import com.zaldara.term.cmdparser.business.TerminalAnyCommand;
import com.zaldara.term.cmdparser.business.TerminalBtCommand;
import com.zaldara.term.cmdparser.business.TerminalCompanionAcceptPassenger;
import com.zaldara.term.cmdparser.business.TerminalFi;
import com.zaldara.term.cmdparser.business.TerminalFtrCommand;
import com.zaldara.term.cmdparser.business.TerminalFtuCommand;
import com.zaldara.term.cmdparser.business.TerminalGetDepFltsInfo;
import com.zaldara.term.cmdparser.business.TerminalGetEticketInfo;
import com.zaldara.term.cmdparser.business.TerminalGetFlightInfo;
import com.zaldara.term.cmdparser.business.TerminalGetGeneralFlightInfo;
import com.zaldara.term.cmdparser.business.TerminalGetGeneralFlightInfoEx;
import com.zaldara.term.cmdparser.business.TerminalGetPassengerInfo;
import com.zaldara.term.cmdparser.business.TerminalGetPassengerInfoEx;
import com.zaldara.term.cmdparser.business.TerminalGetPsgsInfoByPdCmd;
import com.zaldara.term.cmdparser.business.TerminalGetSeatMap;
import com.zaldara.term.cmdparser.business.TerminalGetWeather;
import com.zaldara.term.cmdparser.business.TerminalPUCommand;
import com.zaldara.term.cmdparser.business.TerminalReleaseSeat;
import com.zaldara.term.cmdparser.business.TerminalSemCmd;
import com.zaldara.term.cmdparser.business.TerminalSimpleAcceptPassenger;
import com.zaldara.term.cmdparser.select.IUtsSelect;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsGroup;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsGroupICS;
import com.zaldara.term.impl.eterm.EtermClient;
import com.zaldara.term.pool.impl.PublicUtsPool;

import common.function.Common;
import common.function.CommonErrorCode;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import fenrelio.datatype.CheckSeat;
import fenrelio.datatype.DCSException;
import fenrelio.datatype.DepFltsInfo;
import fenrelio.datatype.EtSegmentInfo;
import fenrelio.datatype.EtTicketInfo;
import fenrelio.datatype.FlightGeneralInfo;
import fenrelio.datatype.FlightGeneralInfoEx;
import fenrelio.datatype.OnBoardInfo;
import fenrelio.datatype.OnBoardInfoEx;
import fenrelio.datatype.PassengerInfo;
import fenrelio.datatype.PassengerInfoEx;
import fenrelio.datatype.Seat;
import fenrelio.datatype.SeatMap;
import fenrelio.datatype.TeamBoardInfo;
import fenrelio.datatype.TeamSeat;

/**
 * Implements both DcsInfoDao and IEXDcsInfoDao. The only instance state is needLog, so one
 * instance can serve many callers; each call builds its own command objects and selectors.
 */
public class DcsInfoImpl implements DcsInfoDao, IEXDcsInfoDao {

	/**
	 * Read only by OnTeamBoard and releaseTeamSeat, which hand it to GroupCmdParser;
	 * single-passenger methods ignore it. Defaults to false.
	 */
	private boolean needLog = false;

	/**
	 * Static and shared by all instances and the static test helpers. It is obtained under
	 * PublicUtsPool's class name, so this class logs into that logger's category rather than its
	 * own.
	 */
	protected static Log log = LogFactory.getLog(PublicUtsPool.class );
	
	public DcsInfoImpl(){
	}
	
	public boolean isNeedLog() {
		return needLog;
	}

	public void setNeedLog(boolean needLog) {
		this.needLog = needLog;
	}
	
	/**
	 * Returns one PassengerInfoEx per PrResultEx from the parser, in the parser's order, each
	 * built by getEx. An empty result list gives an empty list.
	 */
	public List getPsgsInfoByPdCmd(String fltNo,Date fltDate,String cabin,String depCity,String queryType) throws DCSException {
		// The parser's constructor takes depCity before cabin, the reverse of this method's own
		// parameter order, so the arguments are swapped on purpose here.
		TerminalGetPsgsInfoByPdCmd parser=new  TerminalGetPsgsInfoByPdCmd(fltNo, fltDate, depCity, cabin, queryType);
		try {
			// The UTS group is fixed to "CAN" whatever depCity is passed; depCity only reaches the
			// command itself.
			parser.parse(new UtsSelectByUtsGroup("CAN"),1);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		// Unchecked cast: the parser's result must be a List whose elements are PrResultEx, or the
		// cast at the loop fails with ClassCastException outside the try.
		List<PrResultEx> resultList=(List<PrResultEx>)parser.getResult();
		Iterator it=resultList.iterator();
		List psgLst=new ArrayList();
		while(it.hasNext()){
			PrResultEx result=(PrResultEx)it.next();
			psgLst.add(getEx(result));
		}
		return psgLst;
	}
	
	/**
	 * Copies carrier, destination, flight number, status and time from each DilResult into a new
	 * DepFltsInfo, keeping list order. Like the PD query above, it always selects from the "CAN"
	 * group.
	 */
	public List getDepFltsInfo(String carrier,String depCity,Date fltDate,String startTime,String endTime) throws DCSException{
		TerminalGetDepFltsInfo info=new TerminalGetDepFltsInfo(carrier, depCity, fltDate, startTime, endTime);
		try {
			info.parse(new UtsSelectByUtsGroup("CAN"), 1);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		List fltList=new ArrayList();
		List dilList=(List)info.getResult();
		for(Iterator it=dilList.iterator();it.hasNext();){
			DilResult result=(DilResult)it.next();
			DepFltsInfo inf=new DepFltsInfo();
			inf.setCarrier(result.getCarrier());
			inf.setDestination(result.getDestination());
			inf.setFltNo(result.getFltNo());
			inf.setFltStatus(result.getFltStatus());
			inf.setFltTime(result.getFltTime());
			fltList.add(inf);
		}
		
		return fltList;
	}
	
	/**
	 * Copies the nine fields of SyResultEx one to one into a FlightGeneralInfoEx, including the
	 * destination list and the map.
	 */
	public FlightGeneralInfoEx getGeneralFlightInfoEx(String depAirport,Date fltDate,String carrier,String fltNo) throws DCSException{
		// The command takes one combined flight code, built by plain concatenation: carrier "CZ"
		// and fltNo "3103" give "CZ3103". fltNo must therefore not already carry the carrier
		// prefix.
		TerminalGetGeneralFlightInfoEx gfInfo=new TerminalGetGeneralFlightInfoEx(carrier+fltNo, fltDate, depAirport);
		try {
			gfInfo.parse(new UtsSelectByUtsGroup("CAN"), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		SyResultEx result=(SyResultEx)gfInfo.getResult();
		FlightGeneralInfoEx info=new FlightGeneralInfoEx();
		info.setFirstSegment(result.getFirstSegment());
		info.setFltStatus(result.getFltStatus());
		info.setFlyType(result.getFlyType());
		info.setFlyRumpNum(result.getFlyRumpNum());
		info.setFltTime(result.getFltTime());
		info.setDestList(result.getDestList());
		info.setBoardingTime(result.getBoardingTime());
		info.setGate(result.getGate());
		info.setMap(result.getMap());
		return info;
	}
	
	/**
	 * Runs the e-ticket lookup by ticket number on the group named by _airport and returns only
	 * element 0 of the array the parser produces. Any further entries are dropped.
	 */
	public EtTicketInfo getEtTicketInfoByTktNo(String tktNo, String _airport) throws DCSException {
		TerminalGetEticketInfo etInfo=new TerminalGetEticketInfo(EtkdCmdGate.BY_TICKET_NUMBER, tktNo);
		try {
			etInfo.parse(new UtsSelectByUtsGroup(_airport), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		EtTicketInfo[] result=(EtTicketInfo[])etInfo.getResult();
		return result[0];
	}

	/**
	 * Manual command-line run. It builds a sample DCS session and one Uts directly from
	 * UtsFactory, bypassing the pool and selectors, then prints the PR command text and parses it
	 * against that Uts.
	 */
	public static void main(String[] args){
		
		BaseSession session=EtermClient.sampleDcsSession();
		Uts uts=UtsFactory.newDcsInstance(null,session,"SI:00000/PASSWORD/91/CAN005","CAN");
		Date d=new Date();
		// Date.setDate changes only the day of the month, so the query date is the 11th of the
		// current month and year, with the current time of day.
		d.setDate(11);
		PrCmdParserEx parser=new PrCmdParserEx(new PrCmdGate("CZ3103",d,"CAN","9641716533"));
		System.out.println(parser.getCmdGate().getCommand());
		
		try {
			parser.parse(uts);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		PrResultEx prResultEx=(PrResultEx)parser.getResult();
		
	}
	
	/**
	 * Like the three lookups below, this differs from getEtTicketInfoByTktNo only in the
	 * EtkdCmdGate lookup constant and in returning the whole array. The UTS is picked from the
	 * group named by _airport.
	 */
	public EtTicketInfo[] getEtTicketInfoByPnr(String pnr, String _airport) throws DCSException {
		TerminalGetEticketInfo etInfo=new TerminalGetEticketInfo(EtkdCmdGate.BY_PNR, pnr);
		try {
			etInfo.parse(new UtsSelectByUtsGroup(_airport), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		return (EtTicketInfo[])etInfo.getResult();
	}

	/**
	 * Lookup by passport number via EtkdCmdGate.BY_PASSPORT; the full array is returned unchanged.
	 */
	public EtTicketInfo[] getEtTicketInfoByPassport(String passport, String _airport) throws DCSException {
		TerminalGetEticketInfo etInfo=new TerminalGetEticketInfo(EtkdCmdGate.BY_PASSPORT, passport);
		try {
			etInfo.parse(new UtsSelectByUtsGroup(_airport), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		return (EtTicketInfo[])etInfo.getResult();
	}

	/**
	 * Lookup by ID card number. getPassengerInfoEx(flightNo, depAirport, flightDate, idCardNo,
	 * cityGroup) also calls this to find a ticket for a given departure and day.
	 */
	public EtTicketInfo[] getEtTicketInfoByIdCard(String idCardNo, String _airport) throws DCSException {
		TerminalGetEticketInfo etInfo=new TerminalGetEticketInfo(EtkdCmdGate.BY_ID_CARD_NUMBER, idCardNo);
		try {
			etInfo.parse(new UtsSelectByUtsGroup(_airport), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		return (EtTicketInfo[])etInfo.getResult();
	}

	/**
	 * Lookup by passenger name via EtkdCmdGate.BY_PASSENGER_NAME; the full array is returned
	 * unchanged.
	 */
	public EtTicketInfo[] getEtTicketInfoByPsgName(String psgName,
			String _airport) throws DCSException {
		TerminalGetEticketInfo etInfo=new TerminalGetEticketInfo(EtkdCmdGate.BY_PASSENGER_NAME, psgName);
		try {
			etInfo.parse(new UtsSelectByUtsGroup(_airport), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		return (EtTicketInfo[])etInfo.getResult();
	}

	/**
	 * Delegates to OnBoardEX with transfer set to false. The OnBoardInfoEx it gets back is
	 * returned as an OnBoardInfo, so it keeps its extra fields such as ffpCardInfo.
	 */
	public OnBoardInfo OnBoard(String flightNo, Date flightDate, String depcity,String ticket, String seatNo, String ffpNo,String psgType) throws DCSException {
		return this.OnBoardEX(flightNo,flightDate, depcity, ticket, seatNo, ffpNo, psgType,false);
	}

	/**
	 * Runs in two phases. The first is a best-effort gold-card seat choice that may replace seatNo
	 * and never stops the call. The second is the accept-passenger command, run with whatever
	 * seatNo is left; only a failure there reaches the caller.
	 */
	public OnBoardInfoEx OnBoardEX(String flightNo, Date flightDate, String depcity, String ticket, String seatNo, String ffpNo, String psgType,boolean transfer) throws DCSException {
		/********金卡旅客按选座方式预先查找座位***********/
		try{
			TerminalGetPassengerInfoEx psgInfo = new TerminalGetPassengerInfoEx(flightNo,flightDate,depcity,ticket);
			String ffpCardInfo="";
			// This passenger lookup selects by depcity, and its tour info supplies the arrival
			// city and cabin that the seat-map searches below need.
			psgInfo.parse(new UtsSelectByUtsGroup(depcity), 2);
			PrResultEx prResult = (PrResultEx)psgInfo.getResult();
			ffpCardInfo=prResult.getPassengerInfo().getFfpCardInfo();
			String arrCity=prResult.getTourInfo().getDes();		//航段目的城市
			String cabin=prResult.getTourInfo().getCabin();		//舱位
			// StringUtils.contains is null-safe, so a missing ffpCardInfo simply skips the
			// gold-card branch. The options are compared trimmed: "0", "W" or "FW" picks a window
			// seat, "1", "I" or "FI" an aisle seat, and "2" or the empty value automatic
			// allocation. Any other value leaves seatNo as the caller sent it.
			if(StringUtils.contains(ffpCardInfo, "*2")){
				/**是金卡*/
				String tempSeatNo = seatNo.toUpperCase();		
				/**金卡靠窗位置*/
				if("0".equals(seatNo.trim()) || tempSeatNo.trim().equals("W") || tempSeatNo.trim().equals("FW")){
					// The finder returns "" when no matching seat exists, and that empty string
					// becomes the seat passed to the accept command below.
					seatNo=goldCardFindWindowSeat(flightNo,cabin,flightDate,depcity,arrCity);
				}else if("1".equals(seatNo.trim()) || tempSeatNo.trim().equals("I") || tempSeatNo.trim().equals("FI")){
					/**金卡靠过道位置*/
					seatNo=goldCardFindDoorSeat(flightNo,cabin,flightDate,depcity,arrCity);
				}else if("2".equals(seatNo.trim()) || Common.nullString().equals(seatNo.trim())){
					/**金卡自动分配位置*/
					seatNo=goldCardAutoAllocateSeat(flightNo,cabin,flightDate,depcity,arrCity);
				}
				// Logged at error level although it records a normal outcome: the date, flight,
				// departure, ticket and the seat now chosen.
				log.error(flightDate+","+flightNo+","+depcity+","+ticket+"是金卡。SeatNo: "+seatNo);
			} 
		} catch (Exception e) {
			// Every failure in the first phase is logged and swallowed. seatNo keeps its last
			// assigned value, which is the caller's value unless a finder had already returned.
			log.error(new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage()));
			System.out.println(e.getMessage());
		}
		// The accept command uses depcity both for the command and as the UTS group.
		TerminalAcceptPassenger acceptPsg = new TerminalAcceptPassenger(flightNo,flightDate,depcity,ticket, seatNo, ffpNo, psgType, transfer);
		try {
			acceptPsg.parse(new UtsSelectByUtsGroup(depcity), 1);
		} catch (Exception e) {
			log.error("接受旅客[票号]="+ticket+"[座位]="+seatNo+"##");
			log.error(e,e);
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		
		// Maps boarding number, gate, boarding time, seat and ffpCardInfo from PaResultEx. The
		// gate goes into the port field.
		PaResultEx result=(PaResultEx)acceptPsg.getResult();
		OnBoardInfoEx info=new OnBoardInfoEx();
		info.setBoardNo(result.getBoardingNo());
		info.setPort(result.getGate());
		info.setTime(result.getBoardingTime());
		info.setSeatNo(result.getSeatNo());
		info.setFfpCardInfo(result.getFfpCardInfo());
		return info;
	}
	
	
	/**
	 * Same mapping as OnBoardEX but with no passenger lookup or gold-card seat search. seatNo goes
	 * to TerminalSimpleAcceptPassenger exactly as given.
	 */
	public OnBoardInfoEx OnBoardEXSimple(String flightNo, Date flightDate, String depcity, String ticket, String seatNo, String ffpNo, String psgType,boolean transfer) throws DCSException {

		TerminalSimpleAcceptPassenger acceptPsg = new TerminalSimpleAcceptPassenger(flightNo,flightDate,depcity,ticket, seatNo, ffpNo, psgType, transfer);
		try {
			acceptPsg.parse(new UtsSelectByUtsGroup(depcity), 1);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		
		PaResultEx result=(PaResultEx)acceptPsg.getResult();
		OnBoardInfoEx info=new OnBoardInfoEx();
		info.setBoardNo(result.getBoardingNo());
		info.setPort(result.getGate());
		info.setTime(result.getBoardingTime());
		info.setSeatNo(result.getSeatNo());
		info.setFfpCardInfo(result.getFfpCardInfo());
		return info;
	}
	
	/**
	 * Boards a passenger and a companion. When both are gold-card holders with a different name or
	 * PNR, it picks two adjacent seats itself and accepts each passenger separately. Otherwise, or
	 * when that seat search fails, it falls back to one combined companion accept command. Index 0
	 * of the returned array is the main passenger and index 1 the companion.
	 */
	public OnBoardInfoEx[] OnBoardEXCompanion(String flightNo, Date flightDate, String depCity, String tktNo, String tktNoCom, String seatNo,String ffpNo, String ffpNoCom, String psgType, String psgComType,String psgName, String psgComName, String pnr, String pnrCom,boolean transfer) throws DCSException {
		TerminalGetPassengerInfoEx psgInfo = new TerminalGetPassengerInfoEx(flightNo,flightDate,depCity,tktNo);
		TerminalGetPassengerInfoEx psgInfoCom = new TerminalGetPassengerInfoEx(flightNo,flightDate,depCity,tktNoCom);
		
		// Defaults kept if the lookups fail; the combined accept below does not read these values.
		String ffpCardInfo="";
		String arrCity="";
		String cabin="";
		// Set only when a separate accept command fails, so the outer catch can tell that failure,
		// which must reach the caller, from failures that should fall back.
		DCSException paFailure=null;
		try{
			psgInfo.parse(new UtsSelectByUtsGroup(depCity), 2);
			psgInfoCom.parse(new UtsSelectByUtsGroup(depCity), 2);
			// Arrival city and cabin come from the main passenger's record only; the companion is
			// assumed to share the segment and cabin.
			PrResultEx prResult=(PrResultEx)psgInfo.getResult();
			ffpCardInfo = prResult.getPassengerInfo().getFfpCardInfo();
			arrCity=prResult.getTourInfo().getDes();	//航段目的城市
			cabin=prResult.getTourInfo().getCabin();	//舱位
			PrResultEx prResultCom=(PrResultEx)psgInfoCom.getResult();
			String ffpCardInfoCom=prResultCom.getPassengerInfo().getFfpCardInfo();
			// 两个金卡/白金卡
			if((ffpCardInfo.indexOf("/*2")>=0
					&& ffpCardInfoCom.indexOf("/*2")>=0)
					// 且两个客人的名字或PNR有一个不相同
					&&(!psgName.trim().equals(psgComName.trim())
							|| !pnr.trim().equals(pnrCom.trim()))
					)
			{
				
				// The seat-map query's DCSException is caught by the outer catch with paFailure
				// still null, so a seat-map failure falls back to the combined accept rather than
				// failing the call.
				TerminalGetSeatMap tGetSeatMap = new TerminalGetSeatMap(flightNo, cabin, flightDate, depCity, arrCity);
				try {
					tGetSeatMap.parse(new UtsSelectByUtsGroup(depCity),2);// 调用座位图命令解析器解析指令
				} catch (Exception e) {
					throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
				}
				SeResult result=(SeResult)tGetSeatMap.getResult();
				// The seat map text and the flight type are joined with a comma before
				// SeatMap.parse, the same format every seat-map method in this class uses.
				SeatMap seatMap = SeatMap.parse(result.getSeatMap()+","+result.getFltType());
				// Alters the map in place so that "C"-type seats this cabin allows count as
				// sellable before the pair search.
				goldCardAlterSeatMap(cabin,seatMap);
				// seatNo doubles as the search option: window, aisle or automatic pairing, as
				// decoded in goldCardCompanionSeats.
				String[] seatStrings=goldCardCompanionSeats(seatMap,seatNo);
				// When no pair was found, both entries are still null and trim throws; the outer
				// catch then sends control to the combined accept below. Two equal seat numbers
				// also fall through to it.
				if(seatStrings.length==2 && !seatStrings[0].trim().equals(seatStrings[1].trim())) {
					TerminalAcceptPassenger acceptPsg = new TerminalAcceptPassenger(flightNo,flightDate,depCity,tktNo, seatStrings[0], ffpNo, psgType, transfer);
					TerminalAcceptPassenger acceptPsgCom = new TerminalAcceptPassenger(flightNo,flightDate,depCity,tktNoCom, seatStrings[1], ffpNoCom, psgComType, transfer);
					// The two accepts run in sequence on separately selected terminals. If the
					// second one fails, the first passenger has already been accepted when the
					// exception propagates.
					try {
						acceptPsg.parse(new UtsSelectByUtsGroup(depCity), 1);
						acceptPsgCom.parse(new UtsSelectByUtsGroup(depCity), 1);
					} catch (Exception e) {
						log.error("旅客[票号]="+tktNo+"  同行人[票号]="+tktNoCom+"  [选座方式]="+seatNo+"##");
						log.error(e,e);
						// Recorded before being thrown so that the outer catch rethrows this same
						// exception instead of falling back.
						paFailure=new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
						throw paFailure;
					}
					// Boarding number and seat are trimmed for each passenger, while gate, time
					// and ffpCardInfo are copied as returned.
					PaResultEx paResult=(PaResultEx)acceptPsg.getResult();
					PaResultEx paResultCom=(PaResultEx)acceptPsgCom.getResult();
					OnBoardInfoEx[] infoArr=new OnBoardInfoEx[2];
					log.error("设置短信金卡同行人登机牌信息！");
					infoArr[0]=new OnBoardInfoEx();
					infoArr[0].setPort(paResult.getGate());
					infoArr[0].setTime(paResult.getBoardingTime());
					infoArr[0].setBoardNo(paResult.getBoardingNo().trim());
					infoArr[0].setSeatNo(paResult.getSeatNo().trim());
					infoArr[0].setFfpCardInfo(paResult.getFfpCardInfo());
					
					infoArr[1]=new OnBoardInfoEx();
					infoArr[1].setPort(paResultCom.getGate());
					infoArr[1].setTime(paResultCom.getBoardingTime());
					infoArr[1].setBoardNo(paResultCom.getBoardingNo().trim());
					infoArr[1].setSeatNo(paResultCom.getSeatNo().trim());
					infoArr[1].setFfpCardInfo(paResultCom.getFfpCardInfo());
					return infoArr;
				}
			}
		} catch (Exception e1) {
			// a failed PA of the gold-card pair goes to the caller; other failures fall back to PA:n1;n2
			if(paFailure!=null)
				throw paFailure;
			// Any other failure in the gold-card path is printed and dropped, and control
			// continues to the combined accept.
			e1.printStackTrace();
			DCSException up=new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e1.getMessage());
			System.out.println(up.getMessage());
		}
		// The combined accept receives the caller's original seatNo option, not seats chosen by
		// this class.
		TerminalCompanionAcceptPassenger acceptComPsg=new TerminalCompanionAcceptPassenger(flightNo,flightDate,depCity,tktNo,tktNoCom,seatNo,ffpNo,ffpNoCom,psgType,psgComType,psgName,psgComName,pnr,pnrCom,transfer);
		try {
			acceptComPsg.parse(new UtsSelectByUtsGroup(depCity), 1);
		} catch (Exception e) {
			log.error( "旅客[票号]="+tktNo+"  同行人[票号]="+tktNoCom+"  [选座方式]="+seatNo+"##");
			log.error(e,e);
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		// PaComResultEx carries one shared transfer gate and boarding time plus per-passenger
		// arrays. Index 0 is the main passenger and index 1 the companion.
		PaComResultEx result=(PaComResultEx)acceptComPsg.getResult();
		OnBoardInfoEx[] infoArr=new OnBoardInfoEx[2];
		log.error("设置同行人登机牌信息！");
		for(int i=0;i<infoArr.length;i++){
			infoArr[i] = new OnBoardInfoEx();
			infoArr[i].setPort(result.getTransferGate());
			infoArr[i].setTime(result.getTransferboardingTime());
			// Each array must hold at least two entries with no nulls, because every entry is
			// trimmed.
			infoArr[i].setBoardNo(result.getTransferBoardingNoArr()[i].trim());
			infoArr[i].setSeatNo(result.getTransferSeatNoArr()[i].trim());
			infoArr[i].setFfpCardInfo(result.getFfpCardInfoArr()[i].trim());
		}
		return infoArr;
	}
	
	/**
	 * Returns a two-element array holding the seat numbers of two horizontally adjacent sellable
	 * ("*") seats, or nulls when none qualify. Rows are scanned in order and each row left to
	 * right, checking pairs (j, j+1). A null cell ends the row. The option is tested for the
	 * window rule first, so "FWI" counts as window.
	 */
	public String[] goldCardCompanionSeats(SeatMap seatMap,String option){
		boolean isFind=false;
		// Entries stay null until a pair is accepted; callers must check for null before using
		// them.
		String[] seatStrings=new String[2];
		Seat[][] tempseats = seatMap.getSeats2();
		
		// Window mode: "0", or any option containing "W" or "w". A pair qualifies when either seat
		// passes the two-dimensional nearWindow test.
		if("0".equals(option.trim()) || option.indexOf("W")>=0 || option.indexOf("w")>=0) {
			// 金卡靠窗位置
			for (int i=0;i<tempseats.length;i++) {
				Seat aSeat = null;
				Seat bSeat = null;
				// The pair check reads index j+1, so each row relies on a null cell before its
				// last index to end the scan.
				for (int j=0;j<tempseats[i].length;j++) {			
			
					// Both seats of the pair must be present, and both must have type "*" after
					// trimming.
					if (tempseats[i][j] != null && tempseats[i][j+1] != null) {
						
						// 如果是金卡能卖的座位
						if("*".equals(tempseats[i][j].getSeatType().trim())  &&
							"*".equals(tempseats[i][j+1].getSeatType().trim()) 
							&&(nearWindow(i,j,tempseats) || nearWindow(i,j+1,tempseats))) {
							// The first qualifying pair ends both loops: the inner break leaves
							// the row, and isFind stops the row loop.
							aSeat=tempseats[i][j];
							bSeat=tempseats[i][j+1];
							
							seatStrings[0]=aSeat.getSeatNo().trim();
							seatStrings[1]=bSeat.getSeatNo().trim();
							isFind=true;
							break;
						}
						
					} else {
						// In window and aisle modes aSeat and bSeat are set only together with
						// isFind, so this check changes nothing there. It matters only in the
						// automatic branch below.
						if(aSeat!=null && bSeat!=null){
							isFind=true;
						}
						break;
					}				
				}
				if(isFind){
					break;
				}
			}
		}else if("1".equals(option.trim()) || option.indexOf("I")>=0 || option.indexOf("i")>=0) {
			// 金卡靠过道位置
			for (int i=0;i<tempseats.length;i++) {
				// Aisle mode: "1", or any option containing "I" or "i". A pair qualifies when
				// either seat has a neighbour of type "=", as tested by nearDoorWay on the row.
				Seat aSeat = null;
				Seat bSeat = null;
				for (int j=0;j<tempseats[i].length;j++) {			
			
					if (tempseats[i][j] != null && tempseats[i][j+1] != null) {
						
						// 如果是金卡能卖的座位
						if("*".equals(tempseats[i][j].getSeatType().trim())  &&
							"*".equals(tempseats[i][j+1].getSeatType().trim())) {
							if ( nearDoorWay(j,tempseats[i])
								|| nearDoorWay(j+1,tempseats[i])) {
								aSeat=tempseats[i][j];
								bSeat=tempseats[i][j+1];
								
								seatStrings[0]=aSeat.getSeatNo().trim();
								seatStrings[1]=bSeat.getSeatNo().trim();
								isFind=true;
								break;
							}
						}
						
					} else {
						if(aSeat!=null && bSeat!=null){
							isFind=true;
						}
						break;
					}				
				}
				if(isFind){
					break;
				}
			}
		}else{
			// 自动分配座位：先取本排第一对可卖连座，再优先靠窗或靠过道的连座
			for (int i=0;i<tempseats.length;i++) {
				// Automatic mode, for any other option: the row's first sellable pair is kept as a
				// fallback while the row is searched for a pair near a window or an "=" neighbour.
				Seat aSeat = null;
				Seat bSeat = null;
				for (int j=0;j<tempseats[i].length;j++) {			
			
					if (tempseats[i][j] != null && tempseats[i][j+1] != null) {
						
						// 如果是金卡能卖的座位
						if("*".equals(tempseats[i][j].getSeatType().trim())  &&
							"*".equals(tempseats[i][j+1].getSeatType().trim())) {
							// Only the first sellable pair of each row is stored here; later pairs
							// overwrite it only when they meet the window or aisle test.
							if(aSeat == null && bSeat == null){
								aSeat=tempseats[i][j];
								bSeat=tempseats[i][j+1];
								seatStrings[0]=aSeat.getSeatNo().trim();
								seatStrings[1]=bSeat.getSeatNo().trim();
							}
							// Example: for row [1A *, 1B *, null], j = 0 stores 1A/1B and then
							// returns it at once, since "1A" contains "A".
							if ( nearDoorWay(j,tempseats[i]) || nearWindow(i,j,tempseats)
								|| nearDoorWay(j+1,tempseats[i]) || nearWindow(i,j+1,tempseats)) {
								aSeat=tempseats[i][j];
								bSeat=tempseats[i][j+1];
								
								seatStrings[0]=aSeat.getSeatNo().trim();
								seatStrings[1]=bSeat.getSeatNo().trim();
								isFind=true;
								break;
							}
						}
						
					} else {
						// Reaching the row's end with a stored fallback pair ends the whole
						// search. The result therefore comes from the first row holding any
						// sellable pair, even if a later row has a better-placed one.
						if(aSeat!=null && bSeat!=null){
							isFind=true;
							//本排已找到两个连续的可卖座位
						}
						break;
					}				
				}
				if(isFind){
					break;
				}
			}
		}
		// Callers must handle null entries; OnBoardEXCompanion reaches its fallback when these
		// entries are null.
		return seatStrings;
	}
	/**
	 * Accepts a team of passengers in one GroupCmdParser run. The returned list holds, in the
	 * parser's result order, an OnBoardInfo for each success and a DCSException for each failure,
	 * so callers must test each element's type.
	 */
	public List OnTeamBoard(List li) throws DCSException {
		// A null or empty list returns Common.nullList() without contacting any terminal.
		if(li==null || li.size()==0){
			return Common.nullList();
		}
		/**生成接受旅客指令列表 **/
		List accPsgList=new ArrayList();
		Iterator it=li.iterator();
		String city = null;
		while(it.hasNext()){
			TeamBoardInfo teamBoardInfo = (TeamBoardInfo)it.next();
			// city ends up as the first non-null depcity in the list, because the null check is
			// repeated on every item, and it picks the UTS group for the whole team.
			if (city == null) {
				city = teamBoardInfo.getDepcity();
			}
			TerminalAcceptPassenger accPsg = new TerminalAcceptPassenger(teamBoardInfo.getFlightNo(),teamBoardInfo.getFlightDate(),teamBoardInfo.getDepcity(),teamBoardInfo.getTicket(), teamBoardInfo.getSeatNo(), teamBoardInfo.getFfpNo(), teamBoardInfo.getPsgType(),false);
			accPsgList.add(accPsg);
		}
		if (city == null) {
			city = Common.nullString();
		}
		// All accept commands run through one parser bound to a single city group, even when items
		// name different departure cities.
		GroupCmdParser groupCmdParser=new GroupCmdParser(city,accPsgList);
		groupCmdParser.setNeedLog(needLog);
		// The parser returns results rather than throwing for each item, and each ParseException
		// arrives as a list element.
		List resultList=groupCmdParser.parse();
		List accPsgResult=new ArrayList();
		Iterator itResult=resultList.iterator();
		while(itResult.hasNext()){
			Object resultItem= itResult.next();
			// The ParseException's error code, message and description are carried into the
			// DCSException so the caller keeps the terminal's error detail.
			if(resultItem instanceof ParseException){
				ParseException ex=(ParseException)resultItem;
				accPsgResult.add(new DCSException(ex.getErrorCode(),ex.getMessage(),ex.getErrorDescrition()));
				continue;
			}else{
				// Every element that is not a ParseException is cast to PaResult; any other type
				// would throw ClassCastException.
				PaResult result=(PaResult)resultItem;
				OnBoardInfo info=new OnBoardInfo();
				info.setBoardNo(result.getBoardingNo());
				info.setPort(result.getGate());
				info.setSeatNo(result.getSeatNo());
				info.setTime(result.getBoardingTime());
				accPsgResult.add(info);
			}
		}
		return accPsgResult;
	}

	/**
	 * Fills only gate, boarding time and operational status from PdResult; boarding number and
	 * seat stay unset.
	 */
	public OnBoardInfo getOnBoard(String flightNo, Date flightDate, String depAirport) throws DCSException {
		TerminalGetFlightInfo fltInfo = new TerminalGetFlightInfo(flightNo, flightDate, depAirport);
		try {
			fltInfo.parse(new UtsSelectByUtsGroup(depAirport), 1);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		PdResult result=(PdResult)fltInfo.getResult();
		OnBoardInfo info=new OnBoardInfo();
		info.setPort(result.getGate());
		info.setTime(result.getBoardingTime());
		info.setStatus(result.getOpStatus());
		return info;
	}

	/**
	 * Uses the departure airport as the UTS city group as well.
	 */
	public PassengerInfo getPassengerInfo(String flightNo, Date flightDate, String depAirport, String ticket)  throws DCSException {
		return getPassengerInfo(flightNo, flightDate, depAirport, ticket,depAirport);
	}

	/**
	 * Selects the UTS by depAirport; the six-argument overload below is identical except that the
	 * caller names the group.
	 */
	public SeatMap getSeatMap(String flightNo, String cabin, Date flightDate, String depAirport, String arrAirport) throws DCSException {
		TerminalGetSeatMap seatMap=new TerminalGetSeatMap(flightNo, cabin, flightDate, depAirport, arrAirport);
		try {
			seatMap.parse(new UtsSelectByUtsGroup(depAirport), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		SeResult result=(SeResult)seatMap.getResult();
		// The raw map text and flight type are joined with a comma for SeatMap.parse; no gold-card
		// changes are applied.
		return SeatMap.parse(result.getSeatMap()+","+result.getFltType());
	}
	
	/**
	 * Same as the five-argument form except that cityGroup chooses the UTS.
	 */
	public SeatMap getSeatMap(String flightNo, String cabin, Date flightDate,String depAirport, String arrAirport,String cityGroup) throws DCSException {
		TerminalGetSeatMap seatMap=new TerminalGetSeatMap(flightNo, cabin, flightDate, depAirport, arrAirport);
		try {
			seatMap.parse(new UtsSelectByUtsGroup(cityGroup), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		SeResult result=(SeResult)seatMap.getResult();
		return SeatMap.parse(result.getSeatMap()+","+result.getFltType());
	}

	/**
	 * Reports whether a seat is taken, judged from the flat seat list of a fresh seat map. A seat
	 * counts as free only when its type is exactly "*".
	 */
	public boolean isUsed(String flightNo, String cabin, Date flightDate,String seatNo, String depAirport, String arrAirport) throws DCSException {
		Seat[] seats=getSeatMap(flightNo, cabin, flightDate, depAirport, arrAirport).getSeats();
		for(int i=0;seats!=null&&i<seats.length;i++){
			// The map's seat number is trimmed and compared case-insensitively, but the argument
			// is not trimmed, so " 12A" never matches.
			if(seats[i].getSeatNo().trim().equalsIgnoreCase(seatNo)){
				return !"*".equals(seats[i].getSeatType());
			}
		}
		// A seat missing from the map, or a map with no seat array, reports false, the same answer
		// as a free seat.
		return false;
	}

	/**
	 * Returns the success flag of the PwResult; a terminal error surfaces as DCSException instead
	 * of false.
	 */
	public boolean releaseSeat(String flightNo, Date flightDate, String depcity, String ticket) throws DCSException {
		TerminalReleaseSeat releaseSeat = new TerminalReleaseSeat(flightNo,flightDate,depcity,ticket);
		try {
			releaseSeat.parse(new UtsSelectByUtsGroup(depcity), 1);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		PwResult result=(PwResult)releaseSeat.getResult();
		
		// The seat release command selects its UTS by depcity.
		return result.isSuccessed();
	}

	/**
	 * Builds one release command per TeamSeat and runs them all through a GroupCmdParser. Its city
	 * comes from the first non-null depcity, as in OnTeamBoard, and needLog is passed on. An empty
	 * or null list returns Common.nullList().
	 */
	public List releaseTeamSeat(List li) throws DCSException {
		if(li==null || li.size()==0){
			return Common.nullList(); 
		}
		/**生成释放座位指令列表 **/
		List releaseSeatList=new ArrayList();
		Iterator it=li.iterator();
		String city = null;
		while(it.hasNext()){
			TeamSeat teamSeat = (TeamSeat)it.next();
			if (city == null) {
				city = teamSeat.getDepcity();
			}
			TerminalReleaseSeat releaseSeat = new TerminalReleaseSeat(teamSeat.getFlightNo(),teamSeat.getFlightDate(),teamSeat.getDepcity(),teamSeat.getTicket());
			releaseSeatList.add(releaseSeat);
		}
		if (city == null) {
			city = Common.nullString();
		}
		// All release commands share the one city group chosen above.
		GroupCmdParser groupCmdParser=new GroupCmdParser(city,releaseSeatList);
		groupCmdParser.setNeedLog(needLog);
		List resultList=groupCmdParser.parse();
		List releaseSeatResult=new ArrayList();
		Iterator itResult=resultList.iterator();
		while(itResult.hasNext()){
			Object resultItem= itResult.next();
			if(resultItem instanceof ParseException){
				ParseException ex=(ParseException)resultItem;
				releaseSeatResult.add(new DCSException(ex.getErrorCode(),ex.getMessage(),ex.getErrorDescrition()));
				continue;
			}else{
				// A successful release adds null, so the list keeps one entry per result. Callers
				// detect failures by checking for DCSException entries.
				releaseSeatResult.add(null);
			}
		}
		return releaseSeatResult;
	}

	/**
	 * Returns the weather text from WfResult. The UTS is always picked from the "CAN" group; the
	 * airport only goes into the command.
	 */
	public String weatherReport(String airport) throws DCSException {
		TerminalGetWeather weather = new TerminalGetWeather(airport);
		try {
			weather.parse(new UtsSelectByUtsGroup("CAN"), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		WfResult result=(WfResult)weather.getResult();
		return result.getResult();
	}

	/**
	 * Looks up one passenger by ticket and converts the result with getEx.
	 */
	public PassengerInfoEx getPassengerInfoEx(String flightNo, Date flightDate, String depAirport, String ticket,String cityGroup) throws DCSException {
		TerminalGetPassengerInfoEx psgInfo = new TerminalGetPassengerInfoEx(flightNo,flightDate,depAirport,ticket);
		try {
			psgInfo.parse(new UtsSelectByUtsGroup(cityGroup), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		PrResultEx result=(PrResultEx)psgInfo.getResult();
		return getEx(result);
	}

	
	/**
	 * Adds the airline code to the ticket query; otherwise the same as the ticket lookup above.
	 */
	public PassengerInfoEx getPassengerInfoEx(String flightNo, Date flightDate, String depAirport,String _airlineCode,String ticket, String cityGroup) throws DCSException {
			TerminalGetPassengerInfoEx psgInfo = new TerminalGetPassengerInfoEx(flightNo,flightDate,depAirport,_airlineCode,ticket);
			try {
				psgInfo.parse(new UtsSelectByUtsGroup(cityGroup), 2);
			} catch (Exception e) {
				throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
			}
			PrResultEx result=(PrResultEx)psgInfo.getResult();
			return getEx(result);
	}

	/**
	 * Plain pass-through to the six-argument getPassengerInfoEx with identical arguments.
	 */
	public PassengerInfoEx getPassengerInfoEx2(String flightNo, Date flightDate, String depAirport,String _airlineCode,String ticket, String cityGroup) throws DCSException {
		return getPassengerInfoEx(flightNo, flightDate, depAirport, _airlineCode, ticket, cityGroup);
	}

	/**
	 * Finds the passenger by boarding number instead of ticket; the result is flattened by getEx.
	 */
	public PassengerInfoEx getPassengerInfoEx(String flightNo, Date flightDate, String depAirport,Integer boardingNo, String cityGroup) throws DCSException {
		TerminalGetPassengerInfoEx psgInfo = new TerminalGetPassengerInfoEx(flightNo, flightDate, depAirport, boardingNo);
			try {
				psgInfo.parse(new UtsSelectByUtsGroup(cityGroup), 2);
			} catch (Exception e) {
				throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
			}
			PrResultEx result=(PrResultEx)psgInfo.getResult();
			return getEx(result);
	}
	
	
	/**
	 * Flattens a PrResultEx and its nested info objects into one PassengerInfoEx. It calls
	 * getCkiInfo, getTourInfo, getPassengerInfo, getTransferDeparturesInfo and
	 * getTransferEntryInfo without null checks, so all of them must be non-null.
	 */
	public PassengerInfoEx getEx(PrResultEx result){
		PassengerInfoEx info=new PassengerInfoEx();
			//航班基本信息
			info.setGroupTag(result.isGroupTag());
			info.setFlyArriveTime(result.getFlyArriveTime());
		  
		  //值机信息
			info.setAccepter(result.getCkiInfo().getAccepter());
			info.setBagAmount(result.getCkiInfo().getBagAmount());
			info.setBagNumber(result.getCkiInfo().getBagNumber());
			info.setBagWeight(result.getCkiInfo().getBagWeight());
		  
		  //航段相关信息
			info.setBoardingNo(result.getTourInfo().getBoardingNo());
			info.setCabin(result.getTourInfo().getCabin());
		  
		  //旅客基本信息
			info.setChineseName(result.getPassengerInfo().getChineseName());
			info.setCpn(result.getPassengerInfo().getCpn());
			info.setCrsPnr(result.getPassengerInfo().getCrsPnr());
			info.setDes(result.getTourInfo().getDes());
			info.setEnglishName(result.getPassengerInfo().getEnglishName());
			info.setFfpCardInfo(result.getPassengerInfo().getFfpCardInfo());
			info.setFfpCardNo(result.getPassengerInfo().getFfpCardNo());
			// The card carrier is the first two characters, set only when the trimmed info is
			// longer than two. "XY123" gives "XY"; "XY" leaves it unset. The substring is taken
			// from the untrimmed value.
			if(result.getPassengerInfo().getFfpCardInfo()!=null && result.getPassengerInfo().getFfpCardInfo().trim().length()>2){
				info.setFfpCardCarrier(result.getPassengerInfo().getFfpCardInfo().substring(0,2));
			}
			info.setFltDate(result.getTourInfo().getFltDate());
			info.setFltNo(result.getTourInfo().getFltNo());
			info.setIcsPnr(result.getPassengerInfo().getIcsPnr());
			info.setIdCardNo(result.getPassengerInfo().getIdCardNo());
			info.setOri(result.getTourInfo().getOri());
			info.setOtherCertificate(result.getPassengerInfo().getOtherCertificate());
			info.setPassportNo(result.getPassengerInfo().getPassportNo());
			info.setSeatNo(result.getTourInfo().getSeatNo());
			info.setTicketNo(result.getPassengerInfo().getTicketNo());
		  
		  //联程出港航段信息
			info.setTransferDepartureBoardingNo(result.getTransferDeparturesInfo().getBoardingNo());
			info.setTransferDepartureCabin(result.getTransferDeparturesInfo().getCabin());
			info.setTransferDepartureDes(result.getTransferDeparturesInfo().getDes());
			info.setTransferDepartureFltDate(result.getTransferDeparturesInfo().getFltDate());
			info.setTransferDepartureFltNo(result.getTransferDeparturesInfo().getFltNo());
			info.setTransferDepartureOri(result.getTransferDeparturesInfo().getOri());
			info.setTransferDepartureSeatNo(result.getTransferDeparturesInfo().getSeatNo());
		  
		  //联程进港航段信息
			info.setTransferEntryBoardingNo(result.getTransferEntryInfo().getBoardingNo());
			info.setTransferEntryCabin(result.getTransferEntryInfo().getCabin());
			info.setTransferEntryDes(result.getTransferEntryInfo().getDes());
			info.setTransferEntryFltDate(result.getTransferEntryInfo().getFltDate());
			info.setTransferEntryFltNo(result.getTransferEntryInfo().getFltNo());
			info.setTransferEntryOri(result.getTransferEntryInfo().getOri());
			info.setTransferEntrySeatNo(result.getTransferEntryInfo().getSeatNo());
		  	info.setTransfer(result.isTransfer());
		  	info.setCodeShare(result.getTourInfo().isCodeShare());
		  	info.setCodeShareCarrier(result.getTourInfo().getCodeShareCarrier());
		  	//旅客类型，如果为携带婴儿的成人，需要获取三个信息
		  	info.setPassengerType(result.getPassengerInfo().getPassengerType());
		  	info.setInfName(result.getPassengerInfo().getInfName());
		  	info.setInfTicketNo(result.getPassengerInfo().getInfTicketNo());
		  	info.setInfCpn(result.getPassengerInfo().getInfCpn());
		  	info.setIsVip(result.getPassengerInfo().getIsVip());
		  	
		  	// The result map is handed over as is, so extra parsed fields not mapped above still
		  	// reach the caller.
		  	info.setMap(result.getMap());
		  	
			return info;
	}

	/**
	 * Copies only cabin, names, seat, ffpCardInfo and accepter from PrResult, a much smaller set
	 * than getEx provides.
	 */
	public PassengerInfo getPassengerInfo(String flightNo, Date flightDate, String depAirport, String ticket,String cityGroup) throws DCSException {
		TerminalGetPassengerInfo psgInfo = new TerminalGetPassengerInfo(flightNo,flightDate,depAirport,ticket);
		try {
			psgInfo.parse(new UtsSelectByUtsGroup(cityGroup), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		PrResult result=(PrResult)psgInfo.getResult();
		PassengerInfo info=new PassengerInfo();
		info.setCabin(result.getCabin());
		info.setChineseName(result.getChineseName());
		info.setEnglishName(result.getEnglishName());
		info.setSeatNo(result.getSeatNo());
		info.setFfpCardInfo(result.getFfpCardInfo());
		info.setAccepter(result.getAccepter());
		return info;
	}
	
	/**
	 * Manual load check: 1000 sequential weather queries, each on a new instance. It counts and
	 * prints the successes.
	 */
	private static void testWeather(){
		int x=0;
		for(int i=0;i<1000;i++){
			DcsInfoImpl dcsInfo=new DcsInfoImpl();
			try {
				String report=dcsInfo.weatherReport("SHA");
				System.out.print("_______________________");
				System.out.print(report);
				x++;
			} catch (DCSException e) {
				e.printStackTrace();
			}
		} 
		System.out.print("成功运行:"+x+"次");
	}
	/**
	 * Starts two threads, each running a TestMutilThread with its own label, after logging the
	 * start time. It returns without waiting for them.
	 */
	private static void testWeatherMT(){
		
		TestMutilThread mt1=new TestMutilThread("thread one:");
		TestMutilThread mt2=new TestMutilThread("thread two:");
		java.lang.Thread t1=new java.lang.Thread(mt1);
		java.lang.Thread t2=new java.lang.Thread(mt2);
		log.warn("开始运行:"+(new Date().toString()));
		t1.start();
		t2.start();
	}
	/**
	 * Manual run of OnTeamBoard with one sample passenger for today's date; the result list is
	 * discarded.
	 */
	public static void testTeamBoard(){
		DcsInfoImpl dcsInfo=new DcsInfoImpl();
		List li=new ArrayList();
		TeamBoardInfo info=new TeamBoardInfo();
		info.setDepcity("CAN");
		info.setFfpNo(null);
		info.setFlightDate(new Date());
		info.setFlightNo("CZ6789");
		info.setPsgType("ADL");
		info.setSeatNo("23A");
		info.setTicket("6960499794");
		li.add(info);
		try {
			dcsInfo.OnTeamBoard(li);
		} catch (DCSException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取航班基本信息
	 * @param fltNo 航班号
	 * @param fltDate 航班日期
	 * @param depAirport 航班始发地，即满足DCS权限的城市
	 * @return FlightGeneralInfo 航班基本信息，目前主要是包括首段航段和航班状态
	 * @throws DCSException
	 */
	public FlightGeneralInfo getGeneralFlightInfo(String fltNo,Date fltDate,String depAirport) throws DCSException{
		// Copies only the first segment and the flight status from SyResult. The UTS group is
		// fixed to "CAN", and depAirport reaches only the command.
		TerminalGetGeneralFlightInfo gfInfo=new TerminalGetGeneralFlightInfo(fltNo, fltDate, depAirport);
		try {
			gfInfo.parse(new UtsSelectByUtsGroup("CAN"), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		SyResult result=(SyResult)gfInfo.getResult();
		FlightGeneralInfo info=new FlightGeneralInfo();
		info.setFirstSegment(result.getFirstSegment());
		info.setFltStatus(result.getFltStatus());
		return info;
	}
	
	/**
	 * 添加旅客电话信息
	 * @param flightNo 航班号
	 * @param flightDate 日期
	 * @param depAirport 旅客所在航段的始发地
	 * @param ticket 旅客票号
	 * @param telephone 电话号码
	 * @throws DCSException
	 */
	public void addPassengerTelephone(String flightNo, Date flightDate, String depAirport,String ticket,String telephone)throws DCSException{
		
		// Passenger updates here depend on order: the PR lookup and the PU gate command must use
		// the same Uts, because the gate acts on the passenger that lookup retrieved. The pool
		// returns the Uts in finally.
		Uts uts = null;
		PuCmdGate gate =new PuCmdGate();
		try {

			// If picking from the pool throws, uts stays null and finally returns nothing.
			uts=PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup(depAirport));
			TerminalGetPassengerInfo psgInfo = new TerminalGetPassengerInfo(flightNo,flightDate,depAirport,ticket);
			// parseEx is given the borrowed Uts directly instead of a selector, which keeps the
			// lookup on this terminal.
			psgInfo.parseEx(uts);
			// Sends the telephone number for the passenger retrieved by the lookup just above.
			gate.addPsgTelephone(uts, telephone);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		finally{
			// The Uts goes back to the pool on success and on failure alike.
			if(uts!=null)
				PublicUtsPool.returnUtsToPool(uts);
		}

	}
	
	/**
	 * 修改旅客常旅信息
	 * @param flightNo 航班号
	 * @param flightDate 日期
	 * @param depAirport 旅客所在航段的始发地
	 * @param ticket 旅客票号
	 * @param airComp 航空公司
	 * @param ffNo 常旅信息
	 * @throws DCSException
	 */
	public void modifPassengerFFNo(String flightNo, Date flightDate, String depAirport,String ticket,String airComp, String ffNo)throws DCSException{
		// Same borrow-lookup-update-return pattern as addPassengerTelephone, with a frequent-flyer
		// change as the update.
		Uts uts = null;
		PuCmdGate gate =new PuCmdGate();
		try {

			uts=PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup(depAirport));
			TerminalGetPassengerInfo psgInfo = new TerminalGetPassengerInfo(flightNo,flightDate,depAirport,ticket);
			psgInfo.parseEx(uts);
			gate.modifFFNo(uts, airComp,ffNo);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		finally{
			if(uts!=null)
				PublicUtsPool.returnUtsToPool(uts);
		}

	}
	
	/**
	 * 航空公司(航班)财务信息查询
	 * @param flt_no 航班号
	 * @param _fltDate 航班日期
	 * @return FiResult 航班基本财务信息
	 * @throws DCSException
	 */
	public FiResult getFiInfo(String flt_no, Date _fltDate)throws Exception,RemoteException{
		// Runs on the "CAN" group. Failures are still wrapped in DCSException, although the
		// signature declares only Exception and RemoteException.
		TerminalFi fiInfo=new TerminalFi(flt_no, _fltDate);
		try {
			fiInfo.parse(new UtsSelectByUtsGroup("CAN"), 1);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
	    return (FiResult)fiInfo.getResult();
	}
	
	/**
	 * 执行命令FTR系列命令
	 * @param airCompany 航空公司标识
	 * @param member 会员卡号
	 * @param businessId 交易标识
	 * @param pnr 旅客pnr
	 * @return 查询到的积分或成功添加到飞行积分旅客旅程中,空表示失败
	 * @throws DCSException
	 */
	public String exeFtrCmd(String airCompany,String member,String businessId,String pnr)throws DCSException
	{
		
		// Frequent-flyer commands use the ICS selector and the group "FFP_ICS" instead of a city
		// group. The result string is returned as the parser produced it.
		TerminalFtrCommand ftrCmd = new TerminalFtrCommand(airCompany,member,businessId,pnr);
		try {
			// A failure is logged with the PNR and the full stack trace before being wrapped.
			ftrCmd.parse(new UtsSelectByUtsGroupICS("FFP_ICS"), 1);
		} catch (Exception e) {
			log.error("[pnr]="+pnr+"##"+e.getMessage());
			log.error(e,e);
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		return (String)ftrCmd.getResult();
	}

	/**
	 * 执行命令FTU系列命令
	 * @param airCompany 航空公司标识
	 * @param member 会员卡号
	 * @param businessId 交易标识
	 * @param pnr 旅客pnr
	 * @param oldFltClass 原舱位信息
	 * @return 所改票的最新舱位 空表示 失败
	 * @throws DCSException
	 */
	public String  exeFtuCmd(String airCompany,String member,String businessId,String pnr,String[] oldFltClass)throws DCSException
	{
		// Same as exeFtrCmd, with the original class codes passed to the FTU command.
		TerminalFtuCommand ftuCmd = new TerminalFtuCommand(airCompany,member,businessId,pnr,oldFltClass);
		try {
			ftuCmd.parse(new UtsSelectByUtsGroupICS("FFP_ICS"), 1);
		} catch (Exception e) {
			log.error("[pnr]="+pnr+"##"+e.getMessage());
			log.error(e,e);
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		return (String)ftuCmd.getResult();
	}
	/**
	 * Changes a seat with the PU command and returns an OnBoardInfoEx with only the seat number
	 * filled; boarding number, gate and time stay unset.
	 */
	public OnBoardInfo puChangeSeat(String flightNo, Date flightDate,String depCity, String tktNo, String seatNo) throws DCSException {
		TerminalPUCommand changeSeatCmd = new TerminalPUCommand(flightNo,flightDate,depCity,tktNo, seatNo);
		try {
			changeSeatCmd.parse(new UtsSelectByUtsGroup(depCity), 1);
		} catch (Exception e) {
			log.error("PU修改座位[票号]="+tktNo+"[座位]="+seatNo+"##");
			log.error(e,e);
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		
		// The command's result is read as a PaResult.
		PaResult result=(PaResult)changeSeatCmd.getResult();
		OnBoardInfoEx info=new OnBoardInfoEx();
		info.setSeatNo(result.getSeatNo());
		return info;
	}
	/**
	 * 客票查询(by 航班组合信息)
	 * @param flightNo
	 * @param depAirport
	 * @param flightDate
	 * @param value
	 * @param type
	 * @param cityGroup
	 * @return
	 * @throws DCSException
	 */
	public PassengerInfoEx getPassengerInfoEx(String flightNo,String depAirport,Date flightDate,String value,String type,String cityGroup) throws DCSException {

		// Filters by carrier before querying. If isfilter is not "true", every carrier is allowed.
		// If allFilter is "true", every carrier is refused. Otherwise the carrier must appear in
		// the comma-separated fltcom list.
		boolean isAllowed = false;
		// The carrier is the first two characters of flightNo, so "mu5101" gives "mu". A flightNo
		// shorter than two characters throws StringIndexOutOfBoundsException before any command
		// runs.
		String carrier = flightNo.substring(0, 2);

		// String.split never returns null, so the loop below always decides the filtered case.
		String[] fltCompanies = GetPropertiesConfig.getValue("fltcom").split(",");
		String isFilter = GetPropertiesConfig.getValue("isfilter").trim();
		String allFilter = GetPropertiesConfig.getValue("allFilter").trim();
		// The values are trimmed, but the comparison with "true" is case-sensitive, so "TRUE"
		// counts as filtering off.
		if(!isFilter.equals("true")){
			isAllowed = true;
		}else{
			if(allFilter.equals("true")){
				isAllowed = false;
			}else{
				if(fltCompanies!=null){
					// Each list entry is trimmed and compared case-insensitively. With fltcom "CZ,
					// MU", carrier "mu" matches the entry " MU". A blank carrier never matches.
					for(int i = 0; i<fltCompanies.length; i++){
						if(StringUtils.equalsIgnoreCase(StringUtils.trim(fltCompanies[i]), StringUtils.trim(carrier))
								&& !StringUtils.isBlank(carrier)){
							isAllowed = true;
							break;
						}
					}
				}else{
					if(StringUtils.equalsIgnoreCase(StringUtils.trim(carrier), "CZ")){
						isAllowed = true;
					}
				}
			}
		}
		if(!isAllowed){
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,"该航空公司的客票暂不支持查询！");
		}
		
		// This constructor takes depAirport and the search value before the date, and type selects
		// how the value is read.
		TerminalGetPassengerInfoEx psgInfo = new TerminalGetPassengerInfoEx(flightNo,depAirport,value,flightDate,type);
		try {
			psgInfo.parse(new UtsSelectByUtsGroup(cityGroup), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		PrResultEx result=(PrResultEx)psgInfo.getResult();
		return getEx(result);
	}
	
	/**
	 * Finds the flight through the traveller's ID card: the first ticket holding a segment that
	 * departs from depAirport on the same calendar day. That segment supplies the carrier and
	 * flight number, the carrier filter is applied, and the passenger lookup then runs with the
	 * ticket found.
	 */
	public PassengerInfoEx getPassengerInfoEx(String flightNo,String depAirport,Date flightDate,String idCardNo,String cityGroup) throws DCSException {

		// 获取身份证号下所有客票，取航段始发地和航班日期与给定值相同的客票
		EtTicketInfo[] etInfo=getEtTicketInfoByIdCard(idCardNo,cityGroup);
		
		// These stay empty when no segment matches. With filtering on and allFilter off, the blank
		// carrier is then refused; with filtering off, the lookup runs with empty flight and
		// ticket values.
		String tkt_no = "";
		String flightNoString = "";
		String carrier = "";
		
		// Tickets and segments are scanned in array order, and the first matching segment wins.
		for(int i=0;i<etInfo.length;i++){
			boolean isGo =false;
			EtSegmentInfo[] segInfo=etInfo[i].getSegInfo();
			for(int j=0;j<segInfo.length;j++){
				// Only year, month and day are compared, using the deprecated local-time Date
				// getters, so the time of day is ignored. The segment's origin is trimmed and must
				// equal the trimmed depAirport exactly.
				if(segInfo[j].getOrigin().trim().equals(StringUtils.trim(depAirport))
						&& segInfo[j].getFltDate().getYear() == flightDate.getYear()
						&& segInfo[j].getFltDate().getMonth() == flightDate.getMonth()
						&& segInfo[j].getFltDate().getDate() == flightDate.getDate()
					){
					// The flight code joins the trimmed carrier and number, for example "CZ" and
					// "3103" giving "CZ3103".
					carrier = StringUtils.trim(segInfo[j].getCarrier());
					flightNoString = carrier + StringUtils.trim(segInfo[j].getFltNo());
					isGo = true;
					break;
				}
			}
			if(isGo){
				tkt_no = etInfo[i].getTktNo();
				break;
			}
		}
		
		// The same three-setting carrier filter as the query above, applied to the carrier taken
		// from the matching segment.
		boolean isAllowed = false;
		String[] fltCompanies = GetPropertiesConfig.getValue("fltcom").split(",");
		String isFilter = GetPropertiesConfig.getValue("isfilter").trim();
		String allFilter = GetPropertiesConfig.getValue("allFilter").trim();
		if(!isFilter.equals("true")){
			isAllowed = true;
		}else{
			if(allFilter.equals("true")){
				isAllowed = false;
			}else{
				if(fltCompanies!=null){
					for(int i = 0; i<fltCompanies.length; i++){
						if(StringUtils.equalsIgnoreCase(StringUtils.trim(fltCompanies[i]), StringUtils.trim(carrier))
								&& !StringUtils.isBlank(carrier)){
							isAllowed = true;
							break;
						}
					}
				}else{
					if(StringUtils.equalsIgnoreCase(StringUtils.trim(carrier), "CZ")){
						isAllowed = true;
					}
				}
			}
		}
		if(!isAllowed){
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,"该航空公司的客票暂不支持查询！");
		}
		
		// Uses the ticket found above, not the ID card, for the passenger lookup.
		TerminalGetPassengerInfoEx psgInfo = new TerminalGetPassengerInfoEx(flightNoString,flightDate,depAirport,tkt_no);
		try {
			psgInfo.parse(new UtsSelectByUtsGroup(cityGroup), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		PrResultEx result=(PrResultEx)psgInfo.getResult();
		return getEx(result);
	}
	
	
	/**
	 * 发送SEM报文
	 * @param aln_cd	航空公司代码
	 * @param fleet_cd	机型
	 * @param sub_fleet_cd 子机型
	 * @param utsGroup	UTS组标识
	 * @return 座位图编码
	 * @throws DCSException
	 */
	public String getSemInfo(String aln_cd, String fleet_cd, String sub_fleet_cd,String utsGroup)throws DCSException {
		// Sends the SEM command for airline, fleet and sub-fleet on the given UTS group and
		// returns the result string. Failures are logged with their stack trace before being
		// wrapped.
		TerminalSemCmd sem = new TerminalSemCmd(aln_cd, fleet_cd, sub_fleet_cd);
		try {
			sem.parse(new UtsSelectByUtsGroup(utsGroup), 2);				
		} catch (Exception e) {
			log.error(e,e);
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		return (String)sem.getResult();		
	}

	/**
	 * Block或者释放联程段位安排座位图
	 * @param flight 需要处理的航班
	 * @param flightDate 需要处理的航班飞行日期
	 * @param flightClass 需要Block或者释放联程段位的座位图舱位
	 * @param segment 需要Block或者释放联程段位安排
	 * @param seat 需要Block或者释放的联程座位，如果为NSA，表示Block或者释放全部联程座位
	 * @param isLock boolean 是否Block联程段位安排,即处理需求为单纯Block联程段位安排
	 * @param utsGroup utsGroup
	 * @return SeatMap Block或者释放联程段位安排后的座位图对象
	 * @throws DCSException
	 */
	public SeatMap blockTransitSeat(String flight,Date flightDate,String flightClass,String segment,String seat,boolean isLock,String utsGroup)throws DCSException {
		// Runs the BT command with the given block or release settings and returns the seat map in
		// its state after the command, parsed like every other seat map here.
		TerminalBtCommand terminalBtCommand=new TerminalBtCommand(flight,flightDate,flightClass,segment,seat,isLock);
		try {
			terminalBtCommand.parse(new UtsSelectByUtsGroup(utsGroup), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		SeResult result=(SeResult)terminalBtCommand.getResult();
		return SeatMap.parse(result.getSeatMap()+","+result.getFltType());
	}
	
	/**
	 * 添加行李
	 * @param flightNo 航班号
	 * @param flightDate 航班日期
	 * @param depAirport 旅客所在航段的始发地
	 * @param ticketNO 旅客票号
	 * @param luggageAmount 托运行李件数
	 * @param luggageWeight 托运行李重量
	 * @param fltCompany 航空公司(两字代码)
	 * @param luggageNumbers 行李号
	 * @param destination 目的地(三字代码)
	 * @param utsGroup UTS组标识
	 * @throws DCSException
	 */
	public void addPsgLuggage(String flightNo, Date flightDate, String depAirport,String ticketNO,String luggageAmount,String luggageWeight,String fltCompany,String[] luggageNumbers,String destination,String utsGroup)throws DCSException{
		// Adds checked luggage for a passenger in three steps: borrow a Uts from the utsGroup, run
		// the PR lookup on it, then send the PU luggage command on the same Uts.
		Uts uts = null;
		try {
			/**
			 * PuCmdGate需要先提取旅客信息，所以先执行pr命令
			 */
			uts=PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup(utsGroup));
			// The lookup goes by depAirport while the Uts comes from utsGroup; these two may
			// differ.
			TerminalGetPassengerInfo psgInfo = new TerminalGetPassengerInfo(flightNo,flightDate,depAirport,ticketNO);
			psgInfo.parseEx(uts);
			PuCmdGate gate =new PuCmdGate();
			gate.addPsgLuggage(uts, luggageAmount, luggageWeight, fltCompany, luggageNumbers, destination);
			
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		finally{
			if(uts!=null)
				PublicUtsPool.returnUtsToPool(uts);
		}
	}
	
	/**
	 * 添加婴儿
	 * @param flightNo 航班号
	 * @param flightDate 航班日期
	 * @param depAirport 旅客所在航段的始发地
	 * @param ticketNO 旅客票号
	 * @param infant 婴儿名字
	 * @param infantTicketNo 婴儿票号
	 * @param coupon 婴儿客票航段信息
	 * @param utsGroup UTS组标识
	 * @throws DCSException
	 */
	public void addInfant(String flightNo, Date flightDate, String depAirport,String ticketNO,String infant, String infantTicketNo, String coupon,String utsGroup)throws DCSException{
		// Adds an infant: PR lookup, then an optional e-ticket lookup by the infant's ticket
		// number, then the PU infant command, all on one borrowed Uts.
		Uts uts = null;
		try {
			uts=PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup(utsGroup));
			TerminalGetPassengerInfo psgInfo = new TerminalGetPassengerInfo(flightNo,flightDate,depAirport,ticketNO);			
			psgInfo.parseEx(uts);
			
			// The e-ticket lookup runs only for a non-blank coupon, and a null or blank coupon
			// skips it. It runs on the same Uts just before the PU command.
			if(coupon!=null && coupon.trim().length()>0){
				TerminalGetEticketInfo etInfo=new TerminalGetEticketInfo(EtkdCmdGate.BY_TICKET_NUMBER, infantTicketNo);
				etInfo.parse(uts);
			}
			
			PuCmdGate gate =new PuCmdGate();
			gate.addInfant(uts, infant, coupon);		
		}catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		finally{
			if(uts!=null)
				PublicUtsPool.returnUtsToPool(uts);
		}
	}
	
	/**
	 * 添加特殊服务
	 * @param flightNo 航班号
	 * @param flightDate 航班日期
	 * @param depAirport 旅客所在航段的始发地
	 * @param ticketNO 旅客票号
	 * @param item 特殊服务代码
	 * @param utsGroup UTS组标识
	 * @throws DCSException
	 */
	public void addSpecialServices(String flightNo, Date flightDate, String depAirport,String ticketNO,String item,String utsGroup)throws DCSException{
		// Adds a special-service item after a PR lookup on the borrowed Uts. A null item throws a
		// NullPointerException at trim, which is wrapped into DCSException.
		Uts uts = null;
		try {
			
			/**
			 * PuCmdGate需要先提取旅客信息，所以先执行pr命令
			 */
			uts=PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup(utsGroup));
			TerminalGetPassengerInfo psgInfo = new TerminalGetPassengerInfo(flightNo,flightDate,depAirport,ticketNO);
			psgInfo.parseEx(uts);
			
			PuCmdGate gate =new PuCmdGate();
				
			// MEDA, STCR and VIP, matched trimmed and case-insensitively, are sent once with the
			// flag true; any other item is sent twice, first with false and then with true.
			if("MEDA".equalsIgnoreCase(item.trim()) || "STCR".equalsIgnoreCase(item.trim())  || "VIP".equalsIgnoreCase(item.trim())){
				gate.addSpecialServices(uts, item,true);
			}else{
				gate.addSpecialServices(uts, item,false);
				gate.addSpecialServices(uts, item,true);
			}
			
			
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		finally{
			if(uts!=null)
				PublicUtsPool.returnUtsToPool(uts);
		}
	}
    
	/**
	 * 删除行李
	 * @param flightNo 航班号
	 * @param flightDate 航班日期
	 * @param depAirport 旅客所在航段的始发地
	 * @param ticketNO 旅客票号
	 * @param luggageAmount 托运行李件数
	 * @param luggageWeight 托运行李重量
	 * @param fltCompany 航空公司(两字代码)
	 * @param luggageNumbers 行李号
	 * @param utsGroup UTS组标识
	 * @throws DCSException
	 */
	public void deletePsgLuggage(String flightNo, Date flightDate, String depAirport,String ticketNO,String luggageAmount,String luggageWeight,String fltCompany,String[] luggageNumbers,String utsGroup)throws DCSException{
		// Deletes luggage with PwCmdGate after a PR lookup on the same borrowed Uts; unlike
		// addPsgLuggage, no destination is passed.
		Uts uts = null;
		try {
			/**
			 * PwCmdGate需要先提取旅客信息，所以先执行pr命令
			 */
			uts=PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup(utsGroup));
			TerminalGetPassengerInfo psgInfo = new TerminalGetPassengerInfo(flightNo,flightDate,depAirport,ticketNO);
			psgInfo.parseEx(uts);
			// A failure at any step leaves earlier steps in effect; finally only returns the Uts.
			PwCmdGate gate =new PwCmdGate();
			gate.deletePsgLuggage(uts, luggageAmount, luggageWeight, fltCompany, luggageNumbers);
			
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		finally{
			if(uts!=null)
				PublicUtsPool.returnUtsToPool(uts);
		}	
	}

	/**
	 * 删除婴儿
	 * @param flightNo 航班号
	 * @param flightDate 航班日期
	 * @param depAirport 旅客所在航段的始发地
	 * @param ticketNO 旅客票号
	 * @param utsGroup UTS组标识
	 * @throws DCSException
	 */
	public void deleteInfant(String flightNo, Date flightDate, String depAirport,String ticketNO,String utsGroup)throws DCSException{
		// Removes the infant from the passenger retrieved by the PR lookup, using the same
		// borrowed Uts.
		Uts uts = null;
		try {
			uts=PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup(utsGroup));
			TerminalGetPassengerInfo psgInfo = new TerminalGetPassengerInfo(flightNo,flightDate,depAirport,ticketNO);
			psgInfo.parseEx(uts);
			PwCmdGate gate=new PwCmdGate();
			gate.deleteInfant(uts);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		finally{
			if(uts!=null)
				PublicUtsPool.returnUtsToPool(uts);
		}
	}
	
	/**
	 * 删除特殊服务
	 * @param flightNo 航班号
	 * @param flightDate 航班日期
	 * @param depAirport 旅客所在航段的始发地
	 * @param ticketNO 旅客票号
	 * @param item 特殊服务代码
	 * @param utsGroup UTS组标识
	 * @throws DCSException
	 */
	public void deleteSpecialServices(String flightNo, Date flightDate, String depAirport,String ticketNO,String item,String utsGroup)throws DCSException{
		// Mirrors addSpecialServices with PwCmdGate deletions and the same item rules.
		Uts uts = null;
		try {
			uts=PublicUtsPool.pickIdleUtsFromPool(new UtsSelectByUtsGroup(utsGroup));
			TerminalGetPassengerInfo psgInfo = new TerminalGetPassengerInfo(flightNo,flightDate,depAirport,ticketNO);
			psgInfo.parseEx(uts);
			
			PwCmdGate gate = new PwCmdGate();
			
			// The same three items get one call with true; any other item gets a call with false
			// and then with true.
			if("MEDA".equalsIgnoreCase(item.trim()) || "STCR".equalsIgnoreCase(item.trim())  || "VIP".equalsIgnoreCase(item.trim())){
				gate.deleteSpecialServices(uts, item,true);
			}else{
				gate.deleteSpecialServices(uts, item,false);
				gate.deleteSpecialServices(uts, item,true);
			}

		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		finally{
			if(uts!=null)
				PublicUtsPool.returnUtsToPool(uts);
		}
	}
	
	/**
	 * @discription 金卡旅客自动分配座位：优先靠窗或者靠过道的座位，都没有则分配首个可卖座位
	 * @param flightNo 航班号
	 * @param cabin 舱位信息
	 * @param flightDate 航班日期
	 * @param depAirport 始发地
	 * @param arrAirport 目的地
	 * @return String 座位号
	 * @throws DCSException
	 */	
	public String goldCardAutoAllocateSeat(String flightNo, String cabin,Date flightDate, String depAirport, String arrAirport) throws DCSException {
		// 调用座位图查询命令
		TerminalGetSeatMap terminalGetSeatMap = new TerminalGetSeatMap(flightNo, cabin,flightDate, depAirport, arrAirport);
		// The seat map is fetched on the departure-airport group; a failure becomes DCSException,
		// which OnBoardEX swallows.
		try {
			terminalGetSeatMap.parse(new UtsSelectByUtsGroup(depAirport), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		SeResult result=(SeResult)terminalGetSeatMap.getResult();
		SeatMap seatMap = SeatMap.parse(result.getSeatMap()+","+result.getFltType());
		// Altering the map first lets permitted "C" seats count as sellable in the search.
		goldCardAlterSeatMap(cabin,seatMap);
		
		// Returns "" when no row holds a sellable seat.
		return findSeatNearWindowOrDoorWayForGoldCard(seatMap);
	}
	
	/**
	 * @discription 找到靠窗或者靠过道边的座位
	 * @param seatMap
	 * @return 靠窗或者靠过道边的座位
	 */
	private String findSeatNearWindowOrDoorWayForGoldCard(SeatMap seatMap) {
		// Scans rows in order and returns the first sellable seat that has an "=" neighbour or
		// passes nearWindow. If the row ends before such a seat appears, it returns that row's
		// first sellable seat instead. The result therefore always comes from the first row
		// containing any sellable seat.
		Seat[][] seats = seatMap.getSeats2();
		String resultSeat = "";
		boolean isFind = false;
		for (int i=0;i<seats.length;i++) {
			Seat tempSeat = null;
			for (int j=0;j<seats[i].length;j++) {
				           
				// A null cell marks the end of a row's seats.
				if (seats[i][j] != null) {
					// 可卖座位
					if("*".equals(StringUtils.trim(seats[i][j].getSeatType()))){
						// Remembers the row's first sellable seat as a fallback.
						if(tempSeat == null){
							tempSeat = seats[i][j];
							resultSeat = StringUtils.trim(tempSeat.getSeatNo());
						}
						// A preferred seat replaces the fallback and stops the search at once.
						if ( nearDoorWay(j,seats[i]) || nearWindow(i,j,seats)){
							tempSeat = seats[i][j];
							resultSeat = StringUtils.trim(tempSeat.getSeatNo());
							isFind=true;
							break;
						}
					}
				
				// 空位表示本排结束
				} else {
					// With a fallback stored, ending the row ends the whole search; without one,
					// the next row is tried.
					if(tempSeat != null){
						isFind=true;
					}
					break;
				}				
			}
			if(isFind){
				break;
			}
		}
		return resultSeat;
	}
    /**
     * True when either neighbour in the row has type "=" after trimming. Every exception returns
     * false, including a null neighbour or an index out of range.
     */
    public boolean nearDoorWay(int index ,Seat[] seats){
        try{
        // The left neighbour is read first, so at index 0 the exception happens before the right
        // neighbour is checked, and the result is false.
        if("=".equals(seats[index-1].getSeatType().trim()) || "=".equals(seats[index+1].getSeatType().trim())){
            return true;
        }return false;
        }catch(Exception e){
        // Exceptions are treated as "not beside an '=' seat" rather than passed on.
        return false;
            
        }
    }
    /**
     * Flat-array window test. It is false only when neither this seat's number nor the next one's
     * contains "A" and the next seat's trimmed number is non-empty. Example: "3C" then "3D" gives
     * false, and "3B" then "3A" gives true.
     */
    public boolean nearWindow(int index,Seat[] seats){
        if(seats[index].getSeatNo().indexOf("A")<0 && seats[index + 1].getSeatNo().indexOf("A")<0 && !"".equals(seats[index+1].getSeatNo().trim())){
            return false;
           }else{
            return true;
           }
    }
    
    /**
     * Grid window test used by the seat searches. A seat counts as a window seat when its number
     * contains "A" or when it is the last seat before the row's terminating null cell.
     */
    public boolean nearWindow(int i,int j, Seat[][] seats){
    try {
		// An empty cell is never a window seat.
		if (seats[i][j] == null) {
			return false;
		} else if (seats[i][j].getSeatNo().indexOf("A") >= 0) {
			// Any "A" in the seat number counts, not only a trailing one.
			return true;
		} else if (j + 1 < seats[i].length && seats[i][j + 1] == null) {
			// Example: in row [5J, 5K, null], 5K is a window seat because the next cell is null.
			return true;
		} else
			return false;
	} catch (Exception e) {
		return false;
	}
      }
	
	/**
	 * @discription 金卡旅客靠窗位置：取首个可卖的靠窗座位，没有则返回空串
	 * @param flightNo 航班号
	 * @param cabin 舱位信息
	 * @param flightDate 航班日期
	 * @param depAirport 始发地
	 * @param arrAirport 目的地
	 * @return String 座位号
	 * @throws DCSException
	 */
	public String goldCardFindWindowSeat(String flightNo, String cabin,
			Date flightDate, String depAirport, String arrAirport) throws DCSException {
		// 调用座位图查询命令
		TerminalGetSeatMap terminalGetSeatMap = new TerminalGetSeatMap(
				flightNo, cabin,flightDate, depAirport, arrAirport);
		// The map comes from the departure-airport group and is altered for gold cards before the
		// search.
		try {
			terminalGetSeatMap.parse(new UtsSelectByUtsGroup(depAirport), 2);
		} catch (Exception e) {
			throw new DCSException(
					CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION, e.getMessage());
		}
		SeResult result=(SeResult)terminalGetSeatMap.getResult();
		SeatMap seatMap = SeatMap.parse(result.getSeatMap()+","+result.getFltType());
		goldCardAlterSeatMap(cabin,seatMap);
		// Scans rows in order and returns the first sellable seat passing the grid nearWindow
		// test, or "" when none exists. A null cell ends each row's scan.
		Seat[][] tempseats=seatMap.getSeats2();
		
		String resultSeat = "";
		boolean isFind = false;
		for (int i=0;i<tempseats.length;i++) {
			Seat tempSeat = null;
			for (int j=0;j<tempseats[i].length;j++) {
				           
				
				if (tempseats[i][j] != null) {
					// 如果是金卡能卖的座位
					if("*".equals(StringUtils.trim(tempseats[i][j].getSeatType())) ){
					
						// Only window seats are taken here; there is no fallback to another seat
						// in the row.
						if ( nearWindow(i,j,tempseats)) { //如果是金卡能卖的窗边座位
							tempSeat = tempseats[i][j];
							resultSeat = StringUtils.trim(tempSeat.getSeatNo());
							isFind=true;
							break;
						}
					}
				
				// 空位表示本排结束
				} else {
					if(tempSeat != null){
						isFind=true;
					}
					break;
				}				
			}
			if(isFind){
				break;
			}
		}
		return resultSeat;
	}
	/**
	 * @discription 金卡旅客靠过道位置：取首个可卖的靠过道座位，没有则返回空串
	 * @param flightNo 航班号
	 * @param cabin 舱位信息
	 * @param flightDate 航班日期
	 * @param depAirport 始发地
	 * @param arrAirport 目的地
	 * @return String 座位号
	 * @throws DCSException
	 */
	public String goldCardFindDoorSeat(String flightNo, String cabin,Date flightDate, String depAirport, String arrAirport) throws DCSException {
		// 调用座位图查询命令
		TerminalGetSeatMap terminalGetSeatMap = new TerminalGetSeatMap(flightNo, cabin,flightDate, depAirport, arrAirport);
		// Same fetch-and-alter steps as the window search, then a search for the first sellable
		// seat with an "=" neighbour in its row.
		try {
			terminalGetSeatMap.parse(new UtsSelectByUtsGroup(depAirport), 2);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		SeResult result=(SeResult)terminalGetSeatMap.getResult();
		SeatMap seatMap = SeatMap.parse(result.getSeatMap() + "," + result.getFltType());
		goldCardAlterSeatMap(cabin,seatMap);
		Seat[][] tempseats = seatMap.getSeats2();
		
		String resultSeat = "";
		boolean isFind = false;
		for (int i=0;i<tempseats.length;i++) {
			Seat tempSeat = null;
			for (int j=0;j<tempseats[i].length;j++) {
			
				if (tempseats[i][j] != null) {
					// Both conditions must hold; a seat at index 0 always fails nearDoorWay.
					if("*".equals(tempseats[i][j].getSeatType().trim())  
						&& nearDoorWay(j,tempseats[i])){
				
						tempSeat = tempseats[i][j];
						resultSeat = tempSeat.getSeatNo().trim();

						isFind = true;
						break;
					} 
				} else {
					// A null cell ends the row without a result, and the next row is tried.
					break;
					
				}				
			}
			if(isFind){
				break;
			}
		}
		return resultSeat;
	}
	
	/**
	 * @discription 调用座位图查询命令 
	 * @param flightNo
	 * @param cabin
	 * @param flightDate
	 * @param depAirport
	 * @param arrAirport
	 * @param isGoldOrSilver 是否按金卡修改座位图
	 * @return 修改过后的座位图
	 * @throws DCSException
	 */
	public SeatMap getSeatMap(String flightNo, String cabin, Date flightDate, String depAirport, String arrAirport, boolean isGoldOrSilver) throws DCSException{
		// 调用座位图查询命令
		TerminalGetSeatMap tGetSeatMap = new TerminalGetSeatMap(flightNo, cabin, flightDate, depAirport, arrAirport);
		// Unlike the other overloads, the gold-card alteration is optional here. The UTS group is
		// the departure airport.
		try {
			tGetSeatMap.parse(new UtsSelectByUtsGroup(depAirport),2);// 调用座位图命令解析器解析指令
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		SeResult result=(SeResult)tGetSeatMap.getResult();

		SeatMap seatMap = SeatMap.parse(result.getSeatMap()+","+result.getFltType());
		// With the flag set, permitted "C" seats appear as "*" in the returned map.
		if(isGoldOrSilver){
			goldCardAlterSeatMap(cabin,seatMap);
		}
		
		return seatMap;
	}
		
	/**
	 * 功能说明：将座位图中C类型的座位修改成可卖的.<br> 
	 * 修改结果保存回传入的座位图<br>
	 * @param cabin	舱位
	 * @param seatMap 座位图
	 */
	public void goldCardAlterSeatMap(String cabin,SeatMap seatMap){
		// Changes "C"-type seats to sellable "*" in both the grid and the flat seat array. The
		// grid copy reads a fixed 1280 by 200 cells, so getSeats2 must be at least that large. The
		// copies hold the same Seat objects, so setSeatType also changes the seats in the arrays
		// the map held before.
		Seat[][] tempseats2 = new Seat[1280][200];
		for(int i=0;i<tempseats2.length;i++){
			for(int j=0;j<tempseats2[i].length;j++){
				tempseats2[i][j] = seatMap.getSeats2()[i][j];
			}
		}
		
		// Flat copy sized from getSeats, so it matches the map's array length exactly.
		Seat[] tempseats = new Seat[seatMap.getSeats().length];
		for(int i=0;i<tempseats.length;i++){
			tempseats[i] = seatMap.getSeats()[i];
		}
        //F/C舱从第二排起修改，不排除左侧座位
		if (StringUtils.equalsIgnoreCase(StringUtils.trim(cabin),"F")||StringUtils.equalsIgnoreCase(StringUtils.trim(cabin),"C")) {
            // Starting at row index 1 skips the grid's first row entirely for F and C cabins.
            for (int i=1;i<tempseats2.length;i++) {			
                for (int j=0;j<tempseats2[i].length;j++) {
                    if (tempseats2[i][j] != null && "C".equalsIgnoreCase(StringUtils.trim(tempseats2[i][j].getSeatType()))) {
                        // Emergency seats, as reported by CheckSeat.isEmergencySeat, keep their
                        // "C" type.
                        if(!CheckSeat.isEmergencySeat(tempseats2[i][j].getSeatNo(),seatMap)){
                            //同步修改一维数组中对应的座位
                            int oneDimensionalIndex=CheckSeat.findIndexInSeatsOne(tempseats2[i][j], seatMap);
                            // The flat entry is updated only when CheckSeat finds the seat there;
                            // an index of -1 leaves the flat array unchanged.
                            if(oneDimensionalIndex!=-1)
                            {
                                tempseats[oneDimensionalIndex].setSeatType("*");	//把座位状态修改成可卖的
                            }
                            tempseats2[i][j].setSeatType("*");	//把座位状态修改成可卖的
                            
                        }
                    } 
                }
            }
        } else {
          // Other cabins scan from row 0 and also skip seats that CheckSeat.isLeftSideSeat
          // reports.
          for (int i=0;i<tempseats2.length;i++) {			
            for (int j=0;j<tempseats2[i].length;j++) {
                
                if (tempseats2[i][j] != null && "C".equalsIgnoreCase(tempseats2[i][j].getSeatType().trim())) {
                    if (!CheckSeat.isEmergencySeat(tempseats2[i][j].getSeatNo(),seatMap) 
                          && !CheckSeat.isLeftSideSeat(tempseats2[i][j].getSeatNo(),seatMap) ) {
                                                
                          //同步修改一维数组中对应的座位
                          int oneDimensionalIndex=CheckSeat.findIndexInSeatsOne(tempseats2[i][j], seatMap);
                          if(oneDimensionalIndex!=-1){
                              tempseats[oneDimensionalIndex].setSeatType("*");	//把座位状态修改成可卖的
                            
                          }
                          tempseats2[i][j].setSeatType("*");	//把座位状态修改成可卖的
                    } 
                }						    	
                }
            }
        }
        
		// Stores the copies back on the map, so the caller's SeatMap carries the changes in both
		// views.
		seatMap.setSeats2(tempseats2);		//把修改后的二维座位数组保存的seatMap对象里面
		seatMap.setSeats(tempseats);		//把修改后的一维座位数组保存的seatMap对象里面
	}
	
    /**
     * Sends raw command text only for the groups "icsAndC" and "dcsAndC", matched exactly and
     * case-sensitively. A null utsGroup throws NullPointerException before the try.
     */
    public AnyResult sendAnyCommand(String commandString, String utsGroup) throws DCSException {
        /*只供集团终端用*/
        if (!utsGroup.equals("icsAndC") && !utsGroup.equals("dcsAndC")) {
            // Any other group returns null without sending anything, so callers must treat null as
            // "not sent".
            return null;
        }
        TerminalAnyCommand anyCommand = new TerminalAnyCommand(commandString);
        try {
            // "icsAndC" uses the ICS selector and "dcsAndC" the city-group selector; both receive
            // the group name itself.
            anyCommand.parse(utsGroup.equals("icsAndC") ? (IUtsSelect) new UtsSelectByUtsGroupICS(utsGroup) : new UtsSelectByUtsGroup(utsGroup), 2);// 调用命令解析器解析指令
            return (AnyResult) anyCommand.getResult();
        } catch (Exception e) {
            e.printStackTrace();
            throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION, e.getMessage());
        }
    }
	
}
