// Stand-in for FineReport's web service without session.
package com.fr.stable.fun.impl;

import com.fr.stable.fun.Service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class NoSessionIDService implements Service {
	public abstract void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception;

	public void process(HttpServletRequest req, HttpServletResponse res, String op, String sessionID) throws Exception {
		process(req, res, op);
	}
}
