/*
 * Pulling works by re-laying out the first child while the view is scrolled to an edge: the
 * child's resting bounds are saved in normal on the first shifted move, and on release the child
 * is laid back there while an animation slides it from the pulled offset.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows a pull past its top or bottom at half the finger's distance
 * and springs back when released.
 */
public class ElasticScrollView extends ScrollView {
	private View inner;
	/**
	 * NaN means no finger position yet; a move arriving without a down uses its own y.
	 */
	private float lastY = Float.NaN;
	/**
	 * Empty while not pulled.
	 */
	private final Rect normal = new Rect();

	public ElasticScrollView(Context context) {
		super(context);
	}

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0)
			inner = getChildAt(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (inner == null && getChildCount() > 0)
			inner = getChildAt(0);
		if (inner != null)
			pull(ev);
		return super.onTouchEvent(ev);
	}

	private void pull(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = Float.NaN;
			if (!normal.isEmpty()) {
				// If the child's top is 30 and normal.top is 0, the animation starts 30 px down
				// and slides to 0.
				TranslateAnimation back = new TranslateAnimation(0, 0, inner.getTop() - normal.top, 0);
				back.setDuration(200);
				inner.startAnimation(back);
				inner.layout(normal.left, normal.top, normal.right, normal.bottom);
				normal.setEmpty();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			if (Float.isNaN(lastY))
				lastY = y;
			// A finger moving up from y 100 to 80 gives 20 / 2 = 10, so the content moves up 10
			// px.
			int dy = (int) (lastY - y) / 2;
			lastY = y;
			int offset = inner.getMeasuredHeight() - getHeight();
			int scrollY = getScrollY();
			if (scrollY == 0 || scrollY >= offset) {
				if (normal.isEmpty())
					normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
				inner.layout(inner.getLeft(), inner.getTop() - dy, inner.getRight(), inner.getBottom() - dy);
			}
			break;
		}
	}
}
