// Stand-in for FineReport's folder node, by device mask.
package com.fr.fs.cache;

import com.fr.json.JSONArray;
import com.fr.json.JSONObject;

public class EntryTreeFolderNode {
	private final org.json.JSONArray entries;

	public EntryTreeFolderNode(org.json.JSONArray entries) {
		this.entries = entries;
	}

	public JSONArray createAllDeviceEntryJSONArray(long userID, boolean isMobile, long deviceCode) {
		JSONArray array = JSONArray.create();
		for (int i = 0; i < entries.length(); i++) {
			org.json.JSONObject entry = entries.getJSONObject(i);
			if ((entry.getLong("device") & deviceCode) != 0) {
				JSONObject json = JSONObject.create();
				json.put("id", "2" + entry.getLong("id"));
				json.put("text", entry.getString("name"));
				array.put(json);
			}
		}
		return array;
	}
}
