// Stand-in for FineReport's report repository.
package com.fr.web.core;

import com.fr.web.RepositoryDeal;

import javax.servlet.http.HttpServletRequest;

public class ReportRepositoryDeal extends RepositoryDeal {
	public ReportRepositoryDeal(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor) {
		this(req, sessionIDInfor, 96);
	}

	public ReportRepositoryDeal(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor, int resolution) {
		super(req, sessionIDInfor, resolution);
	}
}
