package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.AnyCmdGate;
import com.zaldara.term.cmdparser.AnyParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

/**
 * 终端任意指令.<br>
 * 构造函数之后,调用 {@link #parse(Uts)}
 * 时，就会执行相应指令，其结果存放在 {@link #getResult()}中.
 *
 */
public class TerminalAnyCommand extends BaseBusinessParser{
	private final AnyParser cmdParser;
	
	/**
	 * 构造函数.
	 * @param _command 执行的指令
	 */
	public TerminalAnyCommand(String _command)
	{
		cmdParser = new AnyParser(new AnyCmdGate(_command));
	}
	
	/**
	 * 执行.
	 * @param uts Uts类型对象
	 * @throws ParseException
	 */
	public void parse(Uts uts) throws ParseException
	{
        try
        {
        	// A parse failure propagates unchanged, and result keeps its previous value.
        	cmdParser.parse(uts);
        }catch(ParseException ex)
        {
        	throw ex;
        }
        // Set only after a successful run, holding whatever AnyParser returned.
        result = cmdParser.getResult();
	}
}
