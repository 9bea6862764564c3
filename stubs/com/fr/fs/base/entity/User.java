// Stand-in for FineReport's platform user.
package com.fr.fs.base.entity;

import org.json.JSONObject;

public class User {
	private final JSONObject data;

	public User(JSONObject data) {
		this.data = data;
	}

	public long getId() {
		return data.getLong("id");
	}

	public String getUsername() {
		return data.getString("name");
	}

	public String getPassword() {
		return data.getString("password");
	}

	public String getRealName() {
		return data.optString("realName");
	}
}
