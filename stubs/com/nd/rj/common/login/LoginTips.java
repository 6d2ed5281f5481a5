/*
 * Stand-in for the rj common SDK's tip helper (com.nd.rj.common.login.LoginTips), which can't be had: a
 * code is the string resource of its message (see CommonCodes) and is shown as a toast.
 */
package com.nd.rj.common.login;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

public final class LoginTips {

	private LoginTips() {
	}

	/** Shows the message of code; 0 is "no error" and shows nothing. */
	public static void showTip(Context context, int code) {
		if (code != 0) {
			Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
		}
	}

	/** Lets the field take input and focus, or keeps it read-only. */
	public static void setEditable(EditText edit, boolean editable) {
		edit.setFocusable(editable);
		edit.setFocusableInTouchMode(editable);
		edit.setCursorVisible(editable);
		edit.setLongClickable(editable);
	}
}
