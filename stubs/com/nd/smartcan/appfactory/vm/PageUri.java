/*
 * Stand-in for the host SDK's page address (com.nd.smartcan.appfactory.vm.PageUri), e.g.
 * "cmp://com.nd.sdp.component.fortunetelling/login": scheme, then the component id ("plugin"), then the page.
 */
package com.nd.smartcan.appfactory.vm;

public class PageUri {

    private final String mPageUrl;

    public PageUri(String pageUrl) {
        mPageUrl = pageUrl;
    }

    /** The whole address as given. */
    public String getPageUrl() {
        return mPageUrl;
    }

    /**
     * The component id: the part after "://" up to the first '/', '?' or '#'. Null when the address has
     * no scheme.
     */
    public String getPlugin() {
        if (mPageUrl == null) {
            return null;
        }
        int start = mPageUrl.indexOf("://");
        if (start < 0) {
            return null;
        }
        start += 3;
        int end = start;
        while (end < mPageUrl.length() && "/?#".indexOf(mPageUrl.charAt(end)) < 0) {
            end++;
        }
        return mPageUrl.substring(start, end);
    }

    @Override
    public String toString() {
        return String.valueOf(mPageUrl);
    }
}
