package cki;

import com.zaldara.term.pool.impl.EtermConfig;
import com.zaldara.term.pool.impl.PublicUtsPool;

/**
 * 启动离港服务器：按eterm.xml建立终端连接池
 */
public class CkiServer {

	/**
	 * 读入连接池配置，连接每台服务器，打开并登录每个UTS
	 */
	public static void startPool(String resource) throws Exception {
		EtermConfig config = EtermConfig.getConfigFromXML(resource);
		for (int i = 0; i < config.getUtsInfos().length; i++)
			PublicUtsPool.addUtsInfo(config.getUtsInfos()[i]);
		for (int i = 0; i < config.getServerConnParameters().length; i++)
			PublicUtsPool.addServerConnParameters(config.getServerConnParameters()[i]);
		for (int i = 0; i < config.getServerConnParameters().length; i++)
			PublicUtsPool.connect(config.getServerConnParameters()[i]);
	}

	public static void main(String[] args) throws Exception {
		startPool("/eterm.xml");
	}
}
