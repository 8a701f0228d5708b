/*
 * Remote EJB interface with two calls that each take a command string and return a String, one
 * named for DCS and one for ICS.
 */
package cki.ejb;

import java.rmi.RemoteException;

public interface MobileTermService extends javax.ejb.EJBObject {
	public java.lang.String sendCommandToDCS(java.lang.String cmd) throws Exception, RemoteException;
	
	public java.lang.String sendCommandToICS(java.lang.String cmd) throws Exception, RemoteException;
}
