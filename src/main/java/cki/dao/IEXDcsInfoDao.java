package cki.dao;

import com.zaldara.term.cmdobject.AnyResult;
import com.zaldara.term.cmdobject.FiResult;

import java.util.Date;
import java.util.List;

import fenrelio.datatype.DCSException;
import fenrelio.datatype.EtTicketInfo;
import fenrelio.datatype.FlightGeneralInfoEx;
import fenrelio.datatype.OnBoardInfo;
import fenrelio.datatype.OnBoardInfoEx;
import fenrelio.datatype.PassengerInfoEx;
import fenrelio.datatype.SeatMap;

public interface IEXDcsInfoDao extends DcsInfoDao {

	/**
	 * 功能描述：扩展旅客信息查询
	 * 
	 * @param pnr，pnr编码，
	 * @param departureDate ，起飞日期，参数必须
	 * @param flightNo，航班
	 *            编号，参数必须
	 * @param psgName -
	 *            旅客姓名，默认值为*ALL，如果需要按照姓名查询必须输入具体值，如果有日期输入，需要输入
	 *            （1）将*ALL作为参数输入（2）组合的姓
	 *            名。组合姓名用至少一个空格间隔姓程，或者都可以加某个日期，表示某天起飞的乘客，中间用\连接 例如：WANG/XIAO 或WANG/他的名\05FEB
	 * @param puCmd,
	 *            CHG是换座位，CHD是判断是否可以添加特殊旅客附带行李，NUL是退RFD票
	 * @return PassengerInfoEx
	 * @throws DCSException
	 */
	PassengerInfoEx getPassengerInfoEx(String pnr, Date departureDate,
			String flightNo, String psgName, String puCmd) throws DCSException;
	/**
	 * 功能描述：扩展旅客信息查询，增加了密钥参数
	 * 
	 * @param pnr，pnr编码，
	 * @param departureDate ，起飞日期，参数必须
	 * @param flightNo，航班
	 *            编号，参数必须
	 * @param psgName -
	 *            旅客姓名，默认值为*ALL，如果需要按照姓名查询必须输入具体值，如果有日期输入，需要输入
	 *            （1）将*ALL作为参数输入（2）组合的姓
	 *            名。组合姓名用至少一个空格间隔姓程，或者都可以加某个日期，表示某天起飞的乘客，中间用\连接 例如：WANG/XIAO 或WANG/他的名\05FEB
	 * @param puCmd,
	 *            CHG是换座位，CHD是判断是否可以添加特殊旅客附带行李，NUL是退RFD票
	 * @param aunKey，密钥
	 * @return PassengerInfoEx
	 * @throws DCSException
	 */
	PassengerInfoEx getPassengerInfoEx2(String pnr, Date departureDate, String flightNo,
			String psgName, String puCmd, String aunKey) throws DCSException;

	/**
	 * 按照电子客票号查询
	 * @param tktNo
	 * @param aunKey --密钥
	 * @return EtticketInfo对象
	 * @throws DCSException
	 */
	EtTicketInfo getEtTicketInfoByTktNo(String tktNo, String aunKey) throws DCSException;
	
	/**
	 * 按照pnr号查询
	 * @param pnr
	 * @param aunKey --密钥
	 * @return EtticketInfo对象数组
	 * @throws DCSException
	 */
	EtTicketInfo[] getEtTicketInfoByPnr(String pnr, String aunKey) throws DCSException;
	
	/**
	 * 按照客户的护照号查询
	 * @param passport
	 * @param aunKey --密钥
	 * @return EtticketInfo对象数组
	 * @throws DCSException
	 */
	EtTicketInfo[] getEtTicketInfoByPassport(String passport, String aunKey) throws DCSException;
	/**
	 * 按照身份证号查询
	 * @param idCardNo --身份证件号码
	 * @param aunKey --密钥
	 * @return EtticketInfo对象数组
	 * @throws DCSException
	 */
	EtTicketInfo[] getEtTicketInfoByIdCard(String idCardNo,String aunKey) throws DCSException;
	
	/**
	 * 按照乘客的姓名查询
	 * @param psgName
	 * @param aunKey --密钥
	 * @return EtticketInfo对象数组
	 * @throws DCSException
	 */
	EtTicketInfo[] getEtTicketInfoByPsgName(String psgName, String aunKey) throws DCSException;


	
	/**
	 * 功能描述：扩展通过PD\I--PV查询起飞航班信息
	 * 
	 * @param origination，出发地
	 * @param destination，到达地
	 * @param date，起飞日期
	 * @param aunKey，密钥
	 * @param time
	 * @return 起飞航班信息列表
	 * @throws DCSException
	 */
	List getDepFltsInfo(String origination, String destination, Date date,
			    String aunKey, String time) throws DCSException;
	
	FlightGeneralInfoEx getGeneralFlightInfoEx(String origination, Date departureDate,
			String flightNo, String psgName) throws DCSException;

