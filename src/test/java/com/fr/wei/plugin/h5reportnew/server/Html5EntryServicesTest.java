/*
 * Tests the entry services over HTTP through Host: the folder JSON of a signed-in user on each
 * device, the entry page of report and form entries, and a file entry that signs the user in and
 * sends a file back. Sign-in comes from the code and state query parameters. Because a Host keeps
 * the session cookie, later calls from the same Host stay signed in, while a new Host does not.
 */
package com.fr.wei.plugin.h5reportnew.server;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class Html5EntryServicesTest {
	@Before
	public void start() throws Exception {
		Host.start();
	}

	/**
	 * Joins the "id" of each rootReports element with single spaces; an empty array gives "". An
	 * answer without rootReports throws a JSONException.
	 */
	private static String ids(String answer) {
		StringBuilder ids = new StringBuilder();
		for (Object entry : new JSONObject(answer).getJSONArray("rootReports")) {
			ids.append(((JSONObject) entry).getString("id")).append(' ');
		}
		return ids.toString().trim();
	}

	@Test
	public void folderEntriesForTheDevice() throws Exception {
		Host phone = new Host(Host.IPHONE);
		JSONObject folder = new JSONObject(phone.get("op=h5_fs_json&id=1&code=wx-alice&state=weixin"));
		assertEquals("张丽", folder.get("userShowName"));
		assertEquals("FineReport 决策平台", folder.get("title"));
		// The same folder and user give 21 23 24 on a phone but 21 22 24 on PC, so the entry list
		// depends on the User-Agent.
		assertEquals("21 23 24", ids(folder.toString()));
		Host pc = new Host(Host.PC);
		assertEquals("21 22 24", ids(pc.get("op=h5_fs_json&id=1&code=wx-alice&state=weixin")));

		// The signed-in phone gets an empty list, not an error, when the folder id is missing, the
		// text "null", or unknown.
		assertEquals("", ids(phone.get("op=h5_fs_json")));
		assertEquals("", ids(phone.get("op=h5_fs_json&id=null")));
		assertEquals("", ids(phone.get("op=h5_fs_json&id=9")));
		// A new Host has no cookie, and this query has no code, so it is not signed in and gets
		// the login prompt.
		assertTrue(new Host(Host.IPHONE).get("op=h5_fs_json&id=1").contains("请登录决策平台"));
	}

	@Test
	public void reportEntryOpensReportOrFormPage() throws Exception {
		Host phone = new Host(Host.IPHONE);
		String report = phone.get("op=h5_entry&cmd=entry_report&id=21");
		assertTrue(report.contains("<title>报表</title>"));
		assertEquals("21", Host.value(report, "entryID"));
		String form = phone.get("op=h5_entry&cmd=entry_report&id=23");
		assertTrue(form.contains("<title>表单</title>"));
		assertEquals("23", Host.value(form, "entryID"));
	}

	@Test
	public void fileEntrySignsInAndSendsTheFile() throws Exception {
		Host phone = new Host(Host.IPHONE);
		// The path is relative to the working directory, and the file is decoded as UTF-8, the
		// same way Host decodes the response.
		String file = new String(Files.readAllBytes(Paths.get("stubs/notice.txt")), "UTF-8");
		assertEquals(file, phone.get("op=h5&cmd=entry_report&id=11&code=wx-alice&state=weixin"));
		// The code in the previous call signed this Host in, and its cookie carries user 2 into
		// this call, which has no code.
		assertEquals(2, new JSONObject(phone.get("op=h5_fs_json&id=1")).getLong("userID"));

		// With corpid, the same file entry answers with a page that carries entryID, corpid and a
		// signature instead of the file bytes.
		String page = new Host(Host.IPHONE).get("op=h5&cmd=entry_report&id=11&corpid=ding1");
		assertEquals("11", Host.value(page, "entryID"));
		assertEquals("ding1", Host.value(page, "corpid"));
		assertNotNull(Host.value(page, "signature"));
	}
}
