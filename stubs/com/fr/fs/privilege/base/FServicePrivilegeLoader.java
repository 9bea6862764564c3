// Stand-in for FineReport's privileges of a user.
package com.fr.fs.privilege.base;

import com.fr.general.FArray;

public class FServicePrivilegeLoader {
	public final String userName;
	public final FArray<String> roles;
	public final FArray<String> departmentAndPost;

	public FServicePrivilegeLoader(String userName, FArray<String> roles, FArray<String> departmentAndPost) {
		this.userName = userName;
		this.roles = roles;
		this.departmentAndPost = departmentAndPost;
	}
}
