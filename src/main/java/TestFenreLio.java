/*
 * Runs single terminal commands built from fixed literal arguments, one check per static method.
 * Most methods build a command or parser object and call parse with a Uts, or in t3 and t5 with a
 * group selector and an attempt count. Many then cast getResult to the type that command returns
 * and print it, always reading getResult only after their parse call. main gets a session from
 * EtermClient.sampleDcsSession, wraps it in a Uts through UtsFactory.newDcsInstance and passes it
 * to t15. No method reads or writes a field, so the methods can run in any order.
 */
import cki.dao.DcsInfoImpl;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.PrCmdGate;
import com.zaldara.term.cmdgate.RtCmdGate;
import com.zaldara.term.cmdobject.PaResultEx;
import com.zaldara.term.cmdobject.PrResultEx;
import com.zaldara.term.cmdobject.SeResult;
import com.zaldara.term.cmdobject.SyResultEx;
import com.zaldara.term.cmdparser.PrCmdParserEx;
import com.zaldara.term.cmdparser.RTCmdParser;
import com.zaldara.term.cmdparser.business.TerminalAcceptPassenger;
import com.zaldara.term.cmdparser.business.TerminalFtrCommand;
import com.zaldara.term.cmdparser.business.TerminalFtuCommand;
import com.zaldara.term.cmdparser.business.TerminalGetEticketInfo;
import com.zaldara.term.cmdparser.business.TerminalGetGeneralFlightInfoEx;
import com.zaldara.term.cmdparser.business.TerminalGetPassengerInfoEx;
import com.zaldara.term.cmdparser.business.TerminalGetPsgsInfoByPdCmd;
import com.zaldara.term.cmdparser.business.TerminalGetSeatMap;
import com.zaldara.term.cmdparser.business.TerminalGetWeather;
import com.zaldara.term.cmdparser.business.TerminalPUCommand;
import com.zaldara.term.cmdparser.business.TerminalReleaseSeat;
import com.zaldara.term.cmdparser.business.TerminalSealCmd;
import com.zaldara.term.cmdparser.business.TerminalSemCmd;
import com.zaldara.term.cmdparser.business.TerminalSendRT;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsGroupICS;
import com.zaldara.term.impl.eterm.EtermClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import common.function.CommonErrorCode;
import fenrelio.datatype.CheckSeat;
import fenrelio.datatype.DCSException;
import fenrelio.datatype.EtTicketInfo;
import fenrelio.datatype.SeatMap;

public class TestFenreLio {

    
    /**
     * 获取机场天气情况，并查询电子客票信息
     * @param uts
     * @throws Exception
     */
    public static void t1(Uts uts) throws Exception {
    	TerminalGetWeather w1=new TerminalGetWeather("CAN");
    	w1.parse(uts);
    	
    	
    	TerminalGetEticketInfo etInfo=new TerminalGetEticketInfo(0,"7842467673307");
    	etInfo.parse(uts);
    	EtTicketInfo [] tickets=(EtTicketInfo[])etInfo.getResult();
    	// Concatenating the array prints its type-and-hash form, or null, not the ticket entries.
    	System.out.println("#########"+tickets);
    }
    /**
     * 获取航班信息示例
     * @param uts
     * @throws Exception
     */
    public static void t2(Uts uts) throws Exception {
    	DcsInfoImpl dcsInfo=new DcsInfoImpl();
    	Date d=new Date();
    	// setDate keeps the current month, year and time and only changes the day; every month has
    	// a 19th, so nothing rolls over. Run on the 3rd, d becomes the 19th of the same month.
    	d.setDate(19);
    	// This call takes no Uts argument; only the strings and the date are passed to
    	// DcsInfoImpl.
    	dcsInfo.getGeneralFlightInfoEx("CAN", d,"CZ","CZ6792");
    }
    /**
     * rt返回的数据转换示例
     * @throws Exception
     */
    public static void t3() throws Exception {
    	TerminalSendRT tsrt=new TerminalSendRT("T7D0R");
    	// The selector picks a Uts from the pool by the group "FFP_ICS"; 2 is the most attempts
    	// parse makes.
    	tsrt.parse(new UtsSelectByUtsGroupICS("FFP_ICS"),2);
    	// ss is printed after a separator line, so a null result shows as ##null.
    	String ss=(String)tsrt.getResult();
    	System.out.println("############");
    	System.out.println("##"+ss);
    }
    /**
     * ftr指示 
     * @param uts
     * @throws Exception
     */
    public static void t4(Uts uts) throws Exception {
    	TerminalFtrCommand t=new TerminalFtrCommand("CZ","189700000165","sp00498627","K2R0Q");
    	t.parse(uts);
    	String ss=(String)t.getResult();
    	System.out.println("############"+ss);
    }
    /**
     * 发送seal指令
     * @param uts
     * @throws Exception
     */
    public static void t5(Uts uts) throws Exception {
    	TerminalSealCmd tsc=new TerminalSealCmd();
    	// The Uts comes from the group selector, as in t3, not from the uts parameter.
    	tsc.parse(new UtsSelectByUtsGroupICS("FFP_ICS"),2);
    	String ss=(String)tsc.getResult();
    	System.out.println("############");
    }
    /**
     * rt指示
     * @param uts
     * @throws Exception
     */
    public static void t6(Uts uts) throws Exception {
    	// RTCmdParser takes its command from the RtCmdGate; parse runs it through uts and nothing
    	// is read back here.
    	RTCmdParser parser=new RTCmdParser(new RtCmdGate("T7D0R",""));
    	parser.parse(uts);
    	
    }
    /**
     * ftu指示
     * @param uts
     * @throws Exception
     */
    public static void t7(Uts uts) throws Exception {
    	String temp[]={"Y","Y"};
    	TerminalFtuCommand t=new TerminalFtuCommand("cz","168197310168","sp00775685","LBM6B",temp);
    	t.parse(uts);
    	String ss=(String)t.getResult();
    	System.out.println("############"+ss);
    }
    /**
     * pr指示
     * @param uts
     * @throws Exception
     */
    public static void t8(Uts uts) throws Exception {
    	Date d=new Date();
    	d.setDate(24);
    	PrCmdParserEx parser=new PrCmdParserEx(new PrCmdGate("CZ6216",d,"PEK","2460488419"));
    	// getCommand is printed before parse, so it still appears if parse throws.
    	System.out.println(parser.getCmdGate().getCommand());
    	parser.parse(uts);
    	parser.printResult();
    	
    }
    /**
     * 值机
     * @param uts
     * @throws Exception
     */
    public static void t9(Uts uts) throws Exception {
    	
    	Date ddd=new Date();
		ddd.setDate(20);
		
		// The sixth argument is an empty string here but null in t21, and the last flag is false
		// here but true there.
		TerminalAcceptPassenger acceptPsg = new TerminalAcceptPassenger("HU7005", ddd  , "CAN", "8802113702626" ,"6A", "","ADL",false);
		
		acceptPsg.parse(uts);
		PaResultEx result = (PaResultEx) acceptPsg.getResult();
		System.out.print("OK");

    }
    
