// Stand-in for FineReport's JSONException, on org.json.
package com.fr.json;

public class JSONException extends org.json.JSONException {
	public JSONException(String message) {
		super(message);
	}
}
