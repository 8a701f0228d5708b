/*
 * EJB home interface whose create call returns an EXDcsInfoService remote reference.
 */
package cki.ejb;

public interface EXDcsInfoServiceHome extends javax.ejb.EJBHome {

    public EXDcsInfoService create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
