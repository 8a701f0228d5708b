/*
 * Gathers a PR reply into separate parts (tour, passenger, check-in, transfer departure and
 * transfer entry info). Each part is created empty at construction and can be swapped through its
 * setter. Alongside them sit transfer and group flags, an arrival time string and a free-form
 * key/value map. printResult writes the transfer flag, then calls printResult on four of the parts
 * in a fixed order between labelled separator lines.
 */
package com.zaldara.term.cmdobject;

import com.zaldara.term.cmdobject.pr.PrCkiInfo;
import com.zaldara.term.cmdobject.pr.PrPassengerInfo;
import com.zaldara.term.cmdobject.pr.PrTourInfo;
import com.zaldara.term.cmdobject.pr.PrTransferDeparturesInfo;
import com.zaldara.term.cmdobject.pr.PrTransferEntryInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * PR命令的扩展结果，增加中转旅客信息
 */
public class PrResultEx implements ICmdResult {

	/**
	 * Raw HashMap filled by setData; a repeated key replaces the earlier value, and getMap hands
	 * out this same map, so changes made through it show up here.
	 */
	private Map map = new HashMap();
	private boolean transfer;
	private boolean groupTag;
	private String flyArriveTime = "";
	public PrTransferEntryInfo getTransferEntryInfo() {
		return transferEntryInfo;
	}

	public void setTransferEntryInfo(PrTransferEntryInfo transferEntryInfo) {
		this.transferEntryInfo = transferEntryInfo;
	}

	/**
	 * The parts are built eagerly, so getters return null only after a setter stores null;
	 * printResult dereferences tourInfo, passengerInfo, ckiInfo and transferDeparturesInfo without
	 * checks, so those four must be non-null when it runs.
	 */
	private PrTourInfo tourInfo = new PrTourInfo();
	private PrPassengerInfo passengerInfo = new PrPassengerInfo();
	private PrCkiInfo ckiInfo = new PrCkiInfo();
	private PrTransferDeparturesInfo transferDeparturesInfo = new PrTransferDeparturesInfo(); 
	private PrTransferEntryInfo transferEntryInfo = new PrTransferEntryInfo();
	public boolean isGroupTag() {
		return groupTag;
	}

	public void setGroupTag(boolean groupTag) {
		this.groupTag = groupTag;
	}

	public String getFlyArriveTime() {
		return flyArriveTime;
	}

	public void setFlyArriveTime(String flyArriveTime) {
		this.flyArriveTime = flyArriveTime;
	}

	public PrCkiInfo getCkiInfo() {
		return ckiInfo;
	}
	
	public void setCkiInfo(PrCkiInfo ckiInfo) {
		this.ckiInfo = ckiInfo;
	}
	
	public PrPassengerInfo getPassengerInfo() {
		return passengerInfo;
	}
	
	public void setPassengerInfo(PrPassengerInfo passengerInfo) {
		this.passengerInfo = passengerInfo;
	}
	
	public PrTourInfo getTourInfo() {
		return tourInfo;
	}
	
	public void setTourInfo(PrTourInfo tourInfo) {
		this.tourInfo = tourInfo;
	}
	
	public PrTransferDeparturesInfo getTransferDeparturesInfo() {
		return transferDeparturesInfo;
	}
	
	public void setTransferDeparturesInfo(PrTransferDeparturesInfo transferDeparturesInfo) {
		this.transferDeparturesInfo = transferDeparturesInfo;
	}
	
	public void printResult() {
		
		System.out.println("transfer:" + this.isTransfer());
		System.out.println();
		System.out.println("TourInfo=====");
		this.tourInfo.printResult();
		System.out.println("==========================");
		System.out.println();
		System.out.println("PassengerInfo=====");
		this.passengerInfo.printResult();
		System.out.println("======================");
		System.out.println();
		System.out.println("CkiInfo=====");
		this.ckiInfo.printResult();
		System.out.println("======================");
		System.out.println();
		System.out.println("TransferDeparturesInfo=====");
		this.transferDeparturesInfo.printResult();
		System.out.println("======================");		
	}

	public boolean isTransfer() {
		return transfer;
	}

	public void setTransfer(boolean transfer) {
		this.transfer = transfer;
	}

	public Map getMap() {
		return map;
	}
	
	/**
	 * Only String keys and values go in through here, though the raw map type itself would accept
	 * any objects.
	 */
	public void setData(String key, String value) {
		map.put(key, value);
	}

}
