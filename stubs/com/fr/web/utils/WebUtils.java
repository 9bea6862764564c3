// Stand-in for FineReport's web helpers.
package com.fr.web.utils;

import com.fr.stable.web.Device;

import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebUtils {
	private static final Pattern NAME = Pattern.compile("\\$\\{(\\w+)\\}");

	public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
		return req.getParameter(name);
	}

	public static boolean getHTTPRequestBoolParameter(HttpServletRequest req, String name) {
		return Boolean.parseBoolean(req.getParameter(name));
	}

	public static int receivePageNumber(HttpServletRequest req) {
		String pn = req.getParameter("pn");
		return pn == null ? 1 : Integer.parseInt(pn);
	}

	public static PrintWriter createPrintWriter(HttpServletResponse res) throws java.io.IOException {
		res.setCharacterEncoding("UTF-8");
		return res.getWriter();
	}

	public static Device getDevice(HttpServletRequest req) {
		String agent = String.valueOf(req.getHeader("User-Agent"));
		if (agent.contains("iPad")) {
			return Device.iPad;
		}
		if (agent.contains("iPhone")) {
			return Device.iPhone;
		}
		if (agent.contains("Android")) {
			return agent.contains("Mobile") ? Device.android : Device.androidPad;
		}
		return Device.PC;
	}

	public static void writeOutTemplate(String path, HttpServletResponse res, Map<String, Object> map) throws Exception {
		try (InputStream in = WebUtils.class.getResourceAsStream(path)) {
			Matcher m = NAME.matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			StringBuffer page = new StringBuffer();
			while (m.find()) {
				Object value = map.get(m.group(1));
				m.appendReplacement(page, Matcher.quoteReplacement(value == null ? "" : value.toString()));
			}
			res.setContentType("text/html");
			PrintWriter pw = createPrintWriter(res);
			pw.print(m.appendTail(page));
			pw.flush();
		}
	}
}
