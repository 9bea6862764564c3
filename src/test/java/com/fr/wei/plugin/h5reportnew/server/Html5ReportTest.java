/*
 * Tests the report side of the plugin. The entry JSON must pick the view, write or page actor from
 * the entry's kind on PC, and the mobile show path on a phone. Other tests cover the licence guard
 * on the h5 actor, the parameter panel JSON and the page content JSON of a session. The server
 * runs in the same JVM, so sessions created over HTTP are looked up directly through
 * SessionDealWith. flush() drives Html5PageActor with Mockito mocks to reach output that the
 * licence blocks over HTTP.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionDealWith;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

public class Html5ReportTest {
	@Before
	public void start() throws Exception {
		Host.start();
	}

	private static ReportSessionIDInfor session(String page) {
		// Maps a page's sessionID field to the server's session object; the cast assumes the
		// session belongs to a report, not a form.
		return (ReportSessionIDInfor) SessionDealWith.getSessionIDInfor(Host.value(page, "sessionID"));
	}

	@Test
	public void reportEntryRunsByKindAndDevice() throws Exception {
		Host pc = new Host(Host.PC);
		String view = pc.get("op=h5_entry_json&id=21");
		assertEquals("view", Host.value(view, "actor"));
		// Entry 21's session carries its transmitted parameters, including area and the report
		// name.
		Map<String, Object> parameters = session(view).getParameterMap4Execute();
		assertEquals("华东", parameters.get("area"));
		assertEquals("sales.cpt", parameters.get("reportName"));
		assertEquals("write", Host.value(pc.get("op=h5_entry_json&id=22"), "actor"));
		assertEquals("page", Host.value(pc.get("op=h5_entry_json&id=24"), "actor"));

		// The same entry opened from a phone goes down the mobile path, whose output names
		// MOBILE_SHOW.
		assertTrue(new Host(Host.IPHONE).get("op=h5_entry_json&id=21").contains("MOBILE_SHOW"));
	}

	@Test
	public void h5ActorStaysBehindTheLicence() throws Exception {
		Host phone = new Host(Host.IPHONE);
		// Over HTTP, the h5 actor answers with the licence message instead of a page.
		assertTrue(phone.get("reportlet=sales.cpt&op=h5").contains("The licence does not cover MOBILE_SHOW"));

		// op=page builds a session without the licence guard, and that session is then fed
		// straight to the h5 actor.
		ReportSessionIDInfor info = session(phone.get("reportlet=sales.cpt&op=page"));
		// needJSON=true makes the actor write only the session id as JSON. With no parameters it
		// writes the page, and with corpid it adds a 40-character signature, the length of a SHA-1
		// hex digest.
		assertEquals("{\"sessionID\":\"" + info.getSessionID() + "\"}", flush(info, "needJSON", "true"));
		assertEquals(info.getSessionID(), Host.value(flush(info), "sessionID"));
		String signed = flush(info, "corpid", "ding1");
		assertEquals("ding1", Host.value(signed, "corpid"));
		assertEquals(40, Host.value(signed, "signature").length());
	}

	/**
	 * 绕过许可检查，直接用 h5 actor 输出主机建立的会话
	 */
	private static String flush(ReportSessionIDInfor info, String... parameter) throws Exception {
		HttpServletRequest req = mock(HttpServletRequest.class);
		// Parameters come in name/value pairs, e.g. "corpid", "ding1"; an odd count throws
		// ArrayIndexOutOfBoundsException, and a name that is not set reads as null from the mock.
		for (int i = 0; i < parameter.length; i += 2) {
			when(req.getParameter(parameter[i])).thenReturn(parameter[i + 1]);
		}
		// The request URL is the server's real URL, so a signature computed here would match one
		// computed over HTTP.
		when(req.getRequestURL()).thenReturn(new StringBuffer(Host.url));
		HttpServletResponse res = mock(HttpServletResponse.class);
		StringWriter out = new StringWriter();
		// The writer goes straight into a StringWriter, so everything the actor prints can be read
		// back below without a socket.
		when(res.getWriter()).thenReturn(new PrintWriter(out));
		new Html5PageActor().flushHtml(req, res, new HashMap<String, Object>(), info);
		return out.toString();
	}

	private static void assertJSON(String expected, String actual) {
		// similar() compares without regard to key order, and the actual text is used as the
		// failure message.
		assertTrue(actual, new JSONObject(expected).similar(new JSONObject(actual)));
	}

	@Test
	public void parameterPanelOfASession() throws Exception {
		Host phone = new Host(Host.IPHONE);
		String id = Host.value(new Host(Host.PC).get("op=h5_entry_json&id=21"), "sessionID");
		// A session created from PC is read by a phone signed in by code. Its widgets include the
		// session's area and the signed-in user's name, and its fitConfig, sheets and flags come
		// from the report.
		assertJSON("{'fitConfig':{'horFit':1,'verFit':0,'zoom':true},'reportAttr':{'type':'view'},'sessionid':'" + id
				+ "','sheets':['华东','华北'],'delay':true,'isShowWindow':false,"
				+ "'widgets':[{'name':'area','value':'华东'},{'name':'fr_username','value':'alice'}]}",
				phone.get("op=h5_para_json&sessionID=" + id + "&code=wx-alice&state=weixin"));

		id = Host.value(phone.get("reportlet=stock.cpt&op=page"), "sessionID");
		// A page session of a report with no parameters gives an empty fitConfig and neither
		// sheets nor widgets.
		assertJSON("{'fitConfig':{},'reportAttr':{'type':'page'},'sessionid':'" + id + "'}", phone.get("op=h5_para_json&sessionID=" + id));
		// An unknown session id gives an empty body, not an error page.
		assertEquals("", phone.get("op=h5_para_json&sessionID=gone"));
	}

	@Test
	public void pagesOfASession() throws Exception {
		Host phone = new Host(Host.IPHONE);
		String id = Host.value(phone.get("reportlet=sales.cpt&op=page"), "sessionID");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.err is captured in UTF-8 so the server's log line can be checked. The finally
		// block restores it even if the assertion fails, so later tests print normally.
		System.setErr(new PrintStream(log, true, "UTF-8"));
		try {
			assertJSON("{'pageNumber':2,'totalPage':2,'rows':[['城市','销售额'],['北京','98']],'fitConfig':{'horFit':1,'verFit':0,'zoom':true}}",
					phone.get("op=h5_report_content_json&sessionID=" + id + "&pn=2"));
		} finally {
			System.setErr(err);
		}
		// Fetching page content must log the recorded h5 function call.
		assertTrue(log.toString("UTF-8").contains("recorded function h5"));
		// Page 3 is past totalPage 2, and like an unknown session it gives "{}".
		assertEquals("{}", phone.get("op=h5_report_content_json&sessionID=" + id + "&pn=3"));
		assertEquals("{}", phone.get("op=h5_report_content_json&sessionID=gone"));
	}
}
