/*
 * Shared helpers for the H5 services: the login check, auto-login from a "code" parameter through
 * WeiXin or DingTalk, the DingTalk signing page, session user info, and rebuilding the request
 * URL. autoLogin picks a provider by the "state" parameter or by which providers are configured,
 * and fetches the user info JSON. getUserName maps that JSON to an FS user name. login2Fs
 * authenticates that user and stores the result in the HTTP session. Provider presence is tested
 * with Class.forName, so these helpers keep working when either provider's classes cannot be
 * loaded.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.fs.base.entity.User;
import com.fr.fs.base.entity.UserInfo;
import com.fr.fs.control.UserControl;
import com.fr.fs.dao.FSDAOManager;
import com.fr.fs.privilege.auth.AuthenticateResult;
import com.fr.fs.privilege.auth.FSAuthentication;
import com.fr.fs.privilege.auth.SuccessResult;
import com.fr.fs.privilege.auth.UserNamePassWordFSAuthenticationProvider;
import com.fr.fs.privilege.base.FServicePrivilegeLoader;
import com.fr.fs.privilege.entity.DaoFSAuthentication;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.general.ComparatorUtils;
import com.fr.general.FArray;
import com.fr.json.JSONObject;
import com.fr.privilege.authentication.UsernamePasswordAuthentication;
import com.fr.privilege.session.PrivilegeInfoSessionMananger;
import com.fr.slynero.plugin.dingtalk.DingTalkManagementUserRelation;
import com.fr.slynero.plugin.dingtalk.DingTalkManager;
import com.fr.slynero.plugin.dingtalk.DingTalkUtils;
import com.fr.stable.StringUtils;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.weixin.WeiXinManagementUserRelation;
import com.fr.wei.plugin.weixin.WeiXinManager;
import com.fr.wei.plugin.weixin.WeiXinUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Html5FSUtils {

    /**
     * Template resource paths that the services pass to WebUtils.writeOutTemplate.
     */
    public final static String URL_LOGIN = "/com/fr/wei/plugin/h5reportnew/dist/fslogin.html";
    public final static String URL_FS = "/com/fr/wei/plugin/h5reportnew/dist/fs.html";
    public final static String URL_REPORT = "/com/fr/wei/plugin/h5reportnew/dist/report.html";
    public final static String URL_FORM = "/com/fr/wei/plugin/h5reportnew/dist/form.html";

    /**
     * 当前没有认证的用户
     */
    public static boolean isUserNoAuthenticate(HttpServletRequest request) {
        // True when the current user ID equals the ServiceUtils.NO_AUTHENTICATED_USER value.
        return ServiceUtils.getCurrentUserID(request) == ServiceUtils.NO_AUTHENTICATED_USER;
    }

    /**
     * Does nothing when "corpid" is present or "code" is blank; the corpid case is handled by
     * checkDingtalkLogin. Provider order: state "dingtalk", then state "weixin", then WeiXin-only,
     * DingTalk-only, and finally both configured. With neither provider configured jo stays null
     * and nobody is logged in. Callers must re-check authentication afterwards, because a failed
     * lookup only leaves the request unauthenticated.
     */
    public static void autoLogin(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String code = WebUtils.getHTTPRequestParameter(req, "code");
        String corpid = WebUtils.getHTTPRequestParameter(req,"corpid");
        JSONObject jo = null;
        //没有corpid且带有code时才自动登录
        if (StringUtils.isBlank(corpid) && StringUtils.isNotBlank(code)) {
            String state = WebUtils.getHTTPRequestParameter(req, "state");
            // getDingTalkState returns null when the DingTalk class cannot be loaded, so a
            // "dingtalk" state then falls through to the configuration-based branches.
            if (StringUtils.isNotBlank(state) && ComparatorUtils.equals(state, getDingTalkState())) {
                jo = DingTalkUtils.getUserInfo4DingTalk(code);
            } else if (StringUtils.isNotBlank(state) && ComparatorUtils.equals(state, getWeiXinState())) {
                jo = WeiXinUtils.getUserInfo4WeiXin(code);
            }else if (hasWeiXinOnly()) {
                jo = WeiXinUtils.getUserInfo4WeiXin(code);
            }else if (hasDingTalkOnly()) {
                jo = DingTalkUtils.getUserInfo4DingTalk(code);
            }else if(hasWeiXinAndDingTalk()) {
                jo = WeiXinUtils.getUserInfo4WeiXin(code);
                // With both providers configured, the code is tried on WeiXin first; a WeiXin
                // result without "UserId" causes a retry against DingTalk.
                if(null == jo || !jo.has("UserId")) {
                    jo = DingTalkUtils.getUserInfo4DingTalk(code);
                }
            }

            if(jo != null) {
                String userName = getUserName(jo);
                // A null or empty name, for example a provider user with no relation row, leaves
                // the request unauthenticated.
                if (StringUtils.isNotEmpty(userName)) {
                    login2Fs(userName,req,res);
                }
            }
        }
    }

    /**
     * Returns false, without writing anything, when DingTalk is not configured or the request has
     * no "corpid". Otherwise it fills the map with corpid, timeStamp, the fixed nonceStr and a
     * signature over url, nonce, timestamp and the JS ticket. It then writes templatePath and
     * returns true, after which the caller must not write the response again.
     */
    public static boolean checkDingtalkLogin(HttpServletRequest req, HttpServletResponse res, HashMap<String, Object> map, String url, String templatePath) throws Exception {
        if(!isDingTalkConfigured()){
            return false;
        }

        String corpid = WebUtils.getHTTPRequestParameter(req,"corpid");
        String nonceStr = "dingtalk";
        // The current time in milliseconds since the epoch, as a decimal string; the same value
        // goes into the signature and the page.
        String timeStamp = String.valueOf((new Date()).getTime());
        String signature = DingTalkUtils.getSignature(url, nonceStr, timeStamp, DingTalkUtils.getJSTicket());
        if (StringUtils.isNotBlank(corpid)) {

            map.put("corpid", corpid);
            map.put("timeStamp", timeStamp);
            map.put("nonceStr", nonceStr);
            map.put("signature", signature);
            WebUtils.writeOutTemplate(templatePath, res, map);

            return true;
        }

        return false;
    }

    /**
     * Uses getSession(false), so no session is created; with no session the map is empty. Each key
     * is added only when its session value is non-null.
     */
    public static Map<String, Object> getUserInfoParameters(HttpServletRequest req) {
        HttpSession session = req.getSession(false);
        Map<String, Object> m = new HashMap<String, Object>();
        if (session != null) {
            FArray authorities = PrivilegeInfoSessionMananger.getCurrentAuthorities(session);
            if (authorities != null) {
                m.put("fr_authority", authorities);
            }
            String userName = PrivilegeInfoSessionMananger.getCurrentUserName(session);
            if (userName != null) {
                m.put("fr_username", userName);
            }

            FArray departmentAndPost = PrivilegeInfoSessionMananger.getCurrentDepartmentAndPost(session);
            if (departmentAndPost != null) {
                m.put("fr_userposition", departmentAndPost);
            }
        }
        return m;
    }

    public static String getOriginalUrl(HttpServletRequest req) {
        String url = req.getRequestURL().toString();
        String queryString = req.getQueryString();
        // For a request URL U with query "op=fs" the result is "U?op=fs". With a blank query it is
        // U alone, because getRequestURL carries no query string.
        return String.format("%s%s%s", url, StringUtils.isBlank(queryString) ? "" : "?", StringUtils.isBlank(queryString) ? "" : queryString);
    }

    /**
     * Configured means the WeiXinManager class loads and has a non-empty account ID. The
     * Class.forName guard keeps the manager from being touched when the class is absent.
     */
    private static boolean isWeiXinConfigured() {
        try {
            Class.forName("com.fr.wei.plugin.weixin.WeiXinManager");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return StringUtils.isNotEmpty(WeiXinManager.getInstance().getAccountID());
    }

    private static boolean isDingTalkConfigured() {
        try {
            Class.forName("com.fr.slynero.plugin.dingtalk.DingTalkManager");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return StringUtils.isNotEmpty(DingTalkManager.getInstance().getAccountID());
    }

    /**
     * Returns the state token only when the provider class loads, and null otherwise, so a request
     * state never selects an absent provider.
     */
    private static String getDingTalkState() {
        try {
            Class.forName("com.fr.slynero.plugin.dingtalk.DingTalkManager");
        } catch (ClassNotFoundException e) {
            return null;
        }
        return "dingtalk";
    }

    private static String getWeiXinState() {
        try {
            Class.forName("com.fr.wei.plugin.weixin.WeiXinManager");
        } catch (ClassNotFoundException e) {
            return null;
        }
        return "weixin";
    }

    /**
     * These three predicates are all false when neither provider is configured.
     */
    private static boolean hasWeiXinOnly() {
        return isWeiXinConfigured() && !isDingTalkConfigured();
    }

    private static boolean hasDingTalkOnly() {
        return isDingTalkConfigured() && !isWeiXinConfigured();
    }

    private static boolean hasWeiXinAndDingTalk() {
        return isWeiXinConfigured() && isDingTalkConfigured();
    }

    /**
     * Looks up the user ID by name, then the User record, and returns without logging in if there
     * is no such user. It authenticates the name with the stored password, then copies the root
     * flag and authorities into a DaoFSAuthentication marked authenticated. On success it creates
     * the session if needed and registers privileges built from the user's role names and
     * department/post. It stores the authentication under "fr_fs_auth_key" and records the login
     * with UserControl.
     */
    private static void login2Fs(String userName, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Long userId = UserControl.getInstance().getUser(userName);
        User u = UserControl.getInstance().getUser(userId.longValue());
        if (u == null) {
            return ;
        }
        UsernamePasswordAuthentication authentication = new UsernamePasswordAuthentication(userName, u.getPassword());
        UserNamePassWordFSAuthenticationProvider fp = new UserNamePassWordFSAuthenticationProvider(false);
        fp.authenticate(authentication);
        DaoFSAuthentication fsAuthentication = new DaoFSAuthentication(new UserInfo(u.getId(), u.getUsername(), u.getPassword()));
        fsAuthentication.setRoot(authentication.isRoot());
        fsAuthentication.setAuthenticated(true);
        fsAuthentication.setAuthorities(authentication.getAuthorities());
        AuthenticateResult result = new SuccessResult(fsAuthentication);
        if (result.success()) {
            FSAuthentication auth = result.getFSAuthentication();
            HttpSession session = request.getSession(true);
            UserControl control = UserControl.getInstance();
            FServicePrivilegeLoader loader = new FServicePrivilegeLoader(userName, control.getAllSRoleNames(userId), control.getUserDP(userId));
            PrivilegeInfoSessionMananger.login(loader, session, response);
            session.setAttribute("fr_fs_auth_key", auth);
            control.login(userId);
        }
    }

    /**
     * WeiXin is checked first, using key "UserId", so JSON carrying both keys is read as WeiXin.
     * DingTalk uses key "userid". When FS users are not the same as the provider's, the first
     * relation row's FS user is used, or null if there is none. For DingTalk with identical users,
     * the name becomes the "jobnumber" field fetched from the DingTalk user/get API with an access
     * token. The result is null when no branch applies.
     */
    private static String getUserName(JSONObject jo) throws Exception {
        String userName = null;
        if (isWeiXinConfigured() && jo.has("UserId")) {
            userName = jo.optString("UserId");
            if (!WeiXinManager.getInstance().isUserSameWithFS()) {
                ArrayList<WeiXinManagementUserRelation> list = (ArrayList<WeiXinManagementUserRelation>) FSDAOManager.createSession().listByFieldValue(WeiXinManagementUserRelation.class, "weiXinUser", userName);
                if (!list.isEmpty()) {
                    WeiXinManagementUserRelation relation = list.get(0);
                    userName = relation.getFsUser();
                } else {
                    userName = null;
                }
            }
        } else if (isDingTalkConfigured() && jo.has("userid")) {
            userName = jo.optString("userid");
            if (!DingTalkManager.getInstance().isUserSameWithFS()) {
                ArrayList<DingTalkManagementUserRelation> list = (ArrayList<DingTalkManagementUserRelation>) FSDAOManager.createSession().listByFieldValue(DingTalkManagementUserRelation.class, "dingTalkUser", userName);
                if (!list.isEmpty()) {
                    DingTalkManagementUserRelation relation = list.get(0);
                    userName = relation.getFsUser();
                } else {
                    userName = null;
                }
            } else {
                String token = DingTalkUtils.getAccessToken();
                String urlStr = String.format("%s/user/get?access_token=%s&userid=%s", "https://oapi.dingtalk.com", token, userName);
                userName = DingTalkUtils.httpRequest(urlStr, "GET", null).optString("jobnumber");
            }
        }
        return userName;
    }

}
