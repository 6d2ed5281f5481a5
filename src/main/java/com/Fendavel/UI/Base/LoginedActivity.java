/*
 * Base activity for screens shown after login. initCommon builds the login, context, data and
 * popup helpers, wiring them to the inherited loginManager and context. initViews fills the header
 * and a user summary taken from userList's current person, and its action button opens a menu
 * dialog whose items share shareClickListener. onActivityResult and processAfterSys react to
 * result codes: they refresh the user, open follow-up screens, or run a popup's pending post. The
 * back key and onPause close whichever dialog or popup is open.
 */
package com.Fendavel.UI.Base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.R;
import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.CustomClass.Dialog.CustomDialog2;
import com.Fendavel.CustomClass.dialog.CustomDialogHelper;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.UI.Logined_career;
import com.Fendavel.UI.Logined_treasure;
import com.Fendavel.data.ContextHelper;
import com.Fendavel.data.DataHelper;
import com.Fendavel.helper.LoginHelper;
import com.Fendavel.helper.PopupController;
import com.Fendavel.util.AppUtils;
import com.Fendavel.util.CalendarConverter;

public class LoginedActivity extends BaseActivity {

	// =============================================================================
	// Variables

	public LoginHelper loginHelper;
	public ContextHelper contextHelper;
	public DataHelper dataHelper;
	public PopupController popupController;
	/**
	 * A nonzero value finishes this activity after a follow-up screen opens, and is also passed as
	 * a boolean to runPendingPost.
	 */
	public int finishOnResult = 0; // 0:false, other:true
	/**
	 * Handles every menu item in the dialog that actionClickListener opens.
	 */
	public View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			shareV1(v);
		}
	};

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	// =============================================================================
	// Controls

	RelativeLayout bannerLayout;
	public TextView backButton;
	public TextView actionButton;
	/**
	 * Holds at most one menu dialog; it is replaced on each open and dismissed on the back key and
	 * in onPause.
	 */
	CustomDialog2 dialog;

	// =============================================================================
	// User Interface

	private void refreshUserInfo() {
		Resources res = getResources();
		// Layouts without this view skip the summary; with no current person the view is hidden.
		TextView userInfo = (TextView) findViewById(R.id.personinfoshow);
		if (userInfo != null) {
			PersonInfo personInfo = userList.getCurrentPerson();
			if (personInfo != null) {
				String _text = res.getString(R.string.s_namePrompt)
						+ personInfo.sPersonName.replace("-", "") + "　"
						+ personInfo.sSex;
				// An id of -1 appends an extra prompt string to the name line.
				if (personInfo.iPeopleId == -1) {
					_text += getResources().getString(
							R.string.logined_more_setting_menu_saoMiaoPrompt);
				}
				_text += "\n" + res.getString(R.string.s_jobPrompt) + "　"
						+ CalendarConverter.getJobText(personInfo);
				// Birthday values are not zero-padded, so 1990/5/3 shows as 1990年5月3日.
				_text += "\n" + res.getString(R.string.s_birthdayPrompt) + "　"
						+ personInfo.iYear + "年" + personInfo.iMonth + "月"
						+ personInfo.iDay + "日";
				userInfo.setText(_text);
				userInfo.setVisibility(View.VISIBLE);
			} else {
				userInfo.setVisibility(View.GONE);
			}
		}
	}

	public void initViews() {
		refreshUserInfo();

		bannerLayout = (RelativeLayout) findViewById(R.id.outeraltamirabanner);

		backButton = (TextView) findViewById(R.id.b_return);
		actionButton = (TextView) findViewById(R.id.text2);

		backButton.setVisibility(View.VISIBLE);

		// Clearing the background leaves only the right-side drawable visible.
		actionButton.setBackgroundResource(0);

		actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.p_top_more2, 0);
		actionButton.setOnClickListener(actionClickListener);
	}

	protected View.OnClickListener actionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dismissing the old dialog first stops repeated taps from stacking dialogs.
			if (dialog != null)
				dialog.dismiss();
			dialog = CustomDialogHelper.showMenu(LoginedActivity.this,
					new int[] { R.drawable.p_bt_changeprincipal,
							R.drawable.p_bt_about,
							R.drawable.p_bt_quit }, shareClickListener);
			return;
		}
	};

	protected void onUserChanged() {
		refreshUserInfo();
	}

	// =============================================================================
	// Operations

	public final void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
	}

	// =============================================================================
	// Life Cycle Methods

	@Override
	protected void initCommon() {
		// The helpers are created after super.initCommon() returns, and popupController gets the
		// same loginHelper instance.
		super.initCommon();
		loginHelper = new LoginHelper(this);
		loginHelper.setLoginManager(loginManager);
		contextHelper = new ContextHelper(context);
		dataHelper = new DataHelper(context);
		popupController = new PopupController(context);
		popupController.setLoginHelper(loginHelper);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only RESULT_OK acts. 1007 refreshes the user summary; 1022 and 1023 open a follow-up
		// screen and may finish this one.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 1007:
				onUserChanged();
				break;
			case 1022:
				AppUtils.startActivity(context, Logined_treasure.class);
				if (finishOnResult != 0)
					finish();
				break;
			case 1023:
				AppUtils.startActivity(context, Logined_career.class);
				if (finishOnResult != 0)
					finish();
				break;
			default:
				break;
			}
			break;
		case RESULT_CANCELED:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key first closes an open menu dialog, then an open popup, and is consumed in either
		// case; only otherwise is it passed on.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			return true;
		}
		if (popupController != null && popupController.isShowing()) {
			popupController.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Dismissed before super.onPause so the dialog is not left showing over a paused activity.
		dismissDialog();
		super.onPause();
	}

	// =============================================================================
	// Loginer

	@Override
	protected boolean processAfterSys(int iResultID) {
		// The result is false only for code 1 or 2131230949 when a current person exists and there
		// is no pending post; every other path returns true.
		super.processAfterSys(iResultID);
		boolean result_ = true;
		switch (iResultID) {
		case 1:
		case 2131230949:
			// Code 1 shows a fixed string, while the other code is itself shown as a string
			// resource id.
			if (iResultID == 1)
				showToast(R.string.loginManager_err_UNKNOW);
			else
				showToast(iResultID);
			if (userList.getCurrentPerson() == null) {
				showToast(R.string.noempty);
				break;
			}
			// A pending post runs with the finish flag, then the popup closes.
			if (popupController.hasPendingPost()) {
				int postID = popupController.getPendingPostId();
				popupController.runPendingPost(postID, finishOnResult != 0);
				popupController.close();
				break;
			}
			result_ = false;
			break;
		default:
			// Any other code is shown directly as a string resource id.
			showToast(iResultID);
			break;
		}
		return result_;
	}

	@Override
	protected void processOnLoginFail() {
		popupController.close();
	}
}
