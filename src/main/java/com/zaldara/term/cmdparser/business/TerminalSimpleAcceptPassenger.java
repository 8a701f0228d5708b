/*
 * Accepts a passenger with PA, recovering when PA throws and refusing passengers who already hold
 * a boarding number. The passenger record is read first, then PA runs. If PA fails, the record is
 * re-read after a pause and, when a seat was assigned, a PaResultEx is built from the record and
 * the flight's PD details. A result without a boarding number ends in a seat release and an
 * exception, so only results with a boarding number return normally.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.PaCmdGate;
import com.zaldara.term.cmdobject.PaResult;
import com.zaldara.term.cmdobject.PaResultEx;
import com.zaldara.term.cmdobject.PdResult;
import com.zaldara.term.cmdobject.PrResultEx;
import com.zaldara.term.cmdparser.PaCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import common.function.Common;

import java.util.Date;

public class TerminalSimpleAcceptPassenger extends BaseBusinessParser {
	private final TerminalGetPassengerInfoEx passInfo;
	private final PaCmdParser cmdPaParser;
	private final String seatNo;
	private final String flightNo;
	private final Date flightDate;
	private final String depCity;
	private final String tktNo;
	
	public TerminalSimpleAcceptPassenger(String flightNo, Date flightDate, String depCity, String tktNo, String seatNo,
			String ffpCardNo, String psgType, boolean transfer)
	{
		this.passInfo = new TerminalGetPassengerInfoEx(flightNo, flightDate, depCity, tktNo);
		this.cmdPaParser = new PaCmdParser(new PaCmdGate(psgType, seatNo, ffpCardNo, transfer));
		// PaCmdGate receives seatNo as passed; this upper-cased, trimmed copy is used only in the
		// closing print.
		this.seatNo = seatNo.toUpperCase().trim();
		this.flightNo = flightNo.trim();
		this.flightDate = flightDate;
		this.depCity = depCity.trim();
		this.tktNo = tktNo.trim();
	}
	
	public void parse(Uts uts) throws ParseException {
		String seatNoFromDcs = Common.nullString();
		boolean bPaError = false;//预先设定pa指令执行正确
		ParseException paException = null;
		this.passInfo.parse(uts);
		PrResultEx prRes = (PrResultEx) this.passInfo.getResult();
		// A seat alone does not block acceptance; only a seat together with a boarding number
		// throws.
		if(!(Common.isEmpty(prRes.getTourInfo().getSeatNo())))
		{//如果旅客已值机，该座位已经被柜台占
			if(!(Common.isEmpty(prRes.getTourInfo().getBoardingNo())))
			{
				//如果旅客已经有登机牌，带PLS返回值机结果
				throw new ParseException(2, "柜台已经提前办理好您的登机手续，请凭相关证件到柜台领取登机牌。祝您一路平安。", "座位已被柜台办理");
			}
		}
		
		try
		{
			this.cmdPaParser.parse(uts);
			this.result = this.cmdPaParser.getResult();
			seatNoFromDcs = ((PaResult)this.result).getSeatNo().trim();
		}
		catch(ParseException e)
		{
			paException = e;
			bPaError = true;//pa指令执行失败
		}
		
		PrResultEx prResult = null;
		// PA may have assigned a seat before failing, so after five seconds the record is re-read.
		// An unreadable record, or a seat equal to Common.nullString(), rethrows the PA error,
		// while a TerminalGetFlightInfo failure propagates as it is.
		if(bPaError)
		{
			try
			{
				Thread.sleep(5000);
			}
			catch(InterruptedException e1)
			{}
			try
			{
				this.passInfo.parse(uts);
				prResult = (PrResultEx) this.passInfo.getResult();
				seatNoFromDcs = prResult.getTourInfo().getSeatNo().trim();
			}
			catch(ParseException e)
			{
				throw paException;
			}
			if(seatNoFromDcs.equals(Common.nullString()))
				throw paException;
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
			this.result = paResult;
		}
		// Applies to both the PA result and the rebuilt one. This branch always throws: a waitlist
		// message if the release fails and a seat-locked message if it succeeds.
		if(((PaResult)this.result).getBoardingNo().trim().equals(Common.nullString()))
		{
            try
            {
                Thread.sleep(5000);
            }
            catch(InterruptedException e1)
            {}

			TerminalReleaseSeat releaseSeat = new TerminalReleaseSeat(flightNo, flightDate, depCity, tktNo);
			try
            {
                releaseSeat.parse(uts);
            }
            catch(ParseException p)
            {
                //任何异常都是候补名单了
                throw new ParseException(2,
                        "您已进入候补名单，请联系柜台办理。", "进入候补名单");
            }

            throw new ParseException(2, "机上座位锁定，请联系柜台办理。", "座位锁定");
		}

		// Printed with print, so no line break follows.
		System.out.print((new StringBuffer()).append("输入的座位选择是:").append(this.seatNo).toString());
	}
}
