// Stand-in for the WeiXin plugin's OAuth call.
package com.fr.wei.plugin.weixin;

import com.fr.json.JSONObject;
import com.fr.web.ReportServlet;

public class WeiXinUtils {
	public static JSONObject getUserInfo4WeiXin(String code) {
		JSONObject jo = JSONObject.create();
		String user = ReportServlet.DATA.getJSONObject("weixin").getJSONObject("codes").optString(code, null);
		if (user == null) {
			jo.put("errcode", 40029);
			jo.put("errmsg", "invalid code");
		} else {
			jo.put("UserId", user);
		}
		return jo;
	}
}
