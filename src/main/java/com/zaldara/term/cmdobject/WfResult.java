/*
 * Wraps one command output string as an ICmdResult; printResult writes it to standard output,
 * showing null if the constructor or setter got null.
 */
package com.zaldara.term.cmdobject;

public class WfResult implements ICmdResult{
	
    private String result;
    
    public void printResult() {
        System.out.println(result);
    }
    public WfResult(String _result){
    	this.result = _result;
    }
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
