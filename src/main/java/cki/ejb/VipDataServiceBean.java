/*
 * Each method builds a terminal command object and runs it on a UTS chosen by UtsSelectByICS. It
 * then casts the parsed result to the type that command produces and returns that result's list.
 * Any exception from parsing becomes a DCSException with CMD_PARSE_BUSINESS_EXCEPTION and the
 * original message, so callers see a single error type.
 */
package cki.ejb;

import com.zaldara.term.cmdobject.FvpMiddleResult;
import com.zaldara.term.cmdobject.RtResult;
import com.zaldara.term.cmdparser.business.TerminalGetPartynamesList;
import com.zaldara.term.cmdparser.business.TerminalGetVipData;
import com.zaldara.term.cmdparser.select.UtsSelectByICS;
import common.function.CommonErrorCode;
import fenrelio.datatype.DCSException;
import java.util.Date;
import java.util.List;

/**
 * VipDataService的会话Bean：在ICS的UTS上查询要客(FVP)与同行人员(RT)
 */
public class VipDataServiceBean implements StatelessBean {
	private static final long serialVersionUID = 1L;

	public List getVipData(String type, Date date, String depAirport) throws DCSException {
		TerminalGetVipData vipData = new TerminalGetVipData(depAirport, date, type);
		try {
			vipData.parse(new UtsSelectByICS(), 1);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION, e.getMessage());
		}
		// The cast sits outside the try, so a result of another type would surface as
		// ClassCastException rather than DCSException.
		return ((FvpMiddleResult) vipData.getResult()).getResult();
	}

	public List getGetPartynamesList(String pnr, String depAirport) throws DCSException {
		TerminalGetPartynamesList partynames = new TerminalGetPartynamesList(pnr, depAirport);
		try {
			partynames.parse(new UtsSelectByICS(), 1);
		} catch (Exception e) {
			throw new DCSException(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION, e.getMessage());
		}
		return ((RtResult) partynames.getResult()).getResult();
	}
}
