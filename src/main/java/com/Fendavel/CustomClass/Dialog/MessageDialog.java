/*
 * One-button dialog with a title and a message; its single button dismisses the dialog until
 * setButton swaps in another listener. Its views are looked up in createView during BaseDialog's
 * constructor. ScrollMessageDialog overrides the message setters to write to a scrolling text view
 * instead.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Fendavel.UI.R;

public class MessageDialog extends TextDialog {

	private TextView messageView3;
	private Button getButton;

	public MessageDialog(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		View messageDialog = LayoutInflater.from(context).inflate(R.layout.astro_dialog_message, null);
		getButton = (Button) messageDialog.findViewById(R.id.btn_get);
		getButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		messageView = (TextView) messageDialog.findViewById(R.id.tv_title);
		messageView3 = (TextView) messageDialog.findViewById(R.id.tv_message);

		return messageDialog;
	}

	public void setMessage(int resId) {
		// Fills the non-scrolling message view, which is separate from the title held in
		// messageView.
		this.messageView3.setText(resId);
	}

	public void setButton(int resId, View.OnClickListener listener) {
		getButton.setText(resId);
		getButton.setOnClickListener(listener);
	}

	public void setMessage3(String message3) {
		this.messageView3.setText(message3);
	}

	public void hideButton() {
		// GONE removes the button from the layout rather than only hiding it.
		getButton.setVisibility(View.GONE);
	}
}
