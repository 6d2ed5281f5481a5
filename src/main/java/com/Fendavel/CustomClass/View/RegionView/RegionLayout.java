/*
 * A RelativeLayout that stacks a BaseMapRegionView above a description view pinned to the bottom.
 * Clicking a map region animates the description view taller, and clicking blank map area or the
 * layout itself animates it back and clears the map's selection. Children come from inflation or
 * setRegionView, and both paths end in adjustRegionViewSize. After the next layout pass, that
 * method gives the map the leftover height and computes the animation distances. The expand and
 * hide animators share isExpand and the measured sizes, each ends the other when it starts, and
 * subclasses get per-frame hooks.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.ClickRegion;
import com.Fendavel.util.CommonUtils;

import unnamed.R;

public class RegionLayout extends RelativeLayout {
    private static final int ANIMATE_TIME = 300;
    /**
     * The animated distance is the map height divided by this, so a 900 px map animates over 100
     * px.
     */
    protected static final int ANIMATE_SPACE_RATE = 9;
    private static final int EXTEND_SPACE = 100;
    private static final int DEFAULT_INFO_HEIGHT = 120;

    protected BaseMapRegionView mBaseMapRegionView;
    private View mDescView;
    /**
     * Extra height the description gains at full expansion, on top of the animated distance. It
     * comes from the first styleable attribute, or 100dp, plus the map's allowed expand space.
     */
    private int mExtendSpace = EXTEND_SPACE;
    /**
     * Portion of mExtendSpace that came from the current map's getAllowExpandSpace, kept so a
     * later map swap can subtract it again.
     */
    private int mAddedExpandSpace;
    private int mDescResHeight;
    private int mDescExpandHeight;
    private int mAnimatorSpace;
    private boolean isExpand = false;

    private ValueAnimator mDescExpandAnimator;
    private ValueAnimator mDescHideAnimator;

    public RegionLayout(Context context) {
        this(context, null);
    }

    public RegionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RegionLayout);
        // Index 0 is the first attribute of the RegionLayout styleable, and the fallback is 100dp
        // converted to pixels, which replaces the field's initial value.
        mExtendSpace = (int) ta.getDimension(0, CommonUtils.dpToPx(context, 100.0F));
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are wired only once, and only when at least two exist; extra children beyond
        // the second are ignored. If the first child is not a map region view, inflation fails.
        if (getChildCount() >= 2 && mBaseMapRegionView == null && mDescView == null) {
            if (getChildAt(0) instanceof BaseMapRegionView) {
                mBaseMapRegionView = (BaseMapRegionView) getChildAt(0);
                mDescView = getChildAt(1);
                adjustRegionViewSize();
            } else {
                throw new RuntimeException("the first child is not an instance of RegionView");
            }
        }
    }

    public void setRegionView(BaseMapRegionView regionView, View descView) {
        // Any previous children are removed first. A map without layout params is added full width
        // with wrap-content height.
        removeAllViews();
        this.mBaseMapRegionView = regionView;
        ViewGroup.LayoutParams regionViewLayoutParams = mBaseMapRegionView.getLayoutParams();
        if (regionViewLayoutParams == null) {
            addView(regionView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            addView(regionView, regionViewLayoutParams);
        }

        this.mDescView = descView;
        ViewGroup.LayoutParams descLayoutParams = descView.getLayoutParams();
        // Params that are missing or not RelativeLayout params are replaced by full width and
        // DEFAULT_INFO_HEIGHT pixels. Either way the view is aligned to the parent bottom so the
        // map sits above it.
        if (descLayoutParams == null || !(descLayoutParams instanceof LayoutParams)) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_INFO_HEIGHT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView(mDescView, lp);
        } else {
            ((LayoutParams) descLayoutParams).addRule(ALIGN_PARENT_BOTTOM);
            addView(mDescView, descLayoutParams);
        }
        adjustRegionViewSize();
    }

    private void adjustRegionViewSize() {
        if (mBaseMapRegionView != null && mDescView != null) {
            // Each call replaces the previously added allowed expand space with the current map's.
            int allowExpandSpace = mBaseMapRegionView.getAllowExpandSpace();
            // For example, starting from 300 with a map allowing 50 gives 350; a later map
            // allowing 20 gives 350 + 20 - 50 = 320.
            mExtendSpace += allowExpandSpace - mAddedExpandSpace;
            mAddedExpandSpace = allowExpandSpace;
            // Heights are only known after layout, so the sizing waits for a global layout pass.
            // The listener removes itself so it runs once per call.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The map takes whatever the description view leaves, for example 1200 - 120 =
                    // 1080 px.
                    int regionViewHeight = getHeight() - mDescView.getHeight();
                    ViewGroup.LayoutParams lp = mBaseMapRegionView.getLayoutParams();
                    lp.height = regionViewHeight;
                    mBaseMapRegionView.requestLayout();
                    initAnimatorParams(getWidth(), regionViewHeight, mDescView.getHeight());
                }
            });
            mDescView.setClickable(true);    //avoid touching the this point without any return and simply call the default regionLayout touching
            // This replaces any region click listener already set on the map: a region click
            // expands the description and a blank click collapses it.
            mBaseMapRegionView.setOnRegionClickListener(new RegionView.OnRegionClickListener<ClickRegion>() {
                @Override
                public void onClick(ClickRegion region) {
                    expandDesc();
                }

                @Override
                public void onClickBlank() {
                    cancelSelectRegion();
                }
            });
            // Touches on the layout outside both children also collapse the description.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelSelectRegion();
                }
            });
        }
    }

    private void initAnimatorParams(int regionViewWidth, int regionViewHeight, int descViewHeight) {
        // Any scale or rotation applied to the map, for example from the subclass hooks, pivots
        // around its top centre.
        mBaseMapRegionView.setPivotX(regionViewWidth / 2);
        mBaseMapRegionView.setPivotY(0);
        // For a 1080 px map this gives 120 px, and with a 120 px description the expanded height
        // is 240 px.
        mAnimatorSpace = regionViewHeight / ANIMATE_SPACE_RATE;
        mDescExpandHeight = mAnimatorSpace + descViewHeight;
        mDescResHeight = descViewHeight;
        mBaseMapRegionView.requestLayout();
    }

    /**
     * Called on every expand frame with the current distance and its 0..1 fraction; the default
     * does nothing.
     */
    protected void extendExpandAction(int space, float ratio) {

    }

    private void startExpandAnimator() {
        int from = 0;
        // An interrupted hide is ended and its value captured. That value only sets the start when
        // the animator is first created; later starts reuse the animator with its original range.
        if (mDescHideAnimator != null && mDescHideAnimator.isRunning()) {
            from = (int) mDescHideAnimator.getAnimatedValue();
            mDescHideAnimator.end();
        }
        if (mDescExpandAnimator == null) {
            mDescExpandAnimator = ValueAnimator.ofInt(from, mAnimatorSpace);
            mDescExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int space = (int) animation.getAnimatedValue();
                    float ratio = space * 1.0f / mAnimatorSpace;
                    extendExpandAction(space, ratio);
                    ViewGroup.LayoutParams lp = mDescView.getLayoutParams();
                    // The height grows from the base size to base + distance + mExtendSpace. For
                    // example, 120 + 120 + 300 gives 540 at the end and 120 at the start.
                    lp.height = (int) (space + ratio * mExtendSpace + mDescResHeight);
                    mDescView.requestLayout();
                }
            });
            mDescExpandAnimator.setDuration(ANIMATE_TIME);
        }
        // isExpand records the target state as soon as the animation starts, not when it finishes.
        isExpand = true;
        mDescExpandAnimator.start();
    }

    /**
     * Called on every hide frame with the current distance and its fraction; the default does
     * nothing.
     */
    protected void extendHideAction(int space, float ratio) {

    }

    private void startHideAnimator() {
        int from = 0;
        if (mDescExpandAnimator != null && mDescExpandAnimator.isRunning()) {
            from = (int) mDescExpandAnimator.getAnimatedValue();
            mDescExpandAnimator.end();
        }
        if (mDescHideAnimator == null) {
            mDescHideAnimator = ValueAnimator.ofInt(from, mAnimatorSpace);
            mDescHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int space = (int) animation.getAnimatedValue();
                    float ratio = space * 1.0f / mAnimatorSpace;
                    extendHideAction(space, ratio);
                    ViewGroup.LayoutParams lp = mDescView.getLayoutParams();
                    // This mirrors the expand formula. With 240 expanded base, 300 extra and 120
                    // distance, the height is 540 at the start and 240 + 300 - 420 = 120 at the
                    // end.
                    lp.height = (int) (mDescExpandHeight + mExtendSpace - (space + ratio * mExtendSpace));
                    mDescView.requestLayout();
                }
            });
            mDescHideAnimator.setDuration(ANIMATE_TIME);
        }
        isExpand = false;
        mDescHideAnimator.start();
    }

    /**
     * Cancel region select
     */
    public void cancelSelectRegion() {
        // The map's selection is cleared only when a collapse actually starts.
        if (cancelSelect()) {
            mBaseMapRegionView.cancelSelect();
        }
    }

    private boolean cancelSelect() {
        // A collapse starts only when expanded and neither animator is running, so taps during an
        // animation are ignored and return false.
        if (isExpand && (mDescHideAnimator == null || !mDescHideAnimator.isRunning()) &&
                (mDescExpandAnimator == null || !mDescExpandAnimator.isRunning())) {
            startHideAnimator();
            return true;
        }
        return false;
    }

    private void expandDesc() {
        // An expand is skipped while already expanded or while an expand is running. A running
        // hide does not block it, and the expand ends that hide.
        if (!isExpand && (mDescExpandAnimator == null || !mDescExpandAnimator.isRunning())) {
            startExpandAnimator();
        }
    }

    private void hideDesc() {
        // Unlike cancelSelect, this does not check the expand animator and leaves the map's
        // selection alone.
        if (isExpand && (mDescHideAnimator == null || !mDescHideAnimator.isRunning())) {
            startHideAnimator();
        }
    }

    private void toggle() {
        if (isExpand) {
            hideDesc();
        } else {
            expandDesc();
        }
    }
}
