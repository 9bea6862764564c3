// Stand-in for FineReport's JSONArray, on org.json.
package com.fr.json;

public class JSONArray extends org.json.JSONArray {
	public static JSONArray create() {
		return new JSONArray();
	}
}
