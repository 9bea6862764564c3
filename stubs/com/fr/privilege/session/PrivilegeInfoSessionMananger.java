// Stand-in for FineReport's privileges in the HTTP session.
package com.fr.privilege.session;

import com.fr.fs.privilege.base.FServicePrivilegeLoader;
import com.fr.general.FArray;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PrivilegeInfoSessionMananger {
	private static final String KEY = "fr_privilege_loader";

	public static void login(FServicePrivilegeLoader loader, HttpSession session, HttpServletResponse res) {
		session.setAttribute(KEY, loader);
	}

	private static FServicePrivilegeLoader loader(HttpSession session) {
		return (FServicePrivilegeLoader) session.getAttribute(KEY);
	}

	public static String getCurrentUserName(HttpSession session) {
		return loader(session) == null ? null : loader(session).userName;
	}

	public static FArray getCurrentAuthorities(HttpSession session) {
		return loader(session) == null ? null : loader(session).roles;
	}

	public static FArray getCurrentDepartmentAndPost(HttpSession session) {
		return loader(session) == null ? null : loader(session).departmentAndPost;
	}
}
