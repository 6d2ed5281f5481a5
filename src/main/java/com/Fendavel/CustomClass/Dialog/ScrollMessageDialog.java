/*
 * MessageDialog variant that overrides both message setters to write to a scrolling view in the
 * message layout, leaving the non-scrolling message view untouched.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.UI.R;

public class ScrollMessageDialog extends MessageDialog {

	private TextView scrollMessageView;

	public ScrollMessageDialog(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		// The parent runs first so the layout and its dismiss button exist before the scrolling
		// view is looked up.
		View dialog = super.createView(context);
		scrollMessageView = (TextView) dialog.findViewById(R.id.tv_message_with_scroll);

		return dialog;
	}

	@Override
	public void setMessage(int resId) {
		this.scrollMessageView.setText(resId);
	}

	@Override
	public void setMessage3(String message3) {
		this.scrollMessageView.setText(message3);
	}
}
