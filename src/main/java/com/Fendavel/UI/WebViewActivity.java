/*
 * Hosts a web page in an activity built on BaseActivity, wrapping a WebContainerDelegate and
 * reacting to its callbacks through the inner PageWebClient. Launch extras supply the URL, title,
 * headers and display options. initData2 builds the container, setupContent inflates the layout
 * around it, and onContentReady injects the registered script modules and starts the first load.
 * Progress, failures, titles and SSL errors come back through PageWebClient, which switches
 * between the page and an error panel using the shared hasLoadError flag. Started URLs are
 * screened by an external-site handler that may redirect to a warning page, and the back key goes
 * first to the page's script bridge, then to web history, then to finish.
 */
package com.Fendavel.UI;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBean;
import com.nd.smartcan.appfactory.Config.dao.AnnounceJsonBeanOrmDao;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.IExternalWebsiteHandler;
import com.nd.smartcan.appfactory.businessInterface.IMaincomInjectInterface;
import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.appfactory.js.AppFactoryJsInterfaceImp;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.common.AdapterJsModule;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdateHelper;
import com.nd.smartcan.appfactory.script.webkit.HttpRequestInterceptBeanImp;
import com.nd.smartcan.appfactory.script.webkit.WebViewActivityHelper;
import com.nd.smartcan.appfactory.script.webkit.download.HttpDownloadUtil;
import com.nd.smartcan.appfactory.script.webkit.protocolParse.ProtocolParser;
import com.nd.smartcan.appfactory.script.webkit.utils.UrlUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.InvokeDelegate;
import com.nd.smartcan.webview.JsEventCenterManager;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.global.defaultImp.DefGlobWebView;
import com.nd.smartcan.webview.outerInterface.IAppFactoryInjectInterface;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.IMessageFromJsToNative;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.outerInterface.IWebViewExt;
import com.nd.smartcan.webview.outerInterface.IWebViewSettingListener;
import com.nd.smartcan.webview.webinterface.IWebviewBusinessInterface;
import com.nd.smartcan.webview.webinterface.WebviewJsInject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the bridge interfaces so the container and script modules can call back into the
 * activity: full-screen changes, reload, settings, invoke context filling and page navigation all
 * arrive here.
 */
