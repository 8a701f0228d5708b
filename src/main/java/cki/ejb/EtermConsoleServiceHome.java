/*
 * EJB home interface whose create call returns an EtermConsoleService remote reference.
 */
package cki.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EtermConsoleServiceHome extends EJBHome {
	public EtermConsoleService create() throws CreateException, RemoteException;
}
