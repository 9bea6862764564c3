/*
 * Serves "h5_entry_json": the "id" parameter is resolved to a reportlet entry, which is then
 * executed. Form entries run through an "FSFormlet" weblet built from the entry path and its
 * transmitted parameters. Reports choose an actor from the entry's flags, the device and the
 * paging setting, may be handed to a cluster member, and otherwise run as an FSReportlet with the
 * same parameters plus "reportName".
 */
package com.fr.wei.plugin.h5reportnew.server;

import com.fr.base.Parameter;
import com.fr.base.Utils;
import com.fr.fs.cache.EntryTypeAndID;
import com.fr.fs.dao.ReportletEntryDAO;
import com.fr.fs.schedule.entry.ReportletEntry;
import com.fr.fs.web.FSReportlet;
import com.fr.fs.web.service.FSEntryService;
import com.fr.plugin.ExtraClassManager;
import com.fr.report.stable.fun.Actor;
import com.fr.stable.ActorFactory;
import com.fr.stable.ArrayUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.fun.ClusterServerProcessor;
import com.fr.stable.fun.Service;
import com.fr.stable.web.Weblet;
import com.fr.web.WebletDealWith;
import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 某一个条目的JSON数据
 */
public class Html5MobileEntryJsonService implements Service {

    /**
     *
     * @return 返回请求的标识符
     */
    @Override
    public String actionOP() {
        return "h5_entry_json";
    }


    @Override
    public void process(HttpServletRequest req, HttpServletResponse res,
                        String op, String sessionID) throws Exception {
        String param = WebUtils.getHTTPRequestParameter(req, "id");
        EntryTypeAndID entryTypeAndID = FSEntryService.dealWithEntryInfo(param);
        // The resolved ID is looked up as a reportlet entry whatever type the id text carried.
        ReportletEntry entry = ReportletEntryDAO.getInstance().findByID(entryTypeAndID.getId());
        dealWithReportlet(entry, req, res);
    }



    private void dealWithReportlet(ReportletEntry entry, HttpServletRequest req,
                                   HttpServletResponse res) throws Exception {
        // Transmitted parameters as name to value; a later parameter with a duplicate name
        // replaces the earlier one.
        Map<String, Object> parameters = new HashMap<String, Object>();
        //转换为Map，表单查询的时候会用到
        if (entry.getTransmitParameters() != null) {
            Parameter[] ps = entry.getTransmitParameters().toArray();
            if (ps != null) {
                for (int i = 0; i < ps.length; i++) {
                    parameters.put(ps[i].getName(), ps[i].getValue());
                }
            }
        }
        // Forms skip actor selection and cluster dispatch; if no weblet is created the response
        // stays empty.
        if (entry.isForm()) {
            Weblet webletFS = (Weblet) StableFactory.createWeblet("FSFormlet", entry.getWebletPath(), parameters);
            if (webletFS != null) {
                webletFS.dealWeblet(req, res);
            }
            return;
        }
        boolean isMobile = WebUtils.getDevice(req).isMobile();
        // The entry's own "__bypagesize__" parameter wins over the request parameter. bypage is
        // true when that value is exactly "false" or the entry is a page reportlet. For example,
        // request value "false" gives true, while "FALSE" gives false unless isReportletPage.
        Object bypagesize = parameters.get("__bypagesize__");
        if (bypagesize == null) {
            bypagesize = WebUtils.getHTTPRequestParameter(req, "__bypagesize__");
        }
        boolean bypage = (bypagesize != null && "false".equals(bypagesize.toString())) || entry.isReportletPage();
        Actor actor = ActorFactory.getActor(getActorTypeFromReportletEntry(entry), isMobile, bypage);
        // A true result means a cluster member took the request, so nothing more is written here.
        if (checkDispatch(req, res, actor, entry)) {
            return;
        }
        //注入报表路径
        parameters.put("reportName", entry.getWebletPath());
        WebletDealWith.dealWithWeblet(req, res,
                new FSReportlet(entry.getWebletPath(), entry.getDisplayName(), parameters, actor), false);
    }

    /**
     * True only when a cluster processor is registered and it reports having dispatched the
     * request.
     */
    private boolean checkDispatch(HttpServletRequest req,
                                  HttpServletResponse res, Actor actor, ReportletEntry re) throws IOException {
        ClusterServerProcessor processor = ExtraClassManager.getInstance().getClusterServerProcessor();
        Map<String, String> paraMap = initCalculateMap(re, ActorFactory.getType(actor));
        return processor != null && processor
                .dispatchReportletToMember(req, res, paraMap);
    }

    /**
     * String map for dispatch: each transmitted value is converted with Utils.objectToString, and
     * the loop length comes from ArrayUtils.getLength. "op" (the actor type) and "reportlet" (the
     * path) are put last, so they replace transmitted parameters of the same names.
     */
    private Map<String, String> initCalculateMap(ReportletEntry re,
                                                 String type) {
        Map<String, String> paraMap = new HashMap<String, String>();
        // 传递携带进来的参数
        if (re.getTransmitParameters() != null) {
            Parameter[] parameters = re.getTransmitParameters().toArray();
            int size = ArrayUtils.getLength(parameters);
            for (int i = 0; i < size; i++) {
                String str = Utils.objectToString(parameters[i].getValue());
                paraMap.put(parameters[i].getName(), str);
            }
        }
        paraMap.put("op", type);
        paraMap.put("reportlet", re.getWebletPath());

        return paraMap;
    }

    /**
     * The page flag is tested first, so an entry that is both page and write gets "view"; an entry
     * with neither flag gets "page".
     */
    private String getActorTypeFromReportletEntry(ReportletEntry entry) {
        if (entry.isReportletPage()) {
            return "view";
        }

        if (entry.isReportletWrite()) {
            return "write";
        }

        return "page";
    }


}
