/*
 * Stand-in for the maker's SNS share library's screen fitting (com.nd.android.snsshare.ScreenFit), which
 * can't be had. The library's pages are laid out for a screen 320 dp wide; apply() scales a page's view
 * tree to the display's width: text sizes, and the widths, heights and paddings given in pixels, by the
 * display's width over 320 dp. A tree is scaled once (its root is marked); init() starts a new round in
 * which the display's width is measured afresh.
 */
package com.nd.android.snsshare;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class ScreenFit {

	private static final float DESIGN_WIDTH_DP = 320f;

	private static final Map<View, Boolean> sFitted = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());
	private static float sScale;

	private ScreenFit() {
	}

	/** Forgets the scale measured before, so the next apply() measures the display again. */
	public static void init() {
		sScale = 0f;
	}

	/** Scales root's tree to display's width (once per tree). */
	public static void apply(Context context, View root, Display display) {
		if (root == null || sFitted.containsKey(root)) {
			return;
		}
		if (sScale <= 0f) {
			Point size = new Point();
			display.getSize(size);
			float density = context.getResources().getDisplayMetrics().density;
			sScale = size.x > 0 ? size.x / (DESIGN_WIDTH_DP * density) : 1f;
		}
		sFitted.put(root, Boolean.TRUE);
		if (Math.abs(sScale - 1f) > 0.01f) {
			scale(root, sScale);
		}
	}

	private static void scale(View view, float scale) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			if (params.width > 0) {
				params.width = Math.round(params.width * scale);
			}
			if (params.height > 0) {
				params.height = Math.round(params.height * scale);
			}
			view.setLayoutParams(params);
		}
		view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
				Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				scale(group.getChildAt(i), scale);
			}
		}
	}
}
