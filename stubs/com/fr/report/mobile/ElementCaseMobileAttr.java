// Stand-in for FineReport's mobile fit attributes.
package com.fr.report.mobile;

import org.json.JSONObject;

public class ElementCaseMobileAttr {
	private final JSONObject data;

	public ElementCaseMobileAttr(JSONObject data) {
		this.data = data;
	}

	public FitAttr getHorziontalAttr() {
		return new FitAttr(data.getInt("horFit"));
	}

	public FitAttr getVerticalAttr() {
		return new FitAttr(data.getInt("verFit"));
	}

	public boolean isZoom() {
		return data.getBoolean("zoom");
	}

	public static class FitAttr {
		private final int state;

		FitAttr(int state) {
			this.state = state;
		}

		public int getState() {
			return state;
		}
	}
}
