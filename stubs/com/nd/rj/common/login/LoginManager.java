/*
 * Stand-in for the rj common SDK's sign-in client (com.nd.rj.common.login.LoginManager), which can't be
 * had. A sign-in is a request to the server stand-in ("/rj/login" under the one setting astro.server,
 * see RjServer), whose rules are those of the app's other sign-in: no password is checked, any name
 * signs in, every id is derived from the name. The outcome reaches LoginNotifier on the main thread;
 * a failure shows its tip and the screen stays. Registering ("/rj/regist", "/rj/smscode",
 * "/rj/registmobile") is asked for off the main thread and answers the registered account name.
 */
package com.nd.rj.common.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.Fendavel.util.NetworkUtil;
import com.Fendavel.util.StringUtils2;
import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.RjServer;
import com.nd.rj.common.login.model.LoginUser;
import com.nd.rj.common.login.store.AccountStore;

import org.json.JSONObject;

import java.io.IOException;

public class LoginManager {

	private final Context mContext;
	private final int mLoginType;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private LoginManager(Context context, int loginType) {
		mContext = context.getApplicationContext();
		mLoginType = loginType;
	}

	public static LoginManager create(Context context, int loginType) {
		return new LoginManager(context, loginType);
	}

	/**
	 * Starts signing in user. password null means the remembered mixed digest of the user is used.
	 * Returns 0 when the request is under way, or the code (CommonCodes) of why it is not.
	 */
	public int login(final Activity activity, final LoginUser user, String password, final String second,
			final boolean autoLogin) {
		if (!NetworkUtil.isNetworkAvailable(mContext)) {
			return CommonCodes.network_unavailable;
		}
		final String mixedMd5 = password != null ? StringUtils2.md5(user.getUserName() + ":" + StringUtils2.md5(password))
				: user.getUserPassMixedMd5();
		if (mixedMd5 == null || mixedMd5.length() == 0) {
			return CommonCodes.account_password_empty;
		}
		final Toast progress = Toast.makeText(activity, CommonCodes.logging_in, Toast.LENGTH_SHORT);
		progress.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				LoginUser result = null;
				try {
					JSONObject answer = RjServer.post("/rj/login", RjServer.json("username", user.getUserName(),
							"password", mixedMd5, "second", second == null ? "" : second, "logintype", mLoginType,
							"autologin", autoLogin, "ticket", autoLogin ? user.getTicket() : ""));
					user.setOapUid(answer.getLong("uid"));
					user.setOapUnitId(answer.getInt("unitid"));
					user.setTicket(answer.getString("ticket"));
					user.setBlowfish(answer.getString("blowfish"));
					user.setUserPassMixedMd5(mixedMd5);
					LoginStorage.init(mContext);
					AccountStore.getInstance().saveAccount(user);
					result = user;
				} catch (Exception e) {
					result = null;
				}
				final LoginUser signedIn = result;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						progress.cancel();
						if (signedIn != null) {
							LoginNotifier.notifyLogin(signedIn);
						} else {
							LoginTips.showTip(activity, CommonCodes.login_failed);
						}
					}
				});
			}
		}, "rj-login").start();
		return 0;
	}

	/** Registers an account by mail address; returns the account name to sign in with. */
	public static String registByEmail(String email, String password, String nickName) throws IOException {
		return RjServer.post("/rj/regist", RjServer.json("email", email, "password", password, "nickname", nickName))
				.optString("username", email);
	}

	/** Asks for a verification code for mobile by SMS; returns the seconds before another may be asked. */
	public static int sendSmsCode(String mobile) throws IOException {
		return RjServer.post("/rj/smscode", RjServer.json("mobile", mobile)).optInt("seconds", 60);
	}

	/** Registers an account by mobile number and SMS code; returns the account name to sign in with. */
	public static String registByMobile(String mobile, String code, String nickName, String password)
			throws IOException {
		return RjServer.post("/rj/registmobile", RjServer.json("mobile", mobile, "code", code, "nickname", nickName,
				"password", password)).optString("username", mobile);
	}
}
