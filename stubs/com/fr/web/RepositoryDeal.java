// Stand-in for FineReport's repository.
package com.fr.web;

import com.fr.stable.web.Repository;
import com.fr.web.core.SessionIDInfor;

import javax.servlet.http.HttpServletRequest;

public class RepositoryDeal implements Repository {
	private final SessionIDInfor sessionIDInfor;

	public RepositoryDeal(HttpServletRequest req, SessionIDInfor sessionIDInfor, int resolution) {
		this.sessionIDInfor = sessionIDInfor;
	}

	public SessionIDInfor getSessionIDInfor() {
		return sessionIDInfor;
	}
}
