/*
 * Load test meant to run on a thread: it calls weatherReport for "SHA" 1000 times, about 100 ms
 * apart, and logs each report.
 */
package cki.dao;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import fenrelio.datatype.DCSException;

public class TestMutilThread implements Runnable {
	protected Log log = LogFactory.getLog(getClass());
	public String name;
	public int count;
	public TestMutilThread(String _name){
		this.name = _name;
	}

	public void run() {

		int x = 0;
		for (int i = 0; i < 1000; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// Makes a new DcsInfoImpl for each call; x counts only the calls that return without a
			// DCSException.
			DcsInfoImpl dcsInfo = new DcsInfoImpl();
			try {
				String report = dcsInfo.weatherReport("SHA");
				log.warn(name + "_______________________");
				log.warn(report);
				x++;
			} catch (DCSException e) {
				log.warn(name + "出错啦");
				e.printStackTrace();
			}
		}
		// count stays 0 until the whole loop finishes.
		count = x;
		log.warn(name + "成功运行:" + count + "次" + new Date().toString());
	}

}