    /**
     * 测试释放座位。
     */
    public static void t10(Uts uts) throws Exception {
    	
		Date  d=new Date();
		TerminalReleaseSeat releaseSeat = new TerminalReleaseSeat("CZ3326", d, "ZHA", "7842457519821");
		releaseSeat.parse(uts);
    }
    
    /**
     * 候补乘客查询。
     */
    public static void t11(Uts uts) throws Exception {
    	TerminalGetPsgsInfoByPdCmd parser=new TerminalGetPsgsInfoByPdCmd("CZ3894",new Date(),"CAN","*","");
    	parser.parse(uts);
		List resultList = (List)parser.getResult();
		
		// A null result list throws NullPointerException at iterator; an empty one leaves psgLst
		// empty and still prints OK.
		Iterator it = resultList.iterator();
		List psgLst=new ArrayList();
		while (it.hasNext()) {
			// Each element must be a PrResultEx, or the cast throws ClassCastException and the
			// method stops.
			PrResultEx result = (PrResultEx) it.next();
			psgLst.add(result);
		}
		
		System.out.println("OK");
    }
    
    
    /**
     * 候补乘客查询。
     */
    public static void t12(Uts uts) throws Exception {
    	TerminalGetPsgsInfoByPdCmd parser=new TerminalGetPsgsInfoByPdCmd("CZ6315",new Date(),"SHE","*","1TESTPAX");
    	parser.parse(uts);
		List resultList = (List) parser.getResult();
    	System.out.println("#OK#");
    }
    
  
    
	 
    
	/**
	 * 航班信息查询测试。
	 */
	public static void t13(Uts uts) throws Exception {
	 
		TerminalGetGeneralFlightInfoEx parser=new TerminalGetGeneralFlightInfoEx("CZ6483",new Date(),"SHE");
		parser.parse(uts);
    	SyResultEx result=(SyResultEx)(parser.getResult());
    	// Concatenating with the empty string turns a null gate into the text null instead of
    	// throwing.
    	System.out.println(""+result.getGate());
		
	    
    }
	
	public static void t14(Uts uts) throws Exception {
		Date d=new Date();
		d.setDate(15);
   		TerminalPUCommand puCmd=new TerminalPUCommand("CZ3858", d, "CAN", "2452336279","9A");
		// No result is read, so only a thrown exception would show that the command failed.
		puCmd.parse(uts);
		System.out.println("OK");
    }
    
    public static void t15(Uts uts) throws Exception {
    		Date dd=new Date();
    		dd.setDate(25);
    		TerminalGetPassengerInfoEx pr = new  TerminalGetPassengerInfoEx("CZ3298", dd ,"CAN","7843717190789");
    		pr.parse(uts);
			PrResultEx result = (PrResultEx) pr.getResult();
			// If getPassengerInfo returns null, the chained getEnglishName call throws
			// NullPointerException, which main catches and prints.
			System.out.println("OK    "+ result.getPassengerInfo().getEnglishName());
    }

