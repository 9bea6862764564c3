// Stand-in for FineReport's password authentication.
package com.fr.privilege.authentication;

public class UsernamePasswordAuthentication extends CommonAuthentication {
	public final String username;
	public final String password;

	public UsernamePasswordAuthentication(String username, String password) {
		this.username = username;
		this.password = password;
	}
}
