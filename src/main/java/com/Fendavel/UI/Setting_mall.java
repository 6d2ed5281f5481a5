/*
 * Activity that shows the page named by its launching intent in a Cordova WebView and lets page
 * script open further pages in a second WebView through the android bridge. The main view stays in
 * the container but is hidden while the sub view is shown. currentUrl, lastUrl, isLoading and
 * wasTouched are shared with the bridge, the WebView client and the touch listener, and decide
 * where reload and the back key go. resetToMain removes the sub view and clears that state.
 */
package com.Fendavel.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.Entity.IntentKeys;
import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.util.DensityUtil;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.IPlugin;

//设置 -> 商城
public class Setting_mall extends BaseActivity implements CordovaInterface{
	
	/*********************************************************
	 * public override method
	 ********************/
	@Override
	public void onStart() {
		super.onStart();
		CommitOperatorLog("setting_mall");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_mall);
		findViewById(R.id.webViewContent).setBackgroundColor(Color.WHITE);
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			currentUrl = extras.getString(IntentKeys.URL);
			pageTitle = extras.getString(IntentKeys.TITLE);
			// An empty or missing URL, or no extras at all, finishes the activity at once.
			if(TextUtils.isEmpty(currentUrl)){
				DensityUtil.log("empty url");
				finish();
			}else{
				if(!TextUtils.isEmpty(pageTitle))
					((TextView)findViewById(R.id.titleName)).setText(pageTitle);
				initialUrl = currentUrl;//此变量仅用于重置首页URL
				getTextView(R.id.titleName, R.string.settingMallTitle);
				webContainer = getLinearLayout(R.id.webViewContainer);
				showView(getTextView(R.id.back, clickBack));
				showView(getTextView(R.id.titleRefresh, reloadListener));
				String url = currentUrl;
				mainWebView = new CordovaWebView(this);//主WebView
				webContainer.addView(mainWebView);
				mainWebView.getSettings().setJavaScriptEnabled(true);
				mainWebView.addJavascriptInterface(new JavaScriptInterface(this), "android");
				mainWebView.loadUrl(url);
				mainWebView.setWebViewClient(new ExtWebViewClient(this));
			}
		}else{
			DensityUtil.log("NO url");
			finish();
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// While the main view is visible, back walks its history and leaves the activity at
			// its first page.
			if(mainWebView.getVisibility() != View.GONE){
				if(mainWebView.canGoBack()){
					mainWebView.backHistory();
				}else
					finish();
				return true;
			}else{
				if(subWebView != null){
					String subUrl = subWebView.getUrl();
					if(!TextUtils.isEmpty(subUrl) && !TextUtils.isEmpty(lastUrl)){
						// URLs are compared only up to the first "=" in the sub view's URL; e.g.
						// sub "a?id=2" and last "a?id=1" both cut to "a?id", count as equal, and
						// back returns to the main view instead of going back in the sub view.
						int index = subUrl.indexOf("=");
						String a = lastUrl;
						if(index > 0){
							subUrl = subUrl.substring(0, index);
							a = lastUrl.substring(0, Math.min(index, lastUrl.length()));
						}
						if(!subUrl.equals(a) && subWebView.canGoBack())
							subWebView.goBack();
						else
							resetToMain();
					}else{
						resetToMain();
					}
					return true;
				}
			}
		} 
		
		return super.onKeyDown(keyCode, event);
	} 
	
	@Override
	public void finish() {
		super.finish();
		// Both views release memory after the activity finishes.
		if(mainWebView != null)
			mainWebView.freeMemory();
		if(subWebView != null)
			subWebView.freeMemory();
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}
	
	/*********************************************************
	 * private method
	 ********************/
	private void resetToMain(){
		// Points currentUrl back at the intent URL so reload targets the main page, then clears
		// the flags so the bridge can open a new sub view.
		currentUrl = initialUrl;
		webContainer.removeView(subWebView);
		showView(mainWebView);
		subWebView.freeMemory();
		isLoading = false;
		wasTouched = false;
	}
	
	/*********************************************************
	 * property
	 ********************/
	private String pageTitle;
	private String initialUrl;
	String lastUrl, currentUrl;
	CordovaWebView mainWebView,subWebView;
	LinearLayout webContainer;
	boolean isLoading = false;
	/**
	 * Reloads currentUrl in whichever of the two views is showing.
	 */
	private View.OnClickListener reloadListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if(mainWebView.getVisibility() == View.GONE){
				if(subWebView != null)
					subWebView.loadUrl(currentUrl);
			}else
				mainWebView.loadUrl(currentUrl);
		}};
	
	boolean wasTouched = false;
	View.OnTouchListener touchListener = new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Records the sub view's URL at the first touch only, fixing the point the back key
			// compares against.
			if(!wasTouched && mainWebView.getVisibility() == View.GONE){
				lastUrl = subWebView.getUrl();
				wasTouched = true;
			}
			return false;
		}};

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * These Cordova callbacks do nothing in this activity.
	 */
	@Override
	public void setActivityResultCallback(IPlugin plugin) {

	}

	@Override
	public void startActivityForResult(IPlugin plugin, Intent intent, int requestCode) {

	}

	@Override
	public void cancelLoadUrl() {

	}
}
