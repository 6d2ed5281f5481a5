package com.Fendavel.CustomClass.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The older version's menu dialog: one for the screen in front, a column of image buttons that
 * close it when tapped. {@link #getInstance(Context)} hands out the screen's dialog.
 */
public class CustomDialog2 extends BaseDialog {
	private static CustomDialog2 instance;
	private final Context owner;
	private LinearLayout items;

	private CustomDialog2(Context context) {
		super(context);
		owner = context;
	}

	/** The menu dialog of the screen context, made when that screen first asks. */
	public static synchronized CustomDialog2 getInstance(Context context) {
		if (instance == null || instance.owner != context) {
			instance = new CustomDialog2(context);
		}
		return instance;
	}

	@Override
	protected View createView(Context context) {
		items = new LinearLayout(context);
		items.setOrientation(LinearLayout.VERTICAL);
		return items;
	}

	/** Shows the buttons, one per image; each has its position as its tag. */
	public void showItems(int[] pics, final View.OnClickListener listener) {
		items.removeAllViews();
		for (int i = 0; i < pics.length; i++) {
			ImageView item = new ImageView(owner);
			item.setImageResource(pics[i]);
			item.setTag(i);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					listener.onClick(v);
				}
			});
			items.addView(item);
		}
		show();
	}
}
