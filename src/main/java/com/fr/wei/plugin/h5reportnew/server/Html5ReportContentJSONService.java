/*
 * Serves "h5_report_content_json", which prints one page of a report session as JSON. Each request
 * first records plugin usage, then looks up the session and reads the page number from the
 * request. That page is rendered at resolution 96 through JSONOutlet, and the same fitConfig that
 * the parameter service returns is appended. A missing session or page gives an empty JSON object.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.json.JSONObject;
import com.fr.page.ReportPageProvider;
import com.fr.plugin.ExtraClassManager;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.fun.Service;
import com.fr.web.core.ReportRepositoryDeal;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import com.fr.web.output.json.JSONOutlet;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5ReportContentJSONService implements Service {
	@Override
	public String actionOP() {
		return "h5_report_content_json";
	}

	@Override
	public void process(HttpServletRequest req, HttpServletResponse res, String op, String sessionID) throws Exception {
		PrintWriter pw = WebUtils.createPrintWriter(res);
		pw.print(getReportJSON(req, res, op, sessionID));
		pw.flush();
		pw.close();
	}

	/**
	 * Usage is recorded only when a function processor is registered, once per content request.
	 */
	private static void record() {
		FunctionProcessor processor = ExtraClassManager.getInstance().getFunctionProcessor();
		if (processor != null) {
			processor.recordFunction(Html5PageActor.FUNCTION_RECORD);
		}
	}

	private static JSONObject getReportJSON(HttpServletRequest req, HttpServletResponse res, String op, String sessionID) throws Exception {
		record();

		ReportSessionIDInfor sessionIDInfor = (ReportSessionIDInfor) SessionDealWith.getSessionIDInfor(sessionID);
		ReportPageProvider pageProvider = getCurrentReportPage(req, sessionIDInfor);
		if (pageProvider == null) {
			// 返回前台空JSON.
			return JSONObject.create();
		}
		// The page is derived at resolution 96, the same value the repository deal below is built
		// with.
		pageProvider = pageProvider.deriveResolution(96);
		JSONObject json = new JSONOutlet(pageProvider, new ReportRepositoryDeal(req, sessionIDInfor, 96)).out();
		json.put("fitConfig", Html5ParameterJSONService.getFitConfigJson(sessionIDInfor));
		return json;
	}

	private static ReportPageProvider getCurrentReportPage(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor) {
		return getReportPageBySessionIDInfo(req, sessionIDInfor, WebUtils.receivePageNumber(req));
	}

	private static ReportPageProvider getReportPageBySessionIDInfo(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor, int pageNumber) {
		// A null session gives null here, which getReportJSON turns into an empty JSON object.
		return sessionIDInfor == null ? null : sessionIDInfor.getReportPage(pageNumber);
	}
}
