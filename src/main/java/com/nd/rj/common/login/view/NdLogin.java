/*
 * Login screen whose launch extras decide how it works: LOGIN_TYPE chooses the LoginManager, USER
 * fills in the fields, CAN_SWITCH_USER and LOCAL_SWITCH_USER control account editing and local
 * saving, and the int extra REGIST_MOBILE set to 101 switches to phone-number mode. Click
 * listeners and text watchers are created with this activity and work through its package-private
 * fields and static helpers such as doLogin and openRegister. A saved password hash, if present,
 * replaces the typed password until clearSavedPassword is called. The result of a login is
 * delivered to the callback registered with LoginNotifier, and backing out reports a null user.
 */
package com.nd.rj.common.login.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResId;
import com.nd.rj.common.login.LoginCallback;
import com.nd.rj.common.login.LoginManager;
import com.nd.rj.common.login.LoginNotifier;
import com.nd.rj.common.login.LoginStorage;
import com.nd.rj.common.login.LoginTips;
import com.nd.rj.common.login.model.LoginUser;
import com.nd.rj.common.login.store.AccountStore;

public class NdLogin extends Activity {

	private TextView titleView;// 顶部，标题
	private TextView subtitleView;// 顶部副标题

	/**
	 * Package-private, like the other fields without a modifier, so the static helpers below can
	 * read them through the activity passed in.
	 */
	LinearLayout accountLayout;// 账号密码栏
	private LinearLayout mobileLayout;// 用户提示栏
	/**
	 * 闲置，永远不显示
	 */
	private LinearLayout extraLayout;// 闲置

	CheckBox rememberCheckBox;// 记住密码按钮
	private Button loginButton;// 登录按钮
	private Button registerButton;// 注册按钮
	private TextView forgetPasswordView;// 忘记密码

	EditText accountEdit;// 账号
	EditText passwordEdit;// 密码
	private ImageButton clearAccountButton;// 清空账号按钮

	/**
	 * Api
	 */
	LoginManager loginManager;
	/**
	 * 用户登录信息
	 */
	LoginUser currentUser = null;
	/**
	 * 登录类型
	 */
	private int loginType;

	Bundle intentExtras;

	/**
	 * Non-null while the password box shows the seven-asterisk mask; doLogin then sends a null
	 * password so the stored hash is used.
	 */
	String savedPasswordMd5 = null;

	EditText secondEdit;
	ImageView avatarView;
	LinearLayout switchUserLayout;
	/**
	 * 是否本地切换用户
	 */
	private boolean canSwitchUser = false;

	LoginTypeHandler loginTypeHandler = null;
	/**
	 * 是否自动登录
	 */
	boolean autoLoginFlag = false;

	private LoginCallback loginListener = new LoginUserCallback(this);
	/**
	 * 登录键监听
	 */
	private View.OnClickListener loginClickListener = new LoginClickListener(
			this);
	/**
	 * 注册监听
	 */
	private View.OnClickListener registerClickListener = new RegisterClickListener(
			this);

	private View.OnClickListener forgetPasswordListener = new ForgetPasswordClickListener(this);

	private View.OnClickListener registerButtonListener = new RegisterButtonClickListener(this);

	private View.OnClickListener switchUserListener = new SwitchUserClickListener(this);

	private TextWatcher passwordWatcher = new PasswordWatcher(this);

	private TextWatcher accountWatcher = new AccountWatcher(this);

	private View.OnClickListener clearAccountListener = new ClearAccountClickListener(this);

	/**
	 * Fills the account field and resets the hash. A saved account with a name has its password
	 * cleared in phone mode (101), and otherwise shows the mask if a hash exists. For example, a
	 * saved user with a hash, a blowfish value and a ticket ends with the mask shown and
	 * autoLoginFlag set to true.
	 */
	final void applyAccountData(LoginUser user) {
		String strAccount = user.getUserName();
		int nType = getIntent().getIntExtra("REGIST_MOBILE", 0);
		accountEdit.setText(strAccount);
		savedPasswordMd5 = null;
		if (user.getIsSaveAccount() && !TextUtils.isEmpty(strAccount)) {
			if (nType == 101) {
				passwordEdit.setText(null);
			} else if (!TextUtils.isEmpty(user.getUserPassMixedMd5())) {
				passwordEdit.setText("*******");
				savedPasswordMd5 = user.getUserPassMixedMd5();
				// Checks currentUser rather than the argument; onCreate passes currentUser, so in
				// that call they are the same object.
				if (!TextUtils.isEmpty(currentUser.getBlowfish())
						&& !TextUtils.isEmpty(currentUser.getTicket())) {
					autoLoginFlag = true;
				} else {
					autoLoginFlag = false;
				}
				Log.d("debug", "setAccountData:" + autoLoginFlag);
			}
		}
		rememberCheckBox.setChecked(user.getIsSaveAccount());
		if (canSwitchUser) {
			// Storage is initialised before AccountStore is used; the same order is kept in
			// doLogin.
			LoginStorage.init(this);
			AccountStore.getInstance().saveAccount(user);
		}
	}

