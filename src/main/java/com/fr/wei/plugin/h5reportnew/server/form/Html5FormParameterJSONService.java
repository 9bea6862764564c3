/*
 * Serves "h5_form_para", returning the mobile parameter panel JSON for a form session. After
 * auto-login and session lookup it copies execute parameters onto the request and applies
 * user-info parameters. It then initialises the form's widget data with a calculator whose table
 * data source is the form itself, and prints the form's mobile parameter JSON.
 */
package com.fr.wei.plugin.h5reportnew.server.form;

import com.fr.data.TableDataSource;
import com.fr.form.main.Form;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.stable.fun.Service;
import com.fr.stable.web.Repository;
import com.fr.web.RepositoryDeal;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.Html5FSUtils;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 参数面板
 *
 */
public class Html5FormParameterJSONService implements Service {
  @Override
  public String actionOP() {
    return "h5_form_para";
  }

  @Override
  public void process(HttpServletRequest req, HttpServletResponse res, String op, String sessionID) throws Exception {
    Html5FSUtils.autoLogin(req, res);
    final FormSessionIDInfor info = (FormSessionIDInfor) SessionDealWith.getSessionIDInfor(sessionID);
    // When no session matches the id, the response gets no body.
    if (info == null) {
      return;
    }
    applyParameter4Execute(req, info);
    JSONObject js = getJSON(res, info, new RepositoryDeal(req, info, 96));
    PrintWriter pw = WebUtils.createPrintWriter(res);
    pw.print(js);
    pw.flush();
    pw.close();


  }

  private JSONObject getJSON(HttpServletResponse res, FormSessionIDInfor info, Repository reposit) throws Exception {
    final Form form2Show = info.getForm2Show();
    final Calculator calculator = mixCalculate2Form(form2Show);
    // Widget data is initialised first, against the same resolution-96 repository that
    // createPara4Mobile then reads.
    form2Show.initWidgetData(reposit, calculator);

    return form2Show.createPara4Mobile(reposit, info);
  }

  private Calculator mixCalculate2Form(Form form) {
    Calculator ca = Calculator.createCalculator();
    // The form is registered as the calculator's TableDataSource, so table data during widget
    // initialisation comes from the form.
    ca.setAttribute(TableDataSource.class, form);
    return ca;
  }

  private static void applyParameter4Execute(HttpServletRequest req, FormSessionIDInfor info) {
    for (Map.Entry<String, Object> entry : info.getParameterMap4Execute().entrySet()) {
      req.setAttribute(entry.getKey(), entry.getValue());
    }

    //已登录时，把用户信息里的参数应用到会话
    if (!Html5FSUtils.isUserNoAuthenticate(req)) {
      info.applySessionIDInforParameters(Html5FSUtils.getUserInfoParameters(req));
    }
  }
}
