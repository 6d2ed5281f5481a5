/*
 * Shows an SNS authorization page in a WebView, titled with the service name passed in the Intent.
 * onCreate builds the screen, attaches the web client, chrome client and back-button handlers,
 * reads the service type and name, and then starts AuthLoadTask with this activity.
 */
package com.nd.android.snsshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.Fendavel.UI.R;

public class SNSAuthorized extends Activity{
	
	//界面元素	
	TextView statusView;
	WebView webView;
	private TextView backButton;
	private TextView messageView;
	String authUrl = null;	
	int snsType;
	String snsTypeName;
	
	/**
	 * State codes for idle, waiting, success and failed.
	 */
	private final int stateIdle = 0;
	private final int stateWaiting = 2;
	private final int stateSuccess = 3;
	private final int stateFailed = 4;

	private View.OnClickListener backListener = new AuthBackClickListener(this);
	
	Handler handler = new AuthHandler(this);
	
	private WebChromeClient chromeClient = new AuthChromeClient(this);
	
	private WebViewClient webClient = new AuthWebViewClient(this);
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sns_authorized);
        ScreenFit.init();
        ScreenFit.apply(getBaseContext(), findViewById(R.id.pageRoot), getWindowManager().getDefaultDisplay());
    	//get UI 
    	backButton = (TextView)findViewById(R.id.backButton);
    	backButton.setVisibility(View.VISIBLE);
    	messageView = (TextView)findViewById(R.id.titleView);
		statusView = (TextView)findViewById(R.id.statusView);
		webView = (WebView)findViewById(R.id.webView);
		 
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.setWebViewClient(webClient);
		
		webView.setWebChromeClient(chromeClient);
		webView.requestFocus();
		
		backButton.setOnClickListener(backListener);
    	
    	Intent reqData = this.getIntent();
    	// SNS_TYPE defaults to 0 when absent; SNS_TYPE_NAME may be null, in which case the title
    	// starts with the text null.
    	snsType = reqData.getIntExtra("SNS_TYPE", 0);
    	snsTypeName = reqData.getStringExtra("SNS_TYPE_NAME");
    	String titleTip = getResources().getString(R.string.sns_auth_title);
    	messageView.setText(snsTypeName + titleTip);
		// This local shadows the messageView field and finds the same view as statusView, so the
		// processing text goes to the status line, not the title.
		TextView messageView = (TextView)findViewById(R.id.statusView);
		messageView.setText(String.format(getString(R.string.authman_processing), snsTypeName));
    	
    	// Started last, once the WebView clients and the title are in place.
    	new AuthLoadTask(this, (byte) 0).execute(); 
	}
 }
