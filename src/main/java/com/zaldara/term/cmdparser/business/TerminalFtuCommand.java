/*
 * Runs a fixed command sequence for one PNR on a single terminal session. It first sends IG and RT
 * to open the record. It then sends one FtuCmdParser command per entry in oldFltClass and checks
 * each response, then sends a seal command and checks that its response echoes the PNR. When a
 * command throws or its response fails a check, cancelFtu sends FXE and the outcome goes into
 * result as a string: "0" on success, or a string beginning with "1,", "2," or a failure message.
 * An exception from IG/RT, or from cancelFtu after five failed FXE tries, escapes parse instead.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.FtuCmdGate;
import com.zaldara.term.cmdparser.FtuCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ftu指令解析
 * 
 */
public class TerminalFtuCommand extends BaseBusinessParser
{
	private String airCompany;

	private String member;

	private String businessId;

	private String[] oldFltClass;

	private String pnr;

	private static Log log = LogFactory.getLog(TerminalFtuCommand.class);

	public FtuCmdParser cmdParser = null;

	public TerminalFtuCommand(String airCompany, String member, String businessId, String pnr,
			String[] oldFltClass)
	{
		this.airCompany = airCompany;
		this.member = member;
		this.businessId = businessId;
		// Upper-cased once, so the RT command, every log line and the final seal-response check
		// all use the same form; a null pnr throws NullPointerException here.
		this.pnr = pnr.toUpperCase();
		this.oldFltClass = oldFltClass;
	}

