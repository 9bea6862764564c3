/*
 * Handles the "fs" action. A request whose User-Agent contains a mobile marker gets the plugin's
 * H5 folder page, after an auto-login attempt. If the user is still not logged in, the DingTalk
 * check may render that page with signing data; otherwise the login page is shown. Every other
 * request is passed unchanged to FSOpenEntryService.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.fs.web.service.FSOpenEntryService;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.stable.fun.Service;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 服务器作为初始化信息
 */
public class Html5FSService implements Service {
    /**
     * The markers are matched case-insensitively as substrings of the User-Agent; for example
     * "Mozilla/5.0 (iPhone; ...)" matches "iPhone". The first match ends the request through a
     * return.
     */
    private String[] mobileArray = new String[]{"iPhone","iPad", "android", "windows phone"};

    @Override
    public String actionOP() {
        return "fs";
    }

    @Override
    public void process(HttpServletRequest req, HttpServletResponse res,
                        String op, String sessionID) throws Exception {

        String userAgent = req.getHeader("user-agent");
        for(String mobileType: mobileArray) {
            // A request without a User-Agent header never matches, so it falls through to the
            // desktop resource manager.
            if (userAgent != null && userAgent.toUpperCase().contains(mobileType.toUpperCase())) {

                if(Html5FSUtils.isUserNoAuthenticate(req)){
                    Html5FSUtils.autoLogin(req, res);
                }

                HashMap<String, Object> map = createParaMap();

                if (Html5FSUtils.isUserNoAuthenticate(req)) {

                    // When checkDingtalkLogin returns true it has already written the fs template
                    // with DingTalk signing values, so the login page is written only on false.
                    if(!Html5FSUtils.checkDingtalkLogin(req, res, createParaMap(), Html5FSUtils.getOriginalUrl(req), Html5FSUtils.URL_FS)){
                        WebUtils.writeOutTemplate(Html5FSUtils.URL_LOGIN, res, map);
                    }
                    return ;
                }

                WebUtils.writeOutTemplate(Html5FSUtils.URL_FS, res, map);
                return;
            }
        }

        //非移动端，使用原有的资源管理器
        new FSOpenEntryService().process(req, res, op);
    }

    /**
     * Model for the page templates: an empty "rootReports" array, an empty "folderIcons" object
     * and corpid "-1". checkDingtalkLogin overwrites "corpid" with the real value when it renders.
     */
    private HashMap<String, Object> createParaMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        JSONArray ja = JSONArray.create();
        map.put("rootReports", ja);
        JSONObject jo = JSONObject.create();
        map.put("folderIcons", jo);
        map.put("corpid", "-1");
        return map;
    }

}
