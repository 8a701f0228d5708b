/*
 * EJB home interface whose create call returns a MobileTermService remote reference.
 */
package cki.ejb;

public interface MobileTermServiceHome extends javax.ejb.EJBHome {

    public MobileTermService create() throws javax.ejb.CreateException, java.rmi.RemoteException;
    
}
