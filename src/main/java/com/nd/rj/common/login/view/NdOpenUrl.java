/*
 * Opens the URL given in the "WEB" extra in a WebView with JavaScript and plugins enabled and with
 * its own chrome and page clients. The back key steps back through the page history before
 * leaving, and the title's right button is hidden.
 */
package com.nd.rj.common.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResId;

public class NdOpenUrl extends Activity{
	private WebView webView;
		
	ProgressBar progressBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	//去掉标题栏
		setContentView(LayoutIds.open_url);
		
		progressBar = (ProgressBar) findViewById(ResId.progress_bar);
			
		webView = (WebView) findViewById(ResId.web_view);
		
		WebSettings webSetting = webView.getSettings();   
		 //设置WebView属性，能够执行Javascript脚本         
		webSetting.setJavaScriptEnabled(true);
		webSetting.setLightTouchEnabled(true);
		// Plugin support is turned on for every page this screen loads.
		webSetting.setPluginState(WebSettings.PluginState.ON);

		//设置webchromeview 来接管手机中的一些事件
		webView.setWebChromeClient(new OpenUrlChromeClient(this));
		//添加WebViewClient
		webView.setWebViewClient(new OpenUrlWebViewClient(this));
		
		TextView backButton = (TextView) findViewById(ResId.btn_title_left);
		backButton.setOnClickListener(new OpenUrlBackListener(this));
		findViewById(ResId.btn_title_right).setVisibility(View.GONE);
		
		// The "WEB" extra is required; both entry points in NdLogin set it before starting this
		// activity.
		Bundle bun = getIntent().getExtras();
		String url = bun.getString("WEB");
		//加载url
		webView.loadUrl(url);
		
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		//此处为添加手机返回键
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
			// The back key is consumed while the page has history, so the activity closes only
			// when there is no earlier page.
			webView.goBack();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
