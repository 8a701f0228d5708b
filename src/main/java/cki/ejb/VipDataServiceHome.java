/*
 * EJB home interface whose create call returns a VipDataService remote reference.
 */
package cki.ejb;

public interface VipDataServiceHome extends javax.ejb.EJBHome {

    public VipDataService create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