    public static void t16(Uts uts) throws Exception {
    }

    /**
     * 查询乘客信息
     * @param uts
     * @exception Exception
     */
    public static void t17(Uts uts) throws Exception {
    	Date d = new Date();
    	TerminalGetPassengerInfoEx pr = new TerminalGetPassengerInfoEx("CZ3101", d, "CAN ", "7843708345558");
		pr.parse(uts);
		PrResultEx result = (PrResultEx) pr.getResult();
		System.out.println("OK    "+ result.getPassengerInfo().getEnglishName());
    }
    /**
     * 控座命令测试
     * @param uts
     * @throws Exception
     */
    public static void t18(Uts uts) throws Exception {
    	Date d=new Date();
    	d.setDate(6);
    	
    	TerminalGetSeatMap seatMap = new TerminalGetSeatMap("CZ112T", "*", d  , "CAN", "PEK");
	
    	// Any exception from parse or from the cast is rethrown as a DCSException with the
    	// business-parse error code and only the original message.
    	try {
    		seatMap.parse(uts);	
			SeResult result = (SeResult) seatMap.getResult();
			
	    	System.out.println("-----------------"+result.getSeatMap());    
	    	return;
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
  
    }
    
    /**
     * 测试CheckSeat工具类的正确。
     * @param uts
     * @throws Exception
     */
    public static void t19(Uts uts) throws Exception {
    	
    	
    	TerminalGetSeatMap seatMap = new TerminalGetSeatMap("CZ3102", "*", new Date(), "PEK", "CAN");
		
    	try {
			seatMap.parse(uts);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		// Only parse is wrapped, so a ClassCastException from this cast leaves the method
		// unwrapped.
		SeResult result = (SeResult) seatMap.getResult();
		
		
		// SeatMap.parse gets the seat map text and the flight type joined by one comma, and a null
		// part becomes the text null. For a map text M and a type T, the input is M,T.
		SeatMap map = SeatMap.parse(result.getSeatMap()+","+result.getFltType());
		// Checks seat 10B against the parsed map and prints the boolean.
		boolean isEmergency= CheckSeat.isEmergencySeat("10B",map);
		System.out.println("#####"+isEmergency);
    }
    
    /**
     * 测试SEM指令的正确性。
     * @param uts
     * @throws Exception
     */
    public static void t20(Uts uts) throws Exception {
    	
    	TerminalSemCmd sem=new TerminalSemCmd("CZ", "737", "800");
    	try {
    		sem.parse(uts);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
    	
    	// The result is cast to String before printing, so any other result type throws
    	// ClassCastException here instead of printing.
    	System.out.println((String)sem.getResult());
    }
    
    /**
     * 值机测试，最后一个参数为真。
     * @param uts
     * @throws Exception
     */
    public static void t21(Uts uts) throws Exception {
		TerminalAcceptPassenger acceptPsg = new TerminalAcceptPassenger("CZ3326", new Date(), "ZHA", "7842457519821", "14A",null,
				"ADL",true);
		acceptPsg.parse(uts);
		PaResultEx result = (PaResultEx) acceptPsg.getResult();
		System.out.print("OK");
    }
    private static Random random = new Random();

    public static void t22 (Uts uts) throws Exception {
    	Date d=new Date();
    	d.setDate(23);
    	
    }
    /**
     * 金卡换座测试
     * @param uts
     * @throws Exception
     */
    public static void t23(Uts uts) throws Exception {
    	
    	// This is the same seat-map flow as t19, but the second argument is Y rather than *.
    	TerminalGetSeatMap tGetSeatMap=new TerminalGetSeatMap("CZ3892","Y",new Date() ,"CAN","SWA");
    	try {
    		tGetSeatMap.parse(uts);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION,e.getMessage());
		}
		SeResult result = (SeResult) tGetSeatMap.getResult();
		SeatMap seatMap=SeatMap.parse(result.getSeatMap()+","+result.getFltType());
		DcsInfoImpl dcsInfoImpl=new DcsInfoImpl();
		// The parsed map and the same Y string go to goldCardAlterSeatMap, and any return value is
		// discarded.
		dcsInfoImpl.goldCardAlterSeatMap("Y",seatMap);
    }
    
    
    /**
     * 测试方法
     * 
     * @param args
     */
    public static void main(String[] args) {
        // Any exception from session setup, Uts creation or t15 is caught here and printed as a
        // stack trace, so no exception leaves main.
        try {
        	
			BaseSession session = EtermClient.sampleDcsSession();

			// The first argument is null, and the session and two fixed strings complete the Uts.
			Uts uts = UtsFactory.newDcsInstance(null, session,
					"SI:00000/PASSWORD/91/CAN005", "CAN");
			
			// Only t15 runs; the other methods take the same uts and can be called here instead.
			t15(uts);
			
		} catch (Exception e2) {
			e2.printStackTrace();
		}
        
        
    }
}
