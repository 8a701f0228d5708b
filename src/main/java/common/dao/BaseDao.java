/*
 * Declares data access by class and key (load, get, delete), whole-object save, update and
 * saveOrUpdate, and list queries paged and ordered by a PagingAndSorting. It also declares
 * statement execution with positional or named parameters returning an int. The useCach flag
 * selects a cached variant of find, and clear takes no arguments.
 */
package common.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 通用数据访问接口
 */
public interface BaseDao
{
	public Object load(Class objClass, Serializable objKey);

	public Object get(Class objClass, Serializable objKey);

	public void delete(Class objClass, Serializable objKey);

	public void delete(Object obj);

	public void update(Object obj);

	public Object save(Object obj);

	public void save(Object obj, Serializable objKey);

	public List find(String sql, PagingAndSorting pagingAndSorting);

	public List find(String sql, Map parameters, PagingAndSorting pagingAndSorting);

	public List find(String sql, Map parameters, PagingAndSorting pagingAndSorting, boolean useCach);

	public int executeSql(String sql);

	public List findBySql(String sql, Map parameters);

	public List findBySQL(String rawSQL, String [] returnAliases, Class [] returnClasses, PagingAndSorting pas);

	public int executeSql(String sql, Object[] parameters);

	public int executeSql(String sql, Map parameters);

	public void saveOrUpdate(Object obj);

	public void clear();

}
