// Stand-in for FineReport's own report actors.
package com.fr.stable;

import com.fr.json.JSONObject;
import com.fr.report.stable.fun.Actor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PageActor implements Actor {
	private final String type;

	public PageActor() {
		this("page");
	}

	public PageActor(String type) {
		this.type = type;
	}

	public String panelType() {
		return type;
	}

	public Map<String, Object> createContext4Tpl(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor) {
		return new HashMap<String, Object>();
	}

	/**
	 * Writes only a fixed page naming the actor type and session ID, where FineReport's own actors
	 * write the rendered report.
	 */
	public void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> tplContext4Flush, ReportSessionIDInfor sessionIDInfor) throws IOException {
		res.setContentType("text/html");
		PrintWriter pw = WebUtils.createPrintWriter(res);
		pw.print("<html><body><p>actor: " + panelType() + "</p><p>sessionID: " + sessionIDInfor.getSessionID() + "</p></body></html>");
		pw.flush();
	}

	public JSONObject createReportWebAttr4Mobile(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor) {
		JSONObject attr = JSONObject.create();
		attr.put("type", panelType());
		return attr;
	}
}
