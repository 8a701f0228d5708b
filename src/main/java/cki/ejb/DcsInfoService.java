/*
 * Remote EJB business interface for flight passenger operations keyed mainly by flight number,
 * date and departure airport. It covers passenger lookup, seat maps, seat-use checks, boarding and
 * seat release for one passenger or a list, plus a weather report and two command calls. Clients
 * obtain it through DcsInfoServiceHome.create, and every method can fail with DCSException or
 * RemoteException.
 */
package cki.ejb;

import fenrelio.datatype.DCSException;

public interface DcsInfoService extends javax.ejb.EJBObject {

    public fenrelio.datatype.PassengerInfo getPassengerInfo(String flightNumber, java.util.Date stdDate, String depAirport, String pnr) throws DCSException, java.rmi.RemoteException;

    public fenrelio.datatype.OnBoardInfo getOnBoard(String flightNumber, java.util.Date stdDate, String seat) throws DCSException, java.rmi.RemoteException;

    public fenrelio.datatype.SeatMap getSeatMap(String depAirport, String arrrAirport, java.util.Date stdDate, String flightNumber, String subclass) throws DCSException, java.rmi.RemoteException;

    /**
     * Takes the same route and flight arguments as getSeatMap plus one seat, and answers with a
     * boolean.
     */
    public boolean isUsed(String depAirport, String arrrAirport, java.util.Date stdDate, String flightNumber, String subclass, String seat) throws DCSException, java.rmi.RemoteException;

    public fenrelio.datatype.OnBoardInfo OnBoard(String flightNumber, java.util.Date stdDate, String depAirport, String arrrAirport, String pnr, String seat, String eticket) throws DCSException, java.rmi.RemoteException;

    public boolean releaseSeat(java.lang.String flightNumber, java.util.Date stdDate, java.lang.String depAirport, java.lang.String seat) throws DCSException, java.rmi.RemoteException;

    public java.lang.String weatherReport(java.lang.String airportCode) throws DCSException, java.rmi.RemoteException;

    /**
     * List-based counterparts of OnBoard and releaseSeat; the interface does not fix the element
     * type of these lists.
     */
    public java.util.List OnTeamBoard(java.util.List teamList) throws DCSException, java.rmi.RemoteException;

    public java.util.List releaseTeamSeat(java.util.List teamList) throws DCSException, java.rmi.RemoteException;

    /**
     * Overload of getPassengerInfo that also takes a passenger name.
     */
    public fenrelio.datatype.PassengerInfo getPassengerInfo(String flightNumber, java.util.Date stdDate, String depAirport, String pnr, String passengerName) throws DCSException, java.rmi.RemoteException;

    public void addPassengerTelephone(String flightNumber, java.util.Date stdDate, String depAirport, String pnr, String telephone) throws DCSException, java.rmi.RemoteException;
    
    /**
     * exeFtrCmd and exeFtuCmd take a command string and return a String; exeFtuCmd also takes an
     * array of passenger names.
     */
    public java.lang.String exeFtrCmd(java.lang.String cmd, java.lang.String subClass, java.lang.String pnr, java.lang.String depAirport) throws DCSException, java.rmi.RemoteException;
    
    public java.lang.String exeFtuCmd(java.lang.String cmd, java.lang.String subClass, java.lang.String pnr, java.lang.String depAirport, String[] psgnames) throws DCSException, java.rmi.RemoteException;
}
