package com.zaldara.term.cmdobject;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * The object for return value of the command RT
 */

public class RtResult implements ICmdResult, Serializable
{

    private static final long serialVersionUID = -5430477014505696285L;

    private List result;

    /**
     * Prints nothing; the list is only reachable through getResult.
     */
    public void printResult()
    {
    }

    public RtResult(List _result)
    {
        this.result = _result;
    }

    public List getResult()
    {
        return this.result;
    }
}
