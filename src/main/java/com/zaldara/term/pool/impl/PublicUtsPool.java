/*
 * Keeps process-wide static lists of server parameters, UTS entries and connected Uts objects,
 * each guarded by its own monitor, plus a single instance for the inherited startService. connect
 * looks up the stored parameters, builds a client for the server type and logs in. It then adds
 * the client's sessions to the pool and opens and signs in each of that client's Uts. Callers
 * borrow a Uts with pickIdleUtsFromPool and must give it back with returnUtsToPool, because only
 * the occupied flag keeps two callers off the same Uts.
 */
package com.zaldara.term.pool.impl;

import com.zaldara.term.api.Uts;
import com.zaldara.term.api.exception.UtsException;
import com.zaldara.term.base.BaseTermClient;
import com.zaldara.term.cmdparser.select.IUtsSelect;
import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.exception.GetUtsFromPoolTimeoutException;
import com.zaldara.term.exception.TerminalException;
import com.zaldara.term.impl.eterm.EtermClient;
import com.zaldara.term.impl.pcss.PcssTermClient;
import com.zaldara.term.pool.UtsInfo;
import com.zaldara.term.pool.base.BaseUtsPool;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 全局的UTS连接池：服务器连接参数、UTS配置和已连接的Uts。
 * <p>
 * 连接服务器时按服务器类型建立终端客户端，登录后把它的Session与同一SessionKey的UtsInfo配成Uts放入池中，
 * 然后打开并登录每个Uts。
 */
public class PublicUtsPool extends BaseUtsPool {

	/**
	 * 从池中取Uts时最长的等待时间(毫秒)
	 */
	public static final long PICK_TIMEOUT_MILSECONDS = 10000;

	private static final PublicUtsPool instance = new PublicUtsPool();

	private static final List pool = new ArrayList();

	private static final List serverConnParameters = new ArrayList();

	private static final List utsInfos = new ArrayList();

	public static List getUtsPool() {
		synchronized (pool) {
			return new ArrayList(pool);
		}
	}

	/**
	 * 加入Uts，替换池中相同的Uts(同一Session、同一组)
	 */
	public static void updateUts(Uts uts) {
		synchronized (pool) {
			// indexOf relies on Uts.equals, so the replacement matches an equal Uts rather than
			// the same object.
			int index = pool.indexOf(uts);
			if (-1 == index)
				pool.add(uts);
			else
				pool.set(index, uts);
		}
	}

