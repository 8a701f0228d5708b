/*
 * Sends IG, then RT for the PNR, then the FTR command, and accepts the FTR reply only if it
 * contains all five required markers. It then seals and requires the seal reply to contain the
 * PNR. result ends as "0" on success, or as a text starting "1", "2" or with a failure note. After
 * any failure once FTR has run, FXE is sent to cancel. The session send timeout is raised to 60000
 * ms first.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.FtrCmdGate;
import com.zaldara.term.cmdparser.FtrCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 执行ftr指令，校验结果后封口，失败时用FXE指令取消
 * 
 */
public class TerminalFtrCommand extends BaseBusinessParser
{

	public FtrCmdParser cmdParser = null;
	
	private String pnr = "";
	
	private static Log log = LogFactory.getLog(TerminalFtrCommand.class);

	public TerminalFtrCommand(String airCompany, String member, String businessId,String pnr)
	{
		cmdParser = new FtrCmdParser(new FtrCmdGate(airCompany, member, businessId));
		// pnr must be non-null. It is upper-cased because the seal reply is searched for it.
		this.pnr = pnr.toUpperCase();
	}

	public void parse(Uts uts) throws ParseException
	{
		long time1 = System.currentTimeMillis();
		uts.getSession().setSendDataTimeoutMilSeconds(60000L);
		log.error("ftr开始调用,PNR="+pnr+"指令="+cmdParser.getCmdGate().getCommand());
		// If IG or RT fails, the exception propagates with result left at "1" and no FXE is sent.
		result = "1";
		try{
			//先发送IG指令，然后发送RT指令，然后ftr，然后封口
			log.error("ftr开始调用,PNR="+pnr+"指令=IG");
			TerminalIgCmd igTerminal = new TerminalIgCmd();
			igTerminal.parse(uts);
			
			log.error("ftr开始调用,PNR="+pnr+"指令=RT<" + pnr + ">");
			TerminalSendRT tsrt = new TerminalSendRT(pnr);
			tsrt.parse(uts);
		}catch(ParseException e){
			log.error("ftr,i指令或rt指令失败,PNR="+pnr);
			// Only this reply gets the session's server id appended; other IG or RT errors are
			// rethrown as they are.
			if(e.getMessage().indexOf("FINISH YOUR CURRENT PRF TRANSACTION") != -1){
				throw new ParseException(2, 
						e.getMessage()+"  uts编号=" + uts.getSession().getServerId() + ",该配置已出现异常，不能使用，请人工处理恢复。"
						, e.getMessage()+"  uts编号=" + uts.getSession().getServerId() + ",该配置已出现异常，不能使用，请人工处理恢复。");
			}else{
			   throw e;
			}
		}
		
		long time2 = System.currentTimeMillis();
		log.error("ftr,PNR="+pnr+",ig+rt时间="+(time2-time1));
		
		try{
			cmdParser.parse(uts);
		}catch(ParseException e){
			log.error("ftr指令失败,PNR="+pnr);
			log.error(e,e);
			//调用取消ftr的指令
			result = "ftr指令失败,"+cancelFtr(uts)+",返回信息："+e.getMessage();
			return;
		}
		long time3 = System.currentTimeMillis();
		log.error("ftr,PNR="+pnr+",ftr时间="+(time3-time2));
		
		log.error("ftr指令成功,PNR="+pnr);
		
		//验证此PNRftr是否成功
		String ret = (String)cmdParser.getResult();
		if(ret == null){
			ret = "";
		}
		boolean isOk = true;
		// All five markers must be present, and the first missing one ends the chain. Example: a
		// reply with .SSR FQTR, .RMK, .FN/ and .TC/ but no .FP/ gives isOk false.
		if(ret.indexOf(".SSR FQTR")==-1){
			isOk = false;
		}else if(ret.indexOf(".RMK")==-1){
			isOk = false;
		}else if(ret.indexOf(".FN/")==-1){
			isOk = false;
		}else if(ret.indexOf(".TC/")==-1){
			isOk = false;
		}else if(ret.indexOf(".FP/")==-1){
			isOk = false;
		}
		
		if(!isOk){
			log.error("ftr校验失败,PNR="+pnr+"返回："+ret);
			//调用取消ftr的指令
			result = "1,"+cancelFtr(uts)+",返回信息："+ret;
			return;
		}
		
		//校验通过，开始封口
		result = "2";
		
		log.error("ftr,开始封口PNR="+pnr);
		TerminalSealCmd tsc = new TerminalSealCmd();
		try {
			tsc.parse(uts);
		} catch (Exception e) {
			result = "封口指令失败,"+cancelFtr(uts)+",返回信息："+e.getMessage();
			return;
		}
		String sealResult = (String)tsc.getResult();
		log.error("ftr,结束封口PNR="+pnr);
		
		
		long time4 = System.currentTimeMillis();
		log.error("ftr,PNR="+pnr+",封口时间="+(time4-time3));
		// The seal is accepted only if its reply contains the upper-cased PNR.
		if(sealResult.indexOf(pnr)==-1){
			log.error("ftr，封口校验失败,PNR="+pnr+"返回："+sealResult);
			//调用取消ftr的指令
			result = "2,"+cancelFtr(uts)+",返回信息："+sealResult;
			return;
		}
		log.error("ftr,指令成功结束PNR="+pnr);
		// Reached only after FTR, the marker check and the seal check have all passed.
		result = "0";
	}
	
	/**
	 * Tries FXE up to five times and returns a fixed text on the first success. After five
	 * failures it throws the last failure, with the session's server id added.
	 */
	public String cancelFtr(Uts uts) throws ParseException{
		 ParseException lastException = new ParseException();
		 for(int i=0;i<5;i++){
			try {
				log.error("ftr,开始FXE指令PNR="+pnr);
				TerminalFxeCmd fxe = new TerminalFxeCmd();
				fxe.parse(uts);
				log.error("ftr,结束FXE指令PNR="+pnr);
				return "本次交易ID已经退分";
			} catch (Exception e) {
				lastException = new ParseException(2, 
						e.getMessage()+"  uts编号=" + uts.getSession().getServerId() + ",FXE指令失败，该配置已出现异常，不能使用，请人工处理恢复。"
						, e.getMessage()+"  uts编号=" + uts.getSession().getServerId() + ",FXE指令失败，该配置已出现异常，不能使用，请人工处理恢复。");
			}
		 }
		log.error("ftr,FXE指令执行5次失败，PNR="+pnr);
		//抛出最后一次的异常
		throw lastException;
	}
	
	
}
