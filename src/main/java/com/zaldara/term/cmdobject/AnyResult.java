/*
 * Wraps one raw command reply string so it can be handled as an ICmdResult and serialized;
 * printResult writes that string to standard output unchanged.
 */
package com.zaldara.term.cmdobject;

import java.io.Serializable;

/**
 * @description 描述 ANY 指令的结果
 */

public class AnyResult implements ICmdResult, Serializable
{

    private static final long serialVersionUID = -1312279239372564381L;

    private String result;

    public void printResult()
    {
    	System.out.println(this.result);
    }

    public AnyResult(String _result)
    {
        this.result = _result;
    }

    public String getResult()
    {
        return this.result;
    }

    public void setResult(String _result)
    {
        this.result = _result;
    }
}
