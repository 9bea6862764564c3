// Stand-in for FineReport's authentication result.
package com.fr.fs.privilege.auth;

public interface AuthenticateResult {
	boolean success();

	FSAuthentication getFSAuthentication();
}
