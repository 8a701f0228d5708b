/*
 * Event listener contract with a single onClose callback.
 */
package com.zaldara.term;

import java.util.EventListener;

/**
 * 用来自动会话资源对象中注销event
 */
public interface ISessionCloseEventListener extends EventListener{
	public abstract void onClose();
}
