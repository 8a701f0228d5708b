/*
 * Checks in a passenger and a companion together on one flight and picks their seats. It reads
 * each traveller's record by ticket and stops if both already have a seat and a boarding number.
 * It then uses the flight's companion list to turn name plus PNR into companion numbers and sends
 * one combined PA seat command with the requested seat. If PA fails, it waits, re-reads both
 * records and accepts seats that are now present, building the same result shape from flight data.
 * Finally, if either seat is an emergency-exit seat, both seats are released and an error is
 * thrown.
 */
package com.zaldara.term.cmdparser.business;

import com.zaldara.term.api.Uts;
import com.zaldara.term.cmdgate.PaCmdGate;
import com.zaldara.term.cmdobject.PaComResultEx;
import com.zaldara.term.cmdobject.PdResult;
import com.zaldara.term.cmdobject.PrResultEx;
import com.zaldara.term.cmdobject.SeResult;
import com.zaldara.term.cmdparser.PaComCmdParser;
import com.zaldara.term.cmdparser.ParseException;
import com.zaldara.term.cmdparser.business.base.BaseBusinessParser;

import common.function.Common;

import java.util.Date;

import fenrelio.datatype.CheckSeat;
import fenrelio.datatype.DCSException;
import fenrelio.datatype.SeatMap;

public class TerminalCompanionAcceptPassenger extends BaseBusinessParser {

		/**
		 * Reads the passenger's record by tktNo. It is parsed once at the start and again after a
		 * PA failure, so its result is overwritten.
		 */
		private final TerminalGetPassengerInfoEx passInfo;
		
		/**
		 * Same as passInfo, but for the companion's ticket tktNoCom.
		 */
		private final TerminalGetPassengerInfoEx passInfoCom;
		
		private final String seatNo;
		
		private final String flightNo;
		
		private final Date flightDate;

		private final String depCity;
		
		private final String tktNo;
		
		private final String tktNoCom;
		
		/**
		 * Upper-cased in the constructor because it is matched with exact equals against the NAME
		 * of each companion entry.
		 */
		private String psgName;
		
		private String psgComName;
		
		/**
		 * Trimmed in the constructor because it is matched with exact equals against each
		 * companion entry's ICSPNR.
		 */
		private final String pnr;
		
		private final String pnrCom;

		
	/**
	 * 构造函数
	 * @param flightNo
	 * @param flightDate
	 * @param depCity
	 * @param tktNo
	 * @param tktNoCom
	 * @param seatNo
	 * @param ffpNo
	 * @param ffpNoCom
	 * @param psgType
	 * @param psgComType
	 * @param psgName
	 * @param psgComName
	 * @param pnr
	 * @param pnrCom
	 * @param transfer
	 */
	public TerminalCompanionAcceptPassenger(String flightNo, Date flightDate,
			String depCity, String tktNo, String tktNoCom, String seatNo,
			String ffpNo, String ffpNoCom, String psgType, String psgComType,
			String psgName, String psgComName, String pnr, String pnrCom,
			boolean transfer) {
		passInfo = new TerminalGetPassengerInfoEx(flightNo,
				flightDate, depCity, tktNo);
		
		passInfoCom = new TerminalGetPassengerInfoEx(flightNo,
				flightDate, depCity, tktNoCom);
		
		this.seatNo = seatNo;
		this.flightNo = flightNo;
		this.flightDate = flightDate;
		this.depCity = depCity;
		this.tktNo = tktNo;
		this.tktNoCom = tktNoCom;
		// psgName, psgComName, pnr and pnrCom must be non-null, since toUpperCase and trim are
		// called on them here.
		this.psgName = psgName.toUpperCase();
		this.psgComName = psgComName.toUpperCase();
		this.pnr = pnr.trim();
		this.pnrCom = pnrCom.trim();
	}
		

