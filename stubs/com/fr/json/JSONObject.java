// Stand-in for FineReport's JSONObject, on org.json.
package com.fr.json;

public class JSONObject extends org.json.JSONObject {
	public static JSONObject create() {
		return new JSONObject();
	}
}