	/**
	 * 取出一个符合条件的空闲Uts，直到超时抛出GetUtsFromPoolTimeoutException
	 */
	public static Uts pickIdleUtsFromPool(IUtsSelect select) throws TerminalException {
		long start = System.currentTimeMillis();
		// Polls every 100 ms for up to 10 seconds, and each pass claims the first free, ready Uts
		// the select accepts. Marking it occupied inside the lock stops two pickers from taking
		// the same Uts.
		while (System.currentTimeMillis() - start < PICK_TIMEOUT_MILSECONDS) {
			synchronized (pool) {
				for (Iterator it = pool.iterator(); it.hasNext();) {
					Uts uts = (Uts) it.next();
					if (!uts.isOccupied() && uts.getSession().isReadyAndIdle() && select.filter(uts)) {
						uts.setOccupied(true);
						return uts;
					}
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		throw new GetUtsFromPoolTimeoutException();
	}

	public static void returnUtsToPool(Uts uts) {
		// Null is ignored, so callers can return the Uts in a finally block even when picking
		// failed.
		if (null != uts)
			uts.setOccupied(false);
	}

	public static ServerConnParameters[] getServerConnParameters() {
		synchronized (serverConnParameters) {
			return (ServerConnParameters[]) serverConnParameters.toArray(new ServerConnParameters[0]);
		}
	}

	public static void addServerConnParameters(ServerConnParameters parameters) {
		synchronized (serverConnParameters) {
			// Removing before adding replaces an equal entry and moves it to the end, so this
			// method never leaves two equal entries.
			serverConnParameters.remove(parameters);
			serverConnParameters.add(parameters);
		}
	}

	public static void removeConnParameters(ServerConnParameters parameters) {
		synchronized (serverConnParameters) {
			serverConnParameters.remove(parameters);
		}
	}

	public static UtsInfo[] getUtsInfos() {
		synchronized (utsInfos) {
			return (UtsInfo[]) utsInfos.toArray(new UtsInfo[0]);
		}
	}

	public static void addUtsInfo(UtsInfo info) {
		synchronized (utsInfos) {
			utsInfos.remove(info);
			utsInfos.add(info);
		}
	}

	public static void removeUtsInfo(UtsInfo info) {
		synchronized (utsInfos) {
			utsInfos.remove(info);
		}
	}

	/**
	 * 设置服务器断开后是否自动重连
	 */
	public static void setReconnectAble(ServerConnParameters parameters, boolean reconnectAble) {
		// Both the given object and the stored equal one are updated, because a reconnect thread
		// reads the flag from the object it was started with.
		parameters.setReconnectAble(reconnectAble);
		stored(parameters).setReconnectAble(reconnectAble);
	}

	// 池中保存的同一服务器的连接参数，没有保存时就是它自己
	private static ServerConnParameters stored(ServerConnParameters parameters) {
		synchronized (serverConnParameters) {
			int index = serverConnParameters.indexOf(parameters);
			return -1 == index ? parameters : (ServerConnParameters) serverConnParameters.get(index);
		}
	}

	/**
	 * 连接服务器，把它的Uts放入池中并打开、登录
	 */
	public static boolean connect(ServerConnParameters parameters) throws TerminalException {
		// Uses the stored parameters, so flags set through setReconnectAble apply to the new
		// connection.
		return instance.startService(stored(parameters));
	}

	/**
	 * 等待waitTime毫秒后重连，直到成功或不再允许重连
	 */
	public static void reconnect(final ServerConnParameters parameters, final long waitTime) {
		// Runs on its own thread so the caller returns at once. The loop checks reconnectAble
		// before each wait, retries after every failure and ends on the first success.
		new Thread(new Runnable() {
			public void run() {
				while (parameters.isReconnectAble()) {
					try {
						Thread.sleep(waitTime);
						connect(parameters);
						return;
					} catch (Exception e) {
						instance.log.error("重连失败:" + parameters.getServerId(), e);
					}
				}
			}
		}).start();
	}

	/**
	 * 断开所有服务器并清空池
	 */
	public static void shutdown() throws TerminalException {
		// Reconnection is switched off first so the disconnects below do not start new connects.
		ServerConnParameters[] all = getServerConnParameters();
		for (int i = 0; i < all.length; i++)
			all[i].setReconnectAble(false);
		Uts[] utss = (Uts[]) getUtsPool().toArray(new Uts[0]);
		for (int i = 0; i < utss.length; i++) {
			BaseTermClient client = utss[i].getSession().getTermClient();
			if (client.isConnected())
				client.disConnect();
		}
		synchronized (pool) {
			pool.clear();
		}
	}

	protected boolean startServiceImpl(ServerConnParameters parameters) throws TerminalException {
		BaseTermClient client = "PCSS".equals(parameters.getServerType()) ? new PcssTermClient(parameters)
				: new EtermClient(parameters);
		client.setUtsPool(this);
		client.connect(parameters.isReconnectAble(), client.getReconnectWaitTime(), parameters.getLoginType(),
				parameters.getLoginUser(), parameters.getLoginPassword());
		parameters.setTermClientReady(true);
		addSessionArray(client.getSessions());
		Uts[] utss = (Uts[]) getUtsPool().toArray(new Uts[0]);
		for (int i = 0; i < utss.length; i++) {
			// Only this client's Uts are signed in; Uts of other servers already in the pool are
			// left alone.
			if (utss[i].getSession().getTermClient() == client)
				signIn(utss[i]);
		}
		return true;
	}

	private void signIn(Uts uts) {
		// The Uts is held occupied while its commands are sent, so pickIdleUtsFromPool cannot hand
		// it out mid sign-in. Send failures are only logged, and the Uts is released either way.
		uts.setOccupied(true);
		try {
			uts.send(uts.getSessionOpenString());
			uts.send(uts.getSignString());
		} catch (UtsException e) {
			log.error("打开或登录UTS失败:" + uts.getUtsInfo().getSessionId(), e);
		} finally {
			uts.setOccupied(false);
		}
	}
}
