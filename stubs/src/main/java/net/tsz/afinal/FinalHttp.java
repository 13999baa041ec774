/*
 * Stand-in for the afinal library's FinalHttp (not served by a registry): real HTTP with
 * HttpURLConnection on a worker thread, answering on the main looper.
 *
 * Setting: the system property "finalhttp.<host>" (for example
 * -Dfinalhttp.c.news.example=127.0.0.1:8080) sends every request for that host to the given
 * address over plain http, so the app's fixed URLs reach a server on this machine.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class FinalHttp {

	private final Handler main = new Handler(Looper.getMainLooper());

	public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		String query = params == null ? "" : params.getParamString();
		request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, callBack);
	}

	public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		request(url, params == null ? "" : params.getParamString(), callBack);
	}

	/** The url with its scheme and authority replaced when a setting names its host. */
	static String route(String url) {
		URI uri = URI.create(url);
		String to = uri.getHost() == null ? null : System.getProperty("finalhttp." + uri.getHost());
		if (to == null) {
			return url;
		}
		return "http://" + to + url.substring(url.indexOf(uri.getRawAuthority()) + uri.getRawAuthority().length());
	}

	private <T> void request(final String url, final String body, final AjaxCallBack<T> callBack) {
		new Thread() {
			@SuppressWarnings("unchecked")
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(route(url)).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					if (body != null) {
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					final int status = conn.getResponseCode();
					if (status / 100 != 2) {
						final String message = conn.getResponseMessage();
						conn.disconnect();
						fail(callBack, new IOException("HTTP " + status + " " + message), status, message);
						return;
					}
					final String text = new String(readBytes(conn.getInputStream()), "UTF-8");
					conn.disconnect();
					main.post(new Runnable() {
						public void run() {
							callBack.onSuccess((T) text);
						}
					});
				} catch (IOException e) {
					fail(callBack, e, 0, e.toString());
				}
			}
		}.start();
	}

	private void fail(final AjaxCallBack<?> callBack, final Throwable t, final int errorNo, final String msg) {
		main.post(new Runnable() {
			public void run() {
				callBack.onFailure(t, errorNo, msg);
			}
		});
	}

	static byte[] readBytes(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
