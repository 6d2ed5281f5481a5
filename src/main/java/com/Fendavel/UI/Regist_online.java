/*
 * Shows the web registration page in a WebView with JavaScript on, reusing the forum layout with
 * its own title and background. The back key first steps back through the WebView's history, and
 * the back control is handled by BackClickListener2. Each start reports the page name.
 */
package com.Fendavel.UI;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.BaseActivity;

public class Regist_online extends BaseActivity {
	private WebView webView;
	private TextView backView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.forum);
        this.webView = (WebView)findViewById(R.id.webView);
        LinearLayout root = (LinearLayout)this.webView.getParent();
        root.setBackgroundResource(R.drawable.as_main_background);
        ((TextView)findViewById(R.id.tvTitle)).setText(R.string.login_regist);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://accounts.example/User_Register.aspx");
        webView.setWebViewClient(new RegistWebViewClient(this));
        backView = (TextView)findViewById(R.id.tvBack);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new BackClickListener2(this));
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Goes back inside the WebView while it has history. Otherwise the default key handling
		// runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return	super.onKeyDown(keyCode, event);
	}
	
 	@Override
 	public void onStart() {
 		super.onStart();
 		recordPage("login online");
 	}
}
