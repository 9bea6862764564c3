// Stand-in for FineReport's cluster dispatcher.
package com.fr.stable.fun;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ClusterServerProcessor {
	boolean dispatchReportletToMember(HttpServletRequest req, HttpServletResponse res, Map<String, String> paraMap);
}
