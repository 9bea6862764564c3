// Stand-in for the DingTalk plugin's calls, without a connection.
package com.fr.slynero.plugin.dingtalk;

import com.fr.json.JSONObject;
import com.fr.web.ReportServlet;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DingTalkUtils {
	private static final Pattern USER_ID = Pattern.compile("[?&]userid=([^&]*)");

	private static org.json.JSONObject settings() {
		return ReportServlet.DATA.getJSONObject("dingtalk");
	}

	public static JSONObject getUserInfo4DingTalk(String code) {
		return answer(settings().getJSONObject("codes").optString(code, null));
	}

	public static JSONObject httpRequest(String url, String method, String body) {
		Matcher m = USER_ID.matcher(url);
		JSONObject jo = answer(m.find() ? m.group(1) : null);
		if (jo.has("userid")) {
			jo.put("jobnumber", settings().getJSONObject("jobNumbers").optString(m.group(1)));
		}
		return jo;
	}

	private static JSONObject answer(String user) {
		JSONObject jo = JSONObject.create();
		if (user == null) {
			jo.put("errcode", 40078);
			jo.put("errmsg", "invalid user or code");
		} else {
			jo.put("userid", user);
		}
		return jo;
	}

	public static String getJSTicket() {
		return settings().getString("jsTicket");
	}

	public static String getAccessToken() {
		return settings().getString("accessToken");
	}

	public static String getSignature(String url, String nonceStr, String timeStamp, String ticket) throws Exception {
		String plain = "jsapi_ticket=" + ticket + "&noncestr=" + nonceStr + "&timestamp=" + timeStamp + "&url=" + url;
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(plain.getBytes("UTF-8"));
		return String.format("%040x", new BigInteger(1, digest));
	}
}
