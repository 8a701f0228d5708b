/*
 * Extends the DcsInfoService remote interface with richer passenger lookups, e-ticket searches,
 * flight listings, boarding variants, seat-map overloads, seat-choice calls and add/delete pairs
 * for luggage, infants and special services. Many methods take an office string as an extra
 * argument. Arguments and results cross RMI, and clients obtain instances through
 * EXDcsInfoServiceHome.create. Methods declare either DCSException or plain Exception alongside
 * RemoteException.
 */
package cki.ejb;

import com.zaldara.term.cmdobject.AnyResult;
import com.zaldara.term.cmdobject.FiResult;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import fenrelio.datatype.DCSException;
import fenrelio.datatype.EtTicketInfo;
import fenrelio.datatype.FlightGeneralInfoEx;
import fenrelio.datatype.OnBoardInfo;
import fenrelio.datatype.OnBoardInfoEx;
import fenrelio.datatype.PassengerInfoEx;
import fenrelio.datatype.SeatMap;

public interface EXDcsInfoService extends DcsInfoService {
   	
   	/**
   	 * Two lookups by e-ticket number; the second also takes an office.
   	 */
   	public PassengerInfoEx getPassengerInfoEx(String flightNumber, java.util.Date stdDate, String depAirport, String pnr, String eticketNo) throws DCSException, RemoteException;
   	
   	public PassengerInfoEx getPassengerInfoEx2(String flightNumber, java.util.Date stdDate, String depAirport, String pnr, String eticketNo, String office) throws DCSException, RemoteException;
   	
   	/**
   	 * E-ticket searches by ticket number return one EtTicketInfo, while those by PNR, passport, ID
   	 * card or passenger name return an array, each taking an office.
   	 */
   	public EtTicketInfo getEtTicketInfoByTktNo(String eticketNo, String office) throws DCSException, RemoteException;
   	
   	public EtTicketInfo[] getEtTicketInfoByPnr(String pnr, String office) throws DCSException, RemoteException;
   	
   	public EtTicketInfo[] getEtTicketInfoByPassport(String passport, String office) throws DCSException, RemoteException;
   	
   	public EtTicketInfo[] getEtTicketInfoByIdCard(String idNo, String office) throws DCSException, RemoteException;
   	
   	public EtTicketInfo[] getEtTicketInfoByPsgName(String psgname, String office) throws DCSException, RemoteException;
   	
   	/**
   	 * Returns a plain List for two airports and a start date, taking a carrier and an office.
   	 */
   	public List getDepFltsInfo(String depAirport, String arrAirport, Date from, String carrier, String office) throws DCSException, RemoteException;
       
    public FlightGeneralInfoEx getGeneralFlightInfoEx(String flightNumber, Date std, String depAirport, String office) throws DCSException,RemoteException;
    
    public List getPsgsInfoByPdCmd(String flightNumber, Date std, String depAirport, String subClass, String office) throws DCSException,RemoteException;
    
    /**
     * From here several methods declare throws Exception, so callers must catch Exception rather
     * than only DCSException.
     */
    public FiResult getFiInfo(String flightNumber, Date std) throws  Exception, RemoteException;
    
    /**
     * OnBoardEX and OnBoardEXSimple share one signature, including the boolean pdcmd;
     * OnBoardEXCompanion adds a set of init-prefixed values and returns an array of results.
     */
    public OnBoardInfoEx OnBoardEX(String flightNumber, java.util.Date stdDate, String depAirport, String arrrAirport, String pnr, String seat, String eticket, boolean pdcmd) throws  Exception, RemoteException;
    
    public OnBoardInfoEx OnBoardEXSimple(String flightNumber, java.util.Date stdDate, String depAirport, String arrrAirport, String pnr, String seat, String eticket, boolean pdcmd) throws  Exception, RemoteException;

    public OnBoardInfoEx[] OnBoardEXCompanion (String flightNumber, java.util.Date stdDate, String depAirport, String arrrAirport, String pnr, String seat, 
   			String eticket, String initPnr, String initSeat, String initEticket, String initPsgname,
   			String initCabinclass, String initOffice, String initRight, boolean pdcmd) throws Exception, RemoteException;

