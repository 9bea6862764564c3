// Stand-in for FineReport's parameter panel and its widgets.
package com.fr.base.parameter;

import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

import org.json.JSONArray;

import java.util.Map;

public class ParameterUI {
	private final JSONArray widgets;

	public ParameterUI(JSONArray widgets) {
		this.widgets = widgets;
	}

	public void executeMobileParaWidgets(Repository repository, JSONObject js) {
		js.put("widgets", widgets(widgets, repository.getSessionIDInfor().getParameterMap4Execute()));
	}

	public static JSONArray widgets(JSONArray names, Map<String, Object> values) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < names.length(); i++) {
			Object value = values.get(names.getString(i));
			array.put(new org.json.JSONObject().put("name", names.getString(i)).put("value", value == null ? "" : value));
		}
		return array;
	}
}
