/*
 * Queues commands as rows of a Hibernate-mapped interface table and waits for each row's handle
 * flag to change, then turns the stored reply into passenger, boarding, seat-map or seat-release
 * results. Each request method joins its arguments into a comma-separated parameter string with
 * addParam and saves it through insert with the flag set to waiting. It then polls that row every
 * 300 ms through ThreadRun and isResult until the row is finished or failed or 20 seconds pass.
 * getResult then either parses the reply by command type in parseString or throws DCSException.
 * Request methods hold this object's monitor from insert until the row is read, releasing it only
 * during their wait(WAIT_T) pauses, and result() calls notifyAll on that same monitor.
 */
package cki.dao;

import etdcs.databean.EtAirport;
import etdcs.databean.WebDcsInterface;

import java.io.Serializable;
import java.sql.SQLException;
import java.text.Format;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import org.apache.commons.lang.time.FastDateFormat;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate.HibernateCallback;
import org.springframework.orm.hibernate.support.HibernateDaoSupport;

import fenrelio.datatype.DCSException;
import fenrelio.datatype.FlightGeneralInfoEx;
import fenrelio.datatype.OnBoardInfo;
import fenrelio.datatype.PassengerInfo;
import fenrelio.datatype.Seat;
import fenrelio.datatype.SeatMap;
import fenrelio.datatype.TeamBoardInfo;
import fenrelio.datatype.TeamSeat;

public  class DcsInfoDaoImpl extends HibernateDaoSupport implements DcsInfoDao {

	/**
	 * Shared by all callers (thread-safe). Each of its uses formats a flight date as, for example,
	 * "2010-03-05".
	 */
	private static Format FORMAT = FastDateFormat.getInstance("yyyy-MM-dd");
	/**
	 * When debug logging is off, insert, getResult and isResult print their trace lines to
	 * standard output instead.
	 */
	private static Log log = LogFactory.getLog(DcsInfoDaoImpl.class);

	/**
	 * Bounds ThreadRun's polling: the loop stops once more than this many milliseconds have passed
	 * since it began.
	 */
	protected final static long WAIT_TIME = 20000; // 20秒缺省超时时间
	/**
	 * Length of the pause several request methods take on this object's monitor after polling and
	 * before reading the row.
	 */
	protected final static long WAIT_T = 200; // 0.2秒超时时间
	
	/**
	 * Read only in getResult, and only for rows not yet marked finished.
	 */
	private static boolean _testState = true;// 测试状态，true测试，false生产
	
	/**
	 * Matched with startsWith against the parameter string, bare and with a "CZ" prefix, so any
	 * flight number beginning with these digits also qualifies.
	 */
	private static String _fltNo = "3103"; // 测试的航班
	
	/**
	 * Looked for anywhere after the first character of the parameter string; only the
	 * passenger-info and boarding commands need it.
	 */
	private static String _tktNo = "2402164624"; // 测试的票号
		
	
	/**
	 * 往接口中插入参数
	 * @param type 类型
	 * @param param 参数
	 * @param opid 员工号
	 * @param airPort 接口归属机场
	 * @return 新生成记录id
	 */
	private Serializable insert(final Short type, final String param, final String opid, final String airPort){
		// Runs in one Hibernate session; the row starts as RESULT_WAIT with an empty result, and
		// isResult and getResult later find it by the returned id.
		return (Serializable)getHibernateTemplate().execute(new HibernateCallback(){  
            public Object doInHibernate(Session session) throws HibernateException, SQLException{  
            	WebDcsInterface dcsInterface = new WebDcsInterface();
            	dcsInterface.setCommandGoal(type);
            	dcsInterface.setParameters(param);
            	dcsInterface.setHandleFlag(RESULT_WAIT);
            	dcsInterface.setAirport(airPort);
            	dcsInterface.setResult("");
            	// A null operator id is stored as "system"; every request method in this class
            	// passes "admin".
            	if (opid == null){
            		dcsInterface.setOpId("system");
            	} else {
            		dcsInterface.setOpId(opid);
            	}
            	// The generated identifier returned by save is the only handle later used to find
            	// this row.
            	Serializable id=session.save(dcsInterface);
            	if(log.isDebugEnabled())
            		log.debug("id="+id+";date"+new Date().toString());
            	else
            		System.out.println("id="+id+";date"+new Date().toString());
                return id;
            }

        });
	}
	
