/*
 * Stands in for the kankan wheel widget library (kankan.wheel.widget), which is not to be had:
 * a vertical wheel of items from an adapter with one current item in the middle band. Dragging
 * moves the items; a fling runs on and both snap to the item nearest the middle. Every change of
 * the current item, by code or by touch, is told to the changing listeners.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /** Item height used while there are no items to measure, in dp. */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    /** Time to settle onto the nearest item, in ms. */
    private static final int JUSTIFY_DURATION = 300;

    /** Light amber band behind the current item, with darker edges. */
    private static final int CENTER_BAND_COLOR = 0x33C8A064;
    private static final int CENTER_LINE_COLOR = 0xFFC8A064;
    /** Items fade towards the top and bottom edges. */
    private static final int[] SHADOW_COLORS = {0xEEFFFFFF, 0x88FFFFFF, 0x00FFFFFF};

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /** Height of one item, 0 until measured from the adapter. */
    private int itemHeight = 0;
    /** How far, in px, the items are moved down from their resting places (negative: up). */
    private float scrollingOffset = 0;
    /** Item views of the last drawing, by index, handed back to the adapter for reuse. */
    private SparseArray<View> itemViews = new SparseArray<>();

    private final Scroller scroller;
    /** Last scroller position; positions count px from item 0 resting in the middle. */
    private int lastScrollerY;
    /** True while the scroller settles onto an item rather than running out a fling. */
    private boolean justifying;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private final Paint centerBandPaint = new Paint();
    private final Paint centerLinePaint = new Paint();
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                // a larger position shows later items, so the items move up
                doScroll(-delta);
            }
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (!justifying) {
                justify();
            } else {
                justifying = false;
                scrollingOffset = 0;
                invalidate();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        centerBandPaint.setColor(CENTER_BAND_COLOR);
        centerBandPaint.setStyle(Paint.Style.FILL);
        centerLinePaint.setColor(CENTER_LINE_COLOR);
        centerLinePaint.setStyle(Paint.Style.STROKE);
        centerLinePaint.setStrokeWidth(dp(1));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        itemHeight = 0;
        itemViews = new SparseArray<>();
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index the current item at once and tells the listeners; an index outside the items is
     * ignored. The animated flag is accepted for the callers' sake; the change is immediate.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (index < 0 || index >= getItemsCount() || index == currentItem) {
            return;
        }
        stopScrolling();
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View measuredItem(int index) {
        View view = viewAdapter.getItem(index, null, null);
        if (view != null) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
        }
        return view;
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        if (getItemsCount() > 0) {
            View view = measuredItem(0);
            if (view != null && view.getMeasuredHeight() > 0) {
                itemHeight = view.getMeasuredHeight();
                return itemHeight;
            }
        }
        return dp(DEFAULT_ITEM_HEIGHT_DP);
    }

    /** The wider of the first and last items. */
    private int getMaxItemWidth() {
        int count = getItemsCount();
        int width = 0;
        if (count > 0) {
            View first = measuredItem(0);
            View last = measuredItem(count - 1);
            if (first != null) {
                width = first.getMeasuredWidth();
            }
            if (last != null) {
                width = Math.max(width, last.getMeasuredWidth());
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getMaxItemWidth() + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int h = getItemHeight();
        float bandTop = (top + bottom - h) / 2f;

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        canvas.drawRect(left, bandTop, right, bandTop + h, centerBandPaint);

        int count = getItemsCount();
        if (count > 0 && right > left) {
            int widthSpec = MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            // enough items to fill the view and the part scrolled into it
            int reach = visibleItems / 2 + 2;
            int first = Math.max(0, currentItem - reach);
            int last = Math.min(count - 1, currentItem + reach);
            SparseArray<View> drawn = new SparseArray<>();
            for (int i = first; i <= last; i++) {
                View view = viewAdapter.getItem(i, itemViews.get(i), null);
                if (view == null) {
                    continue;
                }
                drawn.put(i, view);
                view.measure(widthSpec, heightSpec);
                view.layout(0, 0, right - left, h);
                canvas.save();
                canvas.translate(left, bandTop + (i - currentItem) * h + scrollingOffset);
                view.draw(canvas);
                canvas.restore();
            }
            itemViews = drawn;
        }

        canvas.drawLine(left, bandTop, right, bandTop, centerLinePaint);
        canvas.drawLine(left, bandTop + h, right, bandTop + h, centerLinePaint);
        int shadowHeight = (int) (h * 1.5f);
        topShadow.setBounds(left, top, right, top + shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(left, bottom - shadowHeight, right, bottom);
        bottomShadow.draw(canvas);
        canvas.restore();
    }

    /**
     * Moves the items by dy px (down when positive). The item nearest the middle becomes the
     * current one; past either end the items go no further than half an item.
     */
    private void doScroll(float dy) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        scrollingOffset += dy;
        int steps = Math.round(scrollingOffset / h);
        int position = currentItem - steps;
        if (position < 0) {
            steps = currentItem;
            position = 0;
        } else if (position >= count) {
            steps = currentItem - (count - 1);
            position = count - 1;
        }
        float offset = scrollingOffset - steps * h;
        float limit = h / 2f;
        if (position == 0 && offset > limit) {
            offset = limit;
        }
        if (position == count - 1 && offset < -limit) {
            offset = -limit;
        }
        scrollingOffset = offset;
        if (position != currentItem) {
            changeCurrentItem(position);
        }
        invalidate();
    }

    /** The scroller position of what is shown now. */
    private int scrollPosition() {
        return Math.round(currentItem * getItemHeight() - scrollingOffset);
    }

    private void fling(float velocityY) {
        stopScrolling();
        lastScrollerY = scrollPosition();
        int max = Math.max(0, (getItemsCount() - 1) * getItemHeight());
        scroller.fling(0, lastScrollerY, 0, Math.round(-velocityY), 0, 0, 0, max);
        postOnAnimation(animationStep);
    }

    /** Settles the items so the current one rests in the middle band. */
    private void justify() {
        stopScrolling();
        int distance = Math.round(scrollingOffset);
        if (distance == 0) {
            if (scrollingOffset != 0) {
                scrollingOffset = 0;
                invalidate();
            }
            return;
        }
        justifying = true;
        lastScrollerY = scrollPosition();
        scroller.startScroll(0, lastScrollerY, 0, distance, JUSTIFY_DURATION);
        postOnAnimation(animationStep);
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        removeCallbacks(animationStep);
        justifying = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                doScroll(y - lastTouchY);
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                releaseVelocityTracker();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    fling(velocityY);
                } else {
                    justify();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                justify();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScrolling();
        if (scrollingOffset != 0) {
            scrollingOffset = 0;
        }
        releaseVelocityTracker();
        super.onDetachedFromWindow();
    }
}
