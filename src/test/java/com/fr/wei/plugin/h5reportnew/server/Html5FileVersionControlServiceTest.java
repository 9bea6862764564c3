/*
 * Checks that op=h5_file_version answers with this plugin's version and the VanCharts plugin's
 * version. The VanCharts version is "0" while no version is registered under its key in the data's
 * plugins, and becomes the registered value once one is added.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.web.ReportServlet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class Html5FileVersionControlServiceTest {
	@Before
	public void start() throws Exception {
		Host.start();
	}

	@Test
	public void versionsOfThisPluginAndVanCharts() throws Exception {
		Host host = new Host(Host.IPHONE);
		// This is an exact string comparison, so key order and spacing must match as written.
		assertEquals("{\"h5\":\"2.0\",\"vanCharts\":\"0\"}", host.get("op=h5_file_version"));

		// After this edit, the fields are compared one by one through JSONObject, so key order no
		// longer matters.
		ReportServlet.DATA.getJSONObject("plugins").put("com.fr.plugin.chart.vancharts", "8.3.1");
		JSONObject versions = new JSONObject(host.get("op=h5_file_version"));
		assertEquals("2.0", versions.get("h5"));
		assertEquals("8.3.1", versions.get("vanCharts"));
	}
}
