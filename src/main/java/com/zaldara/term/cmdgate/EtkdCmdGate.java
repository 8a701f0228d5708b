/*
 * Builds an ETKD query whose search type picks a two-letter parameter from _etkdCmdTypeParameters,
 * and requires ETKD: only on the first reply page.
 */
package com.zaldara.term.cmdgate;

public class EtkdCmdGate extends AbstractCmdGate {
    private static final String ETKD_CHECK_SIGNAL = "ETKD:";

    public static final int BY_TICKET_NUMBER = 0;

    public static final int BY_ID_CARD_NUMBER = 1;

    public static final int BY_PASSPORT = 2;

    public static final int BY_PNR = 3;

    public static final int BY_PASSENGER_NAME = 4;

    /**
     * Indexed by the BY_ constants: 0 is TN, 1 NI, 2 PP, 3 CN and 4 NM.
     */
    private static final String[] _etkdCmdTypeParameters = { "TN", "NI", "PP",
            "CN", "NM" };

    private final int etkdCmdType;
    
    /**
     * 
     * <p>Description: 
     * @param etkdCmdType 0-等于按票号查询;1-按身份证查询;2-按护照号查询;3-按订座记录编码查询;4-按乘客姓名查询;
     * @param value 查询的值.
     * <p>
     */
    public EtkdCmdGate(int etkdCmdType, String value) {
        // An out-of-range type falls back to BY_TICKET_NUMBER, and the fallback is what gets
        // stored. Example: type 3 with value ABC gives ETKD:CN/ABC, and type 9 gives ETKD:TN/ABC.
        if(etkdCmdType < 0 || etkdCmdType >= _etkdCmdTypeParameters.length)
            etkdCmdType = BY_TICKET_NUMBER;
        this.etkdCmdType = etkdCmdType;
        String cmdTypeParameter = _etkdCmdTypeParameters[etkdCmdType];
        _command = new StringBuffer().append("ETKD:").append(cmdTypeParameter).append("/").append(value)
                .toString();
    }

    void checkReturnScreen(String screenData)
            throws CheckReturnScreenException {

        // Later PN pages skip this check because _firstPackage is false by then.
        if (_firstPackage && -1 == screenData.indexOf(ETKD_CHECK_SIGNAL)) {
            throw CheckReturnScreenException.signalNotFoundInstance(
                    ETKD_CHECK_SIGNAL, screenData);
        }
    }

    boolean isFoundAbortSignal(String screenData) {
        return false;
    }

    public int getEtkdCmdType() {
        return etkdCmdType;
    }

}
