/*
 * Talks to an eTerm server and turns its byte stream into login results and screens. onRead
 * collects incoming bytes and cuts them into packets by the two-byte length. While connecting,
 * each packet goes to dealLoginReply; otherwise it goes to dealScreen. An accepted login builds
 * its sessions through the overridable newSession, and a screen is routed to the session named by
 * its rid and sid. dealClose asks PublicUtsPool to reconnect unless the client closed the link
 * itself.
 */
package com.zaldara.term.impl.eterm;

import com.zaldara.eterm.common.CommonLoginCommand;
import com.zaldara.term.TermLogger;
import com.zaldara.term.TerminalScreenParser;
import com.zaldara.term.WriteSocket;
import com.zaldara.term.base.BaseSession;
import com.zaldara.term.base.BaseTermClient;
import com.zaldara.term.common.ConnectInfo;
import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.common.SessionStatus;
import com.zaldara.term.common.TerminalSystemType;
import com.zaldara.term.exception.TerminalException;
import com.zaldara.term.pool.UtsInfo;
import com.zaldara.term.pool.impl.EtermConfig;
import com.zaldara.term.pool.impl.PublicUtsPool;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * eTerm终端客户端。
 * <p>
 * 登录回应：字节0为0x01，字节1为0xA3(登录成功)或0xA4(登录被拒绝)，字节2-3为报文总长度；成功时从第8字节起
 * 每5字节为一个Session:[rid][sid][标志][x][x]，标志为0x0C的是最后一个；被拒绝时第8字节起为原因。
 * 数据回应与指令报文格式相同(EtermDataMessage)，按字节2-3的长度分包，按字节8-9的rid、sid交给Session。
 */
public class EtermClient extends BaseTermClient {

	/**
	 * Value of byte 1 in an accepted login reply; any other value is handled as a rejection.
	 */
	private static final int LOGIN_ACCEPTED = 0xA3;

	private static final int LAST_SESSION = 0x0C;

	private static final byte SESSION_DID = 0x70;

	// 还没有凑成完整报文的数据
	private final ByteArrayOutputStream _pending = new ByteArrayOutputStream();

	private ServerConnParameters _connParameters;

	public EtermClient() {
	}

	public EtermClient(ServerConnParameters connParameters) {
		_connParameters = connParameters;
		setServerId(connParameters.getServerId());
		setServerAddress(connParameters.getServerAddress());
		setServerPort(connParameters.getServerPort());
		connParameters.setTermClient(this);
	}

	protected String buildLoginMessage(short type, String user, String password) {
		return CommonLoginCommand.getLoginCommand(type, user, password);
	}

	protected BaseSession newSession(byte rid, byte sid, byte did) {
		return new EtermSession(getServerId(), rid, sid, did);
	}

	/**
	 * Bytes may arrive split or merged, so an unfinished tail stays in _pending between calls.
	 * Example: a 10-byte read holds one 6-byte packet plus 4 bytes of a 20-byte one. The first
	 * packet is handled and start becomes 6. The next header declares 20 but only 4 bytes remain,
	 * so those 4 bytes wait for more data.
	 */
	public void onRead(byte[] data) {
		if (null == data)
			return;
		synchronized (_pending) {
			_pending.write(data, 0, data.length);
			byte[] bytes = _pending.toByteArray();
			int start = 0;
			while (bytes.length - start >= 4) {
				int length = ((bytes[start + 2] & 0xFF) << 8) | (bytes[start + 3] & 0xFF);
				// A declared length under 4 could not even cover its own header and would never
				// advance start, so parsing stops there instead of looping.
				if (length < 4 || bytes.length - start < length)
					break;
				byte[] packet = new byte[length];
				System.arraycopy(bytes, start, packet, 0, length);
				start += length;
				// The connection state chooses the handler: replies while connecting are login
				// replies, and everything later is screen data.
				if (_connectInfo.isConnecting())
					dealLoginReply(packet);
				else
					dealScreen(packet);
			}
			_pending.reset();
			_pending.write(bytes, start, bytes.length - start);
		}
	}

	private void dealLoginReply(byte[] packet) {
		// The rejection reason text is read from byte 8 onward, and the failed status is set
		// before the connection is closed.
		if ((packet[1] & 0xFF) == LOGIN_ACCEPTED) {
			analyseSessions(packet);
		} else {
			_connectInfo.setFailReason(new String(packet, 8, packet.length - 8).trim());
			_connectInfo.setConnectStatus(ConnectInfo.CONNECT_FAILED);
			try {
				close();
			} catch (IOException e) {
				log.error(TermLogger.buildLog(this, "关闭连接时发生了异常"), e);
			}
		}
	}

