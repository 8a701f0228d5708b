/*
 * Hibernate-backed implementation of BaseDao. Entity load, save, update and delete go straight to
 * the Spring HibernateTemplate. HQL queries get ordering, named parameters and paging from a
 * PagingAndSorting. Plain SQL runs over the session's JDBC connection and binds parameters by
 * position, so findBySql first rewrites :name placeholders into ? marks using the signs table with
 * signPos and parNameEnd.
 */
package cki.dao.base;

import common.dao.BaseDao;
import common.dao.PagingAndSorting;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.LockMode;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import org.springframework.orm.hibernate.HibernateCallback;
import org.springframework.orm.hibernate.support.HibernateDaoSupport;

public class BaseHDaoHibernate extends HibernateDaoSupport implements
		BaseDao {

	public BaseHDaoHibernate(){
	}
	
	public Object load(final Class objClass, final Serializable objKey) {
		return  getHibernateTemplate().load(objClass, objKey);
	}

	public Object get(final Class objClass, final Serializable objKey) {
		return getHibernateTemplate().get(objClass, objKey);
	}

	public void delete(final Class objClass, final Serializable objKey) {
			// Loads the entity by key first, then deletes it under an UPGRADE lock mode.
			getHibernateTemplate().delete(load(objClass, objKey), LockMode.UPGRADE);
	}

	public void delete(final Object obj) {
		getHibernateTemplate().delete(obj, LockMode.UPGRADE);
	}

	public void update(final Object obj) {
		getHibernateTemplate().update(obj, LockMode.UPGRADE);
	}

	public Object save(final Object obj) {
		return getHibernateTemplate().save(obj);
	}

	/**
	 * Saves with the caller's key as the identifier rather than a generated one.
	 */
	public void save(final Object obj, final Serializable objKey){
		getHibernateTemplate().save(obj, objKey);
	}
	
	public List find(final String sql, final PagingAndSorting pagingAndSorting) {
		return find(sql,null,pagingAndSorting);
	}

	public List find(final String sql, final Map parameters, final PagingAndSorting pagingAndSorting) {
		return find(sql,parameters, pagingAndSorting, false);
	}
	
	/**
	 * Runs HQL with an order-by clause added by PagingAndSorting.buildOrderBy, and useCach marks
	 * the query cacheable; a null or all-rows PagingAndSorting returns every row.
	 */
	public List find(final String sql, final Map parameters, final PagingAndSorting pagingAndSorting, final boolean useCach) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery(PagingAndSorting.buildOrderBy(sql, pagingAndSorting));
				query.setCacheable(useCach);
				if (parameters != null && !parameters.isEmpty()) {
					Iterator  iter= parameters.keySet().iterator();
					while(iter.hasNext()) {
						String parameterName=(String)iter.next(); 
						// Date values are bound with setDate, and any other value with
						// setParameter.
						if (parameters.get(parameterName) instanceof Date) {
							query.setDate(parameterName,(java.util.Date)parameters.get(parameterName));
						} else {
							query.setParameter(parameterName, parameters.get(parameterName));
						}
					}
				}
				
				if (pagingAndSorting != null && !pagingAndSorting.isAll()) {
					query.setFirstResult(pagingAndSorting.getFirstResult());
					// A max-results value of -1 leaves the row count open, so paging starts at the
					// first result but reads to the end.
					if (pagingAndSorting.getMaxResults() != -1) {
						query.setMaxResults(pagingAndSorting.getMaxResults());
					}
					query.setFetchSize(Utils.getFetchSize(pagingAndSorting.getFirstResult()));					
				}
				return query.list();
			}
		});
	}

	public int executeSql(final String sql){
		return executeSql(sql,new Object[0]);
	}
	
	// characters that end a named parameter in findBySql
	static char[] signs = {'>','=','<',')',' ',',','\n','\r','\t',};

	/**
	 * Returns the index of c within cs, or -1 when it is absent.
	 */
	private int signPos(char c, char[] cs){
		for(int i=0;i<cs.length;i++){
			if(c==cs[i]){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns the index of the first terminator from signs at or after start, or the string length
	 * when none follows; for "a=:id and" with start 2 it returns 5, the space.
	 */
	private int parNameEnd(String str,int start){
		for(int i=start;i<str.length();i++){
			if(signPos(str.charAt(i),signs)>=0){
				return i;
			}
		}
		return str.length();
	}
	
	public List findBySql(final String sql, final Map parameters) {
		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Connection connection = session.connection();
				// Every colon starts a parameter whose name runs up to the next terminator. For
				// example, "x=:a and y<:b " becomes "x=? and y<? ", with the values for a and b
				// collected in that order. The search resumes at pos, which now holds the ?.
				// parameters must be non-null whenever sql contains a colon.
				StringBuffer lsql= new StringBuffer().append(sql).append(" ");
				int start=0;
				int pos=lsql.indexOf(":",start);
				List pas=new ArrayList();
				while(pos>=0){
					start=parNameEnd(lsql.toString(),pos);
					String pName=lsql.substring(pos+1,start);
					lsql.replace(pos,start,"?");
					pas.add(parameters.get(pName));
					pos=lsql.indexOf(":",pos);
				}
				// Dates are bound as Timestamps, so the time of day is kept. Each row comes back
				// as an Object[] with one element per column, and the statement is closed even if
				// execution fails.
				PreparedStatement stm = connection.prepareStatement(lsql.toString());
				try {
					for(int i=0;i<pas.size();i++){
						Object p=pas.get(i);
						if(p instanceof Date){
							stm.setTimestamp(i+1,new Timestamp(((Date)p).getTime()));
						}
						else{
							stm.setObject(i+1,p);						
						}
					}
					ResultSet rs = stm.executeQuery();
					ResultSetMetaData md = rs.getMetaData();
					List list = new ArrayList();
					while(rs.next()){
						Object[] row = new Object[md.getColumnCount()];
						for(int i=0; i<md.getColumnCount();i++){
							row[i]=rs.getObject(i+1);						
						}
						list.add(row);
					}
					return list;
				} finally {
					stm.close();
				}
			}
		});
	}
	
	/**
	 * Runs native SQL whose aliases map to the given entity classes and returns the query's list.
	 */
	public List findBySQL(final String rawSQL, final String [] returnAliases, final Class [] returnClasses, final PagingAndSorting pas) {		
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {				
				return session.createSQLQuery(rawSQL, returnAliases, returnClasses).list();
			}			
		});
	}

	/**
	 * Binds parameters at 1-based positions, runs the update and returns the affected row count,
	 * which crosses the callback as an Integer; a null array binds nothing.
	 */
	public int executeSql(final String sql, final Object[] parameters){
		Object obj=getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Connection connection = session.connection();
				PreparedStatement stm = connection.prepareStatement(sql);
				try {
					stm.clearParameters();
					if(parameters != null){
						for(int i=0;i<parameters.length;i++){
							stm.setObject(i+1,parameters[i]);
						}
					}
					int row=stm.executeUpdate();
					return new Integer(row);
				} finally {
					stm.close();
				}
			}
		});
		return ((Integer)obj).intValue();
	}
	
	public int executeSql(String sql, Map parameters) {
		return -1;
	}
	
	public void saveOrUpdate(Object obj) {
		getHibernateTemplate().saveOrUpdate(obj);
	}

	public void clear() {
		getHibernateTemplate().clear();
	}
}
