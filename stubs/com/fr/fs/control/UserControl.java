// Stand-in for FineReport's platform users.
package com.fr.fs.control;

import com.fr.fs.base.entity.User;
import com.fr.general.FArray;
import com.fr.general.FRLogger;
import com.fr.web.ReportServlet;

import org.json.JSONObject;

public class UserControl {
	private static final UserControl INSTANCE = new UserControl();

	public static UserControl getInstance() {
		return INSTANCE;
	}

	private static JSONObject find(String key, Object value) {
		return ReportServlet.find(ReportServlet.DATA.getJSONArray("users"), key, value);
	}

	public long getUser(String name) {
		JSONObject user = find("name", name);
		return user == null ? -1 : user.getLong("id");
	}

	public User getUser(long id) {
		JSONObject user = find("id", id);
		return user == null ? null : new User(user);
	}

	public FArray<String> getAllSRoleNames(long id) {
		return new FArray<String>(find("id", id).getJSONArray("roles").toList().toArray(new String[0]));
	}

	public FArray<String> getUserDP(long id) {
		JSONObject user = find("id", id);
		return new FArray<String>(new String[]{user.getString("department"), user.getString("post")});
	}

	public void login(long id) {
		FRLogger.getLogger().info("user " + id + " signed in");
	}
}
