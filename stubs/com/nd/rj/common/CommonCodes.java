/*
 * Stand-in for the rj common SDK's message constants (com.nd.rj.common.CommonCodes), which can't be had:
 * each code is the string resource of its message (res/values/strings_rj.xml), so a code can be shown
 * with setText, getString or Toast as the screens do. 0 means "no error" and is no code.
 */
package com.nd.rj.common;

import com.Fendavel.UI.R;

public final class CommonCodes {

	private CommonCodes() {
	}

	// login
	public static final int login_title = R.string.rj_login_title;
	public static final int mobile_login_tip = R.string.rj_mobile_login_tip;
	public static final int account_password_empty = R.string.rj_account_password_empty;
	public static final int regist_data_lost = R.string.rj_regist_data_lost;
	public static final int logging_in = R.string.rj_logging_in;
	public static final int login_failed = R.string.rj_login_failed;
	public static final int network_unavailable = R.string.rj_network_unavailable;

	// register
	public static final int regist_mobile = R.string.rj_regist_mobile;
	public static final int regist_normal = R.string.rj_regist_normal;
	public static final int registering = R.string.rj_registering;
	public static final int regist_failed = R.string.rj_regist_failed;
	public static final int regist_success = R.string.rj_regist_success;
	public static final int invalidEmail = R.string.rj_invalidEmail;
	public static final int invalidPassword = R.string.rj_invalidPassword;
	public static final int emptyName = R.string.rj_emptyName;
	public static final int emptyCode = R.string.rj_emptyCode;
	public static final int emptyMobile = R.string.rj_emptyMobile;
	public static final int invalidMobile = R.string.rj_invalidMobile;
	public static final int agreeRequired = R.string.rj_agreeRequired;
	public static final int sendingCode = R.string.rj_sendingCode;
	public static final int codeSent = R.string.rj_codeSent;
	public static final int sendCodeFailed = R.string.rj_sendCodeFailed;
	public static final int codeCountdown = R.string.rj_codeCountdown;
	public static final int codeResend = R.string.rj_codeResend;

	// suggest
	public static final int opinion_title = R.string.rj_opinion_title;
	public static final int opinion_hint = R.string.rj_opinion_hint;
	public static final int submit = R.string.rj_submit;
	public static final int content_empty = R.string.rj_content_empty;
	public static final int content_too_long = R.string.rj_content_too_long;
	public static final int load_message = R.string.rj_load_message;
	public static final int submit_message = R.string.rj_submit_message;
	public static final int submit_success = R.string.rj_submit_success;
	public static final int submit_failed = R.string.rj_submit_failed;
	public static final int opinion_count = R.string.rj_opinion_count;
	public static final int no_answer = R.string.rj_no_answer;
}
