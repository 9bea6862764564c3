// Stand-in for the WeiXin plugin's settings.
package com.fr.wei.plugin.weixin;

import com.fr.web.ReportServlet;

public class WeiXinManager {
	private static final WeiXinManager INSTANCE = new WeiXinManager();

	public static WeiXinManager getInstance() {
		return INSTANCE;
	}

	public String getAccountID() {
		return ReportServlet.DATA.getJSONObject("weixin").getString("accountID");
	}

	public boolean isUserSameWithFS() {
		return ReportServlet.DATA.getJSONObject("weixin").getBoolean("userSameWithFS");
	}
}
