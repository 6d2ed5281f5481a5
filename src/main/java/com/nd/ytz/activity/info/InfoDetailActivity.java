/*
 * Shows one news item's detail page in a WebView. startInfoDetail checks connectivity before
 * launching and passes the item as a parcelable extra; onCreate reads it back and loads its detail
 * URL, or finishes if it is missing. Once progress reaches 100, a chrome client marks the item as
 * seen on a background thread. A web view client keeps navigation inside the view and tracks load
 * errors, and the share button posts a screenshot together with the item's title.
 */
package com.nd.ytz.activity.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.common.util.NetworkUtils;
import com.nd.android.snsshare.ScreenShotUtil;
import com.nd.ytz.InfoModuleManager;
import com.nd.ytz.R;
import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.business.module.SNSModule;
import com.nd.ytz.concurrent.WeatherSchedulers;

public class InfoDetailActivity extends BaseInfoActivity implements android.view.View.OnClickListener {

	public static final String PARAM_INFO = "info";
	WebView mWvInfo;
	NewsItem mInfo;
	/**
	 * Set by onReceivedError and cleared whenever progress is below 100. onPageFinished updates
	 * the title only while this flag is false.
	 */
	boolean mIsError;
	public static void startInfoDetail(Context ctx, NewsItem info) {
		if (NetworkUtils.isNetworkAvailable(ctx)) {
			Intent i = new Intent(ctx, InfoDetailActivity.class);
			i.putExtra(PARAM_INFO, info);
			ctx.startActivity(i);
		} else {
			Toast.makeText(ctx, R.string.info_no_net, Toast.LENGTH_LONG).show();
		}
	}

	protected void startInfos() {
		InfosActivity.startInfos(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_btn: {
				finish();
				break;
			}
			case R.id.back: {
				finish();
				break;
			}
			default: {
				break;
			}
		}
		
	}

	/**
	 * Hands each download URL to whatever activity can view it instead of downloading in place.
	 * Parse or launch failures are only printed.
	 */
	private DownloadListener downloadListener = new DownloadListener() {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			if (NetworkUtils.isNetworkAvailable(InfoDetailActivity.this)) {
				Uri uri = null;
				try {
					uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(InfoDetailActivity.this, R.string.info_no_net, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.img_sns).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_sns).setVisibility(View.VISIBLE);
		findViewById(R.id.img_sns).setOnClickListener(onSendSns);
		findViewById(R.id.tv_sns).setOnClickListener(onSendSns);
		mWvInfo = (WebView) findViewById(R.id.wv_info);
		mWvInfo.setDownloadListener(downloadListener);
		WebSettings settings = mWvInfo.getSettings();
		// Both Error and Exception are caught, so a failure of either kind in these settings calls
		// does not stop the rest of the setup.
		try {
			settings.setJavaScriptEnabled(true);
			settings.setPluginState(android.webkit.WebSettings.PluginState.ON);
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(R.id.left_btn).setVisibility(View.GONE);

		mInfo = (NewsItem) getIntent().getParcelableExtra(PARAM_INFO);
		if (mInfo != null) {
			// Posted to the WebView's queue, so the load runs after onCreate has finished
			// installing the clients below.
			mWvInfo.post(new Runnable() {
				@Override
				public void run() {
					mWvInfo.loadUrl(mInfo.detail_url);
				}
			});
			((TextView) findViewById(R.id.tv_tittle)).setText(mInfo.title);
		} else
			finish();

		mWvInfo.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Any progress below 100 resets the error flag, so each new load starts clean. At
				// 100, the seen flag for the item is written off the UI thread.
				if (newProgress != 100) {
					mIsError = false;
				} else {
					WeatherSchedulers.background().execute(new Runnable() {
						@Override
						public void run() {
							InfoModuleManager.getInstance().getNewsModule()
							.setNewsSee(mInfo.id);	
						}
					});
			
				}
			}
		});

		mWvInfo.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap bitmap) {
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after an explicit loadUrl keeps every link inside this WebView. A
				// null URL is ignored but still counts as handled.
				if (url != null) {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mIsError = true;
				// Loading stops on the failed page, and onPageFinished then skips the title update
				// because the flag is set.
				mWvInfo.stopLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (!mIsError) 
					setTitle(view.getTitle());
			}
		});
	}

	@Override
	protected void onDestroy() {
		try {
			mWvInfo.stopLoading();
			mWvInfo.removeAllViews();
			mWvInfo.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	public Bitmap screenShot;
	private View.OnClickListener onSendSns = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Captures the current screen and shares it with text formatted from the item's title,
			// plus a fixed caption string.
			ScreenShotUtil.getInstance();
			screenShot = ScreenShotUtil.takeScreenShot(InfoDetailActivity.this);
			String title = getString(R.string.sns_share_info_context, mInfo.title);
			SNSModule.getInstance(InfoDetailActivity.this).sendWeibo(screenShot, title, "龙易运势资讯");
		}
	};
}
