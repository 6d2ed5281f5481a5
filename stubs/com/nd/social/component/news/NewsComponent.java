/*
 * Stand-in for the host program's news component (com.nd.social.component.news.NewsComponent, component
 * "com.nd.social.news" of the generated G_app_announce), which is not to be had. As small as the host needs:
 * it shows the first commit's news module (com.nd.ytz). onInit sets the module up with the application
 * context; goPage "newsHomePage" opens the module's news list, InfosActivity.
 */
package com.nd.social.component.news;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.ytz.InfoModuleManager;
import com.nd.ytz.activity.info.InfosActivity;

public class NewsComponent extends ComponentBase {

    private static final String TAG = "NewsComponent";
    private static final String PAGE_NEWS_HOME = "newsHomePage";

    /** The host may create components before it has an application context; the module waits for one. */
    @Override
    public void onInit() {
        Context context = getContext();
        if (context != null) {
            InfoModuleManager.getInstance(context);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String page = pageName(pageUri);
        if (!PAGE_NEWS_HOME.equals(page)) {
            Log.w(TAG, "goPage: no page " + page + " (" + pageUri + ")");
            return;
        }
        InfoModuleManager.getInstance(getContext() != null ? getContext() : context.getApplicationContext());
        InfosActivity.startInfos(context);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
        Log.w(TAG, "goPageForResult: the news pages give no result (" + pageUri + ")");
    }

    @Override
    public void onDestroy() {
    }

    /** "newsHomePage" of "cmp://com.nd.social.news/newsHomePage?x=1". */
    private static String pageName(PageUri pageUri) {
        String url = pageUri.getPageUrl();
        String plugin = pageUri.getPlugin();
        if (url == null || plugin == null) {
            return null;
        }
        int start = url.indexOf(plugin) + plugin.length();
        if (start < url.length() && url.charAt(start) == '/') {
            start++;
        }
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return url.substring(start, end);
    }
}
