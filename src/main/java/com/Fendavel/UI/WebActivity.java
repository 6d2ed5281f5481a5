/*
 * Shows one web page whose URL and optional title come from the starting intent's extras, and
 * closes at once when the extras or URL are missing. The back key walks the WebView's history
 * before leaving the screen, and the confirm button is turned into a close button.
 */
package com.Fendavel.UI;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.Fendavel.R;
import com.Fendavel.Entity.IntentKeys;
import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.util.DensityUtil;

public class WebActivity extends BaseActivity {
	private TextView closeButton;
	private WebView webView;
	private String url;
	private String pageTitle;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState)
	  {
		super.onCreate(savedInstanceState);
		Bundle extras = this.getIntent().getExtras();
		setContentView(R.layout.webview);
	    if (extras != null) {
	    	this.url = extras.getString(IntentKeys.URL);
	    	this.pageTitle = extras.getString(IntentKeys.TITLE);
	    	// An empty URL finishes the activity, and a missing title keeps the layout's own
	    	// title.
	    	if (!TextUtils.isEmpty(this.url))
	        {
	    		if (!TextUtils.isEmpty(pageTitle)){
	    			((TextView)findViewById(R.id.title)).setText(pageTitle);
	    		}
	    		this.webView = ((WebView)findViewById(R.id.web));
	    	    WebSettings settings = this.webView.getSettings();
	    	    // JavaScript is turned on before loading, and the page client is attached right
	    	    // after the load call.
	    	    settings.setJavaScriptEnabled(true);
	    	    this.webView.loadUrl(this.url);
	    	    this.webView.setWebViewClient(new PageClient(this, (byte) 0));
	    	    this.closeButton = (TextView)findViewById(R.id.confirm);
	    	    this.closeButton.setVisibility(View.VISIBLE);
	    	    this.closeButton.setOnClickListener(new CloseClickListener(this));
	        }else{
	        	DensityUtil.log("empty url");
	        	finish();
	        }
	    } else {
	      DensityUtil.log("NO url");
	      this.finish();
	    }
	  }
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	  {
	    boolean ret = true;
	    // Back goes one page back while there is history; only at the first page, or for other
	    // keys, does the base class handle it.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
		      if (this.webView.canGoBack())
		      {
		        this.webView.goBack();
		      }
		      else
		      {
		          ret = super.onKeyDown(keyCode, event);
		      }
	    }
	    else {
	        ret = super.onKeyDown(keyCode, event);
	    }
	    return ret;
	  }
	 
	  @Override
	  public void onStart()
	  {
	    super.onStart();
	    // Logged on every start of this screen.
	    CommitOperatorLog("click nav");
	  }

}
