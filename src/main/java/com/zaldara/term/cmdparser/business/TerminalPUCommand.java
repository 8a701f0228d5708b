/*
 * Changes a checked-in passenger's seat with PU and checks the outcome by re-reading the passenger
 * record. The passenger must already have a seat and a boarding number. If PU throws, the code
 * waits and re-reads, and a matching seat counts as success. A final read decides the outcome: a
 * differing seat triggers a seat release and an exception, otherwise the seat from DCS is returned
 * in a PaResult.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.PuCmdGate;
import com.zaldara.term.cmdobject.PaResult;
import com.zaldara.term.cmdobject.PrResultEx;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import common.function.Common;

import java.util.Date;

public class TerminalPUCommand extends BaseBusinessParser
{
  private TerminalGetPassengerInfoEx passInfo;
  private String seatNo;
  private String flightNo;
  private Date flightDate;
  private String depCity;
  private String tktNo;

  public TerminalPUCommand(String flightNo, Date flightDate, String depCity,
                           String tktNo, String seatNo)
  {
    this.seatNo = seatNo.trim();
    this.flightNo = flightNo.trim();
    this.flightDate = flightDate;
    this.depCity = depCity.trim();
    this.tktNo = tktNo.trim();
    this.passInfo = new TerminalGetPassengerInfoEx(flightNo, flightDate,
        depCity, tktNo);
  }

  public void parse(Uts uts) throws ParseException
  {
    PaResult retPA = new PaResult();
    ParseException puException = null;
    boolean bPuError = false;
    String seatNoFromDcs = "";
    PrResultEx prRes;
    this.passInfo.parse(uts);
    prRes = (PrResultEx)this.passInfo.getResult();

    // Both seat and boarding number must be present; if either is empty, the change stops before
    // PU is sent.
    if((Common.isEmpty(prRes.getTourInfo().getSeatNo())) || (Common.isEmpty(prRes.getTourInfo().getBoardingNo())))
    {
      throw new ParseException(2,
        "未办理值机不能修改座位。", "不能修改座位");
    }

    PuCmdGate gate;
    gate = new PuCmdGate();
    try
    {
      gate.changeSeatNo(uts, this.seatNo);
    }
    catch (Exception e)
    {
      bPuError = true;
      puException = new ParseException(3,
                                       "旅客修改座位执行PU指令出错", "PU指令出错");
    }
    // PU may have taken effect despite the exception, so after a five-second pause the record is
    // re-read. A matching seat lets the flow continue, while a failed read or a different seat
    // rethrows the PU error.
    if (bPuError)
    {
      PrResultEx prResult = null;
      try
      {
        Thread.sleep(5000);
      }
      catch (InterruptedException e1) {}
      try
      {
        this.passInfo.parse(uts);
        prResult = (PrResultEx)this.passInfo.getResult();
        seatNoFromDcs = prResult.getTourInfo().getSeatNo().trim();
      }
      catch (ParseException e)
      {
        throw puException;
      }
      System.out.println("输入的座位选择是:" + this.seatNo);
      System.out.println("获得的座位选择是:" + seatNoFromDcs);
      if (!(seatNoFromDcs.equals(this.seatNo)))
        throw puException;
    }

    this.passInfo.parse(uts);

    prRes = (PrResultEx)this.passInfo.getResult();
    seatNoFromDcs = prRes.getTourInfo().getSeatNo().trim();
    System.out.println("输入的座位选择是:" + this.seatNo);
    System.out.println("获得的座位选择是:" + seatNoFromDcs);

    // Both sides are trimmed and compared exactly. A mismatch releases the seat, and an exception
    // follows either way: a timeout message if the release fails and a seat-taken message if it
    // succeeds.
    if ((!(this.seatNo.equals(Common.nullString()))) &&
      (!(seatNoFromDcs.equals(this.seatNo))))
    {
      TerminalReleaseSeat releaseSeat = new TerminalReleaseSeat(this.flightNo,
          this.flightDate, this.depCity, this.tktNo);
      
      
      boolean successed = false;
      try
      {
        releaseSeat.parse(uts);
        successed = true;
      }
      catch (ParseException e)
      {
        throw new ParseException(2, "指令处理超时",
                                 "指令处理超时");
      }
      if (successed) {
        throw new ParseException(2, "旅客座位已经被占",
                                 "座位被占");
      }

    }

    retPA.setSeatNo(seatNoFromDcs);
    this.result = retPA;
  }
}
