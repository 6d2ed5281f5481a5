/*
 * Shares login credentials between Java and a WebView page. Registered as a JavaScript interface,
 * it injects scripts that read the txtUserName and txtPassword fields and send their values back
 * through save_username and save_password. Stored values start from the constructor and are
 * overwritten only by non-empty strings.
 */
package com.Fendavel.UI.login;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class LoginJsBridge {
    String username;
    String password;
    WebView webView;

    public LoginJsBridge(WebView webView, String username, String password) {
        this.username = username;
        this.password = password;
        this.webView = webView;
    }

    private void readUsername(String username, WebView webView) {
        // The argument is an element id, not a user name; the script calls back through
        // window.android, so the bridge must be registered under the name 'android'.
        webView.loadUrl("javascript:window.android.save_username(document.getElementById('" + username + "').value)");
    }

    private void readPassword(String password, WebView webView) {
        webView.loadUrl("javascript:window.android.save_password(document.getElementById('" + password + "').value)");
    }

    public String getUsername() {
        return username;
    }

    public void onPageFinished(WebView view, String url) {
        // Here url may be page HTML passed from getHTML; the read scripts are posted to the view's
        // thread only when it mentions the password field id.
        if (url.contains("txtPassword")) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    readPassword("txtPassword", webView);
                    readUsername("txtUserName", webView);
                }
            });
        }
    }

    public String getPassword() {
        return password;
    }

    @JavascriptInterface
    public void getHTML(String html) {
        if (!TextUtils.isEmpty(html))
            onPageFinished(webView, html);
    }

    @JavascriptInterface
    public void save_password(String password) {
        if (!TextUtils.isEmpty(password))
            this.password = password;
    }

    @JavascriptInterface
    public void save_username(String username) {
        if (!TextUtils.isEmpty(username))
            this.username = username;
    }
}