		/**
		 * 进行有效性检测，然后为本人和同行人办理选座
		 */
		public void parse(Uts uts) throws ParseException {
			// 本人的乘机人信息
			passInfo.parse(uts);

			// 同行人的信息
			passInfoCom.parse(uts);

			PrResultEx prRes = (PrResultEx) passInfo.getResult();
			PrResultEx prComRes = (PrResultEx) passInfoCom.getResult();
			// Destination and cabin come only from the passenger's record, and they serve the
			// seat-map check of both seats.
			String arrCity = prRes.getTourInfo().getDes();
			String cabin = prRes.getTourInfo().getCabin();

			// 检查是否已经办理好了登机手续
			if (Common.isEmpty(prRes.getTourInfo().getSeatNo())
					|| Common.isEmpty(prRes.getTourInfo().getBoardingNo())
					|| Common.isEmpty(prComRes.getTourInfo().getSeatNo())
					|| Common.isEmpty(prComRes.getTourInfo().getBoardingNo())) {
				// 没有办理的继续
			} else {
				// 已经办理好了，要抛异常
				throw new ParseException(2, "柜台已经提前办理好您和您同行人的登机手续，请凭相关证件到柜台领取登机牌。祝您一路平安。",
								"座位已被柜台办理");
			}

			// 取本人和同行人的姓名与序号间的关系，首先要得到pd的返回结果
			TerminalGetFlightInfo info = new TerminalGetFlightInfo(flightNo,
					flightDate, depCity, psgName, psgComName);
			// Reached only when at least one of the four seat or boarding values is empty. This PD
			// call with both names returns the companion list.
			info.parse(uts); // 进行Pd操作
			PdResult pdResult = (PdResult) info.getResult();

			// When several entries match, the last one wins. If none matches, the number stays ""
			// and the parse below fails. Example: entry ICSPNR "ABC12", NAME "ZHANG/SAN", COMNO
			// "3" gives psgNo "3".
			int len = pdResult.getCompanion().length;
			String psgNo = "";
			String psgComNo = "";

			for (int i = 0; i < len; i++) {
				if (pnr.equals(pdResult.getCompanion()[i].ICSPNR)
						&& psgName.equals(pdResult.getCompanion()[i].NAME)) {
					psgNo = pdResult.getCompanion()[i].COMNO;
				}
				if (pnrCom.equals(pdResult.getCompanion()[i].ICSPNR)
						&& psgComName.equals(pdResult.getCompanion()[i].NAME)) {
					psgComNo = pdResult.getCompanion()[i].COMNO;
				}
			}
			
			// With equal name and PNR, both travellers would map to the same companion entry.
			if (psgName.equals(psgComName) && pnr.equals(pnrCom)) {
				throw new ParseException(2, "很抱歉，暂时无法为您服务，请至机场柜台办理。", "旅客本人与同行人的姓名和PNR都相等，无法办理");
			}

			ParseException paException = null;
			boolean bPaError = false;
			String seatNoFromDcs = Common.nullString();
			String seatNoComFromDcs = Common.nullString();
			// These defaults only show in the error message below. If psgNo fails to parse, the
			// message shows 1 and 2; if only psgComNo fails, it shows the real passenger number
			// and 2.
			int psgNoNum = 1;
			int psgComNoNum = 2;

			try {
				psgNoNum = Integer.parseInt(psgNo);
				psgComNoNum = Integer.parseInt(psgComNo);
			}catch(Exception e) {
				throw new ParseException(1,
						"本人序号：" + psgNoNum + "同行人序号：" + psgComNoNum,
				"Pd number is wrong");
			}
			
			PaComCmdParser cmdPaParser = new PaComCmdParser(new PaCmdGate(
					psgNoNum, psgComNoNum, seatNo));
			
			// 进行pa的选座指令
			try {
				cmdPaParser.parse(uts);
				result = cmdPaParser.getResult();
				// Index 0 holds the passenger's seat and index 1 the companion's.
				seatNoFromDcs = ((PaComResultEx) result).getTransferSeatNoArr()[0].trim();
				seatNoComFromDcs = ((PaComResultEx) result).getTransferSeatNoArr()[1].trim();
			} catch (ParseException  e) {
				// The PA error is kept and rethrown later only if the re-read cannot show both
				// seats.
				paException = e;
				bPaError = true;
			}
			
			// PR返回结果
			PrResultEx prResult = null;
			PrResultEx prComResult = null;
			
			
			if (bPaError) {
				try {
					// Waits 5 seconds before re-reading both records to see whether the seats were
					// taken despite the PA error. An interruption is ignored.
					Thread.sleep(5000);
				} catch (InterruptedException e) {
	
				}

				// 乘机人的信息
				try {
					passInfo.parse(uts);

					// 同行人的信息
					passInfoCom.parse(uts);
					prResult = (PrResultEx) passInfo.getResult();
					prComResult = (PrResultEx) passInfoCom.getResult();
					seatNoFromDcs = prResult.getTourInfo().getSeatNo().trim();
					seatNoComFromDcs = prComResult.getTourInfo().getSeatNo().trim();
				} catch (ParseException e) {
					// A failed re-read rethrows the original PA error, not the re-read error.
					throw paException;
				}

				// The seat variables start as Common.nullString(). Still having that value means
				// the record shows no seat, so the PA error stands.
				if (seatNoFromDcs.equals(Common.nullString())
						|| seatNoComFromDcs.equals(Common.nullString())) {
					throw paException;
				}

				// 成功后，要进行pd命令，得到登机口等属性
				TerminalGetFlightInfo pdInfo = new TerminalGetFlightInfo(
						flightNo, flightDate, depCity);
				// PD without names supplies the flight's boarding time, gate and other times for
				// the substitute result.
				pdInfo.parse(uts);
				PdResult pdResult1 = (PdResult) pdInfo.getResult();

				// Uses the same array layout as a PA answer (0 = passenger, 1 = companion). These
				// seats are not trimmed, unlike seatNoFromDcs.
				PaComResultEx paComResult = new PaComResultEx();
				paComResult.setTransferBoardingTime(pdResult1.getBoardingTime());
				paComResult.setTransferED(pdResult1.getEd());
				paComResult.setTransferFT(pdResult1.getFt());
				paComResult.setTransferGate(pdResult1.getGate());
				paComResult.setTransferSA(pdResult1.getSa());
				paComResult.setTransferSD(pdResult1.getSd());
				String[] boardingNoArr = new String[2];
				boardingNoArr[0] = prResult.getTourInfo().getBoardingNo(); // 本人
				boardingNoArr[1] = prComResult.getTourInfo().getBoardingNo(); // 同行人
				paComResult.setTransferBoardingNoArr(boardingNoArr);
				String[] seatNoArr = new String[2];
				seatNoArr[0] = prResult.getTourInfo().getSeatNo(); // 本人
				seatNoArr[1] = prComResult.getTourInfo().getSeatNo(); // 同行人
				paComResult.setTransferSeatNoArr(seatNoArr);
				result = paComResult;
			}

			// Both seats, from the PA answer or read back after a PA error, are checked; any failure
			// in the check counts as not an emergency seat.
			boolean isEmergencySeat = false;

			try {
				// Because || short-circuits, the companion's seat map is fetched only when the
				// passenger's seat is not an emergency seat.
				isEmergencySeat = checkEmergencySeat(uts, cabin, arrCity,
						seatNoFromDcs) || checkEmergencySeat(uts, cabin, arrCity, seatNoComFromDcs);
			} catch (Exception e) {
				
			}

			if (isEmergencySeat) {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {

				}
				// Both seats are released by ticket. If the passenger's release fails, the
				// companion's is not attempted and the waitlist error is thrown. Otherwise the
				// emergency-seat error is always thrown.
				TerminalReleaseSeat releaseSeat = new TerminalReleaseSeat(
						flightNo, flightDate, depCity, tktNo);
				TerminalReleaseSeat releaseComSeat = new TerminalReleaseSeat(
						flightNo, flightDate, depCity, tktNoCom);
				try {
					releaseSeat.parse(uts);
					releaseComSeat.parse(uts);
				} catch (ParseException e) {
					throw new ParseException(2,
							"您已进入候补名单，请联系柜台办理。", "进入候补名单");
				}
				throw new ParseException(2,
						"对不起，目前可供选择的座位不足够，请您联系人工柜台。", "紧急出口排的座位需要到柜台办理");
			}
		}
		/**
		 * 判断座位号是否为紧急出口座位
		 */
		public boolean checkEmergencySeat(Uts uts, String cabin, String arrCity,
				String dcsSeatNo) throws ParseException {
			// Builds a fresh SE seat-map query on each call. Any failure in it is wrapped as
			// ParseException code 2.
			TerminalGetSeatMap seatMap = new TerminalGetSeatMap(flightNo,
					cabin, flightDate, depCity, arrCity);

			try {
			
				seatMap.parse(uts);
			} catch (Exception e) {
				DCSException dcsException = new DCSException(
						2, e.getMessage());
				throw new ParseException(2,
						"座位图生成失败，请联系柜台工作人员处理",
						"解析过程出错，生成座位图失败.\n"
								+ dcsException.getErrorDescription());
			}
			SeResult result = (SeResult) seatMap.getResult();
			// The seat-map text and the flight type are joined with a comma before SeatMap.parse.
			SeatMap map = SeatMap.parse(result.getSeatMap() + ","
					+ result.getFltType());

			boolean isEmergencySeat = CheckSeat.isEmergencySeat(dcsSeatNo, map);
			// Logged at error level whatever the outcome.
			log.error("判断是否为紧急出口座位,flightNO=" + flightNo + ",seatNo=" + dcsSeatNo
					+ ",isEmergencySeat="
					+ isEmergencySeat);
			return isEmergencySeat;
		}
}
