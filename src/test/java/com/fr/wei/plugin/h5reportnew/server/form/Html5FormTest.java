/*
 * Tests the form side over HTTP. The h5 form actor stores the request's extra parameters in a form
 * session. A form entry must answer with one complete HTML page. Other tests cover the parameter
 * widgets of a form session for a signed-in user and the submit page. Sessions are checked
 * in-process through SessionDealWith, as the server runs in the same JVM.
 */
package com.fr.wei.plugin.h5reportnew.server.form;

import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import com.fr.wei.plugin.h5reportnew.server.Host;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Html5FormTest {
	@Before
	public void start() throws Exception {
		Host.start();
	}

	@Test
	public void h5FormActorShowsTheSession() throws Exception {
		// Query parameters beyond formlet and op, such as customer here, end up in the session's
		// parameter map.
		String page = new Host(Host.IPHONE).get("formlet=order.frm&op=h5&customer=ACME");
		FormSessionIDInfor info = (FormSessionIDInfor) SessionDealWith.getSessionIDInfor(Host.value(page, "sessionID"));
		assertEquals("ACME", info.getParameterMap4Execute().get("customer"));

		String signed = new Host(Host.IPHONE).get("formlet=order.frm&op=h5&corpid=ding1");
		assertEquals("ding1", Host.value(signed, "corpid"));
		// Adding corpid makes the page carry that corpid and a 40-character signature, the length
		// of a SHA-1 hex digest.
		assertEquals(40, Host.value(signed, "signature").length());
	}

	@Test
	public void formEntryAnswersWithItsFormAlone() throws Exception {
		Host pc = new Host(Host.PC);
		String page = pc.get("op=h5_entry_json&id=23");
		assertEquals(200, pc.status);
		// The page must be exactly one full document, and one "<html" occurrence rules out a
		// second page embedded in the first.
		assertTrue(page.startsWith("<!DOCTYPE html>") && page.trim().endsWith("</html>"));
		assertEquals(page.indexOf("<html"), page.lastIndexOf("<html"));
		// The form entry's session carries the entry's own customer parameter without any query
		// parameter.
		assertEquals("ACME", SessionDealWith.getSessionIDInfor(Host.value(page, "sessionID")).getParameterMap4Execute().get("customer"));
	}

	@Test
	public void parametersOfAFormSession() throws Exception {
		Host phone = new Host(Host.IPHONE);
		String sessionID = Host.value(phone.get("op=h5_entry_json&id=23"), "sessionID");
		String para = phone.get("op=h5_form_para&sessionID=" + sessionID + "&code=wx-alice&state=weixin");
		// This is an exact string comparison, so widget order matters: customer, then the
		// signed-in user's name, roles, and department and post.
		assertEquals("[{\"name\":\"customer\",\"value\":\"ACME\"},{\"name\":\"fr_username\",\"value\":\"alice\"},"
				+ "{\"name\":\"fr_authority\",\"value\":\"[销售]\"},{\"name\":\"fr_userposition\",\"value\":\"[销售部, 经理]\"}]",
				new JSONObject(para).getJSONArray("widgets").toString());

		// An unknown session gives an empty body, yet the status stays 200.
		assertEquals("", phone.get("op=h5_form_para&sessionID=404"));
		assertEquals(200, phone.status);
	}

	@Test
	public void submitPageOfAFormSession() throws Exception {
		// No session is created first; the page must still echo the requested id and mark itself
		// as a submit page.
		String page = new Host(Host.IPHONE).get("op=h5_formcontent&sessionID=10042");
		assertEquals("10042", Host.value(page, "sessionID"));
		assertEquals("true", Host.value(page, "isSubmit"));
	}
}
