/*
 * Provides the base for terminal clients built on an asynchronous socket that is registered as its
 * own event listener. Connecting records a parameter string, opens the socket, clears the send
 * queue, writes a login message built by the subclass, then polls the shared _connectInfo until it
 * leaves the connecting state. Sessions live in an array, and _map maps each session's rs string
 * to its array index; setSessions rebuilds both, and dealClose empties the array. disConnect
 * closes the socket only when _serverStatus is not offline, and isConnected reads that same field.
 */
package com.zaldara.term.base;

import com.zaldara.socket.AsyncClientSocket;
import com.zaldara.socket.AsyncClientSocketEventListener;
import com.zaldara.term.ITermClient;
import com.zaldara.term.TermLogger;
import com.zaldara.term.common.CommonLoginType;
import com.zaldara.term.common.ConnectInfo;
import com.zaldara.term.common.SessionStatus;
import com.zaldara.term.exception.ConnectFailException;
import com.zaldara.term.exception.SessionNotFoundException;
import com.zaldara.term.exception.TerminalException;
import com.zaldara.term.pool.base.BaseUtsPool;

import common.function.Common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.ClosedChannelException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Subclasses supply buildLoginMessage and analyseSessions; nothing in this class marks
 * _connectInfo as successful, so the wait in connectImpl relies on other code updating it.
 */
public abstract class BaseTermClient extends AsyncClientSocket implements ITermClient, AsyncClientSocketEventListener {

  // 日志对象
  protected Log log = LogFactory.getLog(this.getClass());

  /**
   * Ten seconds; only the initial value of _sendDataTimeoutMilSeconds, which this class stores and
   * returns but never applies itself.
   */
  public static final long DEFAULT_SEND_DATA_TIMEOUT_MILSECONDS = 10000;

  /**
   * Initial per-session receive buffer size, pushed into existing sessions by
   * setSessionsDataBufferSize.
   */
  public static final short DEFAULT_SESSIONS_BUFFER_SIZE = 5;

  // client与server之间通讯的结束标记
  protected static final String ETX = new String(new char[] {3});

  // 发送数据的超时时间(毫秒)
  private long _sendDataTimeoutMilSeconds = DEFAULT_SEND_DATA_TIMEOUT_MILSECONDS;

  // 订阅对象的接收数据缓存的大小
  private short _sessionsBufferSize = DEFAULT_SESSIONS_BUFFER_SIZE;

  // 可以订阅的Session集合
  protected BaseSession[] _sessions = new BaseSession[0];

  // 缓存SessionMap
  // 例:session.getSessionKey().getRsString() = Session在_sessions中的位置
  private HashMap _map = new HashMap();

  // Client用户登入时登入类型。
  protected short _loginType = CommonLoginType.USER_AUTHENTICATION;

  // Client用户登入时使用的用户的ID。
  protected String _user = Common.nullString();

  // Client用户登入时使用的用户的密码。
  protected String _password = Common.nullString();

  // 连接的服务器的ID
  protected String _serverId = Common.nullString();

  // 在连接断开时判断是主动提出还是被动提出的标志
  protected boolean _closedByClient = false;

  // 如果需要重连的情况下,重连时的等待时间
  private long _reconnectWaitTime = 1 * 1000;

  /**
   * Pool reference that this class only stores and returns.
   */
  private BaseUtsPool utsPool = null;

  protected boolean reConnecting = false;

  /**
   * Filled by either connect overload before connecting and returned by getConnectParameters.
   */
  protected String connPars = Common.nullString();

  // 连接过程的状态信息
  protected ConnectInfo _connectInfo = new ConnectInfo();

  // 服务器状态，3表示没有服务中
  protected short _serverStatus = SessionStatus.OFFLINE;

  // 接收数据的缓冲区及其对应的Session
  protected StringBuffer _dataBuffer = new StringBuffer();

  protected BaseSession _dataBufferSession = null;

  protected boolean _clientReady = false;

  public short getLoginType() {
    return _loginType;
  }

  public String getUser() {
    return _user;
  }


  public BaseUtsPool getUtsPool() {
    return utsPool;
  }

  public void setUtsPool(BaseUtsPool utsPool) {
    this.utsPool = utsPool;
  }

  public long getReconnectWaitTime() {
    return _reconnectWaitTime;
  }

  public void setReconnectWaitTime(long waitTime) {
    this._reconnectWaitTime = waitTime;
  }

  // 连接的服务器ID
  public String getServerId() {
    return _serverId;
  }

  // 连接的服务器ID
  public void setServerId(String serverId) {
    this._serverId = serverId;
  }

  /**
   * Raw bytes passed to this callback are ignored at this level.
   */
  @Override
  public void onRead(byte[] data) {
  }

