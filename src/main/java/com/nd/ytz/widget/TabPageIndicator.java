/*
 * Shows a horizontal strip of text tabs, one per page of a ViewPager, kept in step with the pager
 * in both directions. setViewPager registers this view as the pager's listener and builds the tabs
 * through notifyDataSetChanged. A tab tap sets the pager's current item, and the pager's
 * onPageSelected callback then marks that tab and scrolls it toward the centre. onMeasure gives
 * every tab an equal share of the width before the scroll view measures, so with more tabs than
 * mMaxTabNum the strip grows wider than the view and scrolls.
 */
package com.nd.ytz.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page, titled by the adapter's getPageTitle. A tap on a
 * tab shows its page; the tab of the shown page is marked and scrolled into view. At most
 * maxTabNum tabs share the width; more tabs scroll sideways. The pager's page changes are passed
 * on to the listener set here.
 */
public class TabPageIndicator extends HorizontalScrollView implements OnPageChangeListener {

    private static final int COLOR_SELECTED = 0xFFD0021B;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private OnPageChangeListener mListener;
    private int mMaxTabNum = 4;
    private int mSelectedIndex;

    private final OnClickListener mTabClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mViewPager != null) {
                // Each tab's tag holds its page index, set as an Integer when the tabs are built.
                mViewPager.setCurrentItem((Integer) view.getTag());
            }
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The tab row is the scroll view's only child; its wrap-content width lets it grow past
        // the view and scroll.
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // Tabs are built from the adapter, so a pager without one is refused.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /** How many tabs share the width at most. */
    public void setMaxTabNum(int maxTabNum) {
        // Values below one become one, which keeps onMeasure's divisor above zero while tabs
        // exist.
        mMaxTabNum = maxTabNum > 0 ? maxTabNum : 1;
        requestLayout();
    }

    /** Builds the tabs again from the adapter's pages and titles. */
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setTag(i);
            tab.setOnClickListener(mTabClick);
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mSelectedIndex = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        // If the pager's current item lies beyond the rebuilt tabs, the last tab is marked; with
        // no tabs the index is 0 and nothing is marked.
        if (mSelectedIndex >= count) {
            mSelectedIndex = Math.max(0, count - 1);
        }
        markSelected();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mTabLayout.getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (count > 0 && width > 0) {
            // Each tab gets width / min(count, mMaxTabNum): at 1080 px with 6 tabs and a maximum
            // of 4, each is 270 px and the 1620 px row scrolls; with 3 tabs each is 360 px.
            int tabWidth = width / Math.min(count, mMaxTabNum);
            for (int i = 0; i < count; i++) {
                mTabLayout.getChildAt(i).getLayoutParams().width = tabWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void markSelected() {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            boolean selected = i == mSelectedIndex;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setBackgroundColor(selected ? 0xFFF5E6E8 : Color.TRANSPARENT);
        }
        final View tab = mTabLayout.getChildAt(mSelectedIndex);
        if (tab != null) {
            // Posted so the scroll reads the tab's position after the pending layout. It centres
            // the tab: a 270 px tab at left 810 in a 1080 px view scrolls to 810 - 405 = 405.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Recording the index before markSelected is what moves the highlight after a tab tap or a
        // swipe.
        mSelectedIndex = position;
        markSelected();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