	final void cancelLogin() {
		finish();
		// Reports a null user through LoginNotifier, after the screen has already been asked to
		// finish.
		LoginNotifier.notifyLogin((LoginUser) null);
	}

	/**
	 * 登录
	 */
	static void doLogin(NdLogin login) {
		String strAccount = login.accountEdit.getText().toString().trim();
		String strPassword = login.passwordEdit.getText().toString().trim();
		// Both inputs are trimmed, so an input made only of spaces counts as empty.
		if (!TextUtils.isEmpty(strAccount) && !TextUtils.isEmpty(strPassword)) {
			// Without a user, a new one is created with uid and unit id 0. If the typed name
			// differs from the current user's, a saved account with that name replaces the current
			// user, and otherwise the current user is renamed and its ids are reset to 0.
			if (login.currentUser == null) {
				login.currentUser = new LoginUser();
				login.currentUser.setUserName(strAccount);
				login.currentUser.setOapUid(0L);
				login.currentUser.setOapUnitId(0);
			} else if (!strAccount.equals(login.currentUser.getUserName())) {
				// 账号变化时从本地记录中查找
				LoginStorage.init(login);
				LoginUser savedUser = AccountStore.getInstance().findAccount(strAccount);
				if (savedUser != null) {
					login.currentUser = savedUser;
				} else {
					login.currentUser.setUserName(strAccount);
					login.currentUser.setOapUid(0L);
					login.currentUser.setOapUnitId(0);
				}
			}
			if (TextUtils.isEmpty(login.currentUser.getUserName())) {
				LoginTips.showTip(login, CommonCodes.account_password_empty);
			} else {
				login.currentUser.setIsSaveAccount(login.rememberCheckBox.isChecked());
				String strSecond = login.secondEdit.getText().toString();
				int result;
				// The plain password is sent only when no saved hash is in use; the second input
				// is passed in both cases.
				if (login.savedPasswordMd5 == null) {
					result = login.loginManager.login(login, login.currentUser, strPassword, strSecond, login.autoLoginFlag);
				} else {
					// 使用已保存的密码
					result = login.loginManager.login(login, login.currentUser, null, strSecond, login.autoLoginFlag);
				}
				// A non-zero result is a tip code shown to the user; 0 shows nothing, and the
				// outcome arrives later through the registered callback.
				if (result != 0) {
					LoginTips.showTip(login, result);
				}
			}
		} else {
			LoginTips.showTip(login, CommonCodes.account_password_empty);
		}
	}

	/**
	 * 打开找回密码页面
	 */
	static void openForgetPassword(NdLogin login) {
		Intent intent = new Intent(login, NdOpenUrl.class);
		Bundle bundle = new Bundle();
		// Phone mode (101) opens the phone password recovery page; every other mode opens the
		// email recovery page.
		if (login.getIntent().getIntExtra("REGIST_MOBILE", 0) == 101) {
			bundle.putString("WEB",
					"https://account.example/uaplogin/forget/phone?appid=YOUR_APP_ID&style=teens&returnurl=http://account.example/uaplogin/ucenter");
		} else {
			bundle.putString("WEB",
					"https://account.example/uaplogin/forget/email?appid=YOUR_APP_ID&style=teens&returnurl=http://account.example/uaplogin/ucenter");
		}
		intent.putExtras(bundle);
		login.startActivity(intent);
	}

	/**
	 * 转注册界面
	 */
	static void openRegister(NdLogin login) {
		Intent intent = new Intent(login, NdCommonRegist.class);
		// Extras are passed on so that NdCommonRegist's back button can rebuild this screen with
		// the same settings.
		intent.putExtras(login.intentExtras);
		login.startActivity(intent);
		login.finish();
	}

	static void clearAutoLogin(NdLogin login) {
		login.autoLoginFlag = false;
	}

	static void clearSavedPassword(NdLogin login) {
		login.savedPasswordMd5 = null;
	}

