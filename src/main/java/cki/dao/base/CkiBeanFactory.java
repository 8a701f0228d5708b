/*
 * Lazily builds one Spring XmlBeanFactory from the classpath resource
 * applicationContext-dwtest.xml and keeps it in a static field for later calls; main loads it and
 * fetches one bean.
 */
package cki.dao.base;

import java.io.InputStream;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.InputStreamResource;
import org.springframework.core.io.Resource;

public class CkiBeanFactory  {
	
	public static BeanFactory getBeanFactory() {
		if(factory==null){
			// The leading slash resolves the name from the classpath root.
			InputStream in=CkiBeanFactory.class.getResourceAsStream("/applicationContext-dwtest.xml");
			Resource resource=new InputStreamResource(in);
			factory= new XmlBeanFactory(resource);
		}
		return factory;
	}
	
	public static void main(String[] args){
		BeanFactory factory=CkiBeanFactory.getBeanFactory();
		factory.getBean("paConnectInfoDAO");
		System.out.print(false);
	}
	
	private static BeanFactory factory=null;
}
