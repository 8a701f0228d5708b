/*
 * Caches the classpath file flightcompany.properties in one static Properties shared by every
 * caller and reloads it when the cache is missing or older than 20 minutes. getValue reads through
 * that cache, while the instance methods edit the same shared object and can write it to a file.
 * t1 and main exercise the lookups from the command line.
 */
package cki.dao;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 类功能描述:读属性文件类，属性缓存超过20分钟后重新读取文件
 *
 */
public class GetPropertiesConfig {

	/**
	 * Shared by all instances and static calls; null until the first load.
	 */
	private static Properties properties = null;
	/**
	 * Time in milliseconds of the last successful load; starting at 0 makes the first age check
	 * always reload.
	 */
	private static long lastTime = 0;
	private FileOutputStream outputFile;
	public static Log log = LogFactory.getLog(GetPropertiesConfig.class);

	/**
	 * Replaces the shared cache with an empty set; lastTime is not reset, so after a successful
	 * load lookups see no keys until the 20-minute reload.
	 */
	public GetPropertiesConfig() {
		properties = new Properties();
	}

	public static Properties getProperties() {

		long age = new Date().getTime()-lastTime;
		
		// 1200000 ms is 20 minutes, so a set loaded at time t is reused until a call after t plus
		// 20 minutes. A failed load leaves lastTime unchanged, so the next call retries, but the
		// new empty Properties is returned meanwhile.
		if(properties == null || age > 1200000) {
			System.out.println("----->");
			properties = new Properties();
			// When the file is absent this stream is null, and load then throws
			// NullPointerException, which the generic catch below logs.
			InputStream inputStream = GetPropertiesConfig.class.getClassLoader().getResourceAsStream("flightcompany.properties");
			try {
				properties.load(inputStream);
				lastTime = new Date().getTime();
			} catch (FileNotFoundException ex) {
				log.error("读取属性文件--->失败！- 原因：文件路径错误或者文件不存在");
				log.error(ex, ex);
			} catch (Exception ex) {
				log.error("装载文件--->失败!");
				log.error(ex, ex);
			} finally {
				try {
					if (inputStream != null)
						inputStream.close();
				} catch (IOException ex) {
				}
			}
		}
		
		return properties;

	}

	public GetPropertiesConfig(InputStream inputStream) {
	}

	public static String getValue(String key) {

		// Each getProperties call may reload on its own, so the check and the read can see
		// different loads. A missing key, or a failed load, yields "" rather than null.
		if (getProperties() != null && getProperties().containsKey(key)) {
			String value = getProperties().getProperty(key);
			return value;
		} else {
			log.debug("读不到属性！");
			return "";
		}

	}

	private void clear() {
		properties.clear();
	}

	public void setValue(String key, String value) {
		properties.setProperty(key, value);
	}

	public void saveFile(String fileName, String description) {
		try {
			outputFile = new FileOutputStream(fileName);
			properties.store(outputFile, description);
			outputFile.close();
		} catch (FileNotFoundException e) {
			log.error("找不到文件！");
			log.error(e,e);
			e.printStackTrace();
		} catch (java.io.IOException ioe) {
			log.error("写文件失败！！");
			log.error(ioe,ioe);
			ioe.printStackTrace();
		} finally {
			try {
				if (outputFile != null)
					outputFile.close();
			} catch (IOException e) {
			}
		}
	}


	public static void t1(){
		boolean isAllowed = false;
		String carrier = "CZ";
		
	    // Example: fltcom "MU, cz" with isfilter "true" and allFilter not "true" gives
	    // isAllowed=true, because entries are trimmed and compared ignoring case.
	    String[] fltCompanies = getValue("fltcom").split(",");
	    
	    //将是否过滤的标志取出，然后做判断，如果不需要过滤任何情况均返回是允许的
	    String isFilter = getValue("isfilter").trim();
	    String allFilter= getValue("allFilter").trim();
	    if(!isFilter.equals("true")){
	    	isAllowed = true;
	    }else{
	    	if(allFilter.equals("true")){
	    		//返回不允许
	    		isAllowed = false;
	    	}else if(fltCompanies!=null){
	    		for(int i=0;i<fltCompanies.length;i++){
	    			if(StringUtils.equalsIgnoreCase(StringUtils.trim(fltCompanies[i]),StringUtils.trim(carrier)) && !StringUtils.isBlank(carrier) ){
	    				isAllowed = true;
	    				break;
	    			}
	    		}
	    	}else{
	    		//配置文件如果输入错误，配一个兜底，直接比较是否CZ
	    		if(StringUtils.equalsIgnoreCase(StringUtils.trim(carrier),StringUtils.trim("CZ"))){
	    			isAllowed = true;
	    		}
	    	}
	    }
	    System.out.println("isAllowed="+isAllowed);
	}

	/**
	 * Polls "fltcom" once a second for 10000 rounds, so an edit to the file shows up after the
	 * next 20-minute reload.
	 */
	public static void main(String[] args) {
		String fltString = GetPropertiesConfig.getValue("fltcom");
		fltString = GetPropertiesConfig.getValue("fltcom");
		fltString = GetPropertiesConfig.getValue("fltcom");
		fltString = GetPropertiesConfig.getValue("fltcom");
		fltString = GetPropertiesConfig.getValue("fltcom");
		System.out.println("flt = "+fltString);
		for(int i = 0; i < 10000; i++) {
			fltString = GetPropertiesConfig.getValue("fltcom");
			System.out.println("[fltString]="+fltString);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
