// Stand-in for FineReport's platform service base.
package com.fr.fs.web.service;

import com.fr.fs.base.entity.User;
import com.fr.fs.control.UserControl;
import com.fr.stable.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class AbstractFSAuthService {
	public static String getUserShowName(HttpServletRequest req) {
		User user = UserControl.getInstance().getUser(ServiceUtils.getCurrentUserID(req));
		if (user == null) {
			return null;
		}
		return StringUtils.isEmpty(user.getRealName()) ? user.getUsername() : user.getRealName();
	}
}
