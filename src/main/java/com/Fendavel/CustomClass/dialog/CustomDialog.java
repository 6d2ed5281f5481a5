package com.Fendavel.CustomClass.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.ListDialog;
import com.Fendavel.UI.R;

/**
 * The older version's dialog, a window over the screen of a view: a title, a message or any
 * content, a list of choices (their buttons have the ids btn_comm_1 ..), and two buttons, either
 * OK / cancel for a confirm listener or the labels and actions the screen gives.
 */
public class CustomDialog implements DialogInterface {
	/** Told when OK of a confirm dialog was tapped. */
	public interface OnConfirmListener {
		void onPositiveClick(CustomDialog dialog);
	}

	private static final int[] ITEM_IDS = { R.id.btn_comm_1, R.id.btn_comm_2, R.id.btn_comm_3,
			R.id.btn_comm_4, R.id.btn_comm_5, R.id.btn_comm_6, R.id.btn_comm_7, R.id.btn_comm_8,
			R.id.btn_comm_9, R.id.btn_comm_10, R.id.btn_comm_11, R.id.btn_comm_12 };

	private final Context context;
	private final PopupWindow window;
	private final TextView title;
	private final TextView message;
	private final FrameLayout content;
	private final LinearLayout buttons;
	private final Button positive;
	private final Button negative;

	public CustomDialog(Context context) {
		this.context = context;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		title = new TextView(context);
		title.setTextSize(18);
		title.setTextColor(0xFF783F00);
		message = new TextView(context);
		message.setTextColor(0xFF343434);
		message.setPadding(0, pad, 0, pad);
		content = new FrameLayout(context);
		buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		positive = new Button(context);
		negative = new Button(context);
		buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.setVisibility(View.GONE);
		message.setVisibility(View.GONE);
		root.addView(title);
		root.addView(message);
		root.addView(content);
		root.addView(buttons);
		window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
	}

	/** Shows the dialog over the middle of the screen that holds anchor. */
	public void showAt(View anchor) {
		window.showAtLocation(anchor.getRootView(), Gravity.CENTER, 0, 0);
	}

	public void show(View anchor) {
		if (!window.isShowing()) {
			showAt(anchor);
		}
	}

	public boolean isShowing() {
		return window.isShowing();
	}

	@Override
	public void dismiss() {
		window.dismiss();
	}

	@Override
	public void cancel() {
		window.dismiss();
	}

	public void setTitle(int resId) {
		title.setText(resId);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setMessage(int resId) {
		setMessage(context.getString(resId));
	}

	public void setMessage(String text) {
		message.setText(text);
		message.setVisibility(View.VISIBLE);
	}

	/** Shows any view as the dialog's content. */
	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	/** One button per choice, in a column; listener gets the button (btn_comm_1 is the first). */
	public void setItems(String[] items, final View.OnClickListener listener) {
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < items.length; i++) {
			Button item = new Button(context);
			item.setText(items[i]);
			if (i < ITEM_IDS.length) {
				item.setId(ITEM_IDS[i]);
			}
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					listener.onClick(v);
				}
			});
			column.addView(item);
		}
		setContent(column);
	}

	/** One button per choice; the listener gets the position of the choice picked (no list dialog: null). */
	public void setItems(String[] items, final ListDialog.OnItemClickListener listener) {
		setItems(items, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < ITEM_IDS.length; i++) {
					if (ITEM_IDS[i] == v.getId()) {
						listener.onClick(null, i);
						return;
					}
				}
			}
		});
	}

	/** Shows the two buttons (their labels and actions set by the screen). */
	public void showButtons() {
		buttons.setVisibility(View.VISIBLE);
	}

	public void useCustomButtons() {
		showButtons();
	}

	/** OK (telling the confirm listener) and cancel, which both close the dialog. */
	public void useConfirmButtons() {
		positive.setText(android.R.string.ok);
		negative.setText(android.R.string.cancel);
		negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		showButtons();
	}

	/** Makes this an OK / cancel dialog whose OK tells listener. */
	public void setOnConfirmListener(final OnConfirmListener listener) {
		useConfirmButtons();
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.onPositiveClick(CustomDialog.this);
			}
		});
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		positive.setText(text);
		positive.setOnClickListener(listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		negative.setText(text);
		negative.setOnClickListener(listener);
	}

	public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
		positive.setText(text);
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(CustomDialog.this, DialogInterface.BUTTON_POSITIVE);
			}
		});
	}

	public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
		negative.setText(text);
		negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(CustomDialog.this, DialogInterface.BUTTON_NEGATIVE);
			}
		});
	}
}
