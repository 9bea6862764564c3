// Stand-in for FineReport's authentication.
package com.fr.privilege.authentication;

import com.fr.general.FArray;

public abstract class CommonAuthentication {
	private boolean root;
	private FArray<String> authorities;

	public boolean isRoot() {
		return root;
	}

	public void setRoot(boolean root) {
		this.root = root;
	}

	public FArray<String> getAuthorities() {
		return authorities;
	}

	public void setAuthorities(FArray<String> authorities) {
		this.authorities = authorities;
	}
}