  public short getSessionsDataBufferSize() {
    return this._sessionsBufferSize;
  }

  /**
   * Only sessions present at call time are updated; sessions installed later through setSessions
   * keep whatever size they already have.
   */
  public void setSessionsDataBufferSize(short bufferSize) {
    // 先设置所有Session中的大小
    BaseSession[] sessions = this.getSessions();
    for (int i = 0; i < sessions.length; i++)
      sessions[i].setReceiveDataBufferSize(bufferSize);
    this._sessionsBufferSize = bufferSize;
  }

  /**
   * 设置发送数据超时的毫秒数
   *
   * @param timeoutMilSeconds
   */
  public void setSendDataTimeoutMilSeconds(long timeoutMilSeconds) {
    this._sendDataTimeoutMilSeconds = timeoutMilSeconds;
  }

  /**
   * 得到发送数据超时的毫秒数
   */
  public long getSendDataTimeoutMilSeconds() {
    return this._sendDataTimeoutMilSeconds;
  }

  // 默认构造函数。
  public BaseTermClient() {
    // 设置监听事件监听器为自己
    super.setEventListener(this);
  }

  /**
   * 获得当前机器的网络连接情况(netstat -an的输出)
   */
  public String getNetStat() {
    StringBuffer netStat = new StringBuffer();
    try {
      // Output is read to end of stream before waitFor; on any exception the error is logged and
      // whatever was collected so far is returned.
      Process process = Runtime.getRuntime().exec("netstat -an");
      BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line = null;
      // Each line keeps its line end.
      while ((line = br.readLine()) != null) {
        // Lines are rejoined with CRLF whatever the platform line ending was.
        netStat.append(line).append("\r\n");
      }
      br.close();
      process.waitFor();
    } catch (Exception e) {
      log.error(TermLogger.buildLog(this, "获取网络情况时发生异常"), e);
    }
    return netStat.toString();
  }


  /**
   * 获得当前机器的物理地址
   */
  public String getMacAddress() {
    String macAddress = Common.nullString();
    try {
      // Scans the ipconfig output for the first line containing the "Physical Address" label and
      // takes the text starting 36 characters after the label's start, trimmed; a label found at
      // column 4 gives a value from column 40. A shorter line throws, which is caught, and the
      // initial value is returned.
      Process process = Runtime.getRuntime().exec("ipconfig /all");
      BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line = null;
      int iPos = 0;
      while ((line = br.readLine()) != null) {
        iPos = line.indexOf("Physical Address");
        if (iPos >= 0) {
          macAddress = line.substring(iPos + 36).trim();
          break;
        }
      }
      br.close();
      process.waitFor();
    } catch (Exception e) {
      log.error(TermLogger.buildLog(this, "获取网卡物理地址时发生异常"), e);
    }
    return macAddress;
  }


  // 根据rid和sid得到相应的session。
  public BaseSession getSession(byte rid, byte sid) throws TerminalException {

    // A key not in _map gives -1, which is logged and turned into SessionNotFoundException instead
    // of an array access.
    int sessionIndex = getSessionIndex(rid, sid);
    if (-1 == sessionIndex) {
      log.error(TermLogger.buildLog(this, new StringBuffer("根据:").append(rid)
          .append(",").append(sid).append(" 找不到相应的Session。").toString()));
      throw new SessionNotFoundException();
    } else {
      return getSession(sessionIndex);
    }

  }

  // 根据sessionIndex得到相应的session。
  public BaseSession getSession(int sessionIndex) throws TerminalException {
    try {
      // Any index outside the array, negative ones included, raises
      // ArrayIndexOutOfBoundsException, which is converted into SessionNotFoundException.
      return _sessions[sessionIndex];
    } catch (IndexOutOfBoundsException e) {
      log.error(TermLogger.buildLog(this,
          new StringBuffer("根据sessionIndex[").append(sessionIndex).append("]找不到相应的Session")
              .toString()));
      throw new SessionNotFoundException(e.getMessage());
    }
  }

  // 根据rsString得到相应的session。
  public BaseSession getSession(String rsString) throws TerminalException {

    int sessionIndex = getSessionIndex(rsString);
    if (-1 == sessionIndex) {
      log.error(TermLogger.buildLog(this,
          new StringBuffer("根据rsString[").append(rsString).append("]找不到相应的Session")
              .toString()));
      throw new SessionNotFoundException(new StringBuffer().append("Session not found in <")
          .append(rsString).append(">").toString());
    } else {
      return getSession(sessionIndex);
    }

  }

  // 得到可以订阅的Session集合。
  public BaseSession[] getSessions() {
    return _sessions;
  }

