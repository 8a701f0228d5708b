/*
 * The base class for a terminal session keyed by a SessionKey, which runs a blocking
 * request-and-reply exchange over a WriteSocket. sendCommand lets the subclass frame the command
 * with buildCmdMessage. simpleSendCommand then checks that the session is active, not denied and
 * idle, clears old replies, raises the send buffer's waiting flag and writes. sendCommand polls
 * that flag until it drops, the term client disconnects or the timeout passes, and then takes the
 * oldest buffered reply. equals and hashCode use only the session key.
 */
package com.zaldara.term.base;

import com.zaldara.term.ISession;
import com.zaldara.term.ISessionCloseEventListener;
import com.zaldara.term.TermLogger;
import com.zaldara.term.WriteSocket;
import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.common.SessionKey;
import com.zaldara.term.common.SessionStatus;
import com.zaldara.term.exception.SendCommandException;
import com.zaldara.term.exception.SendDataTimeoutException;
import com.zaldara.term.exception.SessionNotActiveException;
import com.zaldara.term.exception.TerminalException;
import com.zaldara.term.exception.WaittingForResponseException;

import common.function.Common;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseSession implements ISession {
    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * 5000 ms; this is also the floor enforced by setSendDataTimeoutMilSeconds.
     */
    public static final long DEFAULT_SEND_DATA_TIMEOUT_MILSECONDS = 5 * (long) 1000;
    private BaseSendDataBuffer _sendDataBuffer;
    private BaseReceiveDataBuffer _receiveDataBuffer;
    /**
     * While this is null, isWaitResponseSignal returns false for any input.
     */
    private String[] _waitResponseSignals = null;
    private long _sendDataTimeoutMilSeconds = DEFAULT_SEND_DATA_TIMEOUT_MILSECONDS;
    private WriteSocket _socket = null;
    private ServerConnParameters _serverConnParameters = null;
    private SessionKey _sessionKey;
    /**
     * Starts OFFLINE, so simpleSendCommand throws SessionNotActiveException until the status is
     * set to ACTIVE.
     */
    private short _sessionStatus = SessionStatus.OFFLINE;
    private boolean _deny = false;
    private ISessionCloseEventListener listener = null;


    /**
     * sendCommand calls isConnected() and close() on this, so it must be set before sendCommand is
     * used.
     */
    private BaseTermClient _termClient = null;

    public BaseSession() {
        super();
        this._sendDataBuffer = new BaseSendDataBuffer();
        this._receiveDataBuffer = new BaseReceiveDataBuffer();
    }

    /**
     * Only this constructor and setSessionKey set the key. With the no-arg constructor,
     * getServerId, equals and hashCode throw NullPointerException until a key is given.
     */
    public BaseSession(String serverId, byte rid, byte sid, byte did) {
        this();
        this._sessionKey = new SessionKey(serverId, rid, sid, (short) did);
    }

    /**
     * Returns Common.nullString() until a socket is attached.
     */
    public String getSocketId() {
        if (null == _socket) {
            return Common.nullString();
        }
        return _socket.getSocketId();
    }

    public BaseSendDataBuffer getSendDataBuffer() {
        return this._sendDataBuffer;
    }

    public BaseReceiveDataBuffer getReceiveDataBuffer() {
        return this._receiveDataBuffer;
    }

    public String getServerId() {
        return this._sessionKey.getServerId();
    }

    public void setServerId(String serverId) {
        this._sessionKey.setServerId(serverId);
    }

    public SessionKey getSessionKey() {
        return this._sessionKey;
    }




    public void setSessionKey(SessionKey key) {
        this._sessionKey = key;
    }

    public void setTermClient(BaseTermClient cli) {
        this._termClient = cli;
    }
    public BaseTermClient getTermClient(){
    	return this._termClient;
    }



    public boolean equals(Object session) {
        return session instanceof BaseSession && getSessionKey().equals(((BaseSession) session).getSessionKey());
    }

    public int hashCode() {
        return getSessionKey().hashCode();
    }

    /**
     * True when the device id in the key equals the character 'I' (value 73).
     */
    public boolean isPrinter() {
        return this._sessionKey.getDid() == 'I';
    }

    public String rsdToString() {
        return getSessionKey().rsdToString();

    }

    public boolean isDeny() {
        return _deny;
    }

    public void setDeny(boolean deny) {
        this._deny = deny;
    }

    public void setReceiveDataBufferSize(short bufferSize) {
        this._receiveDataBuffer.setDataBufferSize(bufferSize);
    }

    public short getReceiveDataBufferSize() {
        return this._receiveDataBuffer.getDataBufferSize();
    }

    public boolean isActive() {
        return this._sessionStatus == SessionStatus.ACTIVE;
    }

    public boolean isWaittingForResponse() {
        return _sendDataBuffer.isWaittingForResponse();
    }

    /**
     * The same three conditions that simpleSendCommand checks before writing.
     */
    public boolean isReadyAndIdle() {
        return !isWaittingForResponse() && isActive() && !isDeny();
    }

    public void setWaitResponseSignals(String[] waitResponseSignals) {
        this._waitResponseSignals = waitResponseSignals;
    }

    public String[] getWaitResponseSignals() {
        return this._waitResponseSignals;
    }

    /**
     * Substring match. With signals {"OK"}, the data "RC=OK" gives true. Null entries are skipped.
     * data must be non-null once any entry is non-null.
     */
    public boolean isWaitResponseSignal(String data) {
        if (null == this._waitResponseSignals) {
            return false;
        }
        String signal = null;
        for (int i = 0; i < this._waitResponseSignals.length; i++) {
            signal = this._waitResponseSignals[i];
            if (null != signal && data.indexOf(signal) != -1) {
                return true;
            }

        }
        return false;
    }

    public void setSessionStatus(short sessionStatus) {
        this._sessionStatus = sessionStatus;
    }

    public short getSessionStatus() {
        return this._sessionStatus;
    }

    public String getSessionStatusString() {
        return SessionStatus.toString(this._sessionStatus);
    }

    public ServerConnParameters getSessionConnInfo() {
        return this._serverConnParameters;
    }

    /**
     * Clamps the value: 2000 is stored as 5000, and 8000 stays 8000. The polling loop in
     * sendCommand compares against its own argument, not this stored value.
     */
    public void setSendDataTimeoutMilSeconds(long timeoutMilSeconds) {
        if (timeoutMilSeconds < DEFAULT_SEND_DATA_TIMEOUT_MILSECONDS) {
            this._sendDataTimeoutMilSeconds = DEFAULT_SEND_DATA_TIMEOUT_MILSECONDS;
        } else {
            this._sendDataTimeoutMilSeconds = timeoutMilSeconds;
        }
    }

    public long getSendDataTimeoutMilSeconds() {
        return this._sendDataTimeoutMilSeconds;
    }

    /**
     * Synchronized, so two threads cannot both pass the waiting check and write. The checks throw
     * in this order: not active, denied, already waiting.
     */
    protected synchronized void simpleSendCommand(String commandMessage) throws
            TerminalException {
        if (!isActive()) {
            log.error(TermLogger.buildLog(this,"Session not active，目前服务器的状态为：" +
                                  SessionStatus.toString(this._sessionStatus)));
            throw new SessionNotActiveException();
        }
        if (isDeny()) {
            log.error(TermLogger.buildLog(this,"Session denyed"));
            throw new SendCommandException("Session deny");
        }
        if (isWaittingForResponse()) {
            log.error(TermLogger.buildLog(this,"Session waitting for response"));
            throw new WaittingForResponseException();
        }

        BaseSendDataBuffer sendBuf = getSendDataBuffer();
        BaseReceiveDataBuffer recBuf = getReceiveDataBuffer();
        // Clearing first means a late reply to an earlier or cancelled command cannot be read as
        // this one. Receiving is also switched back on after any cancelCommand.
        recBuf.clearAll();
        getReceiveDataBuffer().setIgnoreAllReturn(false);
        sendBuf.setWaittingForResponse(true);
        sendBuf.setSendData(commandMessage);
        WriteSocket socket = getWriteSocket();
        // With no socket nothing is written, yet the flag stays raised, so sendCommand waits until
        // a disconnect or the timeout.
        if (null != socket) {
            try {
                socket.write(sendBuf.getSendData());
            }
            catch (ClosedChannelException e) {
                // The flag is dropped so the session is not left stuck as waiting after a failed
                // write.
                sendBuf.setWaittingForResponse(false);
                log.error(TermLogger.buildLog(this,"发送指令时发生了异常"), e);
                throw new SendCommandException(e.getMessage());
            }
        }
    }

    public void setSessionConnInfo(ServerConnParameters sessionConnInfo) {
        this._serverConnParameters = sessionConnInfo;
    }

    public void setWriteSocket(WriteSocket socket) {
        this._socket = socket;
    }

    public WriteSocket getWriteSocket() {
        return _socket;
    }

    /**
     * process session close event
     * if registered listener,close event will transfer to it.
     *
     */
    public void onClose() {
        // The status becomes OFFLINE before the listener runs, so the listener already sees
        // isActive() as false.
        setSessionStatus(SessionStatus.OFFLINE);
        if (null != listener) listener.onClose();
    }

    public ISessionCloseEventListener getListener() {
        return listener;
    }

    public void setListener(ISessionCloseEventListener listener) {
        this.listener = listener;
    }

    /**
     * A snapshot of buffered replies, oldest first, holding at most the buffer size (5 by
     * default).
     */
    public String[] receive() {
        return getReceiveDataBuffer().array();
    }

    public void cancelCommand() throws TerminalException {
        // Incoming data is discarded from now on. The waiting flag is left as it is, and the next
        // send turns receiving back on.
        getReceiveDataBuffer().setIgnoreAllReturn(true);
    }
    /**
    * <p> 发送指令,并获得发送数据响应</p>
    */
    public String sendCommand(String command) throws TerminalException {
        return this.sendCommand(command, DEFAULT_SEND_DATA_TIMEOUT_MILSECONDS);
    }

    /**
     * The last* fields are written only by sendCommand. The sent fields are set before sending,
     * and the result fields only after a reply.
     */
    private String lastSentCommand;

    private long lastSentCommandTime;

    private String lastReceivedResult;

    private long lastReceivedResultTime;

    public String sendCommand(String command, long timeoutMilSeconds) throws
            TerminalException {
        // A null or empty command returns Common.nullString() without sending or changing the
        // stored timeout.
        if (null == command || 0 == command.length()) {
            return Common.nullString();
        }
        this.setSendDataTimeoutMilSeconds(timeoutMilSeconds);
        log.info(TermLogger.buildLog(getTermClient(),"发送了指令。", command));
        lastSentCommand = command;
        lastSentCommandTime= System.currentTimeMillis();
        this.simpleSendCommand(buildCmdMessage(command));
        long startTime = System.currentTimeMillis();
        boolean isTimeout = false;
        boolean isSocketClosed = false ;
        // The loop checks the connection before each 100 ms sleep. With a 5000 ms argument it runs
        // about 50 rounds, and it may notice the timeout up to one sleep late.
        while (isWaittingForResponse()) {
        	if (!this.getTermClient().isConnected()){
        		isSocketClosed = true;
        		break;
        	}

            try {
                Thread.sleep(100);
            }
            catch (InterruptedException ex1) {
            }
            if ( (System.currentTimeMillis() - startTime) >
                timeoutMilSeconds) {
                isTimeout = true;
                break;
            }
        }
        // A disconnect is reported ahead of a timeout. Clearing the flag keeps the next send from
        // being rejected as still waiting.
        if (isSocketClosed){
        	log.error(TermLogger.buildLog(this, "发送指令过程中,Socket断开了连接。原因：网络抖动或者底层数据源暂时不可用。"));
            getSendDataBuffer().setWaittingForResponse(false);
            throw new TerminalException("发送指令过程中Socket断开了连接。");
        }
        // A timeout closes the whole term client. A failed close is only logged, and
        // SendDataTimeoutException is still thrown.
        if (isTimeout){
            log.error(TermLogger.buildLog(this,"发送指令Timeout"));
            getSendDataBuffer().setWaittingForResponse(false);
            log.info(TermLogger.buildLog(this,"发送指令Timeout后，主动断开与服务器的连接。"));
            try {
				getTermClient().close();
			} catch (IOException e) {
				log.error(TermLogger.buildLog(this,"关闭连接失败"),e);
			}
        	throw new SendDataTimeoutException();
        }
        // Only the oldest reply is taken, or Common.nullString() if none arrived; later entries
        // stay until the next send clears them.
        String result = getReceiveDataBuffer().removeFirstData();
        logResult(command, result);

        lastReceivedResult = result;
        lastReceivedResultTime= System.currentTimeMillis();
        return result;
    }


    /**
     * Sends without waiting and leaves the waiting flag raised, so later sends are rejected until
     * something clears it.
     */
    public void sendCommandTo(String command) throws TerminalException{

        this.simpleSendCommand(buildCmdMessage(command));
    }

    /**
     * Subclasses turn the raw command into the exact text written to the socket.
     */
    protected abstract String buildCmdMessage(String command);

    protected void logResult(String command, String result) {
        TermLogger.log(this.getSocketId(), getSessionKey(), command, result);
    }



    public String getLastReceivedResult() {
		return lastReceivedResult;
	}
    public long getLastReceivedResultTime() {
		return lastReceivedResultTime;
	}
    public String getLastSentCommand() {
		return lastSentCommand;
	}
    public long getLastSentCommandTime() {
		return lastSentCommandTime;
	}
}
