/*
 * Serves "h5_formcontent" by writing the mobile form template with the request's session id and
 * isSubmit set to true. It does no session lookup and no login check.
 */
package com.fr.wei.plugin.h5reportnew.server.form;

import com.fr.stable.fun.Service;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.Html5FSUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FormService implements Service {
  @Override
  public String actionOP() {
    return "h5_formcontent";
  }

  @Override
  public void process(HttpServletRequest req, HttpServletResponse res, String op, String sessionID) throws Exception {
    final Map<String, Object> map = new HashMap<String, Object>();
    map.put("sessionID", sessionID);
    map.put("isSubmit", true);
    WebUtils.writeOutTemplate(Html5FSUtils.URL_FORM, res, map);
  }
}
