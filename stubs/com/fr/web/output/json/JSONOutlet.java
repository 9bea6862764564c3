// Stand-in for FineReport's JSON output of a page.
package com.fr.web.output.json;

import com.fr.json.JSONObject;
import com.fr.page.ReportPageProvider;
import com.fr.web.core.ReportRepositoryDeal;

public class JSONOutlet {
	private final ReportPageProvider page;

	public JSONOutlet(ReportPageProvider page, ReportRepositoryDeal deal) {
		this.page = page;
	}

	public JSONObject out() {
		JSONObject json = JSONObject.create();
		json.put("pageNumber", page.number);
		json.put("totalPage", page.count);
		json.put("rows", page.rows);
		return json;
	}
}
