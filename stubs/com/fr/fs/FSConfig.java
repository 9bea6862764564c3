// Stand-in for FineReport's platform settings.
package com.fr.fs;

import com.fr.web.ReportServlet;

import java.util.Map;

public class FSConfig {
	private static final FSConfig INSTANCE = new FSConfig();

	public static FSConfig getProviderInstance() {
		return INSTANCE;
	}

	public Map<String, Object> getFSParaMap(String userShowName, long userID) {
		Map<String, Object> map = ReportServlet.DATA.getJSONObject("fsConfig").toMap();
		map.put("userShowName", userShowName);
		map.put("userID", userID);
		return map;
	}
}
