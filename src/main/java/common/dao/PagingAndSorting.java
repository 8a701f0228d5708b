/*
 * Carries the paging bounds that queries read through the getters, and an order clause that
 * buildOrderBy appends to a query.
 */
package common.dao;

import common.function.Common;

/**
 * 分页与排序：从第firstResult条起取maxResults条(-1不限条数)，按orderBy排序
 */
public class PagingAndSorting
{
	private int firstResult = 0;

	private int maxResults = -1;

	private String orderBy;

	public PagingAndSorting(int firstResult, int maxResults, String orderBy)
	{
		this.firstResult = firstResult;
		this.maxResults = maxResults;
		this.orderBy = orderBy;
	}

	/**
	 * 没有分页，取全部记录
	 */
	public boolean isAll()
	{
		// A negative firstResult also counts as unpaged, while any maxResults other than -1 means
		// paged; for example (0,-1) is all but (0,20) is not.
		return firstResult <= 0 && maxResults == -1;
	}

	public int getFirstResult()
	{
		return firstResult;
	}

	public int getMaxResults()
	{
		return maxResults;
	}

	/**
	 * 给查询语句加上排序
	 */
	public static String buildOrderBy(String sql, PagingAndSorting pagingAndSorting)
	{
		// orderBy is appended as is, so it must already be valid order-by text.
		if (null == pagingAndSorting || Common.isEmpty(pagingAndSorting.orderBy))
			return sql;
		return sql + " order by " + pagingAndSorting.orderBy;
	}
}
