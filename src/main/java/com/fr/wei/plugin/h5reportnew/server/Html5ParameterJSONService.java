/*
 * Serves "h5_para_json", which returns the JSON a mobile client needs before rendering a report
 * session. process auto-logs in, looks up the session, copies execute parameters onto the request
 * and applies user-info parameters, then prints what dealWithMobile builds. That JSON holds the
 * fit configuration, the mobile web attributes, the session id, the sheet names and, when the
 * parameter panel is shown, the parameter widget settings. getFitConfigJson is shared with the
 * report content service so that page JSON carries the same fitConfig.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.base.parameter.ParameterUI;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.main.TemplateWorkBook;
import com.fr.main.parameter.ReportParameterAttr;
import com.fr.report.mobile.ElementCaseMobileAttr;
import com.fr.report.stable.fun.Actor;
import com.fr.stable.fun.Service;
import com.fr.web.core.ReportRepositoryDeal;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.ReportWebUtils;
import com.fr.web.core.SessionDealWith;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5ParameterJSONService implements Service {
	@Override
	public String actionOP() {
		return "h5_para_json";
	}

	@Override
	public void process(HttpServletRequest req, HttpServletResponse res, String op, String sessionID) throws Exception {
		Html5FSUtils.autoLogin(req, res);
		final ReportSessionIDInfor info = (ReportSessionIDInfor) SessionDealWith.getSessionIDInfor(sessionID);
		// When no session matches the id, the response gets no body.
		if (info == null) {
			return;
		}
		applyParameter4Execute(req, info);
		PrintWriter pw = WebUtils.createPrintWriter(res);
		pw.print(dealWithMobile(req, res, info, null));
		pw.flush();
		pw.close();
	}

	public static JSONObject dealWithMobile(HttpServletRequest req, HttpServletResponse res, ReportSessionIDInfor sessionIDInfor, Actor actor) throws Exception {
		JSONObject js = new JSONObject();
		final Actor ac = sessionIDInfor.getActor();
		js.put("fitConfig", getFitConfigJson(sessionIDInfor));

		final JSONObject attr = ac.createReportWebAttr4Mobile(req, sessionIDInfor);
		if (attr != null) {
			js.put("reportAttr", attr);
		}
		js.put("sessionid", sessionIDInfor.getSessionID());

		// Sheet names are written only for sessions with more than one report, and null names are
		// skipped. For example, three reports named "a", null and "c" give ["a","c"], so array
		// positions need not match report indexes.
		int reportCount = sessionIDInfor.getReportCount();
		if (reportCount > 1) {
			JSONArray sheets = new JSONArray();
			js.put("sheets", sheets);
			for (int i = 0; i < reportCount; i++) {
				String sheetName = sessionIDInfor.getReportName(i);
				if (sheetName != null) {
					sheets.put(sheetName);
				}
			}
		}

		ReportParameterAttr parameterAttr = getReportParameterAttr(sessionIDInfor);
		ReportRepositoryDeal deal = new ReportRepositoryDeal(req, sessionIDInfor);
		boolean sp = ReportWebUtils.isShowParameterPanel(deal);
		// Parameter settings need both a shown panel and parameter attributes on the workbook
		// definition; the parameter UI then writes its own widget keys into js.
		if (sp && parameterAttr != null) {
			js.put("delay", parameterAttr.isDelayPlaying());
			js.put("isShowWindow", parameterAttr.isShowWindow());
			ParameterUI ui = parameterAttr.getParameterUI();
			if (ui != null) {
				ui.executeMobileParaWidgets(deal, js);
			}
		}
		return js;

	}

	/**
	 * 返回移动端适配配置的json
	 */
	public static JSONObject getFitConfigJson(ReportSessionIDInfor sessionIDInfor) throws JSONException {
		final JSONObject js = JSONObject.create();
		// A null session, or a workbook without mobile attributes, yields an empty object rather
		// than an error.
		if (sessionIDInfor == null) {
			return js;
		}

		ElementCaseMobileAttr mobileAttr = sessionIDInfor.getContextBook().getReportMobileAttr();
		if (mobileAttr == null) {
			return js;
		}

		js.put("horFit", mobileAttr.getHorziontalAttr().getState());
		js.put("verFit", mobileAttr.getVerticalAttr().getState());
		js.put("zoom", mobileAttr.isZoom());
		return js;
	}

	private static ReportParameterAttr getReportParameterAttr(ReportSessionIDInfor sessionIDInfor) {
		TemplateWorkBook workBookDefine = sessionIDInfor.getWorkBookDefine();
		return workBookDefine == null ? null : workBookDefine.getReportParameterAttr();
	}

	private static void applyParameter4Execute(HttpServletRequest req, ReportSessionIDInfor info) {
		for (Map.Entry<String, Object> entry : info.getParameterMap4Execute().entrySet()) {
			// Each execute parameter becomes a request attribute under its own name, replacing any
			// attribute already stored with that key.
			req.setAttribute(entry.getKey(), entry.getValue());
		}

		//已登录时，把用户信息里的参数应用到会话
		if (!Html5FSUtils.isUserNoAuthenticate(req)) {
			info.apply4Parameters(Html5FSUtils.getUserInfoParameters(req));
		}
	}
}
