// Stand-in for FineReport's signed-in user.
package com.fr.fs.web.service;

import com.fr.fs.privilege.auth.FSAuthentication;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ServiceUtils {
	public static final long NO_AUTHENTICATED_USER = -1;

	public static long getCurrentUserID(HttpServletRequest req) {
		HttpSession session = req.getSession(false);
		Object auth = session == null ? null : session.getAttribute("fr_fs_auth_key");
		return auth == null ? NO_AUTHENTICATED_USER : ((FSAuthentication) auth).getUserInfo().getId();
	}
}