	/**
	 * 获取接口处理结果
	 * @param id 接口ID
	 * @return 返回JavaBean对象
	 * @throws DCSException
	 */
	private Serializable getResult(final Serializable id) throws DCSException{
		WebDcsInterface dcsInterface = (WebDcsInterface)getHibernateTemplate().execute(new HibernateCallback(){  	            
            public Object doInHibernate(Session session) throws HibernateException, SQLException{
				// Looks the row up by id; an empty result list yields null from the callback.
				Query query = session.createQuery("from "+WebDcsInterface.class.getName()+" o where o." +
						WebDcsInterface.PROP_ID +
						"=:pid");
				query.setParameter("pid",id);
				List list = query.list();
                if (list.isEmpty())
                    return null;
                return list.get(0); //只会有一条数据
            }
        });
		Short handleFlag = dcsInterface.getHandleFlag();

		// Test replies come only from unfinished rows, so a finished row is always parsed for real
		// even in test state.
		if(!RESULT_FINISH.equals(handleFlag)){
			 if( (dcsInterface.getParameters().startsWith(_fltNo) // 测试的航班 
					|| dcsInterface.getParameters().startsWith("CZ" + _fltNo)) 
							&& _testState){
				 int com = dcsInterface.getCommandGoal().intValue();
				 // Most commands need only the test flight to match; passenger info and boarding
				 // also need the test ticket, and without it they fall through to the flag checks
				 // below.
				 if( com !=GETPASSENGERINFO && com!=RECIVEPASSENGER )
					 return createTestdata(dcsInterface);
				 else if(dcsInterface.getParameters().indexOf(_tktNo)>0){//测试票号的接口处理
					 return createTestdata(dcsInterface);
				 }
			}
		}
		
		if(RESULT_FINISH.equals(handleFlag)){
			
			try {

				// Any exception from parsing is rethrown as DCSException whose message is the raw
				// reply text, not the parse error.
				return (Serializable) parseString(dcsInterface.getCommandGoal(),dcsInterface.getResult());

			} catch (Exception ex) {

				throw new DCSException(dcsInterface.getResult());

			}

		}else if(RESULT_ERR.equals(handleFlag)){
			
			// Failed, waiting and in-progress rows all raise DCSException, so a row still
			// unprocessed when polling ends reaches the caller as an error.
			log.error(id+"接口返回失败："+dcsInterface.getResult());

			throw new DCSException("接口返回失败:"+dcsInterface.getResult());
             
		}else if(RESULT_WAIT.equals(handleFlag)){
			
			log.error(id+"接口未处理!");
			throw new DCSException("接口未处理!");
             
		}else if(RESULT_PROCESS.equals(handleFlag)){
			
			log.error(id+"接口正处理!");
             
			throw new DCSException("接口正处理!");
             
		}
		// Reached only when the flag matches none of the four known states; the caller then gets
		// null.
		if(log.isDebugEnabled())
    		log.debug(" id="+id+";date"+new Date().toString());
    	else
    		System.out.println("return null; id="+id+";date"+new Date().toString());
		return null;
		
	}

