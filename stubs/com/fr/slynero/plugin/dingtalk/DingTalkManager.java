// Stand-in for the DingTalk plugin's settings.
package com.fr.slynero.plugin.dingtalk;

import com.fr.web.ReportServlet;

public class DingTalkManager {
	private static final DingTalkManager INSTANCE = new DingTalkManager();

	public static DingTalkManager getInstance() {
		return INSTANCE;
	}

	public String getAccountID() {
		return ReportServlet.DATA.getJSONObject("dingtalk").getString("accountID");
	}

	public boolean isUserSameWithFS() {
		return ReportServlet.DATA.getJSONObject("dingtalk").getBoolean("userSameWithFS");
	}
}
