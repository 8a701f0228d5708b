/*
 * A checked exception that carries a numeric code and a description alongside its message. The
 * shorter constructors fill in what is missing: the message-only form assumes the business-error
 * code, and the two-argument form derives the description from the code.
 */
package fenrelio.datatype;

import common.function.CommonErrorCode;

/**
 * 离港服务异常：错误代码、错误信息与错误描述
 * 
 * @see CommonErrorCode
 */
public class DCSException extends Exception
{
	private static final long serialVersionUID = 1L;

	private int errorCode;

	private String errorDescription;

	public DCSException(String message)
	{
		// With only a message, the code is the business-error code, so the description becomes
		// that code's text.
		this(CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION, message);
	}

	/**
	 * 错误描述取自错误代码，见CommonErrorCode
	 */
	public DCSException(int errorCode, String message)
	{
		this(errorCode, message, describe(errorCode));
	}

	public DCSException(int errorCode, String message, String errorDescription)
	{
		super(message);
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
	}

	private static String describe(int errorCode)
	{
		// Three codes have their own text; any other code, including unknown ones, gets the
		// general program-error description.
		switch (errorCode)
		{
		case CommonErrorCode.CMD_PARSE_TERMINAL_EXCEPTION:
			return "底层终端故障";
		case CommonErrorCode.CMD_PARSE_BUSINESS_EXCEPTION:
			return "服务器返回数据有误或者系统云端数据错误";
		case CommonErrorCode.CMD_PARSE_OTHER_RUN_TIME_EXCEPTION:
			return CommonErrorCode.CMD_PARSE_OTHER_RUN_TIME_EXCEPTION_DESCRIPTION;
		default:
			return CommonErrorCode.SYSTEM_PROGRAME_EXCEPTION_DESCRIPTION;
		}
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public String getErrorDescription()
	{
		return errorDescription;
	}
}
