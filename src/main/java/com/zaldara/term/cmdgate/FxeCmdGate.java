/*
 * Sends the fixed command fxe: and accepts any reply, so only Uts errors make an attempt fail.
 */
package com.zaldara.term.cmdgate;

/**
 * eterm fxe 命令网关
 */
public class FxeCmdGate extends AbstractCmdGate {
    public FxeCmdGate() {
        _command = "fxe:";
    }

    void checkReturnScreen(String screenData)throws CheckReturnScreenException {
    }

    boolean isFoundAbortSignal(String screenData) {
        return false;
    }

}
