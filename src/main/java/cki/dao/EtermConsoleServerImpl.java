package cki.dao;

import cki.ejb.UtsInfoEJB;

import com.zaldara.term.api.Uts;
import com.zaldara.term.base.BaseTermClient;
import com.zaldara.term.cmdobject.AnyResult;
import com.zaldara.term.cmdparser.business.TerminalAnyCommand;
import com.zaldara.term.cmdparser.select.UtsSelectByUtsInfo;
import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.exception.TerminalException;
import com.zaldara.term.pool.UtsInfo;
import com.zaldara.term.pool.impl.PublicUtsPool;

import common.function.CommonErrorCode;

import java.io.Serializable;
import java.rmi.RemoteException;

import fenrelio.datatype.DCSException;

public class EtermConsoleServerImpl  implements  IEtermConsoleDAO, Serializable{
	
	/**
	 * Kept fixed so that instances serialized by one build still deserialize in another.
	 */
	private static final long serialVersionUID = 8620613977069709792L;

	/**
	 * 功能描述: 获取连接池中的UTS
	 * @return
	 * @throws DCSException
	 * @throws RemoteException
	 */
	public UtsInfoEJB[] getUtsFromPool() throws DCSException,
			RemoteException {
		// Works on an array snapshot of the pool; an empty pool yields an empty result.
		Uts[] utss = (Uts[]) PublicUtsPool.getUtsPool().toArray(new Uts[0]);
		UtsInfoEJB[] infos = new UtsInfoEJB[utss.length];
		for(int i = 0; i < infos.length; i++) {
			infos[i] = new UtsInfoEJB(utss[i]);
		}
		return infos;
	}
	

	/**
	 * 功能描述: 断开连接
	 * @param _parameters
	 * @throws DCSException
	 * @throws RemoteException
	 */
	public void disconnect(ServerConnParameters _parameters) throws DCSException,
			RemoteException {
		//标记它为不可连
		PublicUtsPool.setReconnectAble(_parameters, false);
		//从池中断开
		Uts[] pool = (Uts[]) PublicUtsPool.getUtsPool().toArray(new Uts[0]);
		Uts uts = null;
		// Only the first session whose connection parameters equal _parameters and whose client is
		// connected is disconnected. If none matches, the method returns normally with the
		// reconnect flag already cleared.
		for(int i = 0; i < pool.length; i++) {
			uts = pool[i];
			BaseTermClient client = uts.getSession().getTermClient();
			if(uts.getSession().getSessionConnInfo().equals(_parameters) && client.isConnected()) {
					try {
						client.disConnect();
					} catch (TerminalException e) {
						e.printStackTrace();
						// The terminal failure reaches the caller as a DCSException under
						// CMD_PARSE_BUSINESS_EXCEPTION, carrying only its message.
						throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION, e.getMessage());
					}
					return;
			} 
		}
		
	}

	/**
	 * 功能描述: 连接
	 * @param _parameters
	 * @throws DCSException
	 * @throws RemoteException
	 */
	public void connect(ServerConnParameters _parameters) throws DCSException,
			RemoteException {
		try {
			// The reconnect flag is set before connecting, so it stays set even if the connect
			// fails.
			PublicUtsPool.setReconnectAble(_parameters, true);
			PublicUtsPool.connect(_parameters);
		} catch (Exception e) {
			// Any failure, checked or not, reaches the caller as a RemoteException holding only
			// the exception's text. The cause is not attached.
			throw new RemoteException(e.toString());
		} 
	}

	/**
	 * 功能描述: 添加连接信息
	 * @param _parameters
	 * @throws DCSException
	 * @throws RemoteException
	 */
	public void addServerConnParameters(ServerConnParameters _parameters)
			throws DCSException, RemoteException {
		PublicUtsPool.addServerConnParameters(_parameters);
	}

	/**
	 * 功能描述: 增加终端信息
	 * @param _info
	 * @throws DCSException
	 * @throws RemoteException
	 */
	public void addUtsInfo(UtsInfo _info) throws DCSException, RemoteException {
		PublicUtsPool.addUtsInfo(_info);
	}

	/**
	 * 功能描述: 获取所有连接信息
	 * @return
	 * @throws DCSException
	 * @throws RemoteException
	 */
	public ServerConnParameters[] getServerConnParameters() throws DCSException,
			RemoteException {
		return PublicUtsPool.getServerConnParameters();
	}

	/**
	 * 功能描述: 获取所有UTS信息
	 * @return
	 * @throws DCSException
	 * @throws RemoteException
	 */
	public UtsInfo[] getUtsInfo() throws DCSException, RemoteException {
		return PublicUtsPool.getUtsInfos();
	}

	/**
	 * 功能描述: 移除连接信息
	 * @param _parameters
	 * @throws DCSException
	 * @throws RemoteException
	 */
	public void removeServerConnParameters(ServerConnParameters _parameters)
			throws DCSException, RemoteException {
		PublicUtsPool.removeConnParameters(_parameters);
	}

	/**
	 * 功能描述: 移除UTS信息
	 * @param _info
	 * @throws DCSException
	 * @throws RemoteException
	 */
	public void removeUtsInfo(UtsInfo _info) throws DCSException,
			RemoteException {
		PublicUtsPool.removeUtsInfo(_info);
	}

	/**
	 * 功能描述: 关闭
	 * @throws RemoteException
	 */
	public void shutdown() throws RemoteException {
		
		try {
			PublicUtsPool.shutdown();
		} catch (Exception e) {
			throw new RemoteException(e.toString());
		}
		
		
	}

	/**
	 * 功能描述: 测试终端
	 * @param _info
	 * @param _testCommand
	 * @return
	 * @throws RemoteException
	 */
	public String testConnect(UtsInfo _info, String _testCommand) throws RemoteException {

		TerminalAnyCommand anyCommand = new TerminalAnyCommand(_testCommand);
		try {
			// The terminal is chosen by _info. A parse failure becomes a RemoteException with only
			// the message.
			anyCommand.parse(new UtsSelectByUtsInfo(_info), 1);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage());
		}
		// The result of a TerminalAnyCommand is cast to AnyResult; any other type fails here.
		AnyResult ar = (AnyResult) anyCommand.getResult();
		return ar.getResult();
	}

}
