// Stand-in for FineReport's parameter panel attributes.
package com.fr.main.parameter;

import com.fr.base.parameter.ParameterUI;

import org.json.JSONObject;

public class ReportParameterAttr {
	private final JSONObject data;

	public ReportParameterAttr(JSONObject data) {
		this.data = data;
	}

	public boolean isDelayPlaying() {
		return data.getBoolean("delay");
	}

	public boolean isShowWindow() {
		return data.getBoolean("showWindow");
	}

	public ParameterUI getParameterUI() {
		return data.has("widgets") ? new ParameterUI(data.getJSONArray("widgets")) : null;
	}
}
