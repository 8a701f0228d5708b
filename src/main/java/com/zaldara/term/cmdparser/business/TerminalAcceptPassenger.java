/*
 * Checks in one passenger through a Uts connection and leaves the outcome as a PaResult in the
 * inherited result field. parse reads passenger info, refusing if a seat and boarding number are
 * already set, then runs the PA parser; if PA fails it waits, re-reads passenger info and, when a
 * seat and boarding number were assigned anyway, builds a PaResultEx from that data plus flight
 * info. An emergency-exit seat, a missing boarding number or a seat other than the one asked for
 * then releases the seat and ends in a ParseException.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.UtsFactory;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.cmdgate.PaCmdGate;
import com.zaldara.term.cmdgate.PwCmdGate;
import com.zaldara.term.cmdobject.PaResult;
import com.zaldara.term.cmdobject.PaResultEx;
import com.zaldara.term.cmdobject.PdResult;
import com.zaldara.term.cmdobject.PrResultEx;
import com.zaldara.term.cmdobject.SeResult;
import com.zaldara.term.cmdparser.PaCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;
import com.zaldara.term.impl.eterm.EtermClient;

import common.function.Common;

import java.util.Date;

import fenrelio.datatype.CheckSeat;
import fenrelio.datatype.DCSException;
import fenrelio.datatype.SeatMap;

/**
 * 终端受理旅客.
 */
public class TerminalAcceptPassenger extends BaseBusinessParser {
	private final TerminalGetPassengerInfoEx passInfo;

	private final PaCmdParser cmdPaParser;

	private final String seatNo;

	private final String flightNo;

	private final Date flightDate;

	private final String depCity;

	/**
	 * Filled by parse from passenger info, together with cabin, and used by checkEmergencySeat for
	 * the seat-map request.
	 */
	private String arrCity;

	private String cabin;
	
	private final String tktNo;

	/**
	 * flightNo, depCity, tktNo and seatNo are trimmed, so null for any of them throws
	 * NullPointerException; PaCmdGate gets seatNo untrimmed.
	 */
	public TerminalAcceptPassenger(String flightNo, Date flightDate,
			String depCity, String tktNo, String seatNo, String ffpCardNo,
			String psgType, boolean transfer) {
		passInfo = new TerminalGetPassengerInfoEx(flightNo, flightDate,
				depCity, tktNo);

		cmdPaParser = new PaCmdParser(new PaCmdGate(psgType, seatNo, ffpCardNo, transfer));

		this.seatNo = seatNo.toUpperCase().trim();
		
		this.flightNo = flightNo.trim();
		
		this.flightDate = flightDate;
		
		this.depCity = depCity.trim();
		
		this.tktNo = tktNo.trim();
	}

