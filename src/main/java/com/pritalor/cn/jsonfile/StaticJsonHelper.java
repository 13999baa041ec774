package com.pritalor.cn.jsonfile;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Caches response texts in the app's files, one file per url.
 */
public class StaticJsonHelper {

	private Context context;

	public StaticJsonHelper(Context context) {
		this.context = context;
	}

	/**
	 * The MD5 of the url in hex, so any url gives a valid file name.
	 */
	public String urlToName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest)) + ".json";
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void createAndWrite(String name, Object value) throws IOException {
		FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
		try {
			out.write(value.toString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/**
	 * @return the text stored for the url, or null when none is stored
	 */
	public String readUrl(String url) throws IOException {
		File file = context.getFileStreamPath(urlToName(url));
		if (!file.exists()) {
			return null;
		}
		byte[] data = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(data);
		} finally {
			in.close();
		}
		return new String(data, "UTF-8");
	}
}
