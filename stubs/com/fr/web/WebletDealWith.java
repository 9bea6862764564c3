// Stand-in for FineReport's weblet runner.
package com.fr.web;

import com.fr.general.RegistEditionException;
import com.fr.stable.web.Weblet;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebletDealWith {
	public static void dealWithWeblet(HttpServletRequest req, HttpServletResponse res, Weblet weblet, boolean isNew) throws Exception {
		try {
			weblet.dealWeblet(req, res);
		} catch (RegistEditionException e) {
			res.setContentType("text/html");
			PrintWriter pw = WebUtils.createPrintWriter(res);
			pw.print("<html><body><p>" + e.getMessage() + "</p></body></html>");
			pw.flush();
		}
	}
}
