/*
 * Shows a one-off tip popup under an anchor view and records in PreferenceStore when it was shown.
 * It comes back only when TIP_SHOWED is unset or isTipExpired reports the stored time as due.
 * showIfNeeded checks those flags. showWhenLaidOut skips a finishing activity or an existing
 * widget cache, builds the popup lazily and waits for the next layout pass before showing it. In
 * the popup, the how link swaps the note text and the close link dismisses it.
 */
package com.Fendavel.CustomClass.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util2.PreferenceStore;
import com.Fendavel.Widget.WidgetCacheFiles;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 悬浮窗口
 *
 */
public class TipPopup {
	/**
	 * Must be an Activity, since showWhenLaidOut casts it.
	 */
	private Context context;
	private PopupWindow popupWindow;
	/**
	 * Set in initPopup; tipClickListener relies on it, and that holds because the listener is
	 * attached in the same method.
	 */
	private TextView tipNote;
	private PreferenceStore prefs;


	public TipPopup(Context c) {
		context = c;
		prefs = PreferenceStore.getInstance();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}


	/**
	 * 点击后显示状态查询的说明.
	 *
	 */
	private View.OnClickListener tipClickListener = new View.OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onClick(View v) {
			// Hides the link that was tapped.
			v.setVisibility(View.GONE);
			tipNote.setText(R.string.tip_action);
			// The platform API level is compared, so releases 4.0 and later, including
			// two-digit releases, get the newer text.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				tipNote.setText(R.string.tip_action_4);
		}
	};

	/**
	 * 关闭悬浮窗口
	 *
	 */
	private View.OnClickListener closeClickListener = new View.OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onClick(View v) {
			dismiss();
		}
	};


	private void showWhenLaidOut(final View parent) {
		// Nothing is shown for a finishing activity or when a widget cache exists.
		if (((Activity) this.context).isFinishing() || WidgetCacheFiles.hasWidgetCache(this.context)) {
			return;
		}
		initPopup();
		final ViewTreeObserver treeObserver = parent.getViewTreeObserver();
		// Waits for layout so the anchor has its position and size before the popup is placed.
		treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onGlobalLayout() {
				// The listener is removed first, so the popup is shown and the preferences written
				// once per call.
				parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// A negative y offset of the title height moves the popup up by that amount from
				// its drop-down position.
				popupWindow.showAsDropDown(parent, 0, -CommonUtils.getDimensionOffset(parent.getContext(), R.dimen.astro_title_height));
				// The flag and timestamp feed the check in showIfNeeded.
				prefs.putBoolean("TIP_SHOWED", true);
				prefs.putLong("TIP_SHOW_TIME", System.currentTimeMillis());
			}
		});
	}


	private boolean isTipExpired() {
		// Asks PreferenceStore whether the stored show time is due, passing 7 and true.
		return prefs.isDue("TIP_SHOW_TIME", 7, true);
	}


	private void initPopup() {
		// Built once; later calls reuse the same window and listeners.
		if (popupWindow == null) {
			final View tipView = LayoutInflater.from(context).inflate(R.layout.astro_pop_widget_tips, null);
			tipView.findViewById(R.id.tvClose).setOnClickListener(closeClickListener);
			tipView.findViewById(R.id.tvHow).setOnClickListener(tipClickListener);
			tipNote = (TextView) tipView.findViewById(R.id.tvNote);
			popupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);

			// The popup gets an empty bitmap drawable as its background.
			Drawable dw = new BitmapDrawable();
			popupWindow.setBackgroundDrawable(dw);
		}
	}


	public void showIfNeeded(final View parent) {
		// Shows when the tip was never recorded or has expired, and only if it is not already
		// showing.
		if ((!prefs.getBoolean("TIP_SHOWED", false) || isTipExpired()) && !shown && !isShowing()) {
			showWhenLaidOut(parent);
		}
	}

	private boolean shown = false;


	public boolean isShowing() {
		return popupWindow == null ? false : popupWindow.isShowing();
	}


	/**
	 * The null check makes dismissing before the popup is built do nothing.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
