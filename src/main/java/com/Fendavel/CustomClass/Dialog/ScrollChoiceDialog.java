/*
 * ChoiceDialog variant that overrides both message setters to write to a scrolling view in the
 * same layout, leaving the non-scrolling message view untouched.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.UI.R;

public class ScrollChoiceDialog extends ChoiceDialog {

	private TextView scrollMessageView;

	public ScrollChoiceDialog(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		// The parent runs first so the choice layout, title and buttons are set up before the
		// scrolling view is looked up in the same tree.
		View dialog = super.createView(context);
		scrollMessageView = (TextView) dialog.findViewById(R.id.tv_message_with_scroll);

		return dialog;
	}

	@Override
	public void setMessage(int resId) {
		this.scrollMessageView.setText(resId);
	}

	@Override
	public void setMessage2(String message) {
		this.scrollMessageView.setText(message);
	}
}
