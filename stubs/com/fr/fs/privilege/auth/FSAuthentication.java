// Stand-in for FineReport's platform authentication.
package com.fr.fs.privilege.auth;

import com.fr.fs.base.entity.UserInfo;
import com.fr.general.FArray;

public abstract class FSAuthentication {
	private final UserInfo userInfo;
	private boolean root;
	private boolean authenticated;
	private FArray<String> authorities;

	protected FSAuthentication(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setRoot(boolean root) {
		this.root = root;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}

	public void setAuthorities(FArray<String> authorities) {
		this.authorities = authorities;
	}
}
