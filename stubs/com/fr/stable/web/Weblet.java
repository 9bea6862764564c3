// Stand-in for FineReport's weblet.
package com.fr.stable.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Weblet {
	void dealWeblet(HttpServletRequest req, HttpServletResponse res) throws Exception;
}
