package cki.dao;

import com.zaldara.term.pool.impl.EtermConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

public class FileObject {


	
	/**
	 * 功能描述: 连接池持久化，全部信息
	 * @param _file	文件
	 * @param _obj	序列对象
	 * @param _overWrite	是否覆盖
	 * @throws Exception 失败
	 */
	public  static void writeObject(File _file, Object _obj, boolean _overWrite) throws Exception {
		//对是否覆盖做判断
		if( ! _overWrite ) {
			// Only an existing regular file blocks the write. A directory or a missing path passes
			// this check.
			if( _file.isFile())
				throw new Exception("此文件已经存在，不可以覆盖");
		}
		
		
		FileOutputStream outFile = null;
		ObjectOutputStream oos = null;
		try {
			outFile = new FileOutputStream(_file );
			oos = new ObjectOutputStream(outFile);
			oos.writeObject(_obj);
		} catch (Exception e) {
			throw e;
		} finally {
			// The object stream is closed first so its buffered bytes are flushed into the file
			// stream before that one is closed.
			if(oos != null )
			oos.close();
			if( outFile != null )
			outFile.close();
		}
		
	}

	/**
	 * 功能描述: 把写保存好的文件还原到 信息
	 * @param _file	文件
	 * @return Object	反序列化对象
	 * @throws Exception 失败
	 */
	public static Object readObject( File _file ) throws Exception{
		return com.zaldara.term.cmdgate.FileObject.readObject(_file);
	}

	
	public static void main(String args[]) {
		EtermConfig config = EtermConfig.getConfigFromXML("/eterm.xml");
		
		// Each run overwrites this fixed path with the config read from /eterm.xml.
		File fo = new File("c:\\eterm.object");
		
		try {
			FileObject.writeObject(fo, config, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
}
