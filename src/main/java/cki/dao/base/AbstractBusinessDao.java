/*
 * Base for business DAOs that hold an injected BaseDao; subclasses reach it through getBaseDao,
 * and setBaseDao must run before clear, which delegates to it.
 */
package cki.dao.base;

import common.dao.BaseDao;

import java.io.Serializable;

public abstract class AbstractBusinessDao implements Serializable {
	private static Class[] parInte={Integer.class};
	private static Class[] parDate={java.util.Date.class};
	private static Class[] parStr={String.class};
	
	private BaseDao baseDao=null;
	
	protected BaseDao getBaseDao() {
		return baseDao;
	}
	
	public void setBaseDao(BaseDao baseDao) {
		this.baseDao=baseDao;
	}	
	
	public void clear(){
		baseDao.clear();
	}
}