	List getPsgsInfoByPdCmd(String origination, Date departureDate,
			String flightNo, String psgName,String nekey) throws DCSException;
	
	FiResult getFiInfo(String tktindcator, Date departureDate) throws Exception;
	

	OnBoardInfoEx OnBoardEX(String seatNo, Date departureDate, String flightNo,
			String origination, String city, String zone, String psgName, boolean booked) throws DCSException;
	
	OnBoardInfoEx OnBoardEXSimple(String seatNo, Date departureDate, String flightNo,
			String origination, String city, String zone, String psgName, boolean booked) throws DCSException;
	
	
	OnBoardInfoEx[] OnBoardEXCompanion(String seatNo, Date departureDate, String flightNo,
			String origination, String city, String zone, String resource, String info1, 
			String info2, String info3, String info4, String info5, String info6, String info7, boolean booked)
			throws DCSException;
	
	OnBoardInfo puChangeSeat(String psgName, Date departureDate, String flightNo,
			String origination, String nekey) throws DCSException;

	PassengerInfoEx getPassengerInfoEx(String pnr, String city, Date departureDate,
			String flightNo, String psgName, String puCmd) throws DCSException;

	PassengerInfoEx getPassengerInfoEx(String pnr, String city, Date departureDate, String flightNo, String aunKey) throws DCSException;
	
	SeatMap getSeatMap(String origination, String destination, Date departureDate,
			String flightNo, String aunKey, String opc) throws DCSException;
	
	void modifPassengerFFNo(String pnr, Date departureDate, String flightNo, String aunkey, 
			String ffNo, String ffCode) throws DCSException;

	/**
	 * 功能描述：获取补联程指令组
	 * 
	 * @param origination
	 * @param flightNoFrom
	 * @param flightNoTo
	 * @param aunKey，密钥
	 * @return 指令返回字符串
	 */
	public String getSemInfo(String origination, String flightNoFrom, String flightNoTo,
    		String aunKey)
            throws DCSException;
    
	SeatMap getSeatMap(String origination, String destination, Date departureDate,
			String flightNo, String aunKey, boolean filterBlock) throws DCSException;
	
	  /**
     * 功能描述：金卡PGWL指令
     * 
     * @param InputIndicator
     * @param flightNo，航班编号，2字码+空格+航班号
     * @param fltDate，航班日期
     * @param aunKey，密钥
     * @param psgnames，旅客姓名
     * @return 指令返回字符串
     */
	
	String goldCardAutoAllocateSeat(String InputIndicator, String flightNo, Date fltDate, String aunKey, 
			String psgnames) throws DCSException;
	
	  /**
     * 功能描述：金卡PGWF指令
     * 
     * @param InputIndicator
     * @param flightNo，航班编号，2字码+空格+航班号
     * @param fltDate，航班日期
     * @param aunKey，密钥
     * @param psgnames，旅客姓名
     * @return 指令返回字符串
     */
	
	String goldCardFindWindowSeat(String InputIndicator, String flightNo, Date fltDate, String aunKey, 
			String psgnames) throws DCSException;
	
	  /**
     * 功能描述：金卡PGWF指令
     * 
     * @param InputIndicator
     * @param flightNo，航班编号，2字码+空格+航班号
     * @param fltDate，航班日期
     * @param aunKey，密钥
     * @param psgnames，旅客姓名
     * @return 指令返回字符串
     */
	
	String goldCardFindDoorSeat(String InputIndicator, String flightNo, Date fltDate, String aunKey, 
			String psgnames) throws DCSException;
	
	SeatMap blockTransitSeat(String origination, Date departureDate,
			String flightNo, String destination, String opcCommand, boolean filterBlock, String aunkey) throws DCSException;
	
	//添加旅客额外行李
	void addPsgLuggage(String origination, Date departureDate,
			String flightNo, String airportServiceCode, String airportNum, String airportPieces, String airportWeight,
			String psgNames[], String FromSystemSeat, String IsFLightPassengerSeat) throws DCSException;
	
	//添加儿童婴儿
	void addInfant(String origination, Date departureDate, String flightNo, String airportServiceCode, String airportNum, String airportSSRWeight, String psgNames, String Parent) throws DCSException;

	//添加特殊服务
	void addSpecialServices(String origination, Date departureDate,
			String flightNo, String airportServiceCode, String airportNum, String psgName) throws DCSException;
	
	//删除旅客额外行李
	void deletePsgLuggage(String origination, Date departureDate,
			String flightNo, String airportServiceCode, String airportNum, String airportPieces, String airportWeight,
			String psgNames[], String FromSystemSeat) throws DCSException;
	
	//删除儿童婴儿
	void deleteInfant(String origination, Date departureDate, String flightNo, String airportServiceCode, String psgNames) throws DCSException;

	//删除特殊服务
	void deleteSpecialServices(String origination, Date departureDate,
			String flightNo, String airportServiceCode, String airportNum, String psgName) throws DCSException;
	
	AnyResult sendAnyCommand(String command, String aunKey) throws DCSException;
}
