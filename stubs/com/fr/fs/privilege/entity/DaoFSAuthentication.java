// Stand-in for FineReport's authentication of a user.
package com.fr.fs.privilege.entity;

import com.fr.fs.base.entity.UserInfo;
import com.fr.fs.privilege.auth.FSAuthentication;

public class DaoFSAuthentication extends FSAuthentication {
	public DaoFSAuthentication(UserInfo userInfo) {
		super(userInfo);
	}
}