    /**
     * 查看交易是否返回(成功或错误返回均为true)
     * @param id 交易id
     * @return boolean 交易false未返回true成功或失败均为返回
     */
	protected boolean isResult(final Serializable id){
		Object obj = getHibernateTemplate().execute(new HibernateCallback(){  	            
            public Object doInHibernate(Session session) throws HibernateException, SQLException{
				// True for finished or failed rows; waiting, in-progress, unknown flags and a
				// missing row all give false, which keeps ThreadRun polling.
				Query query = session.createQuery("from "+WebDcsInterface.class.getName()+" o where o." +
						WebDcsInterface.PROP_ID +
						"=:pid");
				query.setParameter("pid",id);
				List list = query.list();
                if (list != null && !list.isEmpty()) {
                	WebDcsInterface dcsInterface = (WebDcsInterface)list.get(0); //只会有一条数据
                
                	Short handleFlag = dcsInterface.getHandleFlag();
                	if(RESULT_FINISH.equals(handleFlag)) {
                		return Boolean.TRUE;        	             
                	}else if(RESULT_ERR.equals(handleFlag)) {
                		return Boolean.TRUE;
                	}
                }
        		
        		if(log.isDebugEnabled())
        			log.debug(" id="+id+";date"+new Date().toString());
            	else
            		System.out.println("return null; id="+id+";date"+new Date().toString());
        		return Boolean.FALSE;
        		
            }
        });
		return ((Boolean)obj).booleanValue();
	}

	
	/**
	 * Picks the parser by command type; flight-info and boarding replies share OnBoardInfo.parse,
	 * which also gets the type. A release reply is never read, so any finished release counts as
	 * success, and unknown types give null.
	 */
	private static Object parseString(Short type, String result){
		if (GETPASSENGERINFO.equals(type)) {

			return PassengerInfo.parse(result);

		} else if (GETFLIGHTINFO.equals(type)){

			return OnBoardInfo.parse(type, result);

		} else if( GETSEATINFO.equals(type)) {

			return SeatMap.parse(result);

		} else if( RECIVEPASSENGER.equals(type)){

			return OnBoardInfo.parse(type, result);

		} else if( RELEASESEAT.equals(type)) {

			return Boolean.TRUE;
		}
		return null;
	}

	/**
	 * 追加参数，参数之间以","分隔，空参数以" "代替
	 */
	public static void addParam(Object param, StringBuffer buf){
		String s = null;
		if (param == null){
			s = " ";
		} else {
			s = param.toString();
		}
		// Example: adding "CZ3101", null, "CAN" to an empty buffer gives "CZ3101, ,CAN". A comma
		// is written only when the buffer already has text, so an empty-string first argument adds
		// nothing and the next one gets no comma.
		if (buf.length() > 0){
			buf.append(",");
		}
		buf.append(s);
	}

	/**
	 * 轮询接口直到交易返回或超时，然后唤醒等待的线程
	 */
	private class ThreadRun implements Runnable {
		/**
		 * Cast back to DcsInfoDaoImpl in run(), so only instances of this class may be passed;
		 * every caller here passes this.
		 */
		DcsInfoDao dao;
		Serializable id;
		public ThreadRun(DcsInfoDao dao,Serializable id){
			this.dao=dao;
			this.id=id;
		}
	    /**
	     * Runs on whichever thread calls it; the request methods call run() directly, so polling
	     * happens on the requesting thread while it holds the monitor.
	     */
	    public void run() {
	    	
	    	try {
	    		long start = System.currentTimeMillis();
	    		boolean polling = true;
	    		while(polling){
	    			if(((DcsInfoDaoImpl)dao).isResult(id) ){
	    				polling=false;
	    			}
	    			// The timeout is checked after each poll, and the 300 ms sleep follows even
	    			// the last check. A row finished at the third poll returns after about 900 ms;
	    			// a row never finished stops just past 20 seconds.
	    			if(System.currentTimeMillis()-WAIT_TIME>start){
	    				polling=false;
	    			}
	    			Thread.sleep(300); // 300ms检查
	    		}
	        	((DcsInfoDaoImpl)dao).result();//查出结果点
	    	} catch (InterruptedException e) {
	    		((DcsInfoDaoImpl)dao).result();//异常亦返回
	    	}
	    }
	}
	

    public FlightGeneralInfoEx getGeneralFlightInfoEx(String depAirport, Date fltDate, String carrier, String fltNo) throws DCSException {        
        return null;
    }
    
