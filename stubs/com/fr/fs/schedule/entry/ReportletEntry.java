// Stand-in for FineReport's report entry.
package com.fr.fs.schedule.entry;

import com.fr.base.Parameter;
import com.fr.general.FArray;

import org.json.JSONObject;

public class ReportletEntry {
	private final JSONObject data;

	public ReportletEntry(JSONObject data) {
		this.data = data;
	}

	public String getDisplayName() {
		return data.getString("name");
	}

	public String getWebletPath() {
		return data.getString("reportlet");
	}

	public boolean isForm() {
		return "form".equals(data.optString("kind"));
	}

	public boolean isReportletPage() {
		return "page".equals(data.optString("kind"));
	}

	public boolean isReportletWrite() {
		return "write".equals(data.optString("kind"));
	}

	public FArray<Parameter> getTransmitParameters() {
		JSONObject parameters = data.optJSONObject("parameters");
		if (parameters == null) {
			return null;
		}
		Parameter[] array = new Parameter[parameters.length()];
		int i = 0;
		for (String name : parameters.keySet()) {
			array[i++] = new Parameter(name, parameters.get(name));
		}
		return new FArray<Parameter>(array);
	}
}
