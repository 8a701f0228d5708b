/*
 * Wraps a list given at construction as a serializable ICmdResult and hands the same list back
 * from getResult, with no setter to replace it.
 */
package com.zaldara.term.cmdobject;

import java.io.Serializable;
import java.util.List;

public class FvpMiddleResult implements ICmdResult, Serializable
{

    private static final long serialVersionUID = 2791000243949105080L;

    private List result;

    public FvpMiddleResult(List _result)
    {
        this.result = _result;
    }

    public void printResult()
    {
    }

    public List getResult()
    {
        return this.result;
    }
}
