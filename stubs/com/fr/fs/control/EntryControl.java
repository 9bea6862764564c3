// Stand-in for FineReport's entry folders.
package com.fr.fs.control;

import com.fr.fs.cache.EntryTreeFolderNode;
import com.fr.web.ReportServlet;

import org.json.JSONObject;

public class EntryControl {
	private static final EntryControl INSTANCE = new EntryControl();

	public static EntryControl getInstance() {
		return INSTANCE;
	}

	public EntryTreeFolderNode getFolderNode(long id) {
		JSONObject folder = ReportServlet.find(ReportServlet.DATA.getJSONArray("folders"), "id", id);
		return folder == null ? null : new EntryTreeFolderNode(folder.getJSONArray("entries"));
	}
}
