// Stand-in for FineReport's plugin loader.
package com.fr.plugin;

import com.fr.web.ReportServlet;

public class PluginLoader {
	private static final PluginLoader LOADER = new PluginLoader();

	public static PluginLoader getLoader() {
		return LOADER;
	}

	public Plugin getPluginById(String id) {
		if (id.equals(text("id"))) {
			return new Plugin(text("version"));
		}
		String version = ReportServlet.DATA.getJSONObject("plugins").optString(id, null);
		return version == null ? null : new Plugin(version);
	}

	private String text(String tag) {
		return ReportServlet.PLUGIN.getElementsByTagName(tag).item(0).getTextContent().trim();
	}
}
