/*
 * Stand-in for the host SDK's page address parser (com.nd.smartcan.appfactory.script.webkit.protocolParse.
 * ProtocolParser): "local://<component id>/<path>" names a page of an offline web component and would become the
 * component's address plus the path; this host installs no offline component (see AnnounceJsonBeanOrmDao), so
 * every address is loaded as given.
 */
package com.nd.smartcan.appfactory.script.webkit.protocolParse;

import android.content.Context;

public class ProtocolParser {

    private final String mUrl;

    public ProtocolParser(Context context, String url) {
        mUrl = url;
    }

    /** The address to load: the address as given (no offline component has a local page). */
    public String getUrl() {
        return mUrl;
    }
}
