/*
 * EJB home interface whose create call returns a DcsInfoService remote reference.
 */
package cki.ejb;

public interface DcsInfoServiceHome extends javax.ejb.EJBHome {

    public DcsInfoService create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
