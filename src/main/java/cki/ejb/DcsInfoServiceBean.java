/*
 * Exposes the inherited DcsInfoImpl methods as a stateless bean with no-op lifecycle callbacks.
 */
package cki.ejb;

import cki.dao.DcsInfoImpl;

/**
 * DcsInfoService和EXDcsInfoService的会话Bean，方法由DcsInfoImpl提供
 */
public class DcsInfoServiceBean extends DcsInfoImpl implements StatelessBean {
	private static final long serialVersionUID = 1L;
}
