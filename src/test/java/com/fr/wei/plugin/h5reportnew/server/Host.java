/*
 * Starts the test server once and sends HTTP GET requests to it, each with a chosen User-Agent and
 * the session cookie from the last Set-Cookie the server sent. start() must run before any get(),
 * because get() builds its URL from the static url that start() sets; the tests call it in
 * @Before. Each Host keeps its own cookie and the status of its last response, so a new Host is a
 * client that has not signed in. value() reads one "<p>name: value</p>" field out of a returned
 * page.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.web.ReportServlet;

import org.eclipse.jetty.server.ServerConnector;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 测试用：启动替身服务器，并像一个浏览器一样带着 User-Agent 和会话 cookie 请求它
 */
public class Host {
	/**
	 * The device is chosen by these strings: in the tests' expected answers, the two phone strings
	 * get the mobile entries and PC gets the desktop ones.
	 */
	public static final String IPHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_0 like Mac OS X) Mobile/15E148";
	public static final String ANDROID = "Mozilla/5.0 (Linux; Android 13; Pixel 7) Mobile Safari/537.36";
	public static final String PC = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) Chrome/120.0";
	/**
	 * Null until the first start() and then shared by every Host and test; a get() before that
	 * fails, since "null?..." has no protocol and new URL throws.
	 */
	public static String url;

	private final String agent;
	/**
	 * Only the name=value part of the last Set-Cookie seen; null until the server sets one, so no
	 * Cookie header is sent before that.
	 */
	private String cookie;
	/**
	 * HTTP code of the last get(), read by tests after the call.
	 */
	public int status;

	public Host(String agent) {
		this.agent = agent;
	}

	/**
	 * 服务器只启动一次，平台数据每次重新读取
	 */
	public static synchronized void start() throws Exception {
		if (url == null) {
			int port = ((ServerConnector) ReportServlet.start(0).getConnectors()[0]).getLocalPort();
			url = "http://127.0.0.1:" + port + "/WebReport/ReportServer";
		}
		ReportServlet.load();
	}

	public String get(String query) throws Exception {
		// The query is appended as given, without encoding, so callers pass it ready to send.
		HttpURLConnection c = (HttpURLConnection) new URL(url + "?" + query).openConnection();
		c.setRequestProperty("User-Agent", agent);
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		// getResponseCode sends the request, so the request headers above must be set before it
		// and the response headers can be read only after it.
		status = c.getResponseCode();
		String set = c.getHeaderField("Set-Cookie");
		if (set != null) {
			// Attributes after the first ';' are dropped; for example, "JSESSIONID=abc; Path=/" is
			// stored as "JSESSIONID=abc".
			cookie = set.split(";")[0];
		}
		// For codes of 400 and up, HttpURLConnection's getInputStream throws, so the body is taken
		// from the error stream instead.
		try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop; the body is always
			// decoded as UTF-8, whatever the response headers say.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		}
	}

	/**
	 * 页面里 "name: value" 一行的值
	 */
	public static String value(String page, String name) {
		// The name goes into the pattern unescaped, and the value runs up to the next '<'. Only
		// the first match counts. For example, "<p>corpid: ding1</p>" with name "corpid" gives
		// "ding1", and "<p>x: </p>" gives "".
		Matcher m = Pattern.compile("<p>" + name + ": ([^<]*)</p>").matcher(page);
		return m.find() ? m.group(1) : null;
	}
}
