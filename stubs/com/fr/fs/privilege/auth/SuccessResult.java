// Stand-in for FineReport's successful authentication.
package com.fr.fs.privilege.auth;

public class SuccessResult implements AuthenticateResult {
	private final FSAuthentication authentication;

	public SuccessResult(FSAuthentication authentication) {
		this.authentication = authentication;
	}

	public boolean success() {
		return true;
	}

	public FSAuthentication getFSAuthentication() {
		return authentication;
	}
}
