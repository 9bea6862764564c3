// Stand-in for FineReport's platform reportlet.
package com.fr.fs.web;

import com.fr.report.stable.fun.Actor;
import com.fr.stable.web.Weblet;
import com.fr.web.core.ReportSessionIDInfor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSReportlet implements Weblet {
	private final String path;
	private final Map<String, Object> parameters;
	private final Actor actor;

	public FSReportlet(String path, String displayName, Map<String, Object> parameters, Actor actor) {
		this.path = path;
		this.parameters = parameters;
		this.actor = actor;
	}

	public void dealWeblet(HttpServletRequest req, HttpServletResponse res) throws Exception {
		ReportSessionIDInfor info = new ReportSessionIDInfor(path, parameters, actor);
		actor.flushHtml(req, res, actor.createContext4Tpl(req, info), info);
	}
}
