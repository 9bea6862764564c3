/*
 * Tests the platform page (op=fs) by device and sign-in state, recomputes its SHA-1 signature from
 * the page's own fields, and walks through the sign-in rules for the weixin and dingtalk code
 * sources. Those rules are switched by editing ReportServlet.DATA between requests. The edits rely
 * on the reload in Host.start() before the next test.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.web.ReportServlet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Html5FSServiceTest {
	@Before
	public void start() throws Exception {
		Host.start();
	}

	@Test
	public void platformPageByDeviceAndSignIn() throws Exception {
		assertTrue(new Host(Host.IPHONE).get("op=fs").contains("请登录决策平台"));
		assertTrue(new Host(Host.PC).get("op=fs").contains("FineReport platform (PC)"));

		Host phone = new Host(Host.ANDROID);
		// An Android client that signs in with a weixin code gets the platform page, with an empty
		// rootReports list.
		assertEquals("[]", Host.value(phone.get("op=fs&code=wx-alice&state=weixin"), "rootReports"));
		// The same client calling again without corpid gets "-1" as the corpid field.
		assertEquals("-1", Host.value(phone.get("op=fs"), "corpid"));

		String query = "op=fs&corpid=ding1";
		String page = new Host(Host.IPHONE).get(query);
		assertEquals("ding1", Host.value(page, "corpid"));
		assertEquals("dingtalk", Host.value(page, "nonceStr"));
		// The signed text is the ticket, the nonce, the page's own timestamp and the full request
		// URL including its query, so a different query gives a different signature.
		String plain = "jsapi_ticket=ticket-2026&noncestr=dingtalk&timestamp=" + Host.value(page, "timeStamp")
				+ "&url=" + Host.url + "?" + query;
		byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(plain.getBytes("UTF-8"));
		// %040x pads to 40 hex digits, keeping the leading zeros that BigInteger's digits would
		// drop.
		assertEquals(String.format("%040x", new BigInteger(1, sha1)), Host.value(page, "signature"));
	}

	/**
	 * 以 code 登录后平台用户的 id，未登录为 -1
	 */
	private long user(String query) throws Exception {
		String answer = new Host(Host.IPHONE).get("op=h5_fs_json&id=1&" + query);
		// Any answer that is not JSON, such as the login page, counts as signed out.
		return answer.startsWith("{") ? new JSONObject(answer).getLong("userID") : -1;
	}

	@Test
	public void signInRulesOfWeiXinAndDingTalk() throws Exception {
		assertEquals(2, user("code=wx-alice&state=weixin"));
		// A weixin-state code that maps to no platform user gives -1, as does a dingtalk code sent
		// with the weixin state.
		assertEquals(-1, user("code=wx-bob&state=weixin"));
		assertEquals(4, user("code=dt-carol&state=dingtalk"));
		assertEquals(-1, user("code=dt-carol&state=weixin"));
		// With no state, the dingtalk code still signs in, but a weixin code sent with only corpid
		// does not.
		assertEquals(4, user("code=dt-carol"));
		assertEquals(-1, user("code=wx-alice&corpid=ding1"));

		// Flipping userSameWithFS on both sources changes how codes map to users: the weixin code
		// that gave user 2 now fails, and a dingtalk code gives user 3.
		ReportServlet.DATA.getJSONObject("weixin").put("userSameWithFS", true);
		ReportServlet.DATA.getJSONObject("dingtalk").put("userSameWithFS", false);
		assertEquals(-1, user("code=wx-alice&state=weixin"));
		assertEquals(3, user("code=dt-bob&state=dingtalk"));

		// With an empty dingtalk accountID, a code without state no longer signs in; restoring it
		// and emptying the weixin one lets a stateless dingtalk code sign in again.
		ReportServlet.DATA.getJSONObject("dingtalk").put("accountID", "");
		assertEquals(-1, user("code=dt-carol"));
		ReportServlet.DATA.getJSONObject("dingtalk").put("accountID", "ding0001");
		ReportServlet.DATA.getJSONObject("weixin").put("accountID", "");
		assertEquals(3, user("code=dt-bob"));
	}
}
