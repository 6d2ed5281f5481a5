/*
 * Base activity that offers a full-screen progress overlay. showProgress builds a centered spinner
 * layer the first time it is needed and attaches it to the content view, and removeProgressBar
 * detaches it. Both the attach and the detach are posted to the content view, so they run on a
 * later UI pass in the order they were called. An optional callback is told to disable clicks
 * while the overlay shows and to re-enable them afterward.
 */
package com.nd.ytz.activity.info;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class BaseInfoActivity extends FragmentActivity {
	protected FrameLayout mFlPb;

	public void removeProgressBar(IProgressClickable clickable) {
		if (mFlPb != null) {
			final ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(
					android.R.id.content);
			decorView.post(new Runnable() {
				@Override
				public void run() {
					decorView.removeView(mFlPb);
				}
			});
			if (clickable != null) {
				clickable.setClickableWhenProgress(true);
			}
		}
	}

	public void showProgress(IProgressClickable clickable) {
		final ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(
				android.R.id.content);
		if (mFlPb == null) {
			mFlPb = new FrameLayout(this);
			mFlPb.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			ProgressBar pb = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			mFlPb.addView(pb, lp);
			// swallows clicks so the views below the overlay stay untouched
			mFlPb.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});
		}
		// Removing before adding means repeated showProgress calls never attach the same overlay
		// twice, which would throw because a view can have only one parent.
		final FrameLayout f = mFlPb;
		decorView.post(new Runnable() {
			@Override
			public void run() {
				decorView.removeView(f);
				decorView.addView(f);
			}
		});
		if (clickable != null) {
			clickable.setClickableWhenProgress(false);
		}
	}

	public static interface IProgressClickable {
		public void setClickableWhenProgress(boolean isClick);
	}
}
