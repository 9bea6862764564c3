// Stand-in for FineReport's password check.
package com.fr.fs.privilege.auth;

import com.fr.fs.base.entity.User;
import com.fr.fs.control.UserControl;
import com.fr.privilege.authentication.UsernamePasswordAuthentication;
import com.fr.web.ReportServlet;

public class UserNamePassWordFSAuthenticationProvider {
	public UserNamePassWordFSAuthenticationProvider(boolean encrypted) {
	}

	public void authenticate(UsernamePasswordAuthentication authentication) throws Exception {
		UserControl control = UserControl.getInstance();
		User user = control.getUser(control.getUser(authentication.username));
		if (user == null || !user.getPassword().equals(authentication.password)) {
			throw new Exception("Wrong user name or password: " + authentication.username);
		}
		authentication.setRoot(user.getUsername().equals(ReportServlet.DATA.optString("root")));
		authentication.setAuthorities(control.getAllSRoleNames(user.getId()));
	}
}
