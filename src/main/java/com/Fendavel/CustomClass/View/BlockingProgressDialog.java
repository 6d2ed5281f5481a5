/*
 * A progress dialog that the user cannot cancel, which also consumes the search key while it is
 * shown.
 */
package com.Fendavel.CustomClass.View;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 不可以取消的进度对话框
 */
public class BlockingProgressDialog extends ProgressDialog {
	public BlockingProgressDialog(Context context) {
		super(context);
		setCancelable(false);
		setOnKeyListener(new OnKeyListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			// Returning true consumes only the search key; every other key, back included, goes on
			// to the dialog's normal handling, where back does nothing because
			// setCancelable(false) was called above.
			@Override public boolean onKey(DialogInterface di, int i, KeyEvent event) {
				//拦截搜索键
				return event.getKeyCode() == KeyEvent.KEYCODE_SEARCH;
			}
		});
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
