/*
 * Holds the server parameters and UTS entries that startPool and sampleSession read. XMLDecoder
 * fills it through the public setters, so the no-argument constructor and the get/set pairs must
 * stay. Both arrays start empty, so a file that omits one yields a zero-length array rather than
 * null.
 */
package com.zaldara.term.pool.impl;

import com.zaldara.term.common.ServerConnParameters;
import com.zaldara.term.pool.UtsInfo;
import java.beans.XMLDecoder;
import java.io.Serializable;

/**
 * 终端连接池的配置：服务器连接参数与UTS，由java.beans.XMLDecoder从XML文件(如eterm.xml)读出
 */
public class EtermConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	private ServerConnParameters[] serverConnParameters = new ServerConnParameters[0];

	private UtsInfo[] utsInfos = new UtsInfo[0];

	public ServerConnParameters[] getServerConnParameters() {
		return serverConnParameters;
	}

	public void setServerConnParameters(ServerConnParameters[] serverConnParameters) {
		this.serverConnParameters = serverConnParameters;
	}

	public UtsInfo[] getUtsInfos() {
		return utsInfos;
	}

	public void setUtsInfos(UtsInfo[] utsInfos) {
		this.utsInfos = utsInfos;
	}

	/**
	 * @param resource 类路径上的配置文件，如"/eterm.xml"
	 */
	public static EtermConfig getConfigFromXML(String resource) {
		XMLDecoder decoder = new XMLDecoder(EtermConfig.class.getResourceAsStream(resource));
		try {
			return (EtermConfig) decoder.readObject();
		} finally {
			decoder.close();
		}
	}
}
