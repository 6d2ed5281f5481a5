package com.Fendavel.CustomClass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.Fendavel.UI.R;

/**
 * The older version's confirm dialog: a title, a message and OK / cancel; OK tells the confirm
 * listener. It is shown first and filled after (show, then setTitle and setMessage).
 */
public class ConfirmDialog {
	/** Told when OK is pressed. */
	public interface OnConfirmListener {
		void onConfirm();
	}

	private final AlertDialog dialog;
	private OnConfirmListener confirmListener;

	public ConfirmDialog(Context context) {
		dialog = new AlertDialog.Builder(context)
				.setTitle(" ")
				.setMessage(" ")
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (confirmListener != null)
							confirmListener.onConfirm();
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.create();
	}

	public void show() {
		dialog.show();
	}

	public void setTitle(int resId) {
		dialog.setTitle(resId);
	}

	public void setMessage(int resId) {
		dialog.setMessage(dialog.getContext().getString(resId));
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		confirmListener = listener;
	}
}
