/*
 * Remote EJB interface returning plain Lists: data for a pdno, date and deport, and party names
 * for a pdno and departure airport.
 */
package cki.ejb;

import java.util.List;

import fenrelio.datatype.DCSException;

public interface VipDataService extends javax.ejb.EJBObject {
   	public List getVipData(String pdno,java.util.Date stdDate, String deport) throws DCSException, java.rmi.RemoteException;

    public List getGetPartynamesList(String pdno, String depAirport) throws DCSException, java.rmi.RemoteException;
}
