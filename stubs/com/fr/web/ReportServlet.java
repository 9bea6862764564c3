// Stand-in for FineReport's report servlet, on Jetty 9.4.
package com.fr.web;

import com.fr.form.stable.fun.AbstractFormActor;
import com.fr.fs.web.FSFormlet;
import com.fr.fs.web.FSReportlet;
import com.fr.report.fun.impl.AbstractActorProvider;
import com.fr.report.stable.fun.Actor;
import com.fr.stable.ActorFactory;
import com.fr.stable.fun.Service;
import com.fr.web.utils.WebUtils;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

public class ReportServlet extends HttpServlet {
	public static JSONObject DATA;
	public static Element PLUGIN;
	public static final Map<String, AbstractFormActor> FORM_ACTORS = new LinkedHashMap<String, AbstractFormActor>();
	private static final Map<String, Service> SERVICES = new HashMap<String, Service>();

	public static void main(String[] args) throws Exception {
		start(Integer.getInteger("port", 8075)).join();
	}

	public static Server start(int port) throws Exception {
		load();
		Server server = new Server(new InetSocketAddress("127.0.0.1", port));
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/WebReport");
		context.addServlet(ReportServlet.class, "/ReportServer");
		server.setHandler(context);
		server.start();
		System.out.println("FineReport stand-in at http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/WebReport/ReportServer");
		return server;
	}

	public static void load() throws Exception {
		DATA = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("platform", "stubs/platform.json"))), "UTF-8"));
		PLUGIN = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml")).getDocumentElement();
		for (Object o : classes("WebService")) {
			SERVICES.put(((Service) o).actionOP(), (Service) o);
		}
		for (Object o : classes("ActorProvider")) {
			for (Actor actor : ((AbstractActorProvider) o).createActor()) {
				ActorFactory.ACTORS.put(actor.panelType(), actor);
				ActorFactory.mobile = actor;
			}
		}
		for (Object o : classes("FormActor")) {
			FORM_ACTORS.put(((AbstractFormActor) o).panelType(), (AbstractFormActor) o);
		}
	}

	public static JSONObject find(JSONArray rows, String key, Object value) {
		for (int i = 0; i < rows.length(); i++) {
			if (String.valueOf(rows.getJSONObject(i).opt(key)).equals(String.valueOf(value))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	private static Object[] classes(String tag) throws Exception {
		NodeList nodes = PLUGIN.getElementsByTagName(tag);
		Object[] objects = new Object[nodes.getLength()];
		for (int i = 0; i < objects.length; i++) {
			objects[i] = Class.forName(((Element) nodes.item(i)).getAttribute("class")).newInstance();
		}
		return objects;
	}

	protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, java.io.IOException {
		String op = WebUtils.getHTTPRequestParameter(req, "op");
		String reportlet = WebUtils.getHTTPRequestParameter(req, "reportlet");
		String formlet = WebUtils.getHTTPRequestParameter(req, "formlet");
		Map<String, Object> parameters = new HashMap<String, Object>();
		for (Map.Entry<String, String[]> en : req.getParameterMap().entrySet()) {
			parameters.put(en.getKey(), en.getValue()[0]);
		}
		try {
			Actor actor = ActorFactory.ACTORS.get(op == null ? "page" : op);
			if (reportlet != null && actor != null) {
				WebletDealWith.dealWithWeblet(req, res, new FSReportlet(reportlet, reportlet, parameters, actor), false);
			} else if (formlet != null && FORM_ACTORS.containsKey(op)) {
				new FSFormlet(formlet, parameters).dealWeblet(req, res);
			} else if (reportlet == null && formlet == null && SERVICES.containsKey(op)) {
				SERVICES.get(op).process(req, res, op, WebUtils.getHTTPRequestParameter(req, "sessionID"));
			} else {
				res.sendError(HttpServletResponse.SC_NOT_FOUND, "unknown op: " + op);
			}
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}
}
