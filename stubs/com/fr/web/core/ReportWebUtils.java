// Stand-in for FineReport's report web helpers.
package com.fr.web.core;

import com.fr.main.parameter.ReportParameterAttr;

public class ReportWebUtils {
	public static boolean isShowParameterPanel(ReportRepositoryDeal deal) {
		ReportParameterAttr attr = ((ReportSessionIDInfor) deal.getSessionIDInfor()).getWorkBookDefine().getReportParameterAttr();
		return attr != null && attr.getParameterUI() != null;
	}
}
