/*
 * Lets any class become a stateless session bean just by implementing this interface, because
 * every SessionBean callback gets an empty default body.
 */
package cki.ejb;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * 无状态会话Bean的生命周期方法，都不做任何事
 */
public interface StatelessBean extends SessionBean {

	default void ejbCreate() {
	}

	default void setSessionContext(SessionContext context) {
	}

	default void ejbRemove() {
	}

	default void ejbActivate() {
	}

	default void ejbPassivate() {
	}
}
