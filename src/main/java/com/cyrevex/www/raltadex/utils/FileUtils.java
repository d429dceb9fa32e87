/*
 * Lazily created singleton that converts a file to a Base64 string and writes Base64 data back to
 * one fixed file under external storage.
 */
package com.cyrevex.www.raltadex.utils;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作工具类
 */
public class FileUtils {

	/**
	 * The holder class is initialised on the first getInstance call, so the single instance is
	 * created then.
	 */
	static class FileUtilsHolder {
		static final FileUtils FILE_UTILS = new FileUtils();
	}

	public static FileUtils  getInstance(){
		return FileUtilsHolder.FILE_UTILS;
	}



	/**
	 * 将file转换为Base64位字符串
	 *
	 * @param file 需转换的文件
	 * @return Base64位字符串，出错时返回null
	 */
	public  String fileToBase64(File file) {
		String base64 = null;
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The buffer is sized by available() and filled by one read, and only the count that
			// read returns is encoded.
			byte[] bytes = new byte[in.available()];
			int length = in.read(bytes);
			base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return base64;
	}

	/**
	 * base64转换成文件
	 *
	 * @param base64Data 需转换的字符串
	 * @return file 返回的文件
	 */
	public File base64ToFile(String base64Data) {
		File file = null;
		FileOutputStream out = null;
		try {
			// Every call writes to the same path, and FileOutputStream truncates it, so each call
			// replaces the previous file's content.
			file = new File(Environment.getExternalStorageDirectory(),
					"/Petssions/record/testFile.amr");
			file.getParentFile().mkdirs();
			if (!file.exists()) {
				file.createNewFile();
			}
			//1.先将base64转成byte[]数组
			byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
			//2.利用IO流将byte[]数组写成File文件
			InputStream is = new ByteArrayInputStream(bytes);
			byte[] buffer = new byte[1024];
			out = new FileOutputStream(file);
			int bytesread = 0;
			// Copies the decoded bytes in 1024-byte chunks until the array stream is exhausted.
			while ((bytesread = is.read(buffer)) != -1) {
				out.write(buffer, 0, bytesread);
			}
			// The finally block still closes the stream before this file is returned.
			return file;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != out) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only after an IOException, so the data was not written.
		return null;
	}
}
