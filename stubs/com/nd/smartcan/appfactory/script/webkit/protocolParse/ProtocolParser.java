/*
 * Stand-in for the host SDK's page address parser (com.nd.smartcan.appfactory.script.webkit.protocolParse.
 * ProtocolParser): "local://<component id>/<path>" names a page of an offline web component and becomes the
 * component's address plus the path; any other address is loaded as given.
 */
package com.nd.smartcan.appfactory.script.webkit.protocolParse;

import android.content.Context;

import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBean;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBeanOrmDao;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.appfactory.vm.PageUri;

public class ProtocolParser {

    private static final String LOCAL_SCHEME = "local://";

    private final String mUrl;

    public ProtocolParser(Context context, String url) {
        mUrl = url;
    }

    /** The address to load: a local page's component address, or the address as given. */
    public String getUrl() {
        if (mUrl == null || !mUrl.startsWith(LOCAL_SCHEME)) {
            return mUrl;
        }
        String componentId = new PageUri(mUrl).getPlugin();
        String namespace = WebViewUtils.getNameSpaceByComId(componentId);
        String name = WebViewUtils.getNameByComId(componentId);
        if (namespace == null || name == null) {
            return mUrl;
        }
        AnnounceJsonBean component = AnnounceJsonBeanOrmDao.getAnnounceJsonBean(namespace, name);
        if (component == null || component.getHost() == null) {
            return mUrl;
        }
        return component.getHost() + mUrl.substring(LOCAL_SCHEME.length() + componentId.length());
    }
}