	public void parse(Uts uts) throws ParseException 
	{
		String seatNoFromDcs = Common.nullString();
		
		ParseException paException = null;
		
		boolean bPaError = false;
		
		//执行PR指令.
		passInfo.parse(uts);
		PrResultEx prRes = (PrResultEx) passInfo.getResult();
		arrCity = prRes.getTourInfo().getDes();
		cabin = prRes.getTourInfo().getCabin();
		
		//判断是否已经提前办理
		if(!Common.isEmpty(prRes.getTourInfo().getSeatNo())&&!Common.isEmpty(prRes.getTourInfo().getBoardingNo())){
			throw new ParseException(2,"柜台已经提前办理好您的登机手续，请凭相关证件到柜台领取登机牌。祝您一路平安。","座位已被柜台办理");
		}

		//执行PA指令
		try {
			cmdPaParser.parse(uts);
			super.result = cmdPaParser.getResult();
			seatNoFromDcs = ((PaResult)super.result).getSeatNo().trim();
		}catch(ParseException e){
			paException = e;
			bPaError = true;
			// On an infant count conflict the infant is deleted and PA retried once; if either
			// throws, the first exception stays as the error and the re-read below runs.
			if(e.getMessage().indexOf("INFANT COUNT CONFLICT")!=-1)
			{
				PwCmdGate gate = new PwCmdGate();
				try
				{					
					gate.deleteInfant(uts);					
					cmdPaParser.parse(uts);
					super.result = cmdPaParser.getResult();
					seatNoFromDcs = ((PaResult)super.result).getSeatNo().trim();
					bPaError = false;
					paException = null;
				}catch(Exception ex)
				{
					
				}				
			}
		}
		
		PrResultEx prResult = null;
		//PA失败时,等待5秒后执行PR判断是否已经办理
		if(bPaError)
		{
			try {Thread.sleep(5000);} catch(InterruptedException ie){}				
			
			try
			{
				passInfo.parse(uts);			
				prResult = (PrResultEx) passInfo.getResult();
				seatNoFromDcs = prResult.getTourInfo().getSeatNo().trim();
			}catch(ParseException e)
			{
				// A failed re-read surfaces the PA exception, so the caller sees why check-in
				// failed rather than why the lookup failed.
				throw paException;
			}
			
			//没有座位或登机号,说明未办理成功
			if(seatNoFromDcs.trim().equals(Common.nullString())||prResult.getTourInfo().getBoardingNo().trim().equals(Common.nullString()))
			{
				throw paException;
			}
			
			
			// Builds the shape PA returns from the re-read seat and boarding number plus flight
			// info, so later checks can cast super.result to PaResult on either path.
			TerminalGetFlightInfo info = new TerminalGetFlightInfo(flightNo, flightDate, depCity);
			info.parse(uts);
			PdResult pdResult = (PdResult)info.getResult();
			PaResultEx paResult = new PaResultEx();
			paResult.setBoardingNo(prResult.getTourInfo().getBoardingNo());
			paResult.setBoardingTime(pdResult.getBoardingTime());
			paResult.setEd(pdResult.getEd());
			paResult.setFt(pdResult.getFt());
			paResult.setGate(pdResult.getGate());
			paResult.setSa(pdResult.getSa());
			paResult.setSd(pdResult.getSd());
			paResult.setSeatNo(prResult.getTourInfo().getSeatNo());
			super.result = paResult;
		}//end of if(bPaError)
		
		//判断该用户是否已经被排到紧急出口座位上.
		//如果排到了,就释放座位.
		boolean isEmergencySeat = false;
		// Any error while checking, a seat-map failure included, counts as not an exit seat and
		// check-in goes on.
		try
		{
			isEmergencySeat = checkEmergencySeat(uts, seatNoFromDcs);
		}catch(Exception ex) {
		}
		if(isEmergencySeat)
		{
			try {Thread.sleep(5000);} catch(InterruptedException ie){}
			
			//是紧急出口座位.
			TerminalReleaseSeat releaseSeat = new TerminalReleaseSeat(flightNo,flightDate,depCity, tktNo);
			// Both outcomes end in an exception: a failed release reports standby, a successful
			// one reports too few seats.
			try
			{
				releaseSeat.parse(uts);
			}catch(ParseException e)
			{
				throw new ParseException(2,"您已进入候补名单，请联系柜台办理。","进入候补名单");
			}
			
			throw new ParseException(2,"对不起，目前可供选择的座位不足够，请您联系人工柜台。","紧急出口排的座位需要到柜台办理");
		}
		
		//判断是否成功获得登机号.
		if(((PaResult)super.result).getBoardingNo().trim().equals(Common.nullString()))
		{
			try {Thread.sleep(5000);} catch(InterruptedException ie){}
			
			TerminalReleaseSeat releaseSeat = new TerminalReleaseSeat(flightNo,flightDate,depCity, tktNo);
			try
			{
				releaseSeat.parse(uts);
			}catch(ParseException e)
			{
				throw new ParseException(2,"您已进入候补名单，请联系柜台办理。","进入候补名单");
			}
			throw new ParseException(2,"机上座位锁定，请联系柜台办理。","座位锁定");
		}
		
		//如果选中的座位不是指定的座位.
		System.out.print("输入的座位选择是:"+seatNo);
		// Empty, ?, W, I, FW, FI, AW and AI requests skip this check; a request for 11A that gets
		// 12C releases the seat and reports it taken.
		if(!seatNo.equals(Common.nullString())&&
				!seatNo.equalsIgnoreCase("?")&&
				!seatNo.equalsIgnoreCase("W")&&
				!seatNo.equalsIgnoreCase("I")&&
				!seatNo.equalsIgnoreCase("FW")&&
				!seatNo.equalsIgnoreCase("FI")&&
				!seatNo.equalsIgnoreCase("AW")&&
				!seatNo.equalsIgnoreCase("AI")&&
				!seatNoFromDcs.equals(seatNo))
		{
			///回滚座位.
			TerminalReleaseSeat releaseSeat = new TerminalReleaseSeat(flightNo,flightDate,depCity, tktNo);
			boolean successed = false;
			try
			{
				releaseSeat.parse(uts);
				successed=true;
			}catch(ParseException e)
			{
				throw new ParseException(2,"指令处理超时","指令处理超时");
			}
			if(successed)
			{
				//回滚成功.
				throw new ParseException(2,"旅客座位已经被占","座位被占");
			}
		}
	}
	
	/**
	 * 测试指令
	 * @param _arg
	 */
	public static void main(String []_arg)
	{
		BaseSession session = EtermClient.sampleDcsSession();
		Uts uts = UtsFactory.newDcsInstance(null, session, "SI:AGENT/PASSWORD/91/CAN005","CAN");
		TerminalAcceptPassenger acceptPsg = new TerminalAcceptPassenger("CZ3692",new Date(), "CAN", "7840000000000","11A",null, "ADL", false);
		try
		{
			acceptPsg.parse(uts);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		PaResultEx result=(PaResultEx)acceptPsg.getResult();
		System.out.println(result.getSeatNo());
		System.out.print(false);
	}
	
	/**
	 * Fetches the seat map for flight, cabin, date and route, joins its text and flight type with
	 * a comma for SeatMap.parse, then asks CheckSeat; a fetch failure becomes ParseException code
	 * 2.
	 */
	public boolean checkEmergencySeat(Uts uts, String dcsSeatNo)
		throws ParseException
	{
		//获取座位图
		TerminalGetSeatMap seatMap = new TerminalGetSeatMap(flightNo, cabin, flightDate, depCity, arrCity);
		
		try{
			seatMap.parse(uts);	
		}
		catch(Exception e)
		{
			DCSException dcsException = new DCSException(2,e.getMessage());
			throw new ParseException(2,"座位图生成失败，请联系柜台工作人员处理",
					"解析过程出错，生成座位图失败.\n"+dcsException.getErrorDescription());
		}
		SeResult result=(SeResult)seatMap.getResult();		
		SeatMap map = SeatMap.parse(result.getSeatMap()+","+result.getFltType());
		boolean isEmergencySeat = CheckSeat.isEmergencySeat(dcsSeatNo,map);
		log.error("判断是否为紧急出口座位,flightNO="+flightNo+",seatNo="+dcsSeatNo+",isEmergencySeat="+isEmergencySeat);
		return  isEmergencySeat;
	}
	
	

}
