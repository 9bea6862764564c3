/*
 * Serves the "h5_fs_json" action. It makes sure a user is logged in, first trying auto-login and
 * otherwise writing the login template instead of data. It then answers with one JSON object:
 * "rootReports" holds the entries of the folder named by the "id" parameter, and every key/value
 * from the FS parameter map for the current user is copied in beside it. getRootReports turns the
 * requesting device into a numeric code that filters the folder's entries.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.fs.FSConfig;
import com.fr.fs.cache.EntryTreeFolderNode;
import com.fr.fs.control.EntryControl;
import com.fr.fs.web.service.AbstractFSAuthService;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;
import com.fr.stable.fun.Service;
import com.fr.stable.web.Device;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 服务器作为初始化信息
 */
public class Html5FSJSONService implements Service {

    @Override
    public String actionOP() {
        return "h5_fs_json";
    }

    @Override
    public void process(HttpServletRequest req, HttpServletResponse res,
                        String op, String sessionID) throws Exception {

        // Auto-login only runs when no user is bound to the request yet; it may set up a session
        // from the "code" and "state" parameters.
        if(Html5FSUtils.isUserNoAuthenticate(req)){
            Html5FSUtils.autoLogin(req,res);
        }
        // Checked again because autoLogin can return without logging anyone in; in that case the
        // login page is the whole response and no report data is sent.
        if(Html5FSUtils.isUserNoAuthenticate(req)){
            WebUtils.writeOutTemplate(Html5FSUtils.URL_LOGIN, res, new HashMap<>());
            return;
        }

        JSONObject jo = JSONObject.create();

        JSONArray ja = getRootReports(req);
        jo.put("rootReports", ja);

        // The parameter map is looked up by the user's display name and user ID, and its entries
        // are written after "rootReports".
        Iterator<Map.Entry<String, Object>> it = FSConfig.getProviderInstance()
                .getFSParaMap(AbstractFSAuthService.getUserShowName(req),
                        ServiceUtils.getCurrentUserID(req)).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> en = it.next();
            jo.put(en.getKey(), en.getValue());
        }
        // Closing the writer after the flush ends the response body with this JSON.
        PrintWriter pw = WebUtils.createPrintWriter(res);
        pw.print(jo);
        pw.flush();
        pw.close();
    }

    /**
     * Returns an empty array when "id" is missing, empty, the literal text "null", or names no
     * folder node. A non-numeric id makes Long.valueOf throw NumberFormatException, which reaches
     * the caller.
     */
    public static JSONArray getRootReports(HttpServletRequest req)
            throws Exception {
        long currentUserID = ServiceUtils.getCurrentUserID(req);
        //根据id参数取对应的根目录
        String idStr = WebUtils.getHTTPRequestParameter(req, "id");
        if(StringUtils.isEmpty(idStr) || ComparatorUtils.equals("null", idStr)) {
            return JSONArray.create();
        }

        long id = Long.valueOf(idStr);

        EntryTreeFolderNode node = EntryControl.getInstance()
                .getFolderNode(id);
        if (ComparatorUtils.equals(node, null)) {
            return JSONArray.create();
        }

        // Device code: iPhone or android gives 4, androidPad or iPad gives 2, PC gives 1, and any
        // other device keeps 0. The code goes to the folder node with the user ID and the flag
        // true.
        Device device = WebUtils.getDevice(req);
        long deviceCode = 0L;
        if (ComparatorUtils.equals(device, Device.iPhone)
                || ComparatorUtils.equals(device, Device.android)) {
            deviceCode = 4L;
        } else if (ComparatorUtils.equals(device, Device.androidPad)
                || ComparatorUtils.equals(device, Device.iPad)) {
            deviceCode = 2L;
        } else if (ComparatorUtils.equals(device, Device.PC)) {
            deviceCode = 1L;
        }
        return node.createAllDeviceEntryJSONArray(currentUserID, true, deviceCode);
    }
}
