/*
 * Runs the mobile-number registration screen, built from two stacked layouts, step one and step
 * two, and one click listener shared by the screen's clickable views. The send button checks the
 * agreement box, the number format and the network before starting SmsCodeTask. Tapping the
 * countdown text sets mSend and starts SmsCodeTask again. The register button validates name,
 * password and code in that order, then either starts MobileRegistTask or shows the first failing
 * code as a tip. startCountdown, setRe and the package-visible fields let other classes in this
 * package drive the countdown and reset the form.
 */
package com.nd.rj.common.login.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResId;
import com.nd.rj.common.login.LoginTips;
import com.Fendavel.util.NetworkUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NdRegistMobile extends Activity implements View.OnClickListener {
	private EditText mName;
	private EditText mPwd;
	private EditText mPhoneCode;
	/**
	 * Package-visible, like mCodeTime, extras and the text fields below, so other classes in this
	 * package can read or change them.
	 */
	EditText mMobile;
	private Pattern mPwdPattern;
	private Matcher mMatcher;
	private CheckBox mAgree;
	private CheckBox mPass;
	private TextView mAgreement;
	TextView mCodeTime;
	private Button mSendCodeBtn;
	private Button mRegisterBtn;
	Bundle extras;
	String mPwdText;
	String mNameText;
	String mCodeText;
	RelativeLayout mStepOne;
	RelativeLayout mStepTwo;
	/**
	 * Set to true when the countdown text is tapped to request another code; setRe clears it. It
	 * starts false, so onCreate always shows step one.
	 */
	public boolean mSend = false;
	Handler mHandler = new TimeHandler(this);

	/**
	 * 设置密码可视/非可视
	 */
	private void setShowPass() {
		// Checked shows plain text and unchecked masks it; onCreate calls this once to match the
		// box's starting state.
		if (mPass.isChecked()) {
			mPwd.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		} else
			mPwd.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
	}

	/**
	 * Disables the countdown text and starts the countdown thread.
	 */
	void startCountdown() {
		// Clearing the listener means taps on the countdown text no longer reach onClick, so no
		// further code request can start from it while CountdownThread runs.
		mCodeTime.setOnClickListener(null);
		new CountdownThread(this).start();
	}

	/**
	 * reset to step one.
	 */
	public final void setRe() {
		// Returns the form to step one: clears the resend flag and the mobile and name fields,
		// then swaps the layouts. The password and code fields keep their text.
		mSend = false;
		mMobile.setText("");
		mName.setText("");
		mStepOne.setVisibility(View.VISIBLE);
		mStepTwo.setVisibility(View.GONE);
	}

	@Override
	public void finish() {
		try {
			// getCurrentFocus may return null; any exception is swallowed so super.finish always
			// runs.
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
		int code = 0;
		int id = v.getId();
		if (id == ResId.showPasswordCheck) {
			// 是否显示密码
			setShowPass();
		} else if (id == ResId.agreementText) {
			Intent intent = new Intent(NdRegistMobile.this, NdOpenUrl.class);
			Bundle bundle = new Bundle();
			bundle.putString("WEB", "https://reg.vendor.example/WebStaticPage/xieyi.html");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (id == ResId.mobileRegistButton) {
			// Checks run in the order name, password, code and stop at the first failure, whose
			// code is shown as a tip; mPwdText and mCodeText are refreshed only once the checks
			// before them pass.
			mNameText = mName.getText().toString().trim();
			if (TextUtils.isEmpty(mNameText)) {
				code = CommonCodes.emptyName;
			}
			if (code == 0) {
				mPwdText = mPwd.getText().toString().trim();
				// Same rule as the email form: 7 to 12 ASCII letters or digits after trimming.
				mMatcher = mPwdPattern.matcher(mPwdText);
				if (!mMatcher.matches()) {
					code = CommonCodes.invalidPassword;
				}
				if (code == 0) {
					mCodeText = mPhoneCode.getText().toString().trim();
					if (TextUtils.isEmpty(mCodeText)) {
						code = CommonCodes.emptyCode;
					}
					if (code == 0) {
						code = 0;
					}
				}
			}
			if (code != 0) {
				LoginTips.showTip(NdRegistMobile.this, code);
			} else {
				new MobileRegistTask(NdRegistMobile.this, NdRegistMobile.this,
						CommonCodes.registering).execute();
			}
		} else if (id == ResId.codeTimeText) {
			// Tapping the countdown text marks a resend and starts SmsCodeTask directly, without
			// the agreement, number or network checks that the send button makes.
			mSend = true;
			new SmsCodeTask(NdRegistMobile.this, NdRegistMobile.this,
					CommonCodes.sendingCode).execute();
		} else if (id == ResId.sendCodeButton) {
			// 可以注册
			if (mAgree.isChecked()) {
				// Trimmed first, so a number made only of spaces counts as empty.
				String phone = mMobile.getText().toString().trim();
				if ("".equals(phone)) {
					code = CommonCodes.emptyMobile;
					LoginTips.showTip(NdRegistMobile.this, code);
				} else {
					// Accepts exactly 11 digits beginning 13x, 15x with x any digit but 4, or 18x.
					// A number starting 138 followed by eight more digits matches; one starting
					// 154 or 14 fails, and so do 10 or 12 digits. The pattern is compiled again on
					// every tap.
					Pattern p = Pattern
							.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
					Matcher m = p.matcher(phone);
					if (!m.matches()) {
						code = CommonCodes.invalidMobile;
						LoginTips.showTip(NdRegistMobile.this, code);
					} else {
						if (NetworkUtil.isNetworkAvailable(NdRegistMobile.this))
							new SmsCodeTask(NdRegistMobile.this,
									NdRegistMobile.this, CommonCodes.sendingCode)
									.execute();
						else
							Toast.makeText(NdRegistMobile.this, "请连接网络后再尝试！",
									Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// The agreement box gates only the send button; the register button and the
				// countdown text do not consult it.
				LoginTips.showTip(NdRegistMobile.this, CommonCodes.agreeRequired);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.registMobile);
		mAgreement = (TextView) findViewById(ResId.agreementText);
		mAgreement.setTextColor(Color.BLUE);
		mStepOne = (RelativeLayout) findViewById(ResId.stepOneLayout);
		mStepOne.setVisibility(View.VISIBLE);
		mStepTwo = (RelativeLayout) findViewById(ResId.stepTwoLayout);
		mStepTwo.setVisibility(View.GONE);
		mRegisterBtn = (Button) findViewById(ResId.mobileRegistButton);
		mRegisterBtn.setOnClickListener(this);
		mSendCodeBtn = (Button) findViewById(ResId.sendCodeButton);
		mSendCodeBtn.setOnClickListener(this);
		mCodeTime = (TextView) findViewById(ResId.codeTimeText);
		mCodeTime.setOnClickListener(this);
		// Fills the countdown string resource with 60 before any code has been sent.
		mCodeTime.setText(String.format(getString(CommonCodes.codeCountdown),
				60));

		mPass = (CheckBox) findViewById(ResId.showPasswordCheck);
		mAgree = (CheckBox) findViewById(ResId.agreeCheck);
		mAgree.setChecked(true);
		mPass.setOnClickListener(this);
		mAgree.setOnClickListener(this);
		mAgreement.setOnClickListener(this);
		// The name is read from the view with id emailEdit and the verification code from
		// nameEdit, so the registMobile layout must give those inputs these ids.
		mName = (EditText) findViewById(ResId.emailEdit);
		mPwd = (EditText) findViewById(ResId.passwordEdit);
		mPhoneCode = (EditText) findViewById(ResId.nameEdit);
		mMobile = (EditText) findViewById(ResId.mobileEdit);
		mPwd.addTextChangedListener(new MobilePasswordWatcher(this));
		mPwdPattern = Pattern.compile("[A-Za-z0-9]{7,12}");
		setShowPass();
		// Kept for forwarding to the login screen on Back.
		extras = getIntent().getExtras();
		// mSend is still false from its initializer at this point, so step one is shown and step
		// two hidden.
		if (!mSend) {
			mStepOne.setVisibility(View.VISIBLE);
			mStepTwo.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int code = KeyEvent.KEYCODE_BACK;
		// Back opens the login screen with the original extras and finishes this one; returning
		// true stops the default Back handling.
		if (keyCode == code) {
			Intent intent = new Intent(NdRegistMobile.this, NdLogin.class);
			intent.putExtras(extras);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