    public List getDepFltsInfo(String carrier, String depCity, Date fltDate, String startTime, String endTime) throws DCSException {        
        return null;
    }

    public List getPsgsInfoByPdCmd(String fltNo, Date fltDate, String cabin, String depCity, String queryType) throws DCSException {        
        return null;
    }
    
    public String exeFtrCmd(String airCompany, String member, String businessId, String pnr) throws DCSException {        
        return null;
    }
    
    public String exeFtuCmd(String airCompany, String member, String businessId, String pnr, String[] oldFltClass) throws DCSException {       
    	return null;
    }
    
    public PassengerInfo getPassengerInfo(String flightNo, Date flightDate, String depAirport, String ticket, String cityGroup) throws DCSException {        
        return null;
    }

    public void addPassengerTelephone(String flightNo, Date flightDate, String depAirport, String ticket, String telephone) throws DCSException {
    }
    
	/**
	 * 团体办理登机，返回每个乘客的登机信息或错误信息
	 */
	public List OnTeamBoard(List li) throws DCSException {
		
		 // All rows are inserted before any is polled, so later passengers' rows may already be
		 // done when their turn comes; the lock is held for the whole batch.
		 synchronized (this){
			 List boardIds=new ArrayList();//放所有生成返回记录的id
			 List boards=new ArrayList();//放所有Get到的记录
			 //保存登机信息
			 for( int i=0;i<li.size();i++){
			 // Each element must be a TeamBoardInfo; fields go out as flight, date, departure
			 // city, ticket, seat, frequent-flyer number, passenger type, and the city is also the
			 // row's airport.
			 TeamBoardInfo info=(TeamBoardInfo)li.get(i);
			 String fltDt=FORMAT.format(info.getFlightDate());
			 StringBuffer buf = new StringBuffer();
			 addParam(info.getFlightNo(), buf);
			 addParam(fltDt, buf);
			 addParam(info.getDepcity(), buf);
			 addParam(info.getTicket(), buf);
			 addParam(info.getSeatNo(), buf);
			 addParam(info.getFfpNo(), buf);
			 addParam(info.getPsgType(), buf);
			 Serializable id = insert(RECIVEPASSENGER,buf.toString(), "admin",info.getDepcity());
			 boardIds.add(id);
			 }
			 // Results keep input order; each entry is the parsed reply, null for an unknown flag,
			 // or on DCSException its message string, so callers must check element types.
			 for(int i=0;i<li.size();i++){
				 new ThreadRun(this, (Serializable)boardIds.get(i)).run();
			 try{
				 Object boardInfo=getResult((Serializable)boardIds.get(i));
				 boards.add(boardInfo);
			 }catch(DCSException e){
				 boards.add(e.getMessage());
			 }
			}
			 return boards;
		}
	}
	
/**
 * 办理登机
 */
	public OnBoardInfo OnBoard(String flightNo, Date flightDate, String depcity, String ticket,String seatNo, String ffpNo, String psgType) throws DCSException {
		//模拟值,testData利用
		OnBoardInfo info=new OnBoardInfo();
		info.setBoardNo("CZ3101 11 CAN001");
		info.setPort("A17");
		info.setSeatNo("23B");
		info.setStatus("SENDBY");
		info.setTime("1120");
		String fltDt=FORMAT.format(flightDate);
		//保存登机信息
		synchronized (this){
			StringBuffer buf = new StringBuffer();
			addParam(flightNo, buf);
			addParam(fltDt, buf);
						addParam(depcity, buf);
			addParam(ticket, buf);
			addParam(seatNo, buf);
			addParam(ffpNo, buf);
			addParam(psgType, buf);
			// Same seven-field layout as OnTeamBoard; there is no wait(WAIT_T) here, so the row is
			// read as soon as polling ends.
			Serializable id = insert(RECIVEPASSENGER,buf.toString(), "admin",depcity);
			new ThreadRun(this, id).run();
			info = (OnBoardInfo)getResult(id);
		}
		return info;
	}

