/*
 * Adds one string, ffpCardInfo, with a getter and setter, to everything inherited from
 * OnBoardInfo.
 */
package fenrelio.datatype;

public class OnBoardInfoEx extends OnBoardInfo
{
	private static final long serialVersionUID = -6393484148501004743L;
	
	private String ffpCardInfo;

	public String getFfpCardInfo()
	{
		return ffpCardInfo;
	}

	public void setFfpCardInfo(String string)
	{
		ffpCardInfo = string;
	}
}
