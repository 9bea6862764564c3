// Stand-in for FineReport's report actor.
package com.fr.report.stable.fun;

import com.fr.json.JSONObject;
import com.fr.web.core.ReportSessionIDInfor;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Actor {
	String panelType();

	Map<String, Object> createContext4Tpl(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor);

	void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> tplContext4Flush, ReportSessionIDInfor sessionIDInfor) throws IOException;

	JSONObject createReportWebAttr4Mobile(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor);
}
