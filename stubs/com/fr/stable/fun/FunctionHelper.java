// Stand-in for FineReport's function ids.
package com.fr.stable.fun;

public class FunctionHelper {
	public static int generateFunctionID(String pluginID) {
		return pluginID.hashCode() & Integer.MAX_VALUE;
	}
}
