/*
 * Lets the user drag a content area up and have it spring back on release, for activities built on
 * BaseActivity. Once touchListener is set on a child view, a DOWN event stores the parent view and
 * its bounds. Each MOVE adds the upward finger travel to pullOffset and shifts the parent by half
 * of it through moveContent. UP or CANCEL after a move calls restoreLayout to put the parent back
 * at the bounds saved in originalRect, then the onResetView and onPullEnd hooks run. initViews
 * separately binds the title, back and share buttons.
 */
package com.Fendavel.UI.Base;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.Fendavel.R;
import com.Fendavel.CustomClass.BaseActivity;

public class ElasticScrollActivity extends BaseActivity {

	/**
	 * Resting bounds of the dragged view; an empty rect means they are not yet captured, and
	 * moveContent fills it only then.
	 */
	Rect originalRect = new Rect();
	public TextView backButton = null;
	public TextView shareButton = null;
	public TextView titleView = null;

	boolean isMoved = false;
	boolean isTouching = false;

	float touchDownY;
	float lastTouchY;
	/**
	 * Total upward drag in raw pixels, kept at zero or above. For example, a finger moving from
	 * rawY 500 to 440 gives 60, and the view moves up 30.
	 */
	int pullOffset;
	int originalTop;
	int originalBottom;
	View contentView;

	public Animation enterAnimation = null;

	public void initViews() {
		titleView = (TextView) findViewById(R.id.text2);

		backButton = (TextView) findViewById(R.id.b_return);
		backButton.setOnClickListener(backClickListener);
		backButton.setVisibility(View.VISIBLE);

		shareButton = (TextView) findViewById(R.id.b_tab);
		shareButton.setOnClickListener(clickShare);
		shareButton.setVisibility(View.VISIBLE);

	}

	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	public View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// The parent of the touched view is what moves, so the touched view itself needs
				// no layout changes.
				contentView = (View) v.getParent();
				if (contentView == null)
					return false;
				contentView.setClickable(true);
				touchDownY = event.getY();
				// Raw screen Y is used for the offset because the view-relative getY shifts as the
				// view moves under the finger.
				lastTouchY = event.getRawY();
				originalTop = contentView.getTop();
				originalBottom = contentView.getBottom();
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:

				// State is only reset and the layout restored when a move happened, but onPullEnd
				// runs on every UP or CANCEL.
				if (isMoved) {
					isMoved = false;
					restoreLayout();
					touchDownY = 0f;
					pullOffset = 0;
					isTouching = false;
					lastTouchY = 0f;
					onResetView();
				}
				onPullEnd();
				break;

			case MotionEvent.ACTION_MOVE:
				if (contentView == null)
					return false;
				isTouching = true;
				final int curY = (int) event.getRawY();
				pullOffset += lastTouchY - curY;
				lastTouchY = curY;
				// Any difference from the view-relative down position counts as a move.
				isMoved = (event.getY() - touchDownY != 0) ? true : false;
				// After a drag below the start point, clear the saved bounds and take the current
				// bounds as the new baseline, so only upward pulls shift the view.
				if (pullOffset < 0) {
					originalRect.setEmpty();
					pullOffset = 0;
					originalTop = contentView.getTop();
					originalBottom = contentView.getBottom();
				}
				// Negated so that a positive offset moves the content up.
				moveContent(-pullOffset);
				break;
			}

			// 关键代码
			if ((isTouching && (event.getY() - touchDownY != 0) ? true : false)
					|| isMoved) {
				// 事件将不再向下传递，当前View将接受以后的事件（整个过程的最后一个UP）
				return true;
			} else {
				// 相反，事件继续往它的子View传递
				return false;
			}

		}
	};

	/** Remembers the resting bounds once, then shifts the content by half the given distance. */
	private void moveContent(int distance) {
		// Captured only on the first move of a drag, so later moves keep measuring from the same
		// resting position.
		if (originalRect.isEmpty()) {
			originalRect.set(contentView.getLeft(), originalTop,
					contentView.getRight(), originalBottom);
		}
		// Integer halving truncates toward zero: a distance of -61 shifts by -30.
		contentView.layout(contentView.getLeft(), originalTop + distance / 2,
				contentView.getRight(), originalBottom + distance / 2);
	}

	protected void onPullStart() {
	}

	protected void onPullEnd() {
	}

	protected void onResetView() {
	}

	public final void restoreLayout() {
		TranslateAnimation animation = new TranslateAnimation(0, 0,
				contentView.getTop(), originalRect.top);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(500);
		contentView.startAnimation(animation);

		// The layout snaps straight back to the saved bounds while the animation plays. Clearing
		// originalRect afterward makes the next drag capture fresh bounds.
		contentView.layout(originalRect.left, originalRect.top,
				originalRect.right, originalRect.bottom);
		originalRect.setEmpty();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The context field is inherited from BaseActivity; subclasses can apply the loaded
		// fade-in animation.
		this.enterAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.fade_in);
	}

}
