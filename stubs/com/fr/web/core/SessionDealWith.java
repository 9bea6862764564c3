// Stand-in for FineReport's open sessions.
package com.fr.web.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SessionDealWith {
	private static final Map<String, SessionIDInfor> SESSIONS = Collections.synchronizedMap(new HashMap<String, SessionIDInfor>());

	static void put(SessionIDInfor info) {
		SESSIONS.put(info.getSessionID(), info);
	}

	public static SessionIDInfor getSessionIDInfor(String sessionID) {
		return SESSIONS.get(sessionID);
	}
}
