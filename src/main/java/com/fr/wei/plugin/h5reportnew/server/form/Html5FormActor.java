/*
 * Form actor for the "h5" panel type that writes the mobile form template with the session id. An
 * unauthenticated request carrying a corpid first goes through the Dingtalk login check, which can
 * take over the response.
 */
package com.fr.wei.plugin.h5reportnew.server.form;

import com.fr.form.stable.fun.AbstractFormActor;
import com.fr.stable.StringUtils;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.Html5FSUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 表单
 *
 */
public class Html5FormActor extends AbstractFormActor {
  public Html5FormActor() {

  }

  @Override
  public String panelType() {
    return "h5";
  }

  @Override
  public void dealWithFormData(HttpServletRequest req, HttpServletResponse res, String sessionIDInfor) throws Exception {
    // The login check gets its own empty map; when it returns true, nothing more is written.
    if (Html5FSUtils.isUserNoAuthenticate(req) && StringUtils.isNotBlank(WebUtils.getHTTPRequestParameter(req, "corpid"))) {
      final HashMap<String, Object> map = new HashMap<String, Object>();
      if (Html5FSUtils.checkDingtalkLogin(req, res, map, Html5FSUtils.getOriginalUrl(req), Html5FSUtils.URL_FORM)) {
        return;
      }
    }

    final HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("sessionID", sessionIDInfor);
    WebUtils.writeOutTemplate(Html5FSUtils.URL_FORM, res, map);

  }

}
