/*
 * Static checks over a SeatMap, which exposes its seats both as a flat array (getSeats) and as a
 * row-by-column grid (getSeats2). isEmergencySeat reads the flat array and matches seats by row
 * prefix and type "E". isLeftSideSeat and isWideBodyPlane read the grid and count cells of seat
 * type "=", and isLeftSideSeat calls isWideBodyPlane to choose its rule. findIndexInSeatsOne maps
 * a Seat back to its index in the flat array.
 */
package fenrelio.datatype;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("all")
public class CheckSeat
{
	public static Log log = LogFactory.getLog(CheckSeat.class);

	public static boolean isEmergencySeat(String seatNo, SeatMap seatsMap)
	{
		boolean isEmergency = false;
		try
		{
			// matches() needs the whole trimmed string, so "12C" fits only the second pattern,
			// while "123A" or "C12" fit neither and the method returns false.
			Pattern posPattern1 = Pattern.compile("\\d{1}[a-zA-Z]?\\s?");
			Pattern posPattern2 = Pattern.compile("\\d{2}[a-zA-Z]?\\s?");
			Matcher m1 = posPattern1.matcher(seatNo.trim());
			Matcher m2 = posPattern2.matcher(seatNo.trim());

			if (m2.matches())
			{ // 如果输入的座位号为2位数的，那么我们筛选整个SeatMap里的所有座位号为2位数的座位
				// The row is the two leading digits, and a seat counts only if its own number is
				// also two-digit, e.g. "12C" is an emergency seat when the map holds "12A" of type
				// "E".
				String lineNumber = seatNo.trim().substring(0,2);
				Seat[] seats = seatsMap.getSeats();
				for (int i = 0; i < seats.length; i++)
				{
					if (seats[i] == null)
						continue;
					Matcher m02 = posPattern2.matcher(seats[i].seatNo.trim());
					if (seats[i] != null && m02.matches()
							&& seats[i].seatNo.trim().substring(0,2).equalsIgnoreCase(lineNumber)
							&& seats[i].seatType.trim().equalsIgnoreCase("E"))
					{
						isEmergency = true; // 遍历查找到符合的
						break;
					}
				}
				return isEmergency;
			}
			else if (m1.matches())
			{
				// 如果输入的座位号为1位数的，那么我们筛选整个SeatMap里的所有位置为1位数的座位
				String lineNumber = seatNo.trim().substring(0,1);
				Seat[] seats = seatsMap.getSeats();
				for (int i = 0; i < seats.length; i++)
				{
					if (seats[i] == null)
						continue;
					Matcher m01 = posPattern1.matcher(seats[i].seatNo.trim());
					if (seats[i] != null && m01.matches()
							&& seats[i].seatNo.trim().substring(0,1).equalsIgnoreCase(lineNumber)
							&& seats[i].seatType.trim().equalsIgnoreCase("E"))
					{
						isEmergency = true; // 遍历查找到符合的
						break;
					}
				}
				return isEmergency;
			}
		}
		catch (Exception e)
		{
			// Any exception, such as from a null seat number or seatType, is logged at debug level
			// and the method returns false.
			log.debug(e, e);
		}
		return isEmergency;
	}

	public static boolean isLeftSideSeat(String seatNo, SeatMap seatsMap)
	{
		boolean isLeftSide = false;
		Seat seats2[][] = seatsMap.getSeats2();
		try
		{
			int lineNumber = 0;
			int columnNumber = 0;
			// If the seat number is not found, lineNumber and columnNumber stay 0 and the checks
			// below run on the first cell of the first row.
			find: for (int i = 0; i < seats2.length; i++)
			{
				for (int j = 0; j < seats2[i].length; j++)
				{
					if (seats2[i][j] != null
							&& StringUtils.equalsIgnoreCase(StringUtils
									.trim(seatNo), StringUtils
									.trim(seats2[i][j].getSeatNo())))
					{
						lineNumber = i;
						columnNumber = j;
						break find;
					}
				}
			}
			if (isWideBodyPlane(seatsMap))
			{
				// 计算该行有多少个座位
				int seatsInLine = 0;
				for (int c = 0; c < seats2[lineNumber].length; c++)
				{
					if (seats2[lineNumber][c] != null)
					{
						seatsInLine++;
					}
				}
				// The column index is compared with half the non-null seats in that row: with 8
				// seats, column 3 gives 6 < 8 and is left, while column 4 gives 8 and is not.
				if (columnNumber * 2 < seatsInLine)
				{
					isLeftSide = true;
				}
			}
			else
			{
				// On other planes the seat is left when any cell from its column rightward has
				// seat type "=".
				for (int k = columnNumber; k < seats2[lineNumber].length; k++)
				{
					if (seats2[lineNumber][k] != null
							&& StringUtils
									.equals(StringUtils
											.trim(seats2[lineNumber][k]
													.getSeatType()), StringUtils.trim("=")))
					{
						isLeftSide = true;
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			log.error(e, e);
		}
		return isLeftSide;
	}

	public static boolean isWideBodyPlane(SeatMap seatsMap)
	{
		boolean isWideBody = false;
		// Starting at 2 means rows with fewer marks never change the result, so the plane is wide
		// only when some row holds at least four "=" cells.
		int equalCounter = 2;
		Seat seats2[][] = seatsMap.getSeats2();
		for (int i = 0; i < seats2.length; i++)
		{
			int tempCounter = 0;
			for (int j = 0; j < seats2[i].length; j++)
				if (seats2[i][j] != null
						&& StringUtils.equals(StringUtils
								.trim(seats2[i][j].getSeatType()), "="))
					tempCounter++;
			if (tempCounter > equalCounter)
				equalCounter = tempCounter;
		}
		if (equalCounter >= 4)
			isWideBody = true;
		return isWideBody;
	}

	/**
	 * @param seat
	 *            需要检索的座位
	 * @param seatMap
	 *            座位图
	 * @return int 如果该座位存在，则返回该座位所在的数组的下标，否则返回-1
	 */
	public static int findIndexInSeatsOne(Seat seat, SeatMap seatMap)
	{
		int index = -1;
		Seat[] seats = seatMap.getSeats();
		if (seat != null)
		{
			// Entries are compared with Seat.equals and the first match wins, while a null seat
			// returns -1 without scanning.
			for (int i = 0; i < seats.length; i++)
			{
				if (null == seats[i])
					continue;
				if (seat.equals(seats[i]))
				{
					index = i;
					break;
				}
			}
		}
		return index;
	}
}
