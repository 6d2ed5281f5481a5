/*
 * Shows a lottery web page in a WebView, passing a query string built from a fixed app id and a
 * session id derived from device identifiers. The identifier is the device ID, else the subscriber
 * ID, else the value from getLocalMacAddress; it is run through LunarText.encode and reshaped into
 * a 't'-prefixed 15-character sid. The back key steps back through the page history before it
 * falls through to the base activity.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.util.LunarText;

/**
 * @category 购彩访问页面
 */

public class Visitor_CaiPiao extends BaseActivity
{
	private TextView backButton;
	private WebView webView;
	/**
	 * 当前activity启动入口
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_visitor_caipiao);
		
		webView = (WebView) findViewById(R.id.wx_web);
		LinearLayout parent = (LinearLayout) webView.getParent();
		parent.setBackgroundResource(R.drawable.bg_fast);
		TextView textView = (TextView) findViewById(R.id.page_title);
		textView.setText(R.string.caiPiao_title);
		
		webView.getSettings().setJavaScriptEnabled(true);
		
		String appId = "YOUR_TTID";
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		// Each fallback is tried only when the previous value is null or empty.
		if (TextUtils.isEmpty(imei))
			imei = telephonyManager.getSubscriberId();
		if (TextUtils.isEmpty(imei))
			imei = getLocalMacAddress();
		
		imei = LunarText.encode(imei);
		// A string shorter than 15 characters is repeated once so the loop below has 15 characters
		// to read.
		if (imei.length() < 15)
			imei = imei + imei;
		
		// 取前15个字符，大于'<'的字符替换为其数值
		String imeiSmall = "";
		// Characters above '<' are written as their decimal code, so the result is usually longer
		// than 15; for example "A1" becomes "65" then "1", giving "651". The substring below keeps
		// only the first 15 characters.
		for (int i = 0; i < 15; i++)
		{
			char c = imei.charAt(i);
			if (c > '<')
				imeiSmall += (int) c;
			else
				imeiSmall += c;
		}
		String sid = imeiSmall.substring(0, 15);
		sid = "t" + sid;
		String url = "http://caipiao.m.taobao.com/lottery/wap/index.htm?";
		url += "ttid=" + appId + "&sid=" + sid;
		webView.loadUrl(url);
		
		webView.setWebViewClient(new CaiPiaoWebClient(this));
		
		backButton = (TextView)findViewById(R.id.back_button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CaiPiaoBackListener(this));
	}

	
	@Override
	public void onStart()
	{
		super.onStart();
		// Passes the tag "CaiPiao" to the base class log method on every start.
		CommitOperatorLog("CaiPiao");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Consumes the back key while the WebView has history; otherwise the key goes to the base
		// class handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