	public OnBoardInfo getOnBoard(String flightNo, Date flightDate,String depAirport) throws DCSException {
		//模拟值,testData利用
		OnBoardInfo info=new OnBoardInfo();
		info.setBoardNo("CZ3101 11 CAN001");
		info.setPort("A17");
		info.setSeatNo("23B");
		info.setStatus("SENDBY");
		info.setTime("1120");
		synchronized (this){
		String fltDt=FORMAT.format(flightDate);
			 StringBuffer buf = new StringBuffer();
			 addParam(flightNo, buf);
			 addParam(fltDt, buf);
			 addParam(depAirport, buf);
			 // The flight-info command carries only flight, date and airport.
			 Serializable id = insert(GETFLIGHTINFO,buf.toString(), "admin",depAirport);
			 new ThreadRun(this, id).run();
		try {
			System.out.println("begin waittime:"+new Date().toLocaleString());
			// wait releases this monitor for up to WAIT_T, so another request method may enter
			// meanwhile; an interrupt is only printed and the row is still read.
			wait(WAIT_T);
			System.out.println("end wait time:"+new Date().toLocaleString());
		} catch(InterruptedException e) {
			e.printStackTrace();
		}
			info=(OnBoardInfo)getResult(id);
		}
		return info;
	}

	public PassengerInfo getPassengerInfo(String flightNo, Date flightDate,String depAirport,String ticket) throws DCSException {
		PassengerInfo info=new PassengerInfo();

		synchronized (this){
			String fltDt=FORMAT.format(flightDate);
			 StringBuffer buf = new StringBuffer();
			 //addParam(Object param,StringBuffer buf)方法中加了","
			 addParam(flightNo, buf);
			 addParam(fltDt, buf);
			 addParam(depAirport, buf);
			 addParam(ticket, buf);
			 // Four fields: flight, date, airport, ticket; the ticket is what lets test state
			 // answer this command.
			 Serializable id = insert(GETPASSENGERINFO,buf.toString(), "admin",depAirport);
			 System.out.println("inserttime:"+new Date().toLocaleString());
		     new ThreadRun(this, id).run();
		try {
			System.out.println("begin waittime:"+new Date().toLocaleString());
			wait(WAIT_T);
			System.out.println("end wait time:"+new Date().toLocaleString());
		} catch(InterruptedException e) {
			e.printStackTrace();
		}
			info=(PassengerInfo)getResult(id);
		}
		System.out.println("return itme "+new Date().toLocaleString());
		return info;




	}

	public SeatMap getSeatMap(String flightNo, String cabin, Date flightDate,String depAirport, String arrAirport) throws DCSException {
		String fltDt=FORMAT.format(flightDate);
		SeatMap seatmap=new SeatMap();
		

		// Cabin comes before the date here, unlike the other commands, and the string is built
		// before taking the lock.
		StringBuffer buf = new StringBuffer();
		//addParam(Object param,StringBuffer buf)方法中加了","
		addParam(flightNo, buf);
		addParam(cabin, buf);
		addParam(fltDt, buf);
		addParam(depAirport, buf);
		addParam(arrAirport, buf);
		

		synchronized (this){

			Serializable id = insert(GETSEATINFO,buf.toString(), "admin",depAirport);
			
		     new ThreadRun(this, id).run();

		try {
			System.out.println("begin waittime:"+new Date().toLocaleString());
			wait(WAIT_T);
			System.out.println("end wait time:"+new Date().toLocaleString());
		} catch(InterruptedException e) {
			e.printStackTrace();
		}

			seatmap=(SeatMap)getResult(id);
		}
		return seatmap;
	}

