// Stand-in for FineReport's report session.
package com.fr.web.core;

import com.fr.main.TemplateWorkBook;
import com.fr.page.ReportPageProvider;
import com.fr.report.stable.fun.Actor;

import java.util.Map;

public class ReportSessionIDInfor extends SessionIDInfor {
	private final Actor actor;
	private final TemplateWorkBook book;

	public ReportSessionIDInfor(String path, Map<String, Object> parameters, Actor actor) {
		super("reports", path, parameters);
		this.actor = actor;
		this.book = new TemplateWorkBook(template);
	}

	public Actor getActor() {
		return actor;
	}

	public TemplateWorkBook getWorkBookDefine() {
		return book;
	}

	public TemplateWorkBook getContextBook() {
		return book;
	}

	public int getReportCount() {
		return book.sheets.length();
	}

	public String getReportName(int index) {
		return book.sheets.getJSONObject(index).optString("name", null);
	}

	public ReportPageProvider getReportPage(int pageNumber) {
		if (pageNumber < 1 || pageNumber > getReportCount()) {
			return null;
		}
		return new ReportPageProvider(pageNumber, getReportCount(), book.sheets.getJSONObject(pageNumber - 1).getJSONArray("rows"));
	}

	public void apply4Parameters(Map<String, Object> parameters) {
		this.parameters.putAll(parameters);
	}
}
