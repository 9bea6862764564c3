// Stand-in for FineReport's value helpers.
package com.fr.base;

public class Utils {
	public static String objectToString(Object value) {
		return value == null ? "" : value.toString();
	}
}