  // 设置可以订阅的Session集合。
  public void setSessions(BaseSession[] sessions) {
    // The map is cleared first; a null argument keeps the previous array but leaves the map empty,
    // so key lookups return -1.
    _map.clear();
    if (null != sessions)
      this._sessions = sessions;

    if (null != sessions && sessions.length > 0) {
      for (int i = 0; i < sessions.length; i++) {
        // Each element must return a non-null session key; with duplicate rs strings the later
        // index overwrites the earlier, so lookup finds the last one.
        _map.put(
            sessions[i].getSessionKey().getRsString(),
            new Integer(i));
      }
    }
  }

  /*
   * @see com.zaldara.term.ITermClient#connect(short, java.lang.String, java.lang.String)
   */
  public void connect(short shType, String user, String password) throws TerminalException {
    StringBuffer connBuf = new StringBuffer();
    connBuf.append("        *** 连接参数:(");
    connBuf.append(new StringBuffer().append("serverId:").append(getServerId()).toString());
    connBuf.append(new StringBuffer().append(",loginUser:").append(user).toString());
    connBuf.append(",不允许自动重连");
    connBuf.append(new StringBuffer().append(",serverAddress:").append(getServerAddress()).toString());
    connBuf.append(new StringBuffer().append(",serverPort:").append(getServerPort()).toString());
    connBuf.append(")");
    connPars = connBuf.toString();
    // Cleared so a close after this connect is not flagged as client-initiated unless
    // setClosedByClient(true) is called later.
    _closedByClient = false;
    connectImpl(shType, user, password);
  }

  public String getConnectParameters() {
    return connPars;

  }

  private void clearAllWaittingSignal() {
    BaseSession[] session = getSessions();
    for (int i = 0; i < session.length; i++) {
      session[i].getSendDataBuffer().setWaittingForResponse(false);
    }
  }

  /*
   * @see com.zaldara.term.ITermClient#disConnect()
   */
  public void disConnect() throws TerminalException {
    // When already offline this returns silently; otherwise only the socket is closed, and
    // _closedByClient is left unchanged.
    if (_serverStatus == SessionStatus.OFFLINE) {
      return;
    } else {
      try {
        super.close();
      } catch (IOException e) {
        log.error(TermLogger.buildLog(this, "关闭连接时发生了异常"), e);
        throw new TerminalException(e.getMessage());
      }
    }
  }

  /**
   * 当断开时真正的处理.
   * <p>
   * 改变服务器和连接状态，依次执行所有session的close事件，然后清空session集合。
   */
  protected void dealClose() {
    log.info(TermLogger.buildLog(this, "dealClose:正在处理关闭信息。"));

    //改变服务器状态--但不会是异常状态
    _serverStatus = SessionStatus.OFFLINE;
    // Status changes happen before the session callbacks run, so a session's onClose already sees
    // the client offline.
    _connectInfo.setConnectStatus(ConnectInfo.NO_STATUS);

    //处理sessions，执行各个session注册事件
    for (int i = 0; i < _sessions.length; i++) {
      // Each session's onClose runs in array order before the array is replaced; _map is not
      // cleared here, so a key lookup can still return an index, and getSession(int) then throws
      // SessionNotFoundException.
      _sessions[i].onClose();
    }
    //把_sessions指为空
    _sessions = new BaseSession[0];
    log.info(TermLogger.buildLog(this, "dealClose处理完成。"));
  }

  /*
   * @see com.zaldara.socket.AsyncClientSocketEventListener#onClose()
   */
  public void onClose() {
    // Only logs; state cleanup is done by dealClose.
    log.info(TermLogger.buildLog(this, "onClose事件，服务器断开了连接。"));
  }

  /*
   * @see com.zaldara.socket.AsyncClientSocketEventListener#onConnect()
   */
  public void onConnect() {
  }

  /**
   * 根据rid和sid找到对应的订阅session的SessionIndex。
   *
   * @param rid key中的rid
   * @param sid key中的sid
   * @return sessionIndex
   */
  public int getSessionIndex(byte rid, byte sid) {
    // The two bytes are decoded with the platform default charset into a two-character key; it
    // only matches if it equals the session's getRsString value, for example rid 1 and sid 2
    // giving the characters with codes 1 and 2 under an ASCII-compatible charset.
    String rsString = new String(new byte[] {rid, sid});
    return getSessionIndex(rsString);
  }

  /**
   * 根据RsString找到对应的订阅session的SessionIndex。
   *
   * @param rsString rid,sid 拼成的String为key值
   * @return 对应的session所在的List中的位置
   */
  public int getSessionIndex(String rsString) {
    // Null is answered with -1 before the map is consulted.
    if (null == rsString) {
      return -1;
    }
    Object obj = _map.get(rsString);
    if (null == obj) {
      return -1;
    } else {
      return ((Integer) obj).intValue();
    }

  }

