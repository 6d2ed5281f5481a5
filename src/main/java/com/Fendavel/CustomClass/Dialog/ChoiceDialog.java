/*
 * Two-button dialog with a title, a non-scrolling message, a picture view and OK and cancel
 * buttons, all looked up in createView during BaseDialog's constructor. Cancel dismisses by
 * default until setCancelButton replaces its listener. OK has no action until setOkButton is
 * called.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Fendavel.UI.R;

public class ChoiceDialog extends TextDialog {

	private TextView messageView2;
	private Button okButton;
	private Button cancelButton;
	private TextView pictureView;

	public ChoiceDialog(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		View choiceDialog = LayoutInflater.from(context).inflate(R.layout.astro_dialog_choice, null);
		// Fills the messageView field inherited from TextDialog with the title view.
		messageView = (TextView) choiceDialog.findViewById(R.id.tv_title);
		messageView2 = (TextView) choiceDialog.findViewById(R.id.tv_message_non_scroll);
		pictureView = (TextView) choiceDialog.findViewById(R.id.tv_pic);
		okButton = (Button) choiceDialog.findViewById(R.id.btn_ok);
		cancelButton = (Button) choiceDialog.findViewById(R.id.btn_cancel);

		// Default cancel action; setCancelButton replaces it rather than chaining, so any new
		// listener must dismiss the dialog itself if needed.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return choiceDialog;
	}

	public void setPicture(int resId) {
		pictureView.setBackgroundResource(resId);
	}

	public void setMessage2(String message2) {
		this.messageView2.setText(message2);
	}

	/**
	 * Writes to the same non-scrolling view as setMessage2; ScrollChoiceDialog redirects both to
	 * its scrolling view.
	 */
	public void setMessage(int resId) {
		messageView2.setText(resId);
	}

	public void setCancelButton(int resId, View.OnClickListener listener) {
		cancelButton.setText(resId);
		cancelButton.setOnClickListener(listener);
	}

	public void setOkButton(int resId, View.OnClickListener listener) {
		okButton.setText(resId);
		okButton.setOnClickListener(listener);
	}
}
