/*
 * Page actor for the "h5" panel type that renders report sessions into the mobile report template.
 * createContext4Tpl hands out an empty context only when the license allows mobile display, and
 * otherwise throws. flushHtml then answers the request in one of three ways: an unauthenticated
 * request carrying a corpid first goes through the Dingtalk login check; a needJSON request gets
 * only the session id as JSON; every other request gets the report template with the session id
 * added. FUNCTION_RECORD is the usage record that the report content service logs.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.general.FRLogger;
import com.fr.general.RegistEditionException;
import com.fr.general.VT4FR;
import com.fr.json.JSONObject;
import com.fr.stable.PageActor;
import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.fun.FunctionHelper;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.stable.fun.impl.AbstractFunctionProcessor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5PageActor extends PageActor {
	/**
	 * Usage record for this plugin: its id is generated from PLUGIN_ID and its name is the h5
	 * panel type.
	 */
	public static final FunctionProcessor FUNCTION_RECORD = new AbstractFunctionProcessor() {
		@Override
		public int getId() {
			return FunctionHelper.generateFunctionID(Html5PageActor.PLUGIN_ID);
		}

		@Override
		public String toString() {
			return Html5PageActor.TYPE_HTML5_PAGE;
		}
	};

	public static final String PLUGIN_ID = "com.fr.wei.plugin.h5reportnew";

	public static String TYPE_HTML5_PAGE = "h5";

	public Html5PageActor() {

	}

	@Override
	public String panelType() {
		return Html5PageActor.TYPE_HTML5_PAGE;
	}

	@Override
	public Map<String, Object> createContext4Tpl(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor) {
		if (VT4FR.isLicAvailable(StableUtils.getBytes()) && VT4FR.MOBILE_SHOW.support()) {
			return new HashMap<String, Object>();
		}
		throw new RegistEditionException(VT4FR.MOBILE_SHOW);
	}

	@Override
	public void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> tplContext4Flush, ReportSessionIDInfor sessionIDInfor) throws IOException {
		try {
			if (Html5FSUtils.isUserNoAuthenticate(req) && StringUtils.isNotBlank(WebUtils.getHTTPRequestParameter(req, "corpid"))) {
				// The cast requires the passed context to be a HashMap, such as the one
				// createContext4Tpl returns.
				HashMap<String, Object> map = (HashMap<String, Object>) tplContext4Flush;
				// When the login check returns true it has handled the response, so rendering
				// stops here.
				if (Html5FSUtils.checkDingtalkLogin(req, res, map, Html5FSUtils.getOriginalUrl(req), Html5FSUtils.URL_REPORT)) {
					return;
				}
			}
			if (WebUtils.getHTTPRequestBoolParameter(req, "needJSON")) {
				PrintWriter writer = WebUtils.createPrintWriter(res);
				JSONObject json = JSONObject.create();
				json.put("sessionID", sessionIDInfor.getSessionID());
				writer.print(json);
				writer.flush();
				writer.close();
				return;
			}
			tplContext4Flush.put("sessionID", sessionIDInfor.getSessionID());
			WebUtils.writeOutTemplate(Html5FSUtils.URL_REPORT, res, tplContext4Flush);
		} catch (Exception e) {
			// Any failure is only logged by its message and is not rethrown, so the client may get
			// a partly written or empty response.
			FRLogger.getLogger().error(e.getMessage());
		}
	}
}
