// Stand-in for FineReport's platform formlet.
package com.fr.fs.web;

import com.fr.form.stable.fun.AbstractFormActor;
import com.fr.stable.web.Weblet;
import com.fr.web.ReportServlet;
import com.fr.web.core.FormSessionIDInfor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSFormlet implements Weblet {
	private final String path;
	private final Map<String, Object> parameters;

	public FSFormlet(String path, Map<String, Object> parameters) {
		this.path = path;
		this.parameters = parameters;
	}

	public void dealWeblet(HttpServletRequest req, HttpServletResponse res) throws Exception {
		AbstractFormActor actor = ReportServlet.FORM_ACTORS.get(req.getParameter("op"));
		if (actor == null) {
			actor = ReportServlet.FORM_ACTORS.values().iterator().next();
		}
		actor.dealWithFormData(req, res, new FormSessionIDInfor(path, parameters).getSessionID());
	}
}
