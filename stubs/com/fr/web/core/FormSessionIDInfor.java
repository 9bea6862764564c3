// Stand-in for FineReport's form session.
package com.fr.web.core;

import com.fr.form.main.Form;

import java.util.Map;

public class FormSessionIDInfor extends SessionIDInfor {
	private final Form form;

	public FormSessionIDInfor(String path, Map<String, Object> parameters) {
		super("forms", path, parameters);
		this.form = new Form(template.getJSONArray("widgets"));
	}

	public Form getForm2Show() {
		return form;
	}

	public void applySessionIDInforParameters(Map<String, Object> parameters) {
		this.parameters.putAll(parameters);
	}
}
