// Stand-in for FineReport's report entries.
package com.fr.fs.dao;

import com.fr.fs.schedule.entry.ReportletEntry;
import com.fr.web.ReportServlet;

import org.json.JSONObject;

public class ReportletEntryDAO {
	private static final ReportletEntryDAO INSTANCE = new ReportletEntryDAO();

	public static ReportletEntryDAO getInstance() {
		return INSTANCE;
	}

	public ReportletEntry findByID(long id) {
		for (Object folder : ReportServlet.DATA.getJSONArray("folders")) {
			JSONObject entry = ReportServlet.find(((JSONObject) folder).getJSONArray("entries"), "id", id);
			if (entry != null) {
				return new ReportletEntry(entry);
			}
		}
		return null;
	}
}
