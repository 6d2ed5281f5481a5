/*
 * Dialog with a title, a cancel button that dismisses it, and a LinearLayout container that
 * callers fill with their own views through addCustomView.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;

public class CustomViewDialog extends TextDialog {

	private LinearLayout container;

	public CustomViewDialog(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		View dialog = LayoutInflater.from(context).inflate(R.layout.astro_dialog_custom_view, null);
		messageView = (TextView) dialog.findViewById(R.id.tv_title);
		container = (LinearLayout) dialog.findViewById(R.id.ll_container);

		dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return dialog;
	}

	public void addCustomView(View view) {
		// Each call appends after the views already added; nothing here removes them, so repeated
		// calls accumulate.
		container.addView(view);
	}
}
