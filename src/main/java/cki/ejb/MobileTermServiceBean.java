/*
 * Adds only the no-op stateless lifecycle callbacks to MobileTermImpl, so it can be deployed as a
 * bean.
 */
package cki.ejb;

import cki.dao.MobileTermImpl;

/**
 * MobileTermService的会话Bean，方法由MobileTermImpl提供
 */
public class MobileTermServiceBean extends MobileTermImpl implements StatelessBean {
	private static final long serialVersionUID = 1L;
}
