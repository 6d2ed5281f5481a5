/*
 * Runs the email registration screen. onCreate binds the layout's views to fields, compiles the
 * email and password patterns and applies the show-password state, and onClick then handles taps
 * on the registered views. A register tap passes through three gates in order: the agreement box,
 * then checkInput, then network availability. Only then does it start RegistTask; each failed gate
 * shows a tip or toast and stops. The extras the screen was opened with are forwarded to the
 * mobile registration or login screen when the user switches away or presses Back, and finish
 * hides the soft keyboard first.
 */
package com.nd.rj.common.login.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResId;
import com.nd.rj.common.login.LoginTips;
import com.Fendavel.util.NetworkUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NdRegist extends Activity implements View.OnClickListener {
	private Button mReg;
	private CheckBox mPass;
	private CheckBox mAgree;
	private TextView mAgreement;
	private EditText mEmail;
	private EditText mName;
	private EditText mPwd;
	private Pattern mPwdPattern;
	private Pattern mEmailPattern;
	private Matcher mMatcher;
	/**
	 * Intent extras this screen was started with, passed on to the mobile registration and login
	 * screens.
	 */
	Bundle extras;
	/**
	 * Trimmed input values filled in by checkInput; each one is refreshed only once the checks
	 * before it have passed, so after an early failure the later ones still hold older text.
	 */
	String mEmailText;
	String mPwdText;
	String mNameText;

	/**
	 * 校验输入
	 */
	private int checkInput() {
		// Returns 0 when all inputs pass, otherwise the code of the first failing check in the
		// order email, password, name; later checks are skipped, so the tip always names the
		// earliest problem.
		int res = 0;
		mEmailText = mEmail.getText().toString().trim();
		// The email must be one run of letters, digits, dot, underscore or hyphen, then an @, then
		// one or more alphanumeric labels each followed by a dot, then a final alphanumeric label
		// of two or more characters; a hyphen anywhere in the domain makes it fail.
		mMatcher = mEmailPattern.matcher(mEmailText);
		if (!mMatcher.matches()) {
			res = CommonCodes.invalidEmail;
		}

		if (res == 0) {
			mPwdText = mPwd.getText().toString().trim();
			// The password must be 7 to 12 ASCII letters or digits after trimming: 6 characters
			// fail, any symbol fails, and because the whole string must match, 13 characters fail
			// too.
			mMatcher = mPwdPattern.matcher(mPwdText);
			if (!mMatcher.matches()) {
				res = CommonCodes.invalidPassword;
			}
			if (res == 0) {
				mNameText = mName.getText().toString().trim();
				// A name made only of spaces is trimmed to empty and rejected as well.
				if (TextUtils.isEmpty(mNameText)) {
					res = CommonCodes.emptyName;
				}
				if (res == 0) {
					res = 0;
				}
			}
		}
		return res;
	}

	/**
	 * 设置密码可视/非可视
	 */
	private void setShowPass() {
		// Checked shows the password as plain text and unchecked masks it; onCreate also calls
		// this so the field starts in the box's initial state.
		if (mPass.isChecked()) {
			mPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else
			mPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	@Override
	public void finish() {
		// getCurrentFocus can return null when no view has focus; any exception here is swallowed
		// so super.finish still runs.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
		super.finish();
	}

	/**
	 * 控件点击事件
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResId.registByMobileButton) {
			// 通过手机注册
			Intent intent = new Intent(NdRegist.this, NdRegistMobile.class);
			// Forwards the original extras so the mobile screen can pass them on again, then
			// finish removes this screen.
			intent.putExtras(extras);
			startActivity(intent);
			finish();
		} else if (id == ResId.showPasswordCheck) {
			// 是否显示密码
			setShowPass();
		} else if (id == ResId.agreementText) {
			Intent intent = new Intent(NdRegist.this, NdOpenUrl.class);
			Bundle bundle = new Bundle();
			bundle.putString("WEB", "https://reg.vendor.example/WebStaticPage/xieyi.html");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (id == ResId.registButton) {
			// The agreement box is checked before any input is validated; onCreate ticks it by
			// default.
			int isAgree = 0;
			if (mAgree.isChecked()) {
				isAgree = 0;
			} else {
				isAgree = CommonCodes.agreeRequired;
				LoginTips.showTip(NdRegist.this, isAgree);
				return;
			}

			// RegistTask starts only when every input passes and the network is reachable.
			if (checkInput() == 0) {
				if (NetworkUtil.isNetworkAvailable(NdRegist.this))
					new RegistTask(NdRegist.this, NdRegist.this, CommonCodes.registering)
							.execute();
				else
					Toast.makeText(NdRegist.this, "请连接网络后再尝试！", Toast.LENGTH_SHORT)
							.show();
			} else {
				// checkInput runs again to get the code for the tip; the fields have not changed
				// since the first call, so it yields the same code.
				LoginTips.showTip(NdRegist.this, checkInput());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.regist);
		// Stored here because both onClick and onKeyDown forward this bundle.
		extras = getIntent().getExtras();
		mAgreement = (TextView) findViewById(ResId.agreementText);
		mAgreement.setTextColor(Color.BLUE);
		mReg = (Button) findViewById(ResId.registButton);
		mPass = (CheckBox) findViewById(ResId.showPasswordCheck);
		mAgree = (CheckBox) findViewById(ResId.agreeCheck);
		mAgree.setChecked(true);
		mPass.setOnClickListener(this);
		mAgree.setOnClickListener(this);
		mAgreement.setOnClickListener(this);
		mReg.setOnClickListener(this);
		mEmail = (EditText) findViewById(ResId.emailEdit);
		mPwd = (EditText) findViewById(ResId.passwordEdit);
		mPwd.addTextChangedListener(new RegistPasswordWatcher(this));
		mName = (EditText) findViewById(ResId.nameEdit);
		// Both patterns are compiled once and reused by checkInput on every register tap.
		mPwdPattern = Pattern.compile("[A-Za-z0-9]{7,12}");
		mEmailPattern = Pattern
				.compile("^[0-9a-zA-Z._-]+@(([0-9a-zA-Z]+)[.])+[0-9a-zA-Z]{2,}$");
		this.setShowPass();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int code = KeyEvent.KEYCODE_BACK;
		// Back opens the login screen with the same extras and finishes this one; returning true
		// keeps the default Back handling from also running.
		if (keyCode == code) {
			Intent intent = new Intent(NdRegist.this, NdLogin.class);
			intent.putExtras(extras);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
