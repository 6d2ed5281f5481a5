/*
 * Shows the forum in a WebView with JavaScript enabled. When logged in, the app id, user id and
 * session id are passed as query parameters; otherwise the plain forum address is loaded. The
 * device back key steps back through the page history before it is handled by the activity.
 * onStart logs a "forum" operator entry each time the screen starts.
 */
package com.Fendavel.UI;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.Entity.AppConfig;
import com.Fendavel.CustomClass.BaseActivity;

public class Setting_forum extends BaseActivity {
	
	private WebView webView;
	private TextView backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_layout);
		this.webView = (WebView)findViewById(R.id.wv_forum_browser);
		LinearLayout parent = (LinearLayout)webView.getParent();
		parent.setBackgroundResource(R.drawable.bg_right_leftbar);
		
		//论坛标题
		TextView titleText = (TextView)findViewById(R.id.action_bar_title);
		// The shared activity code is set to 19 while this screen is shown.
		com.Fendavel.Entity.AppConfig2.activityCode = 19;
		titleText.setText(R.string.lable_forum);
		
		//显示论坛
		String forumUrl;
		this.webView.getSettings().setJavaScriptEnabled(true);
		if(this.loginManager.isLoggedIn()){
			String uid = String.valueOf(this.loginManager.getUid());
			String sid = this.loginManager.getSid();
			forumUrl = "https://forum.example"
					+ "?appid=" + AppConfig.getAppId()
					+ "&uid=" + uid
					+ "&sid=" + sid;
		}else{
			forumUrl = "http://forum.example";
		}
		this.webView.loadUrl(forumUrl);
		this.webView.setWebViewClient(new ForumWebViewClient(this));
		this.backButton = (TextView)findViewById(R.id.title_btnback);
		this.backButton.setVisibility(View.VISIBLE);
		View.OnClickListener backListener = new BackClickListener(this);
		this.backButton.setOnClickListener(backListener);
	}
	
	//监听按钮键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key is consumed while the WebView has history to go back to; otherwise it falls
		// through to the default handling.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())){
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onStart(){
		super.onStart();
		this.CommitOperatorLog("forum");
	}
}
