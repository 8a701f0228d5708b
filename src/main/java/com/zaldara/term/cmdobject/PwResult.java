/*
 * Reports whether a PW command succeeded through one boolean flag, which starts false and is
 * printed between start and end marker lines.
 */
package com.zaldara.term.cmdobject;

/**
 * 描述PW命令的结果
 */
public class PwResult implements ICmdResult
{
    
    private boolean successed;
    
    public PwResult()
    {
        successed = false;
    }
    
    public boolean isSuccessed()
    {
        return successed;
    }
    
    public void setSuccessed(boolean successed)
    {
        this.successed = successed;
    }
    
    public void printResult()
    {
    	System.out.println("=======PW RESULT START=========");
    	System.out.println("is successed:" + isSuccessed());
    	System.out.println("=======END=========");
    }
}
