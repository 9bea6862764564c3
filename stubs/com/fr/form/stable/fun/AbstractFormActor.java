// Stand-in for FineReport's form actor.
package com.fr.form.stable.fun;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractFormActor {
	public abstract String panelType();

	public abstract void dealWithFormData(HttpServletRequest req, HttpServletResponse res, String sessionIDInfor) throws Exception;
}
