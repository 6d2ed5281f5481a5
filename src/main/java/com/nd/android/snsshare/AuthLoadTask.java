package com.nd.android.snsshare;

import android.net.Uri;
import android.os.AsyncTask;

import com.nd.rj.common.RjServer;

/**
 * Opens the site's sign-in page: the server stand-in's sign-in form (under the one setting
 * astro.server, see RjServer) for the screen's site, which returns to the return address with a code.
 */
class AuthLoadTask extends AsyncTask<Void, Void, String> {

	private final SNSAuthorized authorized;

	AuthLoadTask(SNSAuthorized authorized, byte unused) {
		this.authorized = authorized;
	}

	/** Where the sign-in page sends the browser once the site is signed in. */
	static String returnAddress() {
		return RjServer.url("/smaccess");
	}

	@Override
	protected void onPreExecute() {
		authorized.handler.sendEmptyMessage(AuthHandler.STATE_WAITING);
	}

	@Override
	protected String doInBackground(Void... params) {
		return Uri.parse(RjServer.url("/Oauth2/Authorize")).buildUpon()
				.appendQueryParameter("response_type", "code")
				.appendQueryParameter("client_id", "sns" + authorized.snsType)
				.appendQueryParameter("redirect_uri", returnAddress())
				.build().toString();
	}

	@Override
	protected void onPostExecute(String url) {
		if (authorized.isFinishing()) {
			return;
		}
		authorized.authUrl = url;
		authorized.webView.loadUrl(url);
	}
}