	/**
	 * 隐藏键盘
	 */
	protected final void hideSoftInput() {
		// getCurrentFocus can return null; the resulting exception is swallowed so that finish
		// still goes ahead.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception ex) {
		}
	}

	@Override
	public void finish() {
		// Hides the keyboard before the window closes, on every path that finishes this screen.
		hideSoftInput();
		super.finish();
	}

	/**
	 * 回填返回的账号密码
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result is handled. It fills in USERNAME and PASSWORD and ticks remember; a
		// missing intent, bundle or name shows regist_data_lost instead.
		if (resultCode == RESULT_OK) {

			if (data != null) {
				Bundle bun = data.getExtras();
				if (bun == null) {
					LoginTips.showTip(this, CommonCodes.regist_data_lost);
					return;
				}
				String userId = bun.getString("USERNAME");
				String psw = bun.getString("PASSWORD");

				if (!TextUtils.isEmpty(userId)) {
					// 回填数据
					accountEdit.setText(userId);
					passwordEdit.setText(psw);
					rememberCheckBox.setChecked(true);

				} else {
					LoginTips.showTip(this, CommonCodes.regist_data_lost);
				}
			} else {
				LoginTips.showTip(this, CommonCodes.regist_data_lost);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏

		setContentView(LayoutIds.login);
		titleView = (TextView) findViewById(ResId.txt_title);
		titleView.setText(CommonCodes.login_title);
		subtitleView = (TextView) findViewById(ResId.txt_subtitle);

		accountLayout = (LinearLayout) findViewById(ResId.layout_account);
		mobileLayout = (LinearLayout) findViewById(ResId.layout_mobile);

		//-----闲置，永远不可见----------
		extraLayout = (LinearLayout) findViewById(ResId.layout_extra);

		extraLayout.setVisibility(View.GONE);

		rememberCheckBox = (CheckBox) findViewById(ResId.chk_remember);
		loginButton = (Button) findViewById(ResId.btn_login);
		registerButton = (Button) findViewById(ResId.btn_register);
		forgetPasswordView = (TextView) findViewById(ResId.txt_forget_password);
		forgetPasswordView.setTextColor(Color.BLUE);
		accountEdit = (EditText) findViewById(ResId.edit_account);
		passwordEdit = (EditText) findViewById(ResId.edit_password);
		accountEdit.addTextChangedListener(accountWatcher);
		passwordEdit.addTextChangedListener(passwordWatcher);
		clearAccountButton = (ImageButton) findViewById(ResId.btn_clear_account);

		loginButton.setOnClickListener(loginClickListener);
		registerButton.setOnClickListener(registerButtonListener);
		forgetPasswordView.setOnClickListener(forgetPasswordListener);
		clearAccountButton.setOnClickListener(clearAccountListener);
		findViewById(ResId.btn_title_left).setOnClickListener(registerClickListener);
		findViewById(ResId.btn_switch_user).setOnClickListener(switchUserListener);

		secondEdit = (EditText) findViewById(ResId.edit_second);
		avatarView = (ImageView) findViewById(ResId.img_avatar);

		switchUserLayout = (LinearLayout) findViewById(ResId.layout_switch_user);
		switchUserLayout.setVisibility(View.GONE);

		// 预加载
		intentExtras = getIntent().getExtras();

		// 注册回调
		LoginNotifier.setCallback(loginListener);

		if (intentExtras != null) {
			loginType = intentExtras.getInt("LOGIN_TYPE");
			currentUser = (LoginUser) intentExtras
					.getSerializable("USER");

			// 根据登录类型
			loginManager = LoginManager.create(this, loginType);

			// Phone mode hides the account row, the remember option and the register button, and
			// puts the number from USER into the subtitle.
			if (getIntent().getIntExtra("REGIST_MOBILE", 0) == 101) {
				String mobileName = currentUser != null ? currentUser.getUserName() : "";
				accountEdit.setText(mobileName);
				mobileLayout.setVisibility(View.VISIBLE);
				accountLayout.setVisibility(View.GONE);
				findViewById(ResId.layout_remember).setVisibility(View.GONE);
				rememberCheckBox.setVisibility(View.GONE);
				passwordEdit.setText(null);
				registerButton.setVisibility(View.GONE);
				subtitleView.setText(String.format(
						getString(CommonCodes.mobile_login_tip), mobileName));
			}

			// applyAccountData runs before canSwitchUser is read, so this first fill never saves
			// the account to AccountStore.
			if (currentUser != null) {
				this.applyAccountData(currentUser);
				boolean blMovDel = intentExtras
						.getBoolean("CAN_SWITCH_USER");
				// When switching is not allowed, the account field is locked and the clear button
				// and the field's compound drawables are removed.
				if (!blMovDel) {
					LoginTips.setEditable(accountEdit, false);
					clearAccountButton.setVisibility(View.GONE);
					accountEdit.setCompoundDrawables(null, null, null, null);
				} else {
					canSwitchUser = intentExtras
							.getBoolean("LOCAL_SWITCH_USER");
				}
			}
		}
	}

	/**
	 * 返回键取消登录
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key cancels the login, so the callback is notified, instead of only closing the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelLogin();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 确定清空按钮宽和长
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Runs once the window has focus, when the account field has been measured. The clear
		// button takes the field's height and the width of the field's right-hand compound
		// drawable (index 2), if it has one.
		if (clearAccountButton.getVisibility() == View.VISIBLE) {
			int height = accountEdit.getMeasuredHeight();
			android.view.ViewGroup.LayoutParams params = clearAccountButton
					.getLayoutParams();
			Drawable dra[] = accountEdit.getCompoundDrawables();
			params.height = height;
			if (dra[2] != null) {
				params.width = dra[2].getIntrinsicWidth();
			}
			clearAccountButton.setLayoutParams(params);
		}
	}

}
