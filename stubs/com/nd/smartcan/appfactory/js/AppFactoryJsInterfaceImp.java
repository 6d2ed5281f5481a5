/*
 * Stand-in for the host SDK's page-opening calls for web pages (com.nd.smartcan.appfactory.js.
 * AppFactoryJsInterfaceImp): a page asks for a host page by its address ("page", e.g.
 * "cmp://<component id>/<page>"), which AppFactory opens.
 */
package com.nd.smartcan.appfactory.js;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;

public class AppFactoryJsInterfaceImp {

    /** Opens the page; answers "true" when it was opened, "false" otherwise. */
    public String goPage(INativeContext injectContext, JSONObject uriInfo) {
        String page = uriInfo == null ? null : uriInfo.optString("page", null);
        boolean opened = page != null && AppFactory.instance().goPage(injectContext.getContext(), page);
        return String.valueOf(opened);
    }

    /** The host returns no page results, so this opens the page like goPage. */
    public void goPageForResult(INativeContext injectContext, JSONObject uriInfo) {
        goPage(injectContext, uriInfo);
    }
}
