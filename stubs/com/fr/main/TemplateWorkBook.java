// Stand-in for FineReport's workbook.
package com.fr.main;

import com.fr.main.parameter.ReportParameterAttr;
import com.fr.report.mobile.ElementCaseMobileAttr;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateWorkBook {
	public final JSONArray sheets;
	private final JSONObject data;

	public TemplateWorkBook(JSONObject data) {
		this.data = data;
		this.sheets = data.getJSONArray("sheets");
	}

	public ElementCaseMobileAttr getReportMobileAttr() {
		return data.has("mobile") ? new ElementCaseMobileAttr(data.getJSONObject("mobile")) : null;
	}

	public ReportParameterAttr getReportParameterAttr() {
		return data.has("parameter") ? new ReportParameterAttr(data.getJSONObject("parameter")) : null;
	}
}