public class WebViewActivity extends BaseActivity implements ILightAppUpdate, InvokeDelegate.InvokeHandler,
        IAppFactoryInjectInterface, IMessageFromJsToNative, IWebViewSettingListener, IWebviewBusinessInterface {

    /**
     * Set when the error panel is shown and cleared before each new load; onLoadSuccess reveals
     * the page only while it is false, and onPageLoadStateChanged shows the not-available title
     * while it is true.
     */
    private boolean hasLoadError = false;
    protected WebContainerDelegate webContainer;
    private LinearLayout errorLayout;
    private Button retryButton;
    private ProgressBar progressBar;
    private RelativeLayout webContainerLayout;
    private Map<String, String> customHeaders;
    /**
     * True means the next back press in full-screen mode injects a script instead of navigating;
     * enterFullScreen sets it and handleBackKey clears it after one use.
     */
    private boolean jsInjectPending = true;
    private IWebView.IWebClient webClient;
    private WebviewObserver webviewObserver;
    private String wantLoadUrl;
    /**
     * Resolved URL of the page taken as current; onLoadFail, onLoadStared and the title logic
     * compare incoming URLs against it.
     */
    private String currentUrl;
    private String componentId;
    private boolean showProgressBar;
    private String downloadStartEventName = null;
    private boolean fullScreen = false;
    /**
     * Status codes passed to onPageLoadStateChanged: finished comes from onReceivedTitle, started
     * from onLoadStared.
     */
    final private int stateFinished = 1;
    final private int stateStarted = 2;
    /**
     * Set on every onLoadStared; the retry button resends custom headers only when reloading this
     * same URL.
     */
    private String lastLoadedUrl;
    protected String pageTitle;
    private TextView errorText;
    private ImageView errorImage;
    /**
     * Event names whose listeners receive every onActivityResult; created empty in initData2 and
     * cleared in onDestroy.
     */
    private List<String> pendingEventNames;
    private static final String WEBVIEW_TITLE = "webview_title";
    private String lastErrorUrl = null;
    /**
     * While true, goBackOrFinish skips web history, so back leaves the activity instead of
     * returning to the page that was flagged.
     */
    private boolean showingWarningPage = false;
    /**
     * Evaluated on back press when the page has the bridge injected, handing the back decision to
     * the page's script.
     */
    private final String keyBackCheckScript = "javascript:Bridge.__isJsTakeKeyBack();";

    public WebViewActivity() {
    }

    /**
     * Picks the error panel: being offline wins over any code; code -14 gets its own image and
     * relabels the button to return, so a click finishes rather than reloads; any other code gets
     * the generic failure image.
     */
    private void handleLoadError(int errorCode) {
        Logger.w("loadFail", "errorcode=" + errorCode);
        if (!WebViewUtils.isNetworkConnected(WebViewActivity.this)) {
            showErrorView(R.string.appfactory_webview_network_is_useless, R.drawable.webcomponent_no_network);
        } else if (errorCode == -14) {
            showErrorView(R.string.appfactory_webview_load_page_fail, R.drawable.webcomponent_visit_404);
            retryButton.setText(R.string.appfactory_webview_return);
        } else {
            showErrorView(R.string.appfactory_webview_load_page_fail, R.drawable.webcomponent_visit_fail);
        }
    }

    /**
     * Swaps the web container for the error panel and marks the load as failed. A resource id of 0
     * or less keeps the text or image already shown, and nothing changes once the activity is
     * finishing.
     */
    private void showErrorView(int stringResId, int imageResId) {

        if (isFinishing())
            return;

        hasLoadError = true;
        if (webContainerLayout != null) {
            webContainerLayout.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
        }

        if (stringResId > 0) {
            errorText.setText(getString(stringResId));
        }

        if (imageResId > 0) {
            errorImage.setImageResource(imageResId);
        }
    }

    /**
     * Packs the extras that parseIntent and onContentReady read back: the URL under wantLoadURL,
     * the title under WEBVIEW_TITLE, and the textSize and cleanCache switches. The bundle goes to
     * ActivityStack with the class to start.
     */
    public static void start(Context context, String wantLoadURL, String title, boolean textSize, boolean cleanCache) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle arguments = new Bundle();
        arguments.putString("wantLoadURL", wantLoadURL);
        arguments.putString(WEBVIEW_TITLE, title);
        arguments.putBoolean("textSize", textSize);
        arguments.putBoolean("cleanCache", cleanCache);
        ActivityStack.startActivityWithExtrasFromContext(context, WebViewActivity.class, arguments);
    }

    /**
     * Asks the external-site handler, through a TaskBuilder task, whether the URL must be
     * redirected. An exception from the handler is logged and turns into a null result, which
     * allowNull lets reach the success listener.
     */
    private void filterUrlAsync(final IExternalWebsiteHandler handler, final String url, final String reason) {
        TaskBuilder.ofType(String.class)
                .setWork(new Work() {
                    @Override
                    public String call() {
                        return filter();
                    }

                    public String filter() {
                        String redirectUrl = null;
                        try {
                            redirectUrl = handler.filter(url, reason);
                        } catch (Exception e) {
                            Logger.w( "AppFactoryWebViewActivity", "外站警示的组件过滤url出现异常, " + e.getMessage() );
                        }
                        return redirectUrl;
                    }

                })
                .addSuccessListener(new ResultListener<String>() {
                    @Override
                    public void onSuccess(String redirectUrl) {
                        // Only a redirect starting with local is acted on: it is resolved, the
                        // current load is stopped, and the warning page is loaded with
                        // showingWarningPage set so back will not return to the flagged page.
                        if (redirectUrl != null && redirectUrl.startsWith("local")) {
                            currentUrl = resolveUrl(redirectUrl);
                            Logger.i("AppFactoryWebViewActivity", "监测有问题的url = " + url + ", 需要重定向的url = " + redirectUrl + ", 跳转到外站警示页面 url = " + currentUrl);
                            stopWebLoading();
                            showingWarningPage = true;
                            loadUrl2(currentUrl);
                        }
                    }
                })
                .addErrorListener(new ErrorListener() {
                    // Task failures are dropped, leaving the page as it is.
                    @Override
                    public void onError(Throwable e) {
                    }
                })
                .allowNull()
                .execute();
    }

    /**
     * First dialog of a non-cancelable chain: continue proceeds with the load, return cancels it
     * and shows the SSL error panel, and the neutral button opens the certificate dialog, which
     * can lead back here. The user leaves the chain only through continue or return.
     */
    private void showSslWarning(final String url, final ISslErrorHandler handler, final ISslError error) {
        AlertDialog.Builder warningDialog = new AlertDialog.Builder(WebViewActivity.this);
        warningDialog.setTitle(R.string.appfactory_webview_security_warning)
                .setMessage(R.string.appfactory_webview_warning_content)
                .setPositiveButton(R.string.appfactory_webview_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                        // Clearing the flag lets onLoadSuccess reveal the page once the proceeded
                        // load completes.
                        hasLoadError = false;
                    }
                })
                .setNegativeButton(R.string.appfactory_webview_return, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                        showErrorView(R.string.appfactory_webview_ssl_error, R.drawable.webcomponent_ssl_error);
                        // showErrorView made the button visible; hiding it leaves back as the way
                        // out of the SSL error panel.
                        retryButton.setVisibility(View.GONE);
                    }
                })
                .setNeutralButton(R.string.appfactory_webview_view_certification, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showCertificateDialog(url, handler, error);
                    }
                })
                .setCancelable(false)
                .create();
        warningDialog.show();
    }

    /**
     * Headers can only be sent when the web view implements IWebViewExt; otherwise the URL is
     * loaded plainly through loadUrl2 and the headers are dropped.
     */
    private void loadWithHeaders(String url, Map<String, String> custom) {
        IWebView webview = webContainer.getWebView();
        if (webview != null && webview instanceof IWebViewExt) {
            hasLoadError = false;
            IWebViewExt webViewExt = (IWebViewExt) webContainer.getWebView();
            webViewExt.loadUrl(url, custom);
        } else {
            loadUrl2(url);
        }
    }

    /**
     * 用于保持 WebCache. 不清除缓存
     */
    public static void startKeepCache(Context context, String url, String title, boolean textSize) {
        start(context, url, title, textSize, false);
    }

    /**
     * Shows the certificate text built from the SSL error, also logged at error level; OK returns
     * to the warning dialog and the neutral button shows the page address.
     */
    private void showCertificateDialog(final String url, final ISslErrorHandler handler, final ISslError error) {
        final String msg = WebViewUtils.buildSecurityCertificateString(WebViewActivity.this, error);

        Logger.e("AppFactoryWebViewActivity", msg);

        AlertDialog.Builder warningDialog = new AlertDialog.Builder(WebViewActivity.this);
        warningDialog.setTitle(R.string.appfactory_webview_security_certificate)
                .setMessage(msg)
                .setPositiveButton(R.string.appfactory_webview_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSslWarning(url, handler, error);
                    }
                })
                .setNeutralButton(R.string.appfactory_webview_view_page_info, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPageInfo(url, handler, error);
                    }
                })
                .setCancelable(false)
                .create();
        warningDialog.show();
    }

    /**
     * Titles longer than six characters are cut to five plus an ellipsis, e.g. Welcome! (8
     * characters) becomes Welco...; a title of exactly six stays whole, and an empty or null title
     * clears the view.
     */
    private void updateTitle(String pageTitle) {
        if (!TextUtils.isEmpty(pageTitle)) {
            String subString = pageTitle;
            if (pageTitle.length() > 6) {
                subString = pageTitle.substring(0, 5) + "...";
            }
            titleView.setText(subString);

        } else {
            titleView.setText("");
        }
    }

    /**
     * Shows the page address under a localized label; OK returns to the certificate dialog,
     * keeping the chain non-cancelable.
     */
    private void showPageInfo(final String url, final ISslErrorHandler handler, final ISslError error) {
        AlertDialog.Builder warningDialog = new AlertDialog.Builder(WebViewActivity.this);
        warningDialog.setTitle(R.string.appfactory_webview_page_info)
                .setMessage(new StringBuilder().append(getResources().getString(R.string.appfactory_webview_address)).append("\n").append(url))
                .setPositiveButton(R.string.appfactory_webview_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showCertificateDialog(url, handler, error);
                    }
                })
                .setCancelable(false)
                .create();
        warningDialog.show();
    }

    /**
     * url装饰
     */
    private String resolveUrl(String url) {
        // Runs the URL through ProtocolParser to get a loadable address, then through
        // WebViewUtils.dealWithMoreInfo; used for the launch URL, getWantLoadLightUrl and
        // warning-page redirects.
        ProtocolParser protocolParser = new ProtocolParser(WebViewActivity.this, url);
        String frontUrl = protocolParser.getUrl();
        return WebViewUtils.dealWithMoreInfo(frontUrl);
    }

    /**
     * Plain load without headers; clearing the error flag first lets onLoadSuccess reveal the page
     * once this load completes.
     */
    private void loadUrl2(String url) {
        hasLoadError = false;
        webContainer.getWebView().loadUrl(url);
    }

    /**
     * Called for every started load. Returns early without a handler or URL, and only URLs the
     * handler says need conversion are checked. A cached blacklist result or an unrecorded URL
     * starts filterUrlAsync with reason blacklist or not_exists; a normal result leaves the load
     * alone.
     */
    private void checkExternalWebsite(String url) {
        IExternalWebsiteHandler handler = AppFactory.instance().getExternalWebsiteHandler();
        if (handler == null || url == null) {
            return;
        }
        if (handler.isNeedConvert(url)) {
            // When the host behind lastErrorUrl, looked up through the handler, matches this URL's
            // host, the check is skipped, as the log says the user chose to continue on that host.
            if (!TextUtils.isEmpty(lastErrorUrl)) {
                String uuid = handler.getUrlByUUID(lastErrorUrl);
                String host = UrlUtils.getUrlHost(uuid);
                if (host != null && host.equals(UrlUtils.getUrlHost(url))) {
                    Logger.i("AppFactoryWebViewActivity", "警示网页, 同一个host, 用户允许继续加载...");
                    return;
                }
            }

            String urlType = handler.getUrlTypeByCache(url);
            if ("blacklist".equals(urlType)) {
                Logger.w("AppFactoryWebViewActivity", "缓存表中该地址为恶意网址, 需要重定向. url = " + url);
                filterUrlAsync(handler, url, "blacklist");
            } else if ("normal".equals(urlType)) {
                Logger.d("AppFactoryWebViewActivity", "缓存表中该地址为正常的地址. url = " + url);
            } else {
                filterUrlAsync(handler, url, "not_exists");
                Logger.d("AppFactoryWebViewActivity", "缓存表中该地址未记录, 需要异步从服务端获取. url = " + url);
            }
        }
    }

    private void initWebObserver() {
        // 设置监听器
        if (parseIntent()) {
            String url = wantLoadUrl;
            int position = wantLoadUrl.indexOf("?");
            if (position > 0) {
                url = wantLoadUrl.substring(0, position);
            }
            webviewObserver = JsBridgeManager.getInstance().getWebviewObserver(url);
        }
    }


    /***
     * 解析Intent
     */
    private boolean parseIntent() {
        // Reads wantLoadURL from the intent; an empty value shows a toast and returns false.
        // Otherwise the component id comes from PageUri and currentUrl is set to the resolved URL.
        boolean isParse = true;
        Intent intent = getIntent();
        if (intent != null) {
            wantLoadUrl = intent.getStringExtra("wantLoadURL");
            if (TextUtils.isEmpty(wantLoadUrl)) {
                Toast.makeText(this, R.string.appfactory_webview_webpage_not_available, Toast.LENGTH_SHORT).show();
                isParse = false;
            } else {
                PageUri pageUri = new PageUri(wantLoadUrl);
                componentId = pageUri.getPlugin();
                currentUrl = resolveUrl(wantLoadUrl);
                isParse = true;
            }
        }
        return isParse;
    }

    /**
     * Registers with the shared InvokeDelegate; handleInvoke filters calls by context and
     * onDestroy removes the registration.
     */
    private void registerInvokeHandler() {
        InvokeDelegate.getInstance().addInvokeHandler(this);
    }

    /**
     * In full-screen mode the first back press injects the script WebviewJsInject returns for the
     * current URL with type 2 and consumes the key. jsInjectPending is cleared first, so the next
     * press, or a null script, falls through to goBackOrFinish.
     */
    private boolean handleBackKey() {
        if (fullScreen && jsInjectPending) {
            jsInjectPending = false;
            String script = WebviewJsInject.getJsCode(webContainer.getWebView().getUrl(), 2);
            if (script != null) {
                Logger.i("AppFactoryWebViewActivity", "inject js code ==== " + script);
                webContainer.getWebView().evaluateJavascript(script, null);
                return true;
            }
        }
        return goBackOrFinish();
    }

    /**
     * Goes back in web history when possible unless a warning page is showing. Otherwise it
     * finishes, except inside an IContainInterface parent, where it returns false so onKeyUp
     * passes the key to the superclass.
     */
    private boolean goBackOrFinish() {
        boolean needKillSef = true;
        if (webContainer.getWebView() != null && webContainer.getWebView().canGoBack() && !showingWarningPage) {
            webContainer.getWebView().goBack();
            Logger.w("AppFactoryWebViewActivity", "-------------goBack just go back");
        } else {
            Activity parent = getParent();
            if (parent != null && parent instanceof IContainInterface) {
                Logger.w("AppFactoryWebViewActivity", "-------------goBack detected is in TAB");
                needKillSef = false;
            } else {
                Logger.w("AppFactoryWebViewActivity", "-------------goBack finish");
                finish();
            }
        }
        return needKillSef;
    }

    /**
     * Reverse of showErrorView; subclasses hear about it through onErrorHidden.
     */
    private void showPageContent() {
        if (isFinishing()) {
            return;
        }
        if (webContainerLayout != null) {
            webContainerLayout.setVisibility(View.VISIBLE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        onErrorHidden();
    }

    /**
     * Empty hook for subclasses, called each time the page replaces the error panel.
     */
    protected void onErrorHidden() {
    }

    private void stopWebLoading() {
        if (webContainer != null && webContainer.getWebView() != null) {
            Logger.i("AppFactoryWebViewActivity", "停止loading...");
            webContainer.getWebView().stopLoading();
        }
    }

    /**
     * Reaches the underlying android WebView through the private mGodWebView field of the
     * container's web view, then disables caching and clears history, form data and the cache
     * including disk files. Any reflection or cast failure is printed and ignored.
     */
    public void onLoadMore(){
        try {
            IWebView iWebView = webContainer.getWebView();
            Class<? extends IWebView> clazz = iWebView.getClass();
            Field field = clazz.getDeclaredField("mGodWebView");
            field.setAccessible(true);
            DefGlobWebView defGlobWebView = (DefGlobWebView)field.get(iWebView);
            WebView webView = (WebView)defGlobWebView.getWebView();
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates the layout into the frame and embeds the container's view at full size.
     * webContainer is dereferenced here, so initData2 must already have created it.
     */
    @Override
    protected void setupContent(ViewGroup activityFrameLayout) {
        View content = LayoutInflater.from(this).inflate(R.layout.astro_activity_webview, activityFrameLayout);
        webContainerLayout = (RelativeLayout) content.findViewById(R.id.rl_web_container);
        webContainer.setDispatcher(AppFactory.instance().getAppFactoryEventManger());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webContainerLayout.addView(webContainer.getView(), params);
        // Registers the container's event center; onDestroy unregisters the same one.
        JsEventCenterManager.getInstance().registerEventeCenter(webContainer.getJsEventCenter());

        progressBar = (ProgressBar) content.findViewById(R.id.pb);
        errorLayout = (LinearLayout) content.findViewById(R.id.ll_visit_error);
        errorText = (TextView) content.findViewById(R.id.tv_visit_error);
        retryButton = (Button) content.findViewById(R.id.btn_visit_error);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinishing())
                    return;

                // The button's label decides its action: the retry label reloads the web view's
                // current URL, while any other label, such as return set by handleLoadError for
                // code -14, finishes the activity.
                if (TextUtils.equals(retryButton.getText(), getString(R.string.appfactory_webview_retry))) {
                    if (!TextUtils.isEmpty(webContainer.getWebView().getUrl())) {
                        hasLoadError = false;
                        String url = webContainer.getWebView().getUrl();
                        // Headers are resent only when reloading the URL that last started loading
                        // and headers were supplied at launch.
                        if (TextUtils.equals(lastLoadedUrl, url) && customHeaders != null && !customHeaders.isEmpty()) {
                            loadWithHeaders(url, customHeaders);
                        } else {
                            loadUrl2(url);
                        }
                    }
                } else {
                    finish();
                }
            }
        });
        errorImage = (ImageView) content.findViewById(R.id.iv_visit_error);
    }

    /**
     * Creates the container and the shared lists before the layout is built, then registers for
     * invoke calls and looks up the page observer.
     */
    @Override
    protected void initData2() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Locales are read before the container is created and compared afterwards; if
        // construction changed them, the saved list is written back into the resources. This
        // applies only on API 24 and up.
        LocaleList locale = null;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = getResources().getConfiguration().getLocales();
        }
        webContainer = new WebContainerDelegate(this, false);
        if (Build.VERSION.SDK_INT >= 24 && !getResources().getConfiguration().getLocales().equals(locale)) {
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            config.setLocales(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        // Created before anything can reach onActivityResult, which iterates it.
        pendingEventNames = new ArrayList<>();

        registerInvokeHandler();

        initWebObserver();

        // Subclass hook; its failures are printed and do not stop startup.
        try {
            onWebViewReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses, run at the end of initData2 once the container and observer
     * exist; the declared exceptions allow overrides that use reflection.
     */
    public void onWebViewReady() throws IllegalAccessException, NoSuchFieldException {

    }

    /**
     * Empty hook, run for every resource the page loads through onLoadResource.
     */
    protected void initAccount() {

    }

    /**
     * Arms the one-shot back-key script and hides the parent's tab bar if it is visible;
     * exitFullScreen shows it again.
     */
    @Override
    public void enterFullScreen() {
        jsInjectPending = true;
        fullScreen = true;
        Activity parent = getParent();
        if (parent != null && parent instanceof IMaincomInjectInterface) {
            View tabBar = ((IMaincomInjectInterface) parent).getTabBar();
            if (tabBar != null && tabBar.getVisibility() == View.VISIBLE) {
                WebViewUtil.setViewVisibility(this, tabBar, View.GONE);
            }
        }
    }

    /**
     * Shows a tab bar that is gone and leaves full-screen mode; jsInjectPending keeps its value.
     */
    @Override
    public void exitFullScreen() {
        Activity parent = getParent();
        if (parent != null) {
            if (parent instanceof IMaincomInjectInterface) {
                View tabBar = ((IMaincomInjectInterface) parent).getTabBar();
                if (tabBar != null && tabBar.getVisibility() == View.GONE) {
                    WebViewUtil.setViewVisibility(this, tabBar, View.VISIBLE);
                }
            }
        }
        fullScreen = false;
    }

    @Override
    protected int getContentPaddingTop() {
        int top = CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
        return top;
    }

    /**
     * Second half of setup, after the views exist: installs PageWebClient, applies the launch
     * extras, injects the script modules and starts the first load.
     */
    @Override
    protected void onContentReady() {
        webClient = new PageWebClient();
        webContainer.setWebClient(webClient);

        Intent arguments = getIntent();
        if (null != arguments) {
            String headerString = arguments.getStringExtra("_maf_android_http_headers");
            // Headers arrive as one string extra and are parsed by WebViewActivityHelper; a null
            // or empty result means plain loads.
            customHeaders = WebViewActivityHelper.getCustomHeaders(headerString);

            List<IJsModule> jsBridge = JsBridgeManager.getInstance().getJsBridge();
            // The progress bar defaults to shown; a download event name, when present, sends
            // downloads to script listeners instead of HttpDownloadUtil.
            showProgressBar = arguments.getBooleanExtra("_maf_show_progress_bar", true);
            downloadStartEventName = arguments.getStringExtra("_maf_down_start_event_name");

            // Same reflection path as onLoadMore, here to set the largest text size; only the two
            // reflection exceptions are caught.
            if (arguments.getBooleanExtra("textSize", false)) {
                try {
                    IWebView iWebView = webContainer.getWebView();
                    Class<? extends IWebView> clazz = iWebView.getClass();
                    Field field = clazz.getDeclaredField("mGodWebView");
                    field.setAccessible(true);
                    DefGlobWebView defGlobWebView = (DefGlobWebView)field.get(iWebView);
                    WebView webView = (WebView)defGlobWebView.getWebView();
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            if (arguments.getBooleanExtra("cleanCache", false)) {
                onLoadMore();
            }

            // 有自定义的webviewObserver使用webviewObserver对应的title
            if (webviewObserver == null) {
                pageTitle = arguments.getStringExtra(WEBVIEW_TITLE);
                updateTitle(pageTitle);
            }

            // AdapterJsModule entries inject their wrapped module under their entry name, other
            // modules inject themselves, and null entries are skipped.
            if (null != jsBridge) {
                // Configure JavaScript interface
                for (IJsModule iJsInterface : jsBridge) {
                    if (iJsInterface != null) {
                        if (iJsInterface instanceof AdapterJsModule) {
                            AdapterJsModule adapterJsModule = (AdapterJsModule) iJsInterface;
                            webContainer.injectToJs(adapterJsModule.getEntryName(), adapterJsModule.getWantRegisterModule());
                        } else {
                            webContainer.injectToJs(iJsInterface.getEntryName(), iJsInterface);
                        }
                    }
                }
            }

            // Modules registered by class name are injected by entry key and class name.
            for (String entry : JsBridgeManager.getInstance().getRegisteredJsClassKeys()) {
                String clsName = JsBridgeManager.getInstance().getRegisteredJsClassName(entry);
                webContainer.injectToJs(entry, clsName);
            }

            // Loading comes after every module is injected in this method; an empty currentUrl,
            // e.g. after parseIntent failed, loads nothing.
            if (!TextUtils.isEmpty(currentUrl)) {
                Logger.i("AppFactoryWebViewActivity", "WebViewActivity加载的网页url: " + currentUrl);
                if (customHeaders != null && !customHeaders.isEmpty()) {
                    loadWithHeaders(currentUrl, customHeaders);
                } else {
                    loadUrl2(currentUrl);
                }
            }
        }

        // Paired with the onResume and onDestroy calls that use the same component id.
        if (componentId != null) {
            LightUpdateHelper.onCreate(componentId, 0);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_common_app_name;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * currentUrl follows navigation through doUpdateVisitedHistory and reload, while
     * getWantLoadLightUrl resolves the launch URL again on each call.
     */
    @Override
    public String getCurrentLightUrl() {
        return currentUrl;
    }

    @Override
    public String getWantLoadLightUrl() {
        return resolveUrl(wantLoadUrl);
    }

    @Override
    public View getWebViewInstance() {
        return webContainer.getWebView().getView();
    }

    @Override
    public boolean getWebViewSetting() {
        return webContainer.getWebView().getWebViewSetting();
    }

    /**
     * Navigation requests from the page go to a new AppFactoryJsInterfaceImp on each call.
     */
    @Override
    public String goPage(final INativeContext injectContext, final JSONObject uriInfo) {
        AppFactoryJsInterfaceImp impl = new AppFactoryJsInterfaceImp();
        return impl.goPage(injectContext, uriInfo);
    }

    @Override
    public void goPageForResult(final INativeContext injectContext, final JSONObject uriInfo) {
        AppFactoryJsInterfaceImp impl = new AppFactoryJsInterfaceImp();
        impl.goPageForResult(injectContext, uriInfo);
    }

    /**
     * The delegate is shared by every registered instance, so only calls from this activity's
     * context are filled in: the page's H5 data directory, type h5 and, when a config manager
     * exists, the component id for currentUrl's host.
     */
    @Override
    public void handleInvoke(INativeContext injectContext) {
        if (injectContext.getContext().equals(this)) {
            injectContext.putContextObject("data_path", WebViewUtils.getH5DataDir(webContainer.getWebView().getUrl(), this));
            injectContext.putContextObject("type", "h5");

            IConfigManager configManager = AppFactory.instance().getConfigManager();
            if (configManager != null) {
                String compId = configManager.getComIdByHost(currentUrl);
                injectContext.putContextObject("component_id", compId);
            } else {
                Logger.w("AppFactoryWebViewActivity", "发现 AppFactory.instance().getConfigManager() 返回是 null");
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * The container gets the result first, then each pending event name is triggered with the
     * intent, request code and result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webContainer.onActivityResult(requestCode, resultCode, data);
        // Forward the activity result to each pending event
        for (String evnetName : pendingEventNames) {
            MapScriptable result = new MapScriptable();
            result.put("data", data);
            result.put("requestCode", requestCode);
            result.put("resultCode", resultCode);
            AppFactory.instance().triggerEvent(this, evnetName, result);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Inside a tab container landscape is not allowed: force portrait and send a back key to the parent
        if (getParent() instanceof IContainInterface) {
            if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                    this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                Logger.i("AppFactoryWebViewActivity", "不在一级界面显示x5横屏播放视频");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Toast.makeText(this, R.string.appfactory_webview_not_allow_full_screen, Toast.LENGTH_SHORT).show();
                // A down then an up event are sent so the parent sees a complete back press.
                getParent().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                getParent().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        }
    }

    /**
     * All releases sit in one try block, so a failure is logged and super.onDestroy still runs.
     * The container's view is removed from the layout before the container is told the activity is
     * gone.
     */
    @Override
    public void onDestroy() {
        try {
            Logger.i("AppFactoryWebViewActivity", "WebViewActivity  onDestroy 被调用--------------------------------");
            JsEventCenterManager.getInstance().unRegisterEventCenter(webContainer.getJsEventCenter());
            InvokeDelegate.getInstance().removeInvokeHandler(this);
            webClient = null;
            errorLayout = null;
            retryButton = null;
            progressBar = null;
            errorText = null;
            errorImage = null;
            if (pendingEventNames != null) {
                pendingEventNames.clear();
            }

            if (componentId != null) {
                LightUpdateHelper.onDestroy(componentId, 0);
            }

            IExternalWebsiteHandler handler = AppFactory.instance().getExternalWebsiteHandler();
            if (handler != null) {
                handler.destroy();
            }

            webContainerLayout.removeView(webContainer.getView());
            webContainerLayout = null;
            webContainer.onActivityDestory();
            webContainer = null;
            Logger.i("AppFactoryWebViewActivity", "WebViewActivity destroy resource completely.");
        } catch (Exception e) {
            Logger.w("AppFactoryWebViewActivity", "onDestroy() 错误，不影响使用" + e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * Reports the bridge injection to JsBridgeManager with the component id and launch URL; the
     * ready callback does nothing.
     */
    @Override
    public void onInjectSuccess() {
        JsBridgeManager.getInstance().onInjectSuccess(AppFactory.instance().getApplicationContext(), componentId, 0, wantLoadUrl, new JsBridgeManager.OnBridgeReady() {
            @Override
            public void ready() {

            }

        });
    }

    /**
     * Back is handled only for a tracked key-up or a null event. When the page has the bridge, the
     * check script runs and the key is consumed, leaving navigation to the page; otherwise
     * handleBackKey decides, and a false result in a tab parent passes the key on.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean needKillSelf = true;
        if (event == null || event.isTracking()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.d("AppFactoryWebViewActivity", "onKeyUp：Webview返回键被按下");
                // 如果注入了 Js 的情况, 询问网页后再处理
                if (webContainer.getWebView().hasInjectBridge()) {
                    Logger.d("AppFactoryWebViewActivity", "onKeyUp：当前页面包含JsBridge.js,可以询问");
                    webContainer.getWebView().evaluateJavascript(keyBackCheckScript, null);
                    return needKillSelf;
                } else {
                    Logger.d("AppFactoryWebViewActivity", "onKeyUp：当前页面不包含JsBridge.js,直接处理返回键");
                }
                // 没有注入Js的情况，直接处理goBack, finish动作.
                if (handleBackKey()) {
                    return needKillSelf;
                }
            }
            return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        webContainer.onActivityPause();
        super.onPause();
    }

    /**
     * Portrait is requested on every resume; the light-app helper is told before the container
     * resumes.
     */
    @Override
    public void onResume() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (componentId != null) {
            LightUpdateHelper.onResume(this, this, componentId, 0);
        }
        webContainer.onActivityResume();
        super.onResume();
    }

    /**
     * Sets currentUrl first so the onLoadStared and onLoadFail comparisons match the new page;
     * custom headers are not resent.
     */
    @Override
    public void reload(String pageUrl) {
        currentUrl = pageUrl;
        webContainer.getWebView().loadUrl(pageUrl);
    }

    /**
     * Only logs a warning when either argument is empty; the message itself is not used.
     */
    @Override
    public void sendMessageToNative(String eventName, String messageJsonMapData) {
        if (ProtocolUtils.isEmpty(eventName) || ProtocolUtils.isEmpty(messageJsonMapData)) {
            Logger.w("AppFactoryWebViewActivity", "sendMessageToNative：code 或 param 为空！");
        }
    }

    @Override
    public void setWebViewSetting(boolean enable) {
        webContainer.getWebView().setWebViewSetting(enable);
    }

    /**
     * Receives the container's load callbacks and works on the activity's state, above all
     * hasLoadError, currentUrl, lastLoadedUrl and pageTitle, to drive the title, progress bar and
     * error panel.
     */
    class PageWebClient implements IWebView.IWebClient {

        /**
         * On start, only on API 21 and lower, the stored pageTitle is shown. On finish the stored
         * title wins when the last started URL is currentUrl and a title was given at launch, else
         * the received title is used. After an error the activity title shows not available and
         * the flag is cleared here above API 19; onLoadSuccess clears it on API 19 and lower.
         */
        public void onPageLoadStateChanged(String title, int status) {
            if (!hasLoadError) {
                if (status == stateStarted && Build.VERSION.SDK_INT <= 21) {
                    updateTitle(pageTitle);
                }
                if (status == stateFinished) {
                    if (lastLoadedUrl != null && lastLoadedUrl.equals(currentUrl) && !TextUtils.isEmpty(pageTitle)) {
                        updateTitle(pageTitle);
                    } else {
                        updateTitle(title);
                    }
                }
            } else {
                setTitle(getString(R.string.appfactory_webview_webpage_not_available));
                if (Build.VERSION.SDK_INT > 19) {
                    hasLoadError = false;
                }
            }
        }

        @Override
        public void doUpdateVisitedHistory(String url, boolean isReload) {
            if (wantLoadUrl.startsWith("local")) {
                if (componentId == null) {
                    Logger.w("AppFactoryWebViewActivity", "找不到该componentId：" + wantLoadUrl);
                    return;
                }
                String nameSpace = WebViewUtils.getNameSpaceByComId(componentId);
                String componderName = WebViewUtils.getNameByComId(componentId);
                if (nameSpace == null || componderName == null) {
                    return;
                }
                AnnounceJsonBean jsonObj = AnnounceJsonBeanOrmDao.getAnnounceJsonBean(nameSpace, componderName);

                if (jsonObj == null) {
                    Logger.w("AppFactoryWebViewActivity", "数据库中没有该离线组件:" + componentId);
                    return;
                }
                String relativePath = "";
                try {
                    if (url.startsWith("http")) {
                        relativePath = url.substring(jsonObj.getHost().length());
                    }
                    if (url.startsWith("file")) {
                        // For file URLs the path is taken after the component id plus as many
                        // characters as the current millisecond time has digits plus one; with a
                        // 13-digit time that skips the id length plus 14 from where the id starts.
                        String timeStr = Long.toString(System.currentTimeMillis());
                        relativePath = url.substring(url.indexOf(componentId) + componentId.length() + timeStr.length() + 1);
                    }
                } catch (IndexOutOfBoundsException e) {
                    // An out-of-range cut leaves wantLoadUrl and currentUrl unchanged.
                    Logger.w("AppFactoryWebViewActivity", "找不到relativePath:" + url);
                    return;
                }
                wantLoadUrl = "local://" + componentId + relativePath;
            }
            currentUrl = url;
        }

        /**
         * Shows and advances the bar below 100 and hides it at 100; skipped when the bar is turned
         * off by extra or already released in onDestroy.
         */
        @Override
        public void isDoLoading(int progress) {
            Logger.v("WebViewActivityCB", "isDoLoading progress " + progress);
            if (isFinishing()) {
                return;
            }
            if (null != progressBar && showProgressBar) {
                if (progress < 100) {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean onConsoleMessage(CommonConsoleMessage consoleMessage) {
            WebViewUtils.showConsoleMessage(consoleMessage);
            return false;
        }

        /**
         * With a download event name from the launch intent, the download details go to script
         * listeners as a map; otherwise the URL is handed to HttpDownloadUtil.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Logger.v("WebViewActivityCB", "onDownloadStart");
            boolean sendResultToJs = !TextUtils.isEmpty(downloadStartEventName);
            Logger.w("AppFactoryWebViewActivity", "onDownloadStart the url is " + url + " should send result " +
                    " " + sendResultToJs + " event name is " + downloadStartEventName);
            if (sendResultToJs) {
                MapScriptable resultMap = new MapScriptable();
                resultMap.put("key_down_start_url", url);
                resultMap.put("key_down_start_user_agent", userAgent);
                resultMap.put("key_down_start_content_disposition", contentDisposition);
                resultMap.put("key_down_start_mimetype", mimetype);
                resultMap.put("key_down_start_content_length", contentLength);
                AppFactory.instance().triggerEventAsync(getApplicationContext(), downloadStartEventName, resultMap);
            } else {
                // 处理APPFACTORY额外的业务
                Logger.w("AppFactoryWebViewActivity", "use appfactory download method");
                HttpDownloadUtil.download(getApplicationContext(), url, contentDisposition, mimetype);
            }
        }

        /**
         * Only a failure of currentUrl shows the error panel; failures of other URLs are just
         * logged.
         */
        @Override
        public void onLoadFail(String url, int errorCode) {
            Logger.v("WebViewActivityCB", "onLoadFail");
            if (url != null && url.equals(currentUrl)) {
                handleLoadError(errorCode);
            } else {
                Logger.w("AppFactoryWebViewActivity", "onLoadFail, wantLoadUrl : " + currentUrl);
                Logger.w("AppFactoryWebViewActivity", "onLoadFail, url : " + url);
            }
        }

        /**
         * Forwards each resource load to the initAccount hook.
         */
        @Override
        public void onLoadResource(String url) {
            initAccount();
        }

        /**
         * Runs for each new load: remembers the URL, updates the title when no observer is
         * registered, resets the progress bar to 0, tells the observer when the web view's URL
         * differs from the new one ignoring case, clears the error flag and screens the URL
         * through checkExternalWebsite.
         */
        @Override
        public void onLoadStared(String newUrl) {
            Logger.i("AppFactoryWebViewActivity", "webviewactivit onLoadStared newUrl == " + newUrl);
            // 加载的地址
            lastLoadedUrl = newUrl;
            // 如果没有注册事件监听者, 默认当页面加载后, 页面加载的链接和想要加载的一样, 更新头部的标题.
            if (webviewObserver == null) {
                if (newUrl != null && newUrl.equals(currentUrl)) {
                    onPageLoadStateChanged(null, stateStarted);
                }
            }
            Logger.v("WebViewActivityCB", "onDownloadStart");
            if (progressBar != null && showProgressBar) {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(0);
            }
            if (webviewObserver != null) {
                String url = webContainer.getWebView().getUrl();
                if (url != null && !url.equalsIgnoreCase(newUrl)) {
                    webviewObserver.onUrlChange(WebViewActivity.this, url, newUrl);
                }
            }
            hasLoadError = false;

            checkExternalWebsite(newUrl);
        }

        /**
         * Reveals the page and returns true only when no error was recorded; on API 19 and lower
         * an error flag is cleared here instead of in onPageLoadStateChanged.
         */
        @Override
        public boolean onLoadSuccess() {
            Logger.v("WebViewActivityCB", "onLoadSuccess");
            if (!hasLoadError) {
                showPageContent();
                return true;
            } else if (Build.VERSION.SDK_INT <= 19) {
                hasLoadError = false;
            }
            return false;
        }

        @Override
        public void onReceivedFavicon(Bitmap view) {

        }

        /**
         * A finishing activity cancels the request at once instead of showing the warning dialog.
         */
        @Override
        public void onReceivedSslError(final String url, final ISslErrorHandler handler, final ISslError error) {
            if (isFinishing()) {
                if (handler != null) {
                    handler.cancel();
                }
                return;
            }
            showSslWarning(url, handler, error);
        }

        /**
         * Without an observer a received title counts as the finished state; with one, the title
         * is left to the observer.
         */
        @Override
        public void onReceivedTitle(String pageTitle) {
            Logger.v("WebViewActivityCB", "onReceivedTitle");
            // 如果没有注册事件监听者, 默认当页面加载后, 页面加载的链接和想要加载的一样, 更新头部的标题.
            if (webviewObserver == null) {
                onPageLoadStateChanged(pageTitle, stateFinished);
            }
        }

        /**
         * Returns null when view or URL is null, and a non-intercepting bean for other URLs. URLs
         * containing the separator followed by INTERCEPT_KEY_DYNAMIC are looked up as local files
         * for the component owning the URL's host; when WebViewUtils returns a file, the request
         * is intercepted with its stream, which stays null if the file does not exist or cannot be
         * opened.
         */
        @Override
        public IHttpRequestInterceptionBean shouldInterceptRequest(View view, String url) {
            HttpRequestInterceptBeanImp httpRequestBean = null;
            if (view != null && url != null) {
                httpRequestBean = new HttpRequestInterceptBeanImp(false, null);
                // 先判断是否为AppFactory工程特殊业务需要动态切换的资源
                if (url.contains(File.separator + WebViewConst.INTERCEPT_KEY_DYNAMIC)) {
                    String componentID = null;
                    IConfigManager configManger = AppFactory.instance().getConfigManager();
                    if (configManger != null) {
                        componentID = configManger.getComIdByHost(url);
                        Logger.i("AppFactoryWebViewActivity", "shouldInterceptRequest:current component id ==  " + componentID);
                    } else {
                        Logger.w("AppFactoryWebViewActivity", "发现 AppFactory.instance().getConfigManager() 返回是 null");
                    }
                    File f = WebViewUtils.getLocalResource(url, componentID);
                    if (f == null) {
                        Logger.w("AppFactoryWebViewActivity", "shouldInterceptRequest: 本地未找到可替换的资源");
                    } else {
                        FileInputStream isLocalData = null;
                        if (f.exists()) {
                            try {
                                isLocalData = new FileInputStream(f);
                            } catch (FileNotFoundException e) {
                                Logger.w("AppFactoryWebViewActivity", e.getMessage());
                            }
                        }
                        httpRequestBean = new HttpRequestInterceptBeanImp(true, isLocalData);
                    }
                }
            }
            return httpRequestBean;
        }

        /**
         * Leaves the decision to WebViewUtils, passing this activity and its web view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            Logger.v("WebViewActivityCB", "shouldOverrideUrlLoading");
            return WebViewUtils.shouldOverrideUrlLoading(WebViewActivity.this, webContainer.getWebView(), url);
        }
    }
}
