// Stand-in for FineReport's form and its widgets.
package com.fr.form.main;

import com.fr.base.parameter.ParameterUI;
import com.fr.data.TableDataSource;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.web.Repository;
import com.fr.web.core.FormSessionIDInfor;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

public class Form implements TableDataSource {
	private final JSONArray widgets;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public Form(JSONArray widgets) {
		this.widgets = widgets;
	}

	public void initWidgetData(Repository repository, Calculator calculator) {
		values.putAll(repository.getSessionIDInfor().getParameterMap4Execute());
	}

	public JSONObject createPara4Mobile(Repository repository, FormSessionIDInfor sessionIDInfor) {
		JSONObject json = JSONObject.create();
		json.put("widgets", ParameterUI.widgets(widgets, values));
		return json;
	}
}
