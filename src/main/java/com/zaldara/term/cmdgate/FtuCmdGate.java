/*
 * Builds an ftu command with a 60000 ms timeout and, on the first reply page only, requires the
 * text 1.; later pages are not checked.
 */
package com.zaldara.term.cmdgate;

public class FtuCmdGate extends AbstractCmdGate {
    private static final String STX = new String(new char[] { 0x002 });
    private static final String ETX = new String(new char[] { 0x003 });
    private static final String RTX = new String(new char[] { 0x01E });
    
    private static final String FTU_CHECK_SIGNAL = RTX+"FTU: ";

    public FtuCmdGate(String airCompany, String member, 
            String businessId,String num,String oldFlt) {
		super.setTimeoutMilSeconds(60000l);        
        // Example: num 2, oldFlt X, airCompany AB, member 123 and businessId 9 give ftu
        // s2/X/AB123/b/9.
        _command = new StringBuffer().append("ftu s").append(num).append("/").append(
                oldFlt).append("/").append(airCompany).append(member).append("/").append("b").append("/").append(businessId)
                .toString();
    }

    void checkReturnScreen(String screenData)
            throws CheckReturnScreenException {

        if (!_firstPackage) {
            return;
        }
        // On failure the reported screen is cut at the first carriage return and stripped of the
        // STX, ETX and RTX characters, so the exception holds only that cleaned first line.
        if (screenData.indexOf("1.")==-1) {
        	if(screenData.indexOf(new String(new char[]{'\r'}))!=-1){
        		screenData = screenData.substring(0, screenData.indexOf(new String(new char[]{'\r'})));
        	}
        	screenData = screenData.replaceAll(FtuCmdGate.STX, "")
			.replaceAll(FtuCmdGate.ETX, "").replaceAll(FtuCmdGate.RTX, "");
            throw CheckReturnScreenException.signalNotFoundInstance(
                    FTU_CHECK_SIGNAL, screenData);
        }
    }

    boolean isFoundAbortSignal(String screenData) {
        return false;
    }
}