	// 把一屏数据交给它的Session；含等待信号的屏幕不结束等待
	private void dealScreen(byte[] packet) {
		if (packet.length < 18)
			return;
		BaseSession session;
		try {
			session = getSession(packet[8], packet[9]);
		} catch (TerminalException e) {
			return;
		}
		String screen = TerminalScreenParser.formatScreen(TerminalScreenParser.parse(new String(packet), true));
		// A screen that only signals waiting is kept out of the receive buffer and leaves the
		// waiting flag set, so the sender keeps waiting for the real reply.
		if (session.isWaitResponseSignal(screen))
			return;
		// The screen is stored before the waiting flag is cleared, so a sender that sees the flag
		// cleared already finds the screen buffered.
		session.getReceiveDataBuffer().add(screen);
		session.getSendDataBuffer().setWaittingForResponse(false);
	}

	/**
	 * Entries start at byte 8 and lie 5 bytes apart: rid at i, sid at i+1 and a flag at i+2. A
	 * 0x0C flag or running out of data ends the list. Example: in a 23-byte reply the entries sit
	 * at 8, 13 and 18; if byte 15 is 0x0C, only two sessions are made.
	 */
	protected void analyseSessions(byte[] data) {
		List sessions = new ArrayList();
		for (int i = 8; i + 1 < data.length; i += 5) {
			BaseSession session = newSession(data[i], data[i + 1], SESSION_DID);
			session.setTermClient(this);
			session.setWriteSocket(new WriteSocket(this));
			session.setSessionConnInfo(_connParameters);
			session.setReceiveDataBufferSize(getSessionsDataBufferSize());
			session.setSessionStatus(SessionStatus.ACTIVE);
			sessions.add(session);
			if (i + 2 >= data.length || LAST_SESSION == data[i + 2])
				break;
		}
		setSessions((BaseSession[]) sessions.toArray(new BaseSession[0]));
		_serverStatus = SessionStatus.ACTIVE;
		_connectInfo.setConnectStatus(ConnectInfo.CONNECT_SUCCESSED);
	}

	public void disConnect() throws TerminalException {
		// The flag is set before the base disconnect so that dealClose sees a client-side close
		// and skips reconnecting.
		setClosedByClient(true);
		super.disConnect();
	}

	// 不是客户端主动断开的连接，允许重连时重新连接
	protected void dealClose() {
		super.dealClose();
		if (!_closedByClient && null != _connParameters && _connParameters.isReconnectAble())
			PublicUtsPool.reconnect(_connParameters, getReconnectWaitTime());
	}

	public static BaseSession sampleDcsSession() {
		return sampleSession(new EtermClient(), TerminalSystemType.DCS_SYSTEM, false);
	}

	public static BaseSession sampleIcsSession() {
		return sampleSession(new EtermClient(), TerminalSystemType.ICS_SYSTEM, false);
	}

	/**
	 * 连接eterm.xml中的第一台服务器，打开并登录它的第一个指定系统的UTS
	 */
	protected static BaseSession sampleSession(EtermClient client, short system, boolean reconnectAble) {
		EtermConfig config = EtermConfig.getConfigFromXML("/eterm.xml");
		ServerConnParameters param = config.getServerConnParameters()[0];
		client._connParameters = param;
		client.setServerId(param.getServerId());
		client.setServerAddress(param.getServerAddress());
		client.setServerPort(param.getServerPort());
		try {
			client.connect(reconnectAble, client.getReconnectWaitTime(), param.getLoginType(),
					param.getLoginUser(), param.getLoginPassword());
			UtsInfo[] infos = config.getUtsInfos();
			for (int i = 0; i < infos.length; i++) {
				if (infos[i].getServerId().equals(param.getServerId())
						&& infos[i].getTerminalSystemType() == system && !infos[i].isDeny()) {
					BaseSession session = client.getSession(infos[i].getSessionKey().getRsString());
					session.sendCommand(infos[i].getOpenSessionString());
					session.sendCommand(infos[i].getSignInString());
					return session;
				}
			}
		} catch (TerminalException e) {
			client.log.error(TermLogger.buildLog(client, "sample session"), e);
			throw new IllegalStateException(e.getMessage());
		}
		throw new IllegalStateException("No UTS of system " + system + " in eterm.xml");
	}
}
