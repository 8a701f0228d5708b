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

/**
 * Adds to DcsInfoDao. Every method reports failure through DCSException except getFiInfo, which
 * declares plain Exception.
 */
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
	
	/**
	 * Carrier and fltNo are passed separately here, while most other methods take a single
	 * flightNo string.
	 */
	FlightGeneralInfoEx getGeneralFlightInfoEx(String depAirport, Date fltDate,
			String carrier, String fltNo) throws DCSException;

	/**
	 * Returns a raw List, as does getDepFltsInfo, so the element type is not fixed by the
	 * signature.
	 */
	List getPsgsInfoByPdCmd(String fltNo, Date fltDate,
			String cabin, String depCity,String queryType) throws DCSException;
	
	/**
	 * Declares Exception, so callers must catch more than DCSException.
	 */
	FiResult getFiInfo(String fltNo, Date fltDate) throws Exception;
	

	/**
	 * Takes exactly the same parameters as OnBoardEXSimple; the two are told apart only by name.
	 */
	OnBoardInfoEx OnBoardEX(String flightNo, Date flightDate, String depcity,
			String ticket, String seatNo, String ffpNo, String psgType, boolean transfer) throws DCSException;
	
	OnBoardInfoEx OnBoardEXSimple(String flightNo, Date flightDate, String depcity,
			String ticket, String seatNo, String ffpNo, String psgType, boolean transfer) throws DCSException;
	
	
	/**
	 * Returns an array. Each companion value follows its primary one: tktNo/tktNoCom,
	 * ffpNo/ffpNoCom, psgType/psgComType, psgName/psgComName and pnr/pnrCom. seatNo has no
	 * companion.
	 */
	OnBoardInfoEx[] OnBoardEXCompanion(String flightNo, Date flightDate, String depCity,
			String tktNo, String tktNoCom, String seatNo, String ffpNo, String ffpNoCom, 
			String psgType, String psgComType, String psgName, String psgComName, String pnr, String pnrCom, boolean transfer)
			throws DCSException;
	
	/**
	 * Returns OnBoardInfo, not the OnBoardInfoEx returned by the OnBoardEX methods.
	 */
	OnBoardInfo puChangeSeat(String flightNo, Date flightDate, String depCity,
			String tktNo, String seatNo) throws DCSException;

	/**
	 * The getPassengerInfoEx overloads are told apart by parameter position. This one takes the
	 * date third, while the pnr form above takes it second.
	 */
	PassengerInfoEx getPassengerInfoEx(String flightNo, String depAirport, Date flightDate,
			String value, String type, String cityGroup) throws DCSException;

	/**
	 * Takes one String fewer than the overload above, and that String is idCardNo.
	 */
	PassengerInfoEx getPassengerInfoEx(String flightNo, String depAirport, Date flightDate, String idCardNo, String cityGroup) throws DCSException;
	
	SeatMap getSeatMap(String flightNo, String cabin, Date flightDate,
			String depAirport, String arrAirport, String cityGroup) throws DCSException;
	
	/**
	 * Returns nothing, so failure surfaces only as DCSException.
	 */
	void modifPassengerFFNo(String flightNo, Date flightDate, String depAirport, String ticket, 
			String airComp, String ffNo) throws DCSException;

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
    
	/**
	 * Differs from the getSeatMap above only in the last parameter: a boolean here, a cityGroup
	 * String there.
	 */
	SeatMap getSeatMap(String flightNo, String cabin, Date flightDate,
			String depAirport, String arrAirport, boolean isGoldOrSilver) throws DCSException;
	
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
	
	/**
	 * Takes utsGroup last, as the add and delete methods below do, where the lookups above take
	 * cityGroup.
	 */
	SeatMap blockTransitSeat(String flight, Date flightDate,
			String flightClass, String segment, String seat, boolean isLock, String utsGroup) throws DCSException;
	
	//添加旅客额外行李
	void addPsgLuggage(String flightNo, Date flightDate,
			String depAirport, String ticketNO, String luggageAmount, String luggageWeight, String fltCompany,
			String luggageNumbers[], String destination, String utsGroup) throws DCSException;
	
	//添加儿童婴儿
	void addInfant(String flightNo, Date flightDate, String depAirport, String ticketNO, String infant, String infantTicketNo, String coupon, String utsGroup) throws DCSException;

	//添加特殊服务
	void addSpecialServices(String flightNo, Date flightDate,
			String depAirport, String ticketNO, String item, String utsGroup) throws DCSException;
	
	//删除旅客额外行李
	void deletePsgLuggage(String flightNo, Date flightDate,
			String depAirport, String ticketNO, String luggageAmount, String luggageWeight, String fltCompany,
			String luggageNumbers[], String utsGroup) throws DCSException;
	
	//删除儿童婴儿
	void deleteInfant(String flightNo, Date flightDate, String depAirport, String ticketNO, String utsGroup) throws DCSException;

	//删除特殊服务
	void deleteSpecialServices(String flightNo, Date flightDate,
			String depAirport, String ticketNO, String item, String utsGroup) throws DCSException;
	
	/**
	 * Returns the AnyResult object itself rather than its text.
	 */
	AnyResult sendAnyCommand(String command, String utsGroup) throws DCSException;
}
