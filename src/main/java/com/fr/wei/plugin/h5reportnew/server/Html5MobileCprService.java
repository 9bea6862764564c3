/*
 * Serves the "h5" action without a session ID and acts only on cmd "entry_report" for entries of
 * type "1". It loads the FileEntry for the resolved ID. With a "corpid" it renders the report
 * template with DingTalk signing values; otherwise it tries auto-login and streams the file
 * through the registered OutputFileProcessor. Any other cmd or type writes nothing.
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.fs.cache.EntryTypeAndID;
import com.fr.fs.schedule.ScheduleContext;
import com.fr.fs.web.OutputFileProcessor;
import com.fr.fs.web.platform.entry.FileEntry;
import com.fr.fs.web.service.FSEntryService;
import com.fr.general.ComparatorUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.impl.NoSessionIDService;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 服务器作为初始化信息
 */
public class Html5MobileCprService extends NoSessionIDService {


    /**
     *
     * @return 返回请求的标识符
     */
    public String actionOP() {
        return "h5";
    }


    public void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception {
        String cmd = WebUtils.getHTTPRequestParameter(req, "cmd");
        if (ComparatorUtils.equals(cmd, "entry_report")) {
            String reportId = WebUtils.getHTTPRequestParameter(req, "id");
            EntryTypeAndID entryTypeAndID = FSEntryService.dealWithEntryInfo(reportId);
            if (ComparatorUtils.equals(entryTypeAndID.getType(), "1")) {
                FileEntry entry = (FileEntry) ScheduleContext.createDAOSession().load(FileEntry.class, entryTypeAndID.getId());
                HashMap<String, Object> map = new HashMap<String, Object>();
                // The entry ID with the type text "1" in front, so an entry with ID 25 gives
                // "125".
                map.put("entryID", "1" + entry.getId());

                // The DingTalk check runs before auto-login: with a corpid the signed report page
                // is the response and processing stops.
                if(Html5FSUtils.checkDingtalkLogin(req, res, map, Html5FSUtils.getOriginalUrl(req), Html5FSUtils.URL_REPORT)){
                    return ;
                }

                // Auto-login runs before the file is output, so the output sees any session it
                // created.
                Html5FSUtils.autoLogin(req, res);

                //模板类型
                if (StringUtils.isNotBlank(entry.getPath())) {
                    OutputFileProcessor fileProcessor = (OutputFileProcessor) StableFactory.getMarkedInstanceObjectFromClass("OutputFileProcessor", OutputFileProcessor.class);
                    if (fileProcessor != null) {
                        fileProcessor.flush(entry, req, res);
                    }
                }

            }
        }
    }


}