	public boolean isUsed(String flightNo, String cabin, Date flightDate,String seatNo, String depAirport, String arrAirport) throws DCSException {

		boolean isUsed=false;
		SeatMap seatMap=getSeatMap( flightNo,  cabin,  flightDate, depAirport, arrAirport);
		 if(seatMap!=null){
			 Seat[] seats=seatMap.getSeats();
			 if(seats!=null){
				 for(int i=0;i<seats.length;i++){
					 Seat seat=seats[i];
					 // Map seat numbers are trimmed but the argument is not, and case is ignored.
					 // The first match decides: type "*" means free, any other type means taken;
					 // no map, no seats or no match all give false.
					 if(seat.getSeatNo().trim().equalsIgnoreCase(seatNo)){
						 if("*".equals(seat.getSeatType())){
							 isUsed=false;
						 }else{
							 isUsed=true;
						 }
						 break;
					 }
				 }
			 }

		 }
		 return isUsed;
	}
	
	/**
	 * 批量提交释放座位请求
	 * @param li TeamSeat列表
	 * @return 每个请求的释放结果(Boolean)或错误信息
	 * @throws DCSException
	 */
	public List releaseTeamSeat(List li) throws DCSException {
		 synchronized (this){
			 List results=new ArrayList();
			 List seatIds=new ArrayList();
			 for( int i=0;i<li.size();i++){
				 // Each element must be a TeamSeat; fields go out as flight, date, departure city,
				 // ticket.
				 TeamSeat tsinfo=(TeamSeat)li.get(i);
			 String fltDt=FORMAT.format(tsinfo.getFlightDate());
			 StringBuffer buf = new StringBuffer();
			 addParam(tsinfo.getFlightNo(), buf);
			 addParam(fltDt, buf);
			 addParam(tsinfo.getDepcity(), buf);
			 addParam(tsinfo.getTicket(), buf);
			 Serializable id = insert(RELEASESEAT,buf.toString(), "admin",tsinfo.getDepcity());
			 seatIds.add(id);
			}
			 for(int i=0;i<li.size();i++){	
		     new ThreadRun(this, (Serializable)seatIds.get(i)).run();
			 
			 try {
					System.out.println("begin waittime:"+new Date().toLocaleString());
					// Unlike OnTeamBoard, each item pauses for WAIT_T before its row is read.
					wait(WAIT_T);
					System.out.println("end wait time:"+new Date().toLocaleString());
				} catch(InterruptedException e) {
					e.printStackTrace();
				}
			 try{
				 // A finished release yields Boolean.TRUE from parseString, and failures become
				 // the exception message, so the list mixes Booleans and strings.
				 Boolean released=(Boolean)getResult((Serializable)seatIds.get(i));
				 results.add(released);
			 }catch (DCSException ex){
				 results.add(ex.getMessage());
			 }
			}
			return results;
		}
	}
	
	
	
	/**
	 * 通过航班号、日期、城市、票号提交释放座位请求
	 * @param flightNo 航班号
	 * @param flightDate 航班日期
	 * @param depcity 起飞城市
	 * @param ticket 票号
	 * @return 释放座位结果,true释放成功
	 * @throws DCSException
	 */
	public boolean releaseSeat(String flightNo, Date flightDate,
			String depcity, String ticket) throws DCSException {

		String fltDt=FORMAT.format(flightDate);
		StringBuffer buf = new StringBuffer();
		//addParam(Object param,StringBuffer buf)方法中加了","
		addParam(flightNo, buf);
		addParam(fltDt, buf);

		addParam(depcity, buf);
		addParam(ticket, buf);

		synchronized (this){
			Serializable id = insert(RELEASESEAT,buf.toString(), "admin",depcity);
		     new ThreadRun(this, id).run();
		try {
			System.out.println("begin waittime:"+new Date().toLocaleString());
			wait(WAIT_T);
			System.out.println("end wait time:"+new Date().toLocaleString());
		} catch(InterruptedException e) {
			e.printStackTrace();
		}
			// getResult returns normally only for a finished row or an unrecognised flag; failed
			// and unprocessed rows arrive as DCSException.
			Boolean released=(Boolean)getResult(id);
			return released.booleanValue();
		}

	}


