/*
 * Runs one FXE command whose gate takes no arguments and copies the parser's result; cancelFtu in
 * TerminalFtuCommand builds a fresh instance for each try.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.FxeCmdGate;
import com.zaldara.term.cmdparser.FxeCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

/**
 * FXE指令解析
 * 
 */
public class TerminalFxeCmd extends BaseBusinessParser
{
	public FxeCmdParser cmdParser = null;

	public TerminalFxeCmd()
	{
		this.cmdParser = new FxeCmdParser(new FxeCmdGate());
	}

	public void parse(Uts client) throws ParseException
	{
		// A ParseException from the parser propagates and leaves result at its previous value.
		this.cmdParser.parse(client);

		this.result = this.cmdParser.getResult();
	}
}
