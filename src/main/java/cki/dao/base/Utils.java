/*
 * Clamps a paging offset to a fetch size from 1 to 100; for example 0 gives 1 and 250 gives 100.
 */
package cki.dao.base;

/**
 * 数据访问工具
 */
public class Utils {
	private static final int MAX_FETCH_SIZE = 100;

	/**
	 * 分页查询时每次从数据库取的行数：取到第firstResult行为止，最多MAX_FETCH_SIZE行
	 */
	public static int getFetchSize(int firstResult) {
		return Math.min(Math.max(firstResult, 1), MAX_FETCH_SIZE);
	}
}