	public String weatherReport(final String airport) {
		return (String) getHibernateTemplate().execute(new HibernateCallback(){                    
			public Object doInHibernate(Session session) throws HibernateException, SQLException{
		                // Looks the airport up by code; no matching row gives the empty string.
		                Query query = session.createQuery("from "+EtAirport.class.getName()+" o " +
		                		"where o." + EtAirport.PROP_AIRPORT_CODE + "=:PARAM1 ");
		                query.setParameter("PARAM1",airport);
		                List list = query.list();
		                if (list == null || list.isEmpty())
		                    return "";
		                EtAirport wd=(EtAirport)list.get(0);
		                
		                // 只返回当天的天气
		                Date weatherDate=wd.getWeatherDate();
		                Calendar calendar1=Calendar.getInstance();
		                int yy1=calendar1.get(Calendar.YEAR);
		                int mm1=calendar1.get(Calendar.MONTH);
		                int dd1=calendar1.get(Calendar.DATE);
		                // Comparison is by year, month and day in the default time zone, so a
		                // weather date from late yesterday returns "" even if only minutes old.
		                calendar1.clear();
		                calendar1.setTimeInMillis(weatherDate.getTime());
		                int yy2=calendar1.get(Calendar.YEAR);
		                int mm2=calendar1.get(Calendar.MONTH);
		                int dd2=calendar1.get(Calendar.DATE);
		                if (yy1==yy2&&mm1==mm2&&dd1==dd2){
		                	return wd.getWeather();
		                }else{
		                	return "";
		                }
		               
		                
		            }
		        });
	}


	/**
	 * 交易返回或超时后通知等待的线程
	 */
	protected void result(){
		 // notifyAll is legal only while holding this monitor; it wakes any thread paused in
		 // wait(WAIT_T) on this DAO.
		 synchronized(this) {
			 System.out.println("NOTIFY"+new Date().toGMTString());
			//唤醒等待在这个同步锁上的线程
			notifyAll();
		 }
	}

	/**
	   * 返回测试数据
	*  @return Serializable
	 */
	  private static Serializable createTestdata(WebDcsInterface dcsInterface){
			//乘客信息
			String str0="李小华,LIXIAOHUA/,Y,";
		   	String str1="";
		   	//机舱分布图
		   	String str2=" Y       1          2         3\n   456789012345 678901234567890\nRF C.CCC.....CC **.******CCCCCC FR\nRE C.CCC....*CC **.******CCCCCC ER\nRD CCCCC.....CC ...******CCCCCC DR\nR  ==========EE ===============  R\nL  ==========EE ===============  L\nLC XCCCC.....CC .********CCCCC  CL\nLB ..CCC...**CC *********CCCCC  BL\nLA ...C......CC .********CCCCC  AL\n   456789012345 678901234567890\n Y       1          2         3\n?\n,737";
		   	String str3=",036,B106,1810";
		   	String str4="成功";
		   	String str="";
			 // Split on commas in the order addParam wrote them, so for boarding requests index 4
			 // is the seat field.
			 String[] pars=dcsInterface.getParameters().split(",");
			 if (dcsInterface.getCommandGoal().intValue()==GETPASSENGERINFO){
				 str=str0;
			 }
			 if (dcsInterface.getCommandGoal().intValue()==GETFLIGHTINFO){
				 str=str1;
			 }
			 if (dcsInterface.getCommandGoal().intValue()==GETSEATINFO){
				 str=str2;
			 }
			 if (dcsInterface.getCommandGoal().intValue()==RECIVEPASSENGER){//座位号记录为10A
				if(pars[4].trim().endsWith("")){
					pars[4]="10A";
				}
				str=pars[4]+str3;
			 }
			 if (dcsInterface.getCommandGoal().intValue()==RELEASESEAT){
				 str=str4;
			 }
			 // The chosen fixed string goes through parseString like a live reply, so test and
			 // live results have the same types.
			 return (Serializable) parseString(dcsInterface.getCommandGoal(),str);
	  }
	

}
