/*
 * Remote EJB interface for a pool of terminal connections. It lists pooled sessions as UtsInfoEJB
 * objects, connects and disconnects by ServerConnParameters, and tests one UtsInfo with a command.
 * It also adds and removes connection parameters and UtsInfo entries.
 */
package cki.ejb;

import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.pool.UtsInfo;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import fenrelio.datatype.DCSException;

public interface EtermConsoleService extends EJBObject {
	/**
	 * shutdown and testConnect declare only RemoteException, while the other methods can also fail
	 * with DCSException.
	 */
	public void shutdown() throws RemoteException;
	public String testConnect(UtsInfo utsInfo, String testCommand) throws RemoteException;
	
	public UtsInfoEJB[] getUtsFromPool() throws DCSException, RemoteException;
	
	public void connect(ServerConnParameters connParam) throws DCSException, RemoteException;
	
	public void disconnect(ServerConnParameters connParam) throws DCSException, RemoteException;
	
	public ServerConnParameters[] getServerConnParameters() throws DCSException, RemoteException;
	
	public UtsInfo[] getUtsInfo() throws DCSException, RemoteException;
	
	public void addServerConnParameters(ServerConnParameters connParam) throws DCSException, RemoteException;
	
	public void addUtsInfo(UtsInfo utsInfo) throws DCSException, RemoteException;
	
	public void removeServerConnParameters(ServerConnParameters connParam) throws DCSException, RemoteException;
	
	public void removeUtsInfo(UtsInfo utsInfo) throws DCSException, RemoteException;
}
