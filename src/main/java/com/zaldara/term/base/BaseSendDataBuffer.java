/*
 * Holds the outgoing command text, its sender and a flag marking that a reply is pending.
 * BaseSession raises the flag before a write and clears it when the write fails, the client
 * disconnects or the wait times out.
 */
package com.zaldara.term.base;

import com.zaldara.term.ISendDataBuffer;

import common.function.Common;

public class BaseSendDataBuffer  implements ISendDataBuffer{
    /**
     * Both strings start as Common.nullString() rather than null.
     */
    private String _sender = Common.nullString();
    private String _sendData = Common.nullString();
    private boolean _waittingForResponse = false;

    public BaseSendDataBuffer() {
    }

    /**
     * A null argument is ignored, so the previous data stays in place.
     */
    public void setSendData(String data) {
        if (null != data) {
            _sendData = data;
        }
    }

    public String getSendData() {
        return _sendData;
    }

    public void setSender(String sender) {
        if (null != sender) {
            _sender = sender;
        }
    }

    public String getSender() {
        return _sender;
    }

    public void setWaittingForResponse(boolean waitForResponse) {
        this._waittingForResponse = waitForResponse;
    }

    public boolean isWaittingForResponse() {
        return _waittingForResponse;
    }

}
