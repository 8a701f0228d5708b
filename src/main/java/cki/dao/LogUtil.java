/*
 * Builds one timing line per method call and writes it to the log at info level.
 */
package cki.dao;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 类功能描述: 日志工具
 * 
 */
public class LogUtil {
	private static Log log = LogFactory.getLog(LogUtil.class);

	/**
	 * 
	 * 功能描述: 组装方法调用耗时信息并写入日志
	 * 
	 * @param _class
	 * @param _method
	 * @param _params 参数
	 * @param _beginTime 开始时间
	 * 
	 */
	public static void writeLog(String _class, String _method, Object[] _params, long _beginTime) {

		Date end = new Date();
		long now = end.getTime();
		Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Layout: TestSpeed$$$formatted time$$$Date.toString() followed directly by the class
		// name$$$method$$$parameters$$$elapsed milliseconds.
		StringBuffer sb = new StringBuffer("TestSpeed$$$");
		sb.append(format.format(end));
		sb.append("$$$");
		sb.append(end);
		sb.append(_class);
		sb.append("$$$");
		sb.append(_method);
		sb.append("$$$");
		// Null and empty parameter arrays both log "null"; otherwise each value is followed by a
		// comma, so {"A", null} gives "A,null,".
		if (_params == null) {
			sb.append("null");
		} else {
			if (_params.length == 0) {
				sb.append("null");
			}

			/**
			 * 
			 * 参数组装成字符串
			 */
			for (int i = 0; i < _params.length; i++) {
				if (_params[i] == null)
					sb.append("null");
				else
					sb.append(_params[i].toString());
				sb.append(",");
			}
		}
		sb.append("$$$");
		// Assumes _beginTime comes from the same millisecond clock; for example, begin 1000 and
		// now 1350 logs 350.
		sb.append(now - _beginTime);
		log.info(sb.toString());

	}
	
	public static void main(String[] args) {
		
	}
}
