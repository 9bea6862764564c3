// Stand-in for FineReport's object factory.
package com.fr.stable.bridge;

import com.fr.fs.web.FSFormlet;

import java.util.HashMap;
import java.util.Map;

public class StableFactory {
	private static final Map<String, Object> MARKED = new HashMap<String, Object>();

	public static Object createWeblet(String name, String path, Map<String, Object> parameters) {
		return "FSFormlet".equals(name) ? new FSFormlet(path, parameters) : null;
	}

	public static synchronized Object getMarkedInstanceObjectFromClass(String mark, Class<?> type) throws Exception {
		if (!MARKED.containsKey(mark)) {
			MARKED.put(mark, type.newInstance());
		}
		return MARKED.get(mark);
	}
}
