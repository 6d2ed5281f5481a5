package com.Fendavel.CustomClass.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.Fendavel.UI.R;

/** The older version's "loading" dialog: a spinner with the loading text, not cancelled by a touch outside it. */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setMessage(context.getString(R.string.msg_loading));
		setCanceledOnTouchOutside(false);
	}
}
