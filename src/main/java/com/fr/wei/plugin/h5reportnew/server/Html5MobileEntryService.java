/*
 * Serves the "h5_entry" op. For cmd "entry_report" it resolves the id parameter into an entry type
 * and id, loads the reportlet entry when the type is "2", and writes out the form template or the
 * report template. Any other command or type leaves the response without a body.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.fs.cache.EntryTypeAndID;
import com.fr.fs.dao.ReportletEntryDAO;
import com.fr.fs.schedule.entry.ReportletEntry;
import com.fr.fs.web.service.FSEntryService;
import com.fr.general.ComparatorUtils;
import com.fr.stable.fun.Service;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5MobileEntryService implements Service {
    @Override
    public String actionOP() {
        return "h5_entry";
    }

    @Override
    public void process(HttpServletRequest req, HttpServletResponse res, String op, String sessionID) throws Exception {
        final String cmd = WebUtils.getHTTPRequestParameter(req, "cmd");
        if (ComparatorUtils.equals(cmd, "entry_report")) {
            final String entryID = WebUtils.getHTTPRequestParameter(req, "id");
            final EntryTypeAndID entryTypeAndID = FSEntryService.dealWithEntryInfo(entryID);
            if (ComparatorUtils.equals(entryTypeAndID.getType(), "2")) {
                final ReportletEntry entry = ReportletEntryDAO.getInstance().findByID(entryTypeAndID.getId());
                final HashMap<String, Object> map = new HashMap<String, Object>();
                // The template gets the raw request id as entryID, not the resolved id.
                map.put("entryID", entryID);
                //根据类型，决定是用report.html还是form.html
                if (entry.isForm()) {
                    WebUtils.writeOutTemplate(Html5FSUtils.URL_FORM, res, map);
                } else {
                    WebUtils.writeOutTemplate(Html5FSUtils.URL_REPORT, res, map);
                }
            }
        }
    }
}
