// Stand-in for FineReport's session.
package com.fr.web.core;

import com.fr.web.ReportServlet;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class SessionIDInfor {
	private static final AtomicLong SEQUENCE = new AtomicLong(10000);
	private final String sessionID = String.valueOf(SEQUENCE.incrementAndGet());
	protected final Map<String, Object> parameters;
	protected final JSONObject template;

	protected SessionIDInfor(String kind, String path, Map<String, Object> parameters) {
		template = ReportServlet.DATA.getJSONObject(kind).optJSONObject(path);
		if (template == null) {
			throw new RuntimeException("Template not found: " + path);
		}
		this.parameters = new HashMap<String, Object>(parameters);
		SessionDealWith.put(this);
	}

	public String getSessionID() {
		return sessionID;
	}

	public Map<String, Object> getParameterMap4Execute() {
		return parameters;
	}
}
