/*
 * Connects to each server in /eterm.xml over a non-blocking SocketChannel, logs in, learns session
 * ids from the reply, then sends a "da" message and prints the answer. The steps run in a fixed
 * order: connect, write the login packet, read, analyseSessions, write a message built from the
 * stored rid and sid, then read again. All channels share one static Selector. write and
 * readFromChannel switch the key's interest set between write and read around each step. On
 * failure, the shared selector and that channel are closed.
 */
package com.zaldara.eterm.common;

import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.pool.impl.EtermConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
     * 测试Eterm服务器的通道
     */
    public class TestSocket {
    	public static final String SocketPoolName = "SocketPoolName_";
    	/**
    	 * Opened on first use by initChannel and shared by every instance and channel.
    	 */
    	public static Selector selector;
    	/**
    	 * Set by analyseSessions to the last session parsed and used to address the "da" message.
    	 * Both stay 0 if the reply is too short to parse.
    	 */
    	private byte	rid;
    	private byte	sid;
    	
        private ServerConnParameters[] getServerConnParameters() 
        {
            // The servers of the pool configuration (eterm.xml, -Determ.host / -Determ.port).
            return EtermConfig.getConfigFromXML("/eterm.xml").getServerConnParameters();
        }
                    
        /** 初始化通道 
         */
        public void initChannel() 
        {                    
        		
        		// A configuration with no servers leaves the loop, and so the whole method, doing
        		// nothing.
        		ServerConnParameters[] items = getServerConnParameters();
        		
        		for (int i = 0; i < items.length; i++)
        		{
        			SocketChannel channel = null;
        			try{
        				if (null == selector)
        					selector = Selector.open();
        				channel = SocketChannel.open();
        				channel.configureBlocking(false);
        				channel.register(selector, SelectionKey.OP_CONNECT);
        				channel.connect(new InetSocketAddress(items[i].getServerAddress(),items[i].getServerPort()));
    					// The connection is polled every 100 ms until it completes. A refused
    					// connection makes finishConnect throw, and the catch below handles it.
    					while (!channel.finishConnect()) {
    						try {
    							Thread.sleep(100);
    						}catch(InterruptedException e) {
    						}
    					}
            			// Registering an already-registered channel again updates the interest set
            			// of its existing key to read and write.
            			channel.register(selector, SelectionKey.OP_READ | SelectionKey.OP_WRITE);
        				write(channel, CommonLoginCommand.getLoginCommand(items[i].getLoginType(),
        																items[i].getLoginUser(),
        																items[i].getLoginPassword())
        				);
        			    // The server's reply to the login packet carries the session records that
        			    // analyseSessions parses.
        			    byte[] buffer = readFromChannel(channel);
        			    analyseSessions(channel, buffer);
        			    write(channel, EtermDataMessage.buildMessage(rid, sid ,"da"));
        			    
                        buffer = readFromChannel(channel);
        				System.out.println(new String(buffer));
        			}catch(Exception e) {
        				System.out.print(e.toString());
                        try {
                            selector.close();
                            channel.close();
                        }catch(IOException e1) {
                        }
        			}        			            
        		}
        }
        
        private byte[] readFromChannel(SocketChannel _channel) throws Exception {
    		ByteBuffer readBuff = ByteBuffer.allocateDirect(4096);
    		byte[] bs = null;
    		ByteArrayOutputStream all = new ByteArrayOutputStream();
    		int	readyCount = 0;
    		SelectionKey key = null;
    		SelectionKey channelKey = _channel.keyFor(selector);
    		System.out.println("循环中:" + _channel.isRegistered());
    		// The loop ends once select reports keys and no writable key was seen before a
    		// readable one. A writable key narrows the interest to read and resets the count, so
    		// select runs again until the data arrives.
    		while(0 == readyCount) {
    				readyCount = selector.select();
    				printSelector();
           		    if (readyCount > 0) {
        			   	    Iterator selectIter = selector.selectedKeys().iterator();
    						while(selectIter.hasNext()) {
        						key = (SelectionKey) selectIter.next(); 
    							selectIter.remove();
    							if (key.isReadable()) // 检测此key是否是"可读"
    									break;
    							if (key.isWritable())
    							{
    								key.interestOps( SelectionKey.OP_READ );
    								readyCount = 0;
    							}
    						} //完成循环.
    				}    				
    				// Each pass pauses 50 ms, including the last one.
    				Thread.sleep(50); 
    		}
    		System.out.print(channelKey == key);
    		printSelector();
    		int len;
    		// Each pass adds its piece to all, so a reply longer than one 4096-byte read is kept
    		// whole.
    		while ((len = _channel.read(readBuff)) > 0) {   
    				readBuff.flip();
    				// After flip, limit equals the number of bytes this read returned.
    				bs= new byte[readBuff.limit()];
    				readBuff.get(bs);
    				readBuff.clear();
    				all.write(bs, 0, bs.length);
	    	}	    			
	    	// read returns -1 only at end of stream, meaning the server closed the connection. A 0
	    	// just means no more data was waiting.
	    	if (len == -1)
	    	{
	    			System.out.println("------");
	    			System.out.println(_channel.isOpen());
	    			System.out.println(key.isValid());
	    			throw new Exception("错误,通道非正常中断.");
	    	}
	    	System.out.println(channelKey.isWritable());
    		System.out.println(channelKey.isReadable());   		
	    	// Empty when the first read returned 0 bytes.
	    	return all.toByteArray();
    	}
        
    	/**
    	 * Session records start at offset 8 and are 5 bytes apart, with the rid at i and the sid
    	 * at i+1. Replies shorter than 10 bytes are ignored.
    	 */
    	protected void analyseSessions(SocketChannel _channel, byte[] reply) {
    		if (reply.length < 10) 
    			return;
    		List sessionList = new ArrayList();
    		for (int i = 8; i + 1 < reply.length; i+=5)
    		{
    			byte byteOfSid = reply[i+1];
    			if (byteOfSid < 0)
    				byteOfSid -= (byte) 0x80;
    			sessionList.add(new Session( reply[i], 
    											byteOfSid,
    											(byte) 112));
    			rid = reply[i];
    			sid = byteOfSid;
				// Parsing stops at the end of the reply or when the byte after a sid is 12. A
				// 10-byte reply gives exactly one session, since 8 + 2 reaches the length.
				if ((i + 2 >= reply.length) || (12 == reply[i+2])) 
					break;
			}
			Session[] sessions = (Session[]) sessionList.toArray(new Session[0]);
			EtermSocketChannel esc = new EtermSocketChannel(_channel, sessions);
			for (int i = 0; i < sessions.length; i++) {
				// Each session points back to the one shared EtermSocketChannel.
				sessions[i].setChannel(esc);
			}    		
    	}
        		
        
        //向通道写命令
        private void write(SocketChannel _channel, ByteBuffer buf){  
        		// Nothing is sent if the selector was never opened.
        		if (null == selector) 
					return;			
        		try{					
				    // wakeup makes the next select return at once, possibly with 0. The loop below
				    // therefore keeps selecting, every 100 ms, until a key is ready.
				    selector.wakeup();    				
				    SelectionKey key = _channel.keyFor(selector);    				
					key.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
					while (0 == selector.select()) {
						Thread.sleep(100);
						printSelector();
						System.out.println(key.isWritable());
					}
					System.out.println(key.isWritable());
					System.out.println(key.isReadable());
					selector.wakeup();
                    _channel.write(buf);
					printSelector();
					// Removes the key from the selected set so the next select reports it afresh.
					removeSelectionKey(key);
				    printSelector();
					System.out.println(key.isWritable());
					System.out.println(key.isReadable());
					System.out.println("key是否valid:" + key.isValid());
			 }
			catch(Exception e){
					System.out.print(e.toString());
					// Any failure is rethrown unchecked, which initChannel's catch handles.
					throw new RuntimeException(e);
			}	    
	    }
	    
	    /**
	     * Only prints. Selected keys stay in the set.
	     */
	    private void printSelector() {
		   	    Iterator selectIter = selector.selectedKeys().iterator();
				while(selectIter.hasNext()) {
					SelectionKey key = (SelectionKey) selectIter.next(); 
					if (key.isReadable()) 
						System.out.println("Readableing -----" + key.toString());
					if (key.isWritable()) 
						System.out.println("Writableing -----" + key.toString());
				}
        }
	    
	    private void removeSelectionKey(SelectionKey _key) throws Exception {
			// remove returns false while the key is not in the selected set, so this retries every
			// 10 ms until the key is there and has been taken out.
			while (!selector.selectedKeys().remove(_key)) {
				Thread.sleep(10);
				System.out.println("key删除失败");
			}
	    }
        
        public void write(SocketChannel _channel, String s) {
        	// The String becomes bytes with the default charset. Packets built from raw bytes come
        	// out unchanged only under a charset that maps each byte to itself.
        	write(_channel, ByteBuffer.wrap(s.getBytes()));
        }
        
        public static void main( String[] _arg )    {
        	TestSocket socket = new TestSocket();
        	// Connects to every configured server once and prints what each replies.
        	socket.initChannel();        	                
        }
}
