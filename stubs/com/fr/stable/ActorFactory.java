// Stand-in for FineReport's actor registry.
package com.fr.stable;

import com.fr.report.stable.fun.Actor;

import java.util.HashMap;
import java.util.Map;

public class ActorFactory {
	public static final Map<String, Actor> ACTORS = new HashMap<String, Actor>();
	public static Actor mobile;

	static {
		for (String type : new String[]{"page", "view", "write"}) {
			ACTORS.put(type, new PageActor(type));
		}
	}

	public static Actor getActor(String type, boolean isMobile, boolean bypage) {
		return isMobile ? mobile : ACTORS.get(type);
	}

	public static String getType(Actor actor) {
		return actor.panelType();
	}
}
