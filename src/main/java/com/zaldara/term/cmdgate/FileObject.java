/*
 * Stores and loads a single Java-serialised object in a file.
 */
package com.zaldara.term.cmdgate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileObject {
	
	public static void writeObject(File _file, Object _obj, boolean _overWrite)
			throws Exception {

		// Without _overWrite an existing regular file is refused; with it, FileOutputStream
		// truncates the file.
		if ((_overWrite == false) && (_file.isFile())){ throw new Exception(
				"此文件已经存在，不可以覆盖");}
		
		FileOutputStream outFile = null;
		ObjectOutputStream oos = null;
		try {
			outFile = new FileOutputStream(_file);
			oos = new ObjectOutputStream(outFile);

			oos.writeObject(_obj);
		} catch (Exception e) {
			throw e;
		} finally {
			// Closes the object stream first and then the file stream, even when writing failed.
			if (oos != null) {
				oos.close();
			}
			if (outFile != null) {
				outFile.close();
			}
		}

	}
	
	/**
	 * The file is closed whether or not reading succeeds.
	 */
	public static Object readObject(File _file) throws Exception{
		FileInputStream in = new FileInputStream(_file);
		try {
		    ObjectInputStream oin = new ObjectInputStream(in);
		    Object obj = oin.readObject();
		    
		    oin.close();
		    return obj;
		} finally {
			in.close();
		}
	}

	public static void main(String[] _argv) {
		try {
			// Writes to temp/temp.txt under the working directory, which is printed whether or not
			// the write succeeds; a second run prints the refusal to overwrite.
			File fo = new File("temp//", "temp.txt");
			FileObject.writeObject(fo, "hello world", false);
		} catch (Exception e) {
			System.out.print(e.toString());
		} finally {
			System.out.print(System.getProperty("user.dir"));
		}
	}
}
