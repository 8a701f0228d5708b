/*
 * Declares the remote console operations on the terminal connection pool: listing pooled
 * connections, connecting and disconnecting a server, adding and removing connection parameters
 * and terminal entries, shutting the pool down, and sending a test command. In
 * EtermConsoleServerImpl every call delegates to PublicUtsPool, and disconnect marks the server as
 * not reconnectable before dropping its live link.
 */
package cki.dao;

import cki.ejb.UtsInfoEJB;

import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.pool.UtsInfo;

import java.rmi.RemoteException;

import fenrelio.datatype.DCSException;

public interface IEtermConsoleDAO {

	UtsInfoEJB[] getUtsFromPool() throws DCSException, RemoteException;
	void connect(ServerConnParameters _parameters) throws DCSException,
	RemoteException;
	
	void disconnect(ServerConnParameters _parameters) throws DCSException,
	RemoteException;
	
	ServerConnParameters[] getServerConnParameters() throws DCSException,
			RemoteException;

	UtsInfo[] getUtsInfo() throws DCSException, RemoteException;
	void addServerConnParameters(ServerConnParameters _parameters)
	throws DCSException, RemoteException;
	
	void addUtsInfo(UtsInfo _info) throws DCSException, RemoteException;
	
	void removeServerConnParameters(ServerConnParameters _parameters)
	throws DCSException, RemoteException;

	void removeUtsInfo(UtsInfo _info) throws DCSException,
	RemoteException;
	
	void shutdown()
	throws RemoteException;
	
	
	/**
	 * 功能描述: 测试终端
	 * @param _info
	 * @param _testCommand
	 * @return
	 * @throws RemoteException
	 */
	String testConnect(UtsInfo _info, String _testCommand) throws RemoteException;
}
