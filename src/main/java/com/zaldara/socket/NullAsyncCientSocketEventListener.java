/*
 * Listener whose callbacks all do nothing, used when AsyncClientSocket gets no listener.
 */
package com.zaldara.socket;

/**
 *
 * Empty implements
 */
class NullAsyncCientSocketEventListener
implements AsyncClientSocketEventListener{
	public void onRead(byte[] buf) {
		
	}
	public void onClose() {
		
	}
	public void onReady() {
		
	}
	public void onConnect() {

	}
}
