/*
 * An activity that authorizes one social site, chosen by the SNS_TYPE and SNS_TYPE_NAME intent
 * extras. onCreate sets up a WebView with JavaScript and zoom enabled and hands page events to
 * helper clients. It loads this site's stored share flag into the checkbox and starts an AuthTask
 * at once. The click listener, message handler and web clients are separate classes built with
 * this activity, so they reach its package-visible fields and showAuthResult. showAuthResult saves
 * the checkbox choice through AuthHelper and reports the outcome in a toast. Pressing Back posts
 * stateTimeout to the handler.
 */
package com.nd.rj.common.microblogging;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResDrawable;
import com.nd.rj.common.ResId;
import com.nd.rj.common.microblogging.data.AccountStore;

/**
 * 微博授权页面
 */
public class SNSAuthorized extends Activity {

	private final int stateNone = 0;
	private final int stateSuccess = 2;
	private final int stateFailed = 3;
	private final int stateCancelled = 4;
	private final int stateTimeout = 5;
	private final int stateBusy = 6;

	WebView webView;
	TextView titleView;
	AccountStore accountStore;
	private Button authButton;
	int snsType;
	String snsTypeName;
	CheckBox agreeCheckBox;
	String errorMessage = null;
	AuthHelper authHelper;
	private TextView infoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示标题（请在contentView加载前设置）
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.snsAuthorized);

		// 顶部栏背景
		findViewById(ResId.titleBar).setBackgroundResource(
				ResDrawable.titleBarBackground);
		authButton = (Button) findViewById(ResId.authButton);
		titleView = (TextView) findViewById(ResId.titleText);
		webView = (WebView) findViewById(ResId.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		// pageClient and chromeClient are instance-field initializers declared further down, so
		// they are already built when onCreate runs and passes them in here.
		webView.setWebViewClient(pageClient);
		webView.setWebChromeClient(chromeClient);
		webView.requestFocus();

		authButton.setOnClickListener(authClickListener);
		agreeCheckBox = (CheckBox) findViewById(ResId.agreeCheckBox);
		infoView = (TextView) findViewById(ResId.infoText);

		Intent intent = getIntent();
		// A missing extra gives site type 0. This value picks the store slot through setSiteType
		// and is later passed to saveAuthSetting.
		snsType = intent.getIntExtra("SNS_TYPE", 0);
		snsTypeName = intent.getStringExtra("SNS_TYPE_NAME");
		// If SNS_TYPE_NAME is absent, snsTypeName is null and String.format writes the text "null"
		// into the title.
		titleView.setText(String.format(
				getString(CommonCodes.authTitleFormat), snsTypeName));
		infoView.setText(ShareSettings.getInstance().getAppName());
		authHelper = AuthHelper.getInstance(this);
		accountStore = new AccountStore(
				this.getApplicationContext());
		// The site type is set before isShareEnabled is read, so the checkbox starts from this
		// site type's stored value. The AuthTask that follows is started only after every view and
		// field above is ready.
		accountStore.setSiteType(snsType);
		agreeCheckBox.setChecked(accountStore.isShareEnabled());
		// 处理授权
		new AuthTask(this, (byte) 0).execute();
	}


	/**
	 * 授权点击时执行
	 */
	private View.OnClickListener authClickListener = new AuthClickListener(this);

	

	/**
	 * <p>
	 * 处理授权消息
	 */
	Handler handler = new AuthHandler(this);

	/**
	 * WebChromeClient for loading web view content.
	 */
	private WebChromeClient chromeClient = new AuthChromeClient(
			this);

	/**
	 * WebViewClient for loading web view content.
	 */
	private AuthWebViewClient pageClient = new AuthorizedPageClient(
			this);

	/**
	 * <p>
	 * 显示授权结果。
	 */
	final void showAuthResult() {
		boolean agree = agreeCheckBox.isChecked();
		// The result code picks the toast. With 1 the message shows the enabled or disabled
		// wording plus the app name. With 0 it shows the failure format. Any other value shows
		// nothing.
		int result = authHelper.saveAuthSetting(snsType, agree);
		if (result == 1) {
			String op = getString(agree ? CommonCodes.shareEnabled
					: CommonCodes.shareDisabled);
			String msg = String.format(
					getString(CommonCodes.authResultFormat), op,
					ShareSettings.getInstance().getAppName());
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		} else if (result == 0) {
			Toast.makeText(
					this,
					String.format(
							getString(CommonCodes.authFailedFormat),
							ShareSettings.getInstance().getAppName()), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back posts stateTimeout to the handler. The key is still passed to super, which
			// finishes the activity by default.
			handler.sendEmptyMessage(stateTimeout);
		}
		return super.onKeyDown(keyCode, event);
	}

}