  /**
   * Unlike the other overload, this one stores the reconnect wait time and does not reset
   * _closedByClient; failures from connectImpl are logged and rethrown unchanged.
   */
  public void connect(boolean reconnectAble, long reconnectWaitTime, short shType,
                      String user, String password) throws TerminalException {
    StringBuffer connBuf = new StringBuffer();
    connBuf.append("        *** 连接参数:(");
    connBuf.append(new StringBuffer().append("serverId:").append(getServerId()).toString());
    connBuf.append(new StringBuffer().append(",loginUser:").append(user).toString());
    connBuf.append(",允许自动重连");
    connBuf.append(new StringBuffer().append(",重连等待时间:")
        .append(reconnectWaitTime).append("毫秒").toString());
    connBuf.append(new StringBuffer().append(",serverAddress:").append(getServerAddress()).toString());
    connBuf.append(new StringBuffer().append(",serverPort:").append(getServerPort()).toString());
    connBuf.append(")");
    connPars = connBuf.toString();
    _reconnectWaitTime = reconnectWaitTime;

    try {
      connectImpl(shType, user, password);
    } catch (TerminalException e) {
      log.error(TermLogger.buildLog(this, "建立连接时connectImpl发生的异常"), e);
      throw e;
    }
  }

  // 建立用于发送登录报的字符串
  protected abstract String buildLoginMessage(short type, String user, String password);

  // 真正的建立连接
  protected void connectImpl(short shType, String user, String password)
      throws TerminalException {

    // 改变连接状态
    _connectInfo.setConnectStatus(ConnectInfo.CONNECTING);

    // 设置Client用户登入时登入类型。
    _loginType = shType;

    // 设置Client用户登入时使用的用户的ID。
    if (null == user)
      _user = Common.nullString();
    else
      _user = user.trim();
    // 设置Client用户登入时使用的用户的密码。
    if (null == password)
      _password = Common.nullString();
    else
      _password = password.trim();

    // 建立Socket连接
    try {
      // The status is set to connecting and the credentials are trimmed before the socket opens,
      // so the trimmed values are what the login message receives; null credentials become
      // Common.nullString().
      super.open();
    } catch (IOException e) {
      log.error(TermLogger.buildLog(this, "建立和服务器的Socket连接时发生了IO异常"), e);
      throw new TerminalException(e.getMessage());
    }

    // Queued outgoing data is dropped so the login message is the first thing written on the new
    // connection.
    try {
      // 登入前先清空发送数据的缓冲区 
      sendDataList.clear();
      log.debug(TermLogger.buildLog(this, "发送登录报前，先清空了发送缓冲区"));
      super.write(buildLoginMessage(_loginType, _user, _password));
    }
    catch (ClosedChannelException e) {
      log.error(TermLogger.buildLog(this, "发送登录报时，连接中断。"), e);
      throw new TerminalException(e.getMessage());
    }
    log.debug(TermLogger.buildLog(this, "发送登录报成功"));
    log.debug(TermLogger.buildLog(this, "正在等待Terminal整个连接完成..."));

    // The limit is checked before counting, so the loop sleeps 101 times, about 10.1 seconds,
    // before ConnectFailException; an interrupt cuts one sleep short, but that pass is still
    // counted.
    int count = 0;//每次等待100毫秒，超过100次则认为连接失败
    while (_connectInfo.isConnecting()) {
      try {
        if (count > 100) {
          throw new ConnectFailException("长时间连接不上.");
        }
        count++;
        Thread.sleep(100);
      } catch (InterruptedException e) {
        // 继续读取状态
      }
    }

    // The loop ends on any non-connecting status, so success is checked separately and the stored
    // fail reason becomes the exception message.
    if (!_connectInfo.isConnectSuccessed()) {
      log.error(TermLogger.buildLog(this, "PcssTerm连接过程发生了错误，连接终止。"));
      throw new ConnectFailException(_connectInfo.getFailReason());
    }
    log.warn(TermLogger.buildLog(this, "Terminal 连接成功!"));

  }

  public boolean isConnected() {
    // Reflects only the server status field, not whether the socket is actually open.
    return _serverStatus != SessionStatus.OFFLINE;
  }

  /**
   * 用于得到连接的当前状态。
   */
  public short getSeverStatus() {
    return _serverStatus;
  }

  /**
   * 用于得到连接的当前状态的字符串形式。
   */
  public String getSessionStatusString() {
    return SessionStatus.toString(_serverStatus);
  }

  // 分析从服务器发过来的所有Session的状态数据
  abstract protected void analyseSessions(byte[] data);

  // 设置在连接断开时判断是主动提出还是被动提出的标志
  public void setClosedByClient(boolean _value) {
    // Lets a caller flag a close as client-initiated; connect(short, String, String) resets this
    // flag to false.
    this._closedByClient = _value;
  }

}
