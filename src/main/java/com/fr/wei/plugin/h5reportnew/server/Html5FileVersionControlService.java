/*
 * Serves "h5_file_version" and writes a JSON object. "h5" holds the version of the plugin
 * registered as Html5PageActor.PLUGIN_ID. "vanCharts" holds the version of the chart plugin, or
 * "0" when that plugin is not loaded.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.json.JSONObject;
import com.fr.plugin.Plugin;
import com.fr.plugin.PluginLoader;
import com.fr.stable.fun.Service;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FileVersionControlService implements Service {

    /**
     * Version reported for a plugin the loader cannot find.
     */
    public static final String NONE_VERSION = "0";

    @Override
    public String actionOP() {
        return "h5_file_version";
    }

    @Override
    public void process(HttpServletRequest req, HttpServletResponse res,
                        String op, String sessionID) throws Exception {

        PrintWriter pw = WebUtils.createPrintWriter(res);

        JSONObject jo = JSONObject.create();
        jo.put("h5", getCurrentVersion());
        jo.put("vanCharts", getVanChartsVersion());

        pw.print(jo);
        pw.flush();
        pw.close();
    }

    /**
     * 插件没安装时返回NONE_VERSION
     */
    private String getVanChartsVersion() {
        Plugin plugin = PluginLoader.getLoader().getPluginById("com.fr.plugin.chart.vancharts");

        if(plugin == null) {
            return NONE_VERSION;
        }

        return plugin.getVersion();
    }

    private String getCurrentVersion() throws Exception {
        Plugin plugin = PluginLoader.getLoader().getPluginById(Html5PageActor.PLUGIN_ID);
        return plugin.getVersion();
    }
}
