/*
 * Connects a non-blocking NIO socket channel to a server, then runs a background thread that loops
 * on a selector: readable data goes to a listener, and queued outgoing buffers are written when
 * the channel is writable. open() must run before write() can send; write() only queues a buffer
 * and raises write interest. The two threads share sendDataList, guarded by synchronizing on
 * itself, and the volatile isClosed flag. close() or an I/O failure sets isClosed, which ends the
 * loop. The selection thread then tears the channel down and calls the empty dealClose() hook.
 */
package com.zaldara.socket;

import com.zaldara.term.TermLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * 异步客户端程序
 */
public class AsyncClientSocket {
	/**
	 * 日志输出
	 */
	protected Log log = LogFactory.getLog(getClass());
	// 端口服务地址
	private String serverAddress;
	// 端口服务端口
	private int serverPort;
	// 客户簇
	private SocketChannel client;
	// 选择器
	private Selector selector;
	// 事件监听器
	private AsyncClientSocketEventListener listener;
	// 读Buffer
	private ByteBuffer readBuf = ByteBuffer.allocate(4096);
	// 发送的数据链表
	protected LinkedList sendDataList = new LinkedList();
	// 关闭标志
	private volatile boolean isClosed = false;
	// SocketId
	protected final String socketId;
	// Selection等待时间
	protected long _selectionWaitMilSeconds = 1;
	// 最近一次发送的命令
	protected String lastSentString;
	// 最近一次发送的命令的时间
	protected long lastSentStringTime;
	// 数据发送过程中抛出的异常
	protected Exception lastSentException;
	// 最近一次接收到的数据
	protected String lastReceivedResult;
	// 最近一次接收到数据的时间
	protected long lastReceivedResultTime;
	// 接收数据过程中抛出的异常
	protected Exception lastReceivedResultException;
	/**
	 * 默认构造函数
	 */
	public AsyncClientSocket() {
		// Builds an id of the form "{SockId:<yyMMdd.HHmmss>_<hashCode>}" from the construction
		// time and Object.hashCode. TermLogger puts this id into every socket log line.
		socketId = new StringBuffer("{SockId:")
                       .append(new SimpleDateFormat("yyMMdd.HHmmss", Locale.ENGLISH).format(new Date()))
				       .append("_")
				       .append(hashCode())
				       .append("}")
				       .toString();
	}
	/**
	 * 构造函数
	 * @param srvAddress 服务器地址
	 * @param srvPort 服务器端口
	 */
	public AsyncClientSocket(String srvAddress, int srvPort) {
		// Supplies a do-nothing listener so the listener calls in open, close and dealReadData
		// have a target. A later setEventListener(null) would undo this.
		this(srvAddress, srvPort, new NullAsyncCientSocketEventListener());
	}
	/**
	 * 构造函数
	 * @param srvAddress 服务器地址
	 * @param srvPort 服务器端口
	 * @param listener 侦听器
	 */
	public AsyncClientSocket(String srvAddress, int srvPort, AsyncClientSocketEventListener listener) {
		// Runs the default constructor first so socketId is set before anything else.
		this();
		serverAddress = srvAddress;
		serverPort = srvPort;
		setEventListener(listener);
	}
	/**
	 * 获取SocketId
	 * @return
	 */
	public String getSocketId() {
		return socketId;
	}
	/**
	 * 设置服务器地址
	 * @param srvAddress 服务地址
	 */
	public void setServerAddress(String srvAddress) {
		serverAddress = srvAddress;
	}
	/**
	 * 获取服务器地址
	 */
	public String getServerAddress() {
		return serverAddress;
	}
	/**
	 * 设置服务器端口
	 * @param srvPort 服务端口
	 */
	public void setServerPort(int srvPort) {
		serverPort = srvPort;
	}
	/**
	 * 获取服务器端口
	 */
	public int getServerPort() {
		return serverPort;
	}
	/**
	 * 设置事件侦听器
	 * @param listener 侦听器
	 */
	public void setEventListener(AsyncClientSocketEventListener listener) {
		this.listener = listener;
	}
	/**
	 * 判断该对象是否已关闭，已关闭的对象仍可再次启用
	 */
	protected boolean isClosed() {
		return isClosed;
	}
	/**
	 * 连接服务器
	 */
	public void open() throws IOException {
		// Clears the flag so a closed object can be opened again; the selection loop runs only
		// while this is false.
		isClosed = false;
		try {
			//打开选择器
			selector = Selector.open();
			//打开客戶端簇
			client = SocketChannel.open();
			//设置簇没有阻塞的
			client.configureBlocking(false);
			//客户端簇对选择器的连接事件感兴趣
			client.register(selector, SelectionKey.OP_CONNECT);
			log.info(TermLogger.buildLog(this, new StringBuffer().append("Connecting to server [")
                                                                 .append(serverAddress)
                                                                 .append(":")
                                                                 .append(serverPort)
                                                                 .append("] ...")
                                                                 .toString()));
			// In non-blocking mode connect may return before the handshake ends, so the calling
			// thread polls finishConnect every 100 ms and ignores interrupts. The key keeps
			// OP_CONNECT interest until write() switches it to read plus write.
			client.connect(new InetSocketAddress(serverAddress,serverPort));
			//簇通道完成连接
			while(!client.finishConnect()){
				try{
					Thread.sleep(100);
				}catch (InterruptedException ie) {
				}
			}
		}
		catch(IOException ex){
			// Releases both the selector and the channel before rethrowing, so a failed open
			// leaves nothing registered.
			log.error("Socket open failed:",ex);
			try {
				selector.close();
			} catch (IOException e) {
			}
			try {
				client.close();
			} catch (IOException e) {
			}
			throw ex;
		}
		log.info(TermLogger.buildLog(this, "Socket connection established!"));
		// Starts the selection thread before onConnect, so onConnect may run while the first
		// select is already under way.
		run();
		listener.onConnect();
	}
	/**
	 * 写数据
	 * @param buf 发送数据
	 */
	public void write(ByteBuffer buf) throws ClosedChannelException {
		//将当前待写入的ByteBuffer加入到发送链表中
		synchronized(sendDataList){
			// A null buffer is not queued, but the code still goes on to raise write interest.
			if(null != buf)
				sendDataList.addLast(buf);
		}
		log.debug(TermLogger.buildLog(this, "[Data writed to data list]"));
		// If open() has not run, the buffer stays queued; a write made after open() raises
		// interest and the whole queue is drained then.
		if(null == client){
			log.info(TermLogger.buildLog(this, "Term client is null.Can't send ."));
			return;
		}
		if(null == selector){
			log.info(TermLogger.buildLog(this, "Selector is null.Can't send ."));
			return;
		}
		// The new interest set replaces OP_CONNECT. wakeup() makes a select() already blocked on
		// the other thread return and use it. keyFor returns null when the channel is not
		// registered with this selector, and that case falls into the generic catch, which calls
		// dealClose.
		try{
			
			// 选择key
			client.keyFor(selector).interestOps(SelectionKey.OP_READ |SelectionKey.OP_WRITE);
			// 唤醒Select
			selector.wakeup();
			
			log.debug(TermLogger.buildLog(this, "[Write key registered]"));
		}
		catch (CancelledKeyException e) {
			log.error(TermLogger.buildLog(this, e.toString()));
			synchronized (sendDataList) {
				sendDataList.clear();
			}
		}
		catch (Exception ex) {
			dealClose();
			log.error(TermLogger.buildLog(this, new StringBuffer().append(ex.toString())
                                                                  .append("程序将会断开连接。")
                                                                  .toString()));
			synchronized (sendDataList) {
				sendDataList.clear();
			}
		}
	}
	/**
	 * 发送字符串
	 * @param s 要发送的字符串
	 */
	public void write(String s) throws ClosedChannelException {
		if(null == s)
			return;
		log.debug(TermLogger.buildLog(this, "[Data String writed to buffer]"));
		log.debug(TermLogger.buildLog(this, "Write Data to buffer:", s));
		//生成ByteBuffer
		ByteBuffer buf = ByteBuffer.wrap(s.getBytes());
		write(buf);
		// Records the command once it is queued, not once it is on the wire.
		lastSentString = s;
		lastSentStringTime = System.currentTimeMillis();
	}
	/**
	 * 关闭后清空发送数据队列及连接
	 */
	public void close() throws IOException {
		// A second close() while already closed does nothing.
		if(isClosed)
			return;
		isClosed = true;
		// Wakes the selection thread so it leaves select(), sees isClosed and runs its own
		// teardown.
		selector.wakeup();
		log.warn(TermLogger.buildLog(this, "Close Socket"));
		// onClose fires only if the channel was still open. The finally block raises it even when
		// closing throws.
		if(client.isOpen()){
			//清空发送数据队列
			synchronized (sendDataList) {
				sendDataList.clear();
			}
			log.info(TermLogger.buildLog(this, "Socket send buffer cleared."));
			try {
				//关闭选择器
				selector.close();
				//关闭通道
				client.close();
			} catch (IOException ex) {
				log.error(TermLogger.buildLog(this, "关闭连接时发生的异常"), ex);
				throw ex;
			} finally{
				log.debug(TermLogger.buildLog(this, "onClose event raised"));
				listener.onClose();
			}
		}
	}
	/**
	 * Sends at most one queued buffer per writable event; a partly written buffer goes back to the
	 * head of the queue for the next writable event.
	 * Once the queue is empty, interest drops back to read only so the selector stops reporting
	 * writable.
	 */
	private void dealSendData(){
		ByteBuffer buf = null;
		synchronized (sendDataList) {
			if(sendDataList.isEmpty()){
				client.keyFor(selector).interestOps(SelectionKey.OP_READ);
				log.debug(TermLogger.buildLog(this, "Write key disabled."));
			}
			else{
				buf = (ByteBuffer)sendDataList.removeFirst();
				try {
					client.write(buf);
					// Example: a 10000-byte buffer of which 6000 bytes are accepted keeps 4000
					// remaining and goes back to the head, ahead of later data.
					if(buf.hasRemaining())
						sendDataList.addFirst(buf);
					this.lastSentException = null;
				} catch (IOException ioex) {
					log.error(TermLogger.buildLog(this, "发送数据时发生的IO异常"), ioex);
					//发生IO错误，关闭流和程序
					isClosed = true;
					this.lastSentException = ioex;
				}
				catch (Exception ex) {
					log.error(TermLogger.buildLog(this, "发送数据时发生的其他异常"), ex);
					//发生其它错误，关闭流和程序
					isClosed = true;
					this.lastSentException = ex;
				}
			}
		}
	}
	/**
	 * Drains every byte available for this readable event into one array and hands it to the
	 * listener, unless a read failed or the server ended the stream.
	 */
	private void dealReadData(){
		int len = 0;
		byte[] bs = null;
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		try {
			// Reads until the channel has no more bytes; each chunk of at most 4096 bytes is added
			// to data, and all of them together are passed to onRead.
			while((len = client.read(readBuf)) > 0){
				//在读之前都要先调用filp()方法
				readBuf.flip();
				// After flip, limit equals the number of bytes the last read put into readBuf.
				bs = new byte[readBuf.limit()];
				//其实buffer是一个状态机，里面有三个重要的标记位置：(1) capacity (2) position (3) limit
				//如果position = limit，读取数据或者写入数据都不会成功
				readBuf.get(bs);
				//在读完数据之后将指针位置进行清除
				readBuf.clear();
				data.write(bs, 0, bs.length);
				log.debug(TermLogger.buildLog(this, "Read Data:", new String(bs)));
			}
			bs = data.toByteArray();
		} catch (IOException ioex) {
			log.error(TermLogger.buildLog(this, "读取数据时发生的IO异常"), ioex);
			//发生IO错误，关闭流和程序
			isClosed = true;
			this.lastReceivedResultException = ioex;
		}
		catch (Exception ex) {
			log.error(TermLogger.buildLog(this, "读取数据时发生的其他异常"), ex);
			//发生其它错误，关闭流和程序
			isClosed = true;
			this.lastReceivedResultException = ex;
		}
		// A read of -1 means the peer closed its side; this case is recorded as closed with an
		// exception rather than delivered as data.
		if(len == -1){
			log.error(TermLogger.buildLog(this, "从Socket读取数据时，发现连接已关闭。"));
			isClosed = true;
			this.lastReceivedResultException = new Exception("服务器主动断开了数据流。");
		}
		// onRead runs on the selection thread; bs is empty if the first read returned 0 bytes.
		if(!this.isClosed){
			listener.onRead(bs);
			// Decodes with the platform default charset.
			this.lastReceivedResult = new String(bs);
			this.lastReceivedResultTime = System.currentTimeMillis();
			this.lastReceivedResultException = null;
		}
	}
	/**
	 * Each call starts a new thread running the selection loop; no reference to the thread is
	 * kept.
	 */
	private void run(){
		Thread thd = new Thread(new Runnable() {
			@Override
			public void run() {
				selection();
			}
		});
		thd.start();
	}
	private void selection(){
		// Sleeps _selectionWaitMilSeconds between selects and checks isClosed both before and
		// after the blocking select.
		while (!isClosed) {
			try {
				Thread.sleep(_selectionWaitMilSeconds);
			} catch (InterruptedException e1) {
			}
			if(isClosed)
				break;
			int selectRes = 0;
			try {
				// select()是阻塞方法，只有有读写事件发生或被唤醒的时候才会执行后面的操作，返回就绪的键数
				selectRes = selector.select();
			} catch (IOException e) {
				log.error(TermLogger.buildLog(this, "selector select 时发生了异常"), e);
			}
			if(isClosed)
				break;
			if (selectRes == 0) {
				continue;
			}
			// 获取事件集合
			Iterator selectIter = selector.selectedKeys().iterator();
			// When a key is both readable and writable, only the read is handled in this pass, and
			// the write waits for the next select.
			while (selectIter.hasNext()) {
				// 获取事件
				SelectionKey key = (SelectionKey) selectIter.next();
				//检测完成后将事件从集合中移除掉，否则会重复执行
				selectIter.remove();
				//检测事件状态
				if (key.isValid()) {
					//注册的读事件
					if (key.isReadable()) {
						dealReadData();
					} 
					//注册的写事件
					else if (key.isWritable()) {
						dealSendData();
					}
				}
			}
		}
		// The loop ends only once isClosed is set. Teardown here clears the queue, closes the
		// selector, shuts down input and output, closes the socket and ignores errors from each
		// step.
		if(isClosed){
			synchronized (sendDataList) {
				sendDataList.clear();
			}
			selector.wakeup();
			try {
				selector.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				client.socket().shutdownInput();
			} catch (IOException e) {
			}
			try {
				client.socket().shutdownOutput();
			} catch (IOException e) {
			}
			try {
				client.socket().close();
			} catch (IOException e) {
			}
			log.info(TermLogger.buildLog(this, "selection发现连接关闭，将调用上层的dealClose方法。"));
			// dealClose runs on the selection thread, and this path does not call
			// listener.onClose; only close() does.
			dealClose();
		}
		log.info(TermLogger.buildLog(this, "selection线程的连接已关闭。"));
	}
	/**
	 * Empty hook that subclasses can override. It runs after the selection teardown and when
	 * write() meets an unexpected exception.
	 */
	protected void dealClose(){
		
	}
}
