// Stand-in for FineReport's user of an authentication.
package com.fr.fs.base.entity;

public class UserInfo {
	private final long id;

	public UserInfo(long id, String username, String password) {
		this.id = id;
	}

	public long getId() {
		return id;
	}
}