	public void parse(Uts client) throws ParseException
	{
		log.error("ftu开始调用,PNR=" + this.pnr);
		long t1 = System.currentTimeMillis();
		// Preset to "1"; this value survives only when an exception leaves parse during IG/RT or
		// the ftu loop, because every normal return overwrites it.
		result = "1";
		String sealResult = null;
		// Sets a 60000 ms (60 s) send timeout on the session before any command; parse does not
		// restore the previous value.
		client.getSession().setSendDataTimeoutMilSeconds(60000);
		try
		{
			log.error("ftu开始调用,PNR=" + this.pnr + "指令=IG");
			TerminalIgCmd ig = new TerminalIgCmd();
			ig.parse(client);
			log.error("ftu开始调用,PNR=" + this.pnr + "指令=RT<" + this.pnr + ">");
			TerminalSendRT tsrt = new TerminalSendRT(this.pnr);
			tsrt.parse(client);
		}
		catch (ParseException e)
		{
			log.error("ftu,i指令或rt指令失败,PNR=" + this.pnr);
			// Only this specific terminal message is rethrown as a new ParseException with code 2
			// and the session's server id appended; any other IG/RT failure is rethrown unchanged.
			if (e.getMessage().indexOf("FINISH YOUR CURRENT PRF TRANSACTION") != -1)
			{
				throw new ParseException(
						2,
						e.getMessage() + "  uts编号=" + client.getSession().getServerId() + ",该配置已出现异常，不能使用，请人工处理恢复。",
						e.getMessage() + "  uts编号=" + client.getSession().getServerId()
								+ ",该配置已出现异常，不能使用，请人工处理恢复。");
			}
			throw e;
		}
		long t2 = System.currentTimeMillis();
		log.error("ftu,PNR=" + this.pnr + ",ig+rt时间=" + (t2 - t1));
		long t4;
		// t3 always holds the end time of the previous step, so each ftu log and the seal log
		// report only that step's own duration.
		long t3 = t2;
		// ftu
		for (int i = 0; i < this.oldFltClass.length; i++)
		{
			long ft1;
			// The fourth gate argument counts up from "2": entry 0 gets "2", entry 1 gets "3", and
			// so on.
			this.cmdParser = new FtuCmdParser(new FtuCmdGate(this.airCompany, this.member,
					this.businessId, String.valueOf(i + 2), this.oldFltClass[i]));
			log.error("ftu指令[" + i + "]开始,PNR=" + this.pnr + "指令=" + this.cmdParser.getCmdGate().getCommand());
			try
			{
				this.cmdParser.parse(client);
			}
			catch (ParseException e)
			{
				log.error("ftu指令[" + i + "]失败,PNR=" + this.pnr);
				log.error(e, e);
				// cancelFtu runs before the assignment completes, so if all five FXE tries fail
				// its exception propagates and result keeps its earlier value.
				this.result = "ftu指令失败," + this.cancelFtu(client) + ",返回信息：" + e.getMessage();
				return;
			}
			ft1 = System.currentTimeMillis();
			log.error("ftu,PNR=" + this.pnr + ",ftu[" + i + "]时间=" + (ft1 - t3));
			t3 = ft1;
			log.error("ftu指令[" + i + "]结束,PNR=" + this.pnr);
			// 检验
			String ftuResult = (String) this.cmdParser.getResult();
			if (ftuResult == null)
				ftuResult = "";
			boolean check = true;
			int pos1 = 0;
			int pos2 = 0;
			// The response to the ftu command for entry i must contain at least i+1 occurrences
			// each of ".SSR FQTU" and ".RMK". For example, with i=1, a first ".SSR FQTU" at index
			// 10 sets pos1 to 13, and a second one must then be found from 13 on.
			for (int j = 0; j <= i; j++)
			{
				if (ftuResult.indexOf(".SSR FQTU", pos1) == -1)
				{
					check = false;
					break;
				}
				if (ftuResult.indexOf(".RMK", pos2) == -1)
				{
					check = false;
					break;
				}
				// Moving past the match by 3 makes the next pass search after it.
				pos1 = ftuResult.indexOf(".SSR FQTU", pos1) + 3;
				pos2 = ftuResult.indexOf(".RMK", pos2) + 3;
			}
			// Both ".TC/" and ".FP/" must also appear; because of the else-if, ".FP/" is looked
			// for only once ".TC/" has been found.
			if (ftuResult.indexOf(".TC/") == -1)
			{
				check = false;
			}
			else if (ftuResult.indexOf(".FP/") == -1)
			{
				check = false;
			}
			if (!check)
			{
				log.error("ftu指令[" + i + "]校验失败,PNR=" + this.pnr + "返回：" + ftuResult);
				this.result = "1," + this.cancelFtu(client) + ",返回信息：" + ftuResult;
				return;
			}
		}
		// Set before sealing, so if cancelFtu throws inside the seal catch, result is left as "2".
		this.result = "2";
		log.error("ftu,开始封口PNR=" + this.pnr);
		TerminalSealCmd tsc = new TerminalSealCmd();
		try
		{
			tsc.parse(client);
		}
		catch (Exception e)
		{
			this.result = "封口指令失败," + this.cancelFtu(client) + ",返回信息：" + e.getMessage();
			return;
		}
		log.error("ftu,结束封口PNR=" + this.pnr);
		t4 = System.currentTimeMillis();
		log.error("ftu,PNR=" + this.pnr + ",封口时间=" + (t4 - t3));
		sealResult = (String) tsc.getResult();
		// The seal succeeds only if its response contains the upper-cased PNR; otherwise FXE is
		// sent and result starts with "2,".
		if (sealResult.indexOf(this.pnr) == -1)
		{
			log.error("ftu，封口校验失败,PNR=" + this.pnr + "返回：" + sealResult);
			this.result = "2," + this.cancelFtu(client) + ",返回信息：" + sealResult;
			return;
		}
		log.error("ftu,指令成功结束PNR=" + this.pnr);
		this.result = "0";
	}

	/**
	 * 执行FXE指令，最多尝试5次
	 */
	public String cancelFtu(Uts client) throws ParseException
	{
		// Placeholder that is replaced after each failed try, so the exception finally thrown
		// carries the last failure's message wrapped with code 2 and the server id.
		ParseException lastException = new ParseException();
		int i = 0;
		for (; i < 5; ++i)
		{
			try
			{
				log.error("ftu,开始FXE指令PNR=" + this.pnr);
				TerminalFxeCmd fxe = new TerminalFxeCmd();
				fxe.parse(client);
				log.error("ftu,结束FXE指令PNR=" + this.pnr);
				// Returns on the first FXE that does not throw; parse embeds this message in its
				// result string.
				return "本次交易ID已经退分";
			}
			catch (Exception e)
			{
				lastException = new ParseException(2, e.getMessage() + "  uts编号="
						+ client.getSession().getServerId() + ",FXE指令失败，该配置已出现异常，不能使用，请人工处理恢复。", e.getMessage()
						+ "  uts编号=" + client.getSession().getServerId() + ",FXE指令失败，该配置已出现异常，不能使用，请人工处理恢复。");
				continue;
			}
		}
		log.error("ftu,FXE指令执行5次失败，PNR=" + this.pnr);
		throw lastException;
	}
}
