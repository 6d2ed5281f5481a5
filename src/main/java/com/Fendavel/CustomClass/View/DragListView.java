/*
 * A ListView whose rows, holding CityInfo items in an ArrayAdapter, can be dragged to a new
 * position. On ACTION_DOWN onInterceptTouchEvent records the touched row, and when the touch is at
 * the row's drag handle and its checkbox is unchecked it snapshots the row into a floating
 * ImageView added through WindowManager. While that image exists, onTouchEvent sends moves to
 * onDrag, which follows the finger, tracks the target row and scrolls near the edges, and sends
 * ACTION_UP to stopDrag then onDrop, which moves the item and tells the DragListener.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.Fendavel.R;
import com.Fendavel.Entity.CityInfo;

public class DragListView extends ListView {

	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;

	/**
	 * dragSrcPosition is the adapter position where the drag began; dragPosition is the current
	 * target, updated as the finger moves.
	 */
	private int dragSrcPosition;
	private int dragPosition;

	/**
	 * dragPoint is the finger's y inside the row and dragOffset the gap between screen and view y;
	 * together they keep the floating image aligned with the finger.
	 */
	private int dragPoint;
	private int dragOffset;

	private ImageView dragImageView;

	/**
	 * onDrag scrolls when the finger goes above upScrollBounce or below downScrollBounce.
	 */
	private int upScrollBounce;
	private int downScrollBounce;

	private int hightOfItem;

	private int scaledTouchSlop;
 
	private DragListener dragListViewListener;
	
	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaledTouchSlop = ViewConfiguration.get(context)
				.getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			dragSrcPosition = dragPosition = pointToPosition(x, y);
			if (dragPosition == AdapterView.INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}
			ViewGroup item = (ViewGroup) getChildAt(dragPosition
					- getFirstVisiblePosition());
			hightOfItem = item.getBottom() - item.getTop();
			dragPoint = y - item.getTop();
			dragOffset = (int) (ev.getRawY() - y);
			View dragger = item.findViewById(R.id.drag);
			if (dragger != null) {
				// The touch counts from 20 px left of the handle's left edge rightward.
				if (x > dragger.getLeft() - 20) {
					// The bounds are at least the top third and bottom two thirds, pushed outward
					// by the touch slop when the touch starts past them: height 900, y 100, slop
					// 16 gives 84 and 600.
					upScrollBounce = Math.min(y - scaledTouchSlop, getHeight() / 3);
					downScrollBounce = Math.max(y + scaledTouchSlop, getHeight() * 2 / 3);
					item.setDrawingCacheEnabled(true);
					Bitmap bm = Bitmap.createBitmap(item.getDrawingCache());
					final CheckBox cbxItem = (CheckBox) item.findViewById(R.id.checkBox_select_city);
					final boolean isChecked = cbxItem.isChecked();
					// Checked rows are not dragged; a row with a handle must also contain the
					// checkbox.
					if (!isChecked) {
						startDrag(bm, y);
					}
				}
			}
		} else {
			return super.onInterceptTouchEvent(ev);
		}
		// Super decides whether to intercept; the drag itself is handled in onTouchEvent once
		// dragImageView is set.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a drag is active every event is consumed here.
		if (dragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {
			int upY;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				onDrag((int) event.getY());
				break;
			case MotionEvent.ACTION_UP:
				upY = (int) event.getY();
				stopDrag();
				onDrop(upY);
				break;
			case MotionEvent.ACTION_CANCEL:
				stopDrag();
				break;
			default:
				break;
			}
			return true;
		}
		return super.onTouchEvent(event);

	}

	/**
	 * Any earlier floating image is removed first so at most one exists; the flags make it neither
	 * focusable nor touchable, so touches keep reaching the list.
	 */
	public void startDrag(Bitmap bm, int y) {
		stopDrag();
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP;
		windowParams.x = 0;
		windowParams.y = y - dragPoint + dragOffset;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;
		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bm);
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowManager.addView(imageView, windowParams);
		dragImageView = imageView;
	}

	/**
	 * Does nothing when no drag image is showing.
	 */
	public void stopDrag() {
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	/**
	 * The target row is looked up at x = 0 and keeps its last valid value when the finger is over
	 * a gap. Near an edge each move shifts the target row 8 px down (top) or up (bottom) via
	 * setSelectionFromTop, which needs that row to be visible.
	 */
	public void onDrag(int y) {
		if (dragImageView != null) {
			windowParams.alpha = 0.8f;
			windowParams.y = y - dragPoint + dragOffset;
			windowManager.updateViewLayout(dragImageView, windowParams);
		}
		int tempPosition = pointToPosition(0, y);
		if (tempPosition != AdapterView.INVALID_POSITION) {
			dragPosition = tempPosition;
		}
		int scrollHeight = 0; 
		if (y < upScrollBounce) {
			scrollHeight = 8;
		} else if (y > downScrollBounce) {
			scrollHeight = -8;
		}
		if (scrollHeight != 0) {
			setSelectionFromTop(
					dragPosition,
					getChildAt(dragPosition - getFirstVisiblePosition())
							.getTop() + scrollHeight);
		}
	}

	/**
	 * The target is y / row height plus the first visible position: y 250, height 100, first
	 * visible 3 gives 5. Drops above the first child go to 0 and below the last child to the final
	 * index; the source item is then removed and reinserted at the target.
	 */
	public void onDrop(int y) {
		int position = y / hightOfItem + getFirstVisiblePosition();
		if (position != AdapterView.INVALID_POSITION) {
			dragPosition = position;
		}
		if (y < getChildAt(0).getTop()) {
			dragPosition = 0;
		} else if (y > getChildAt(getChildCount() - 1).getBottom()) {
			dragPosition = getAdapter().getCount() - 1;
		}
		if (dragPosition >= 0 && dragPosition < getAdapter().getCount()) {
			final ArrayAdapter adapter = (ArrayAdapter<CityInfo>) getAdapter();
			CityInfo cityInfo = (CityInfo) adapter.getItem(dragSrcPosition);
			adapter.remove(cityInfo);
			adapter.insert(cityInfo, dragPosition);
			if(null != dragListViewListener){
				dragListViewListener.onOrderChanged(adapter);
			}
		}
	}

	public void setDragListViewListener(DragListener cityTouchListener) {
		this.dragListViewListener = cityTouchListener;
	}

}
