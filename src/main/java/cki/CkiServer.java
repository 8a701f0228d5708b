/*
 * Starts the departure-control server in a fixed order. startPool registers every UTS entry and
 * server from the XML configuration and connects each server. startContainer then brings up the
 * embedded bean container, so the beans only become reachable once the pool is filled. Finally
 * main blocks its own thread so the process keeps running.
 */
package cki;

import com.zaldara.term.pool.impl.EtermConfig;
import com.zaldara.term.pool.impl.PublicUtsPool;
import java.util.Properties;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * 启动离港服务器：按eterm.xml建立终端连接池，再启动内嵌的EJB容器(OpenEJB)，
 * 会话Bean(META-INF/ejb-jar.xml)经ejbd协议在127.0.0.1上供远程调用
 */
public class CkiServer {

	/**
	 * 读入连接池配置，连接每台服务器，打开并登录每个UTS
	 */
	public static void startPool(String resource) throws Exception {
		EtermConfig config = EtermConfig.getConfigFromXML(resource);
		// Every UtsInfo and every set of parameters is registered before the first connect,
		// because connect looks up the stored parameters of each server.
		for (int i = 0; i < config.getUtsInfos().length; i++)
			PublicUtsPool.addUtsInfo(config.getUtsInfos()[i]);
		for (int i = 0; i < config.getServerConnParameters().length; i++)
			PublicUtsPool.addServerConnParameters(config.getServerConnParameters()[i]);
		for (int i = 0; i < config.getServerConnParameters().length; i++)
			PublicUtsPool.connect(config.getServerConnParameters()[i]);
	}

	/**
	 * 启动EJB容器，部署类路径上的会话Bean；ejbd端口取系统属性ejbd.port(缺省4201)
	 */
	public static Context startContainer() throws Exception {
		Properties properties = new Properties();
		properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		properties.put("openejb.embedded.remotable", "true");
		properties.put("ejbd.bind", "127.0.0.1");
		properties.put("ejbd.port", System.getProperty("ejbd.port", "4201"));
		return new InitialContext(properties);
	}

	public static void main(String[] args) throws Exception {
		startPool("/eterm.xml");
		startContainer();
		// Joining the current thread never returns, which keeps main alive while the container
		// serves calls.
		Thread.currentThread().join();
	}
}
