/*
 * Adds only the no-op stateless lifecycle callbacks to the inherited EtermConsoleServerImpl
 * behaviour.
 */
package cki.ejb;

import cki.dao.EtermConsoleServerImpl;

/**
 * EtermConsoleService的会话Bean，方法由EtermConsoleServerImpl提供
 */
public class EtermConsoleServiceBean extends EtermConsoleServerImpl implements StatelessBean {
	private static final long serialVersionUID = 1L;
}