    public OnBoardInfo puChangeSeat (String flightNumber, java.util.Date stdDate, String depAirport, String seat, String office) throws  Exception, RemoteException;

    /**
     * Overloads of getPassengerInfoEx that take a subclass, one with an office. They differ from
     * the e-ticket form above only by argument order, so overload choice rests on where the Date
     * sits.
     */
    public PassengerInfoEx getPassengerInfoEx (String flightNumber, String subClass, java.util.Date stdDate, String depAirport, String pnr, String office) throws  Exception, RemoteException;
    
    public PassengerInfoEx getPassengerInfoEx (String flightNumber, String subClass, java.util.Date stdDate, String depAirport, String pnr) throws  Exception, RemoteException;
    
    /**
     * getSeatMap is overloaded here with an office string or a boolean block flag, which with the
     * inherited five-argument form makes three variants.
     */
    public SeatMap getSeatMap(String depAirport, String arrrAirport, java.util.Date stdDate, String flightNumber, String subclass, String office) throws  Exception, RemoteException;
    
    public void modifPassengerFFNo(String flightNumber, java.util.Date stdDate, String depAirport, String subClass, String ffn, String office) throws  Exception, RemoteException;
    
    public SeatMap getSeatMap(String depAirport, String arrrAirport, java.util.Date stdDate, String flightNumber, String subclass, boolean block) throws  DCSException, RemoteException;
    
    /**
     * The three gold-card seat calls share one parameter list and return their answer as a String.
     */
    public String goldCardAutoAllocateSeat(String depAirport, String arrAirport, java.util.Date std, String flightNumber, String subClass) throws DCSException, java.rmi.RemoteException;
    
    public String goldCardFindWindowSeat(String depAirport, String arrAirport, java.util.Date std, String flightNumber, String subClass) throws DCSException, java.rmi.RemoteException;
    
    public String goldCardFindDoorSeat(String depAirport, String arrAirport, java.util.Date std, String flightNumber, String subClass) throws DCSException, java.rmi.RemoteException;
    
    public String getSemInfo(String flightNo, String depAirport, String dateStr, String office) throws Exception, RemoteException;

    /**
     * Takes a block flag and an office, and returns a SeatMap.
     */
    public SeatMap blockTransitSeat(String flightNumber, java.util.Date stdDate, String depAirport, String arrrAirport, String subclass, boolean block,String office) throws DCSException,RemoteException;
 
    /**
     * Luggage, infant and special-service calls come in add and delete pairs with nearly matching
     * parameters; deletePsgLuggage has no weight, and deleteInfant has no names.
     */
    public void addPsgLuggage(String flightNo, java.util.Date stdDate, String depAirport, String arrAirport, String pnr, String ttl, String seat, String[] luggage, String weight, String office) throws DCSException, RemoteException;
    
    public void addInfant(String flightNo, java.util.Date stdDate, String depAirport, String subClass, String pnr, String lastName, String firstName, String infamt) throws DCSException, RemoteException;

    public void addSpecialServices(String flightNo, java.util.Date stdDate, String depAirport, String pnr, String passengerName, String svsc) throws DCSException,RemoteException;

    public void deletePsgLuggage(String flightNo, java.util.Date stdDate, String depAirport, String arrAirport, String pnr, String ttl, String seat, String[] luggage, String office) throws DCSException, RemoteException;

    public void deleteInfant(String flightNo, java.util.Date stdDate, String depAirport, String subClass, String pnr) throws DCSException, RemoteException;

    public void deleteSpecialServices(String flightNo, java.util.Date stdDate, String depAirport, String pnr, String passengerName, String svsc) throws DCSException,RemoteException;
    
    /**
     * Takes a free-form command and a departure airport, and returns a generic AnyResult.
     */
    public AnyResult sendAnyCommand(String command, String depAirport) throws fenrelio.datatype.DCSException, java.rmi.RemoteException;
}
