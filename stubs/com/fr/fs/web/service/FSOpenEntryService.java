// Stand-in for FineReport's PC platform page.
package com.fr.fs.web.service;

import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSOpenEntryService {
	public void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception {
		res.setContentType("text/html");
		PrintWriter pw = WebUtils.createPrintWriter(res);
		pw.print("<html><body><p>FineReport platform (PC)</p></body></html>");
		pw.flush();
	}
}
