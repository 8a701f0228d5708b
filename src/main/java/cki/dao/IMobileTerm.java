package cki.dao;

/**
 * 类功能描述: 为Web和手机提供远程调用
 *
 */
public interface IMobileTerm {
	
	/**
	 * 功能描述: 直接把用户的输入下发DCS
	 * @param _command
	 * @return	终端返回结果
	 * @throws Exception
	 */
	public String sendCommandToDCS(String _command) throws Exception;
	/**
	 * 功能描述: 直接把用户的输入下发ICS
	 * @param _command
	 * @return	终端返回结果
	 * @throws Exception
	 */
	public String sendCommandToICS(String _command) throws Exception;
}
