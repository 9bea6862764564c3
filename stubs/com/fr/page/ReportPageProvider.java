// Stand-in for FineReport's report page.
package com.fr.page;

import org.json.JSONArray;

public class ReportPageProvider {
	public final int number;
	public final int count;
	public final JSONArray rows;

	public ReportPageProvider(int number, int count, JSONArray rows) {
		this.number = number;
		this.count = count;
		this.rows = rows;
	}

	public ReportPageProvider deriveResolution(int resolution) {
		return this;
	}
}
