/*
 * Fetches a URL over HTTP and returns its body decoded as GBK, allowing 30 seconds to connect and
 * 60 seconds per read.
 */
package com.norlator.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CommonUtil {

	/**
	 * Reads the whole body at url as GBK text, the encoding Baidu's files use.
	 */
	public static String getHTML(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(60000);
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// All chunks are gathered before decoding, so a multi-byte GBK character split across
			// two 8 KB reads is still decoded whole.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), "gbk");
		} finally {
			in.close();
			conn.disconnect();
		}
	}
}
