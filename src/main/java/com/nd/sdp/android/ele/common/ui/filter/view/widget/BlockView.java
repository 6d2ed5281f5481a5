/*
 * Renders one filter condition: a title row, and for a SingleFilterCondition, rows of
 * FilterCheckTextView cells, each row holding getColumNum cells. When the options fill more than
 * MAX_ROW_COUNT rows, a fold arrow appears, and onMeasure clips the height to the title plus the
 * first two rows until the arrow unfolds it. The view acts as the IViewClickedRecorder for its own
 * cells: it forwards each click to the outer recorder, and in single-select mode it unchecks the
 * other cells. setOK and resetUI pass on to every cell in mTvList; BlockGroup calls both.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.button.CheckTextView;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 面板中单个条件块的视图，包括标题和若干行条件
 */
public class BlockView extends LinearLayout implements IViewClickedRecorder {
    /**
     * Number of option rows shown while the block is folded.
     */
    private final int MAX_ROW_COUNT = 2;
    private int mBtnId;
    private ImageView mIvFold;
    private AbsFilterCondition mData;
    /**
     * True while the block is unfolded and shows all rows; the arrow toggles it and resetUI clears
     * it.
     */
    private boolean mShowMoreIng;
    private IViewClickedRecorder mIViewClickedRecorder;
    private boolean mChildConditionEnabled = true;
    /**
     * Makes checkColorTextViewLines run only on the first onMeasure.
     */
    private boolean mHasCheckTextViewLines = false;
    /**
     * Every cell created by setData, in row order, including hidden cells for null nodes.
     */
    private List<FilterCheckTextView> mTvList = new ArrayList<>();

    public BlockView(Context context) {
        super(context);
        init();
    }

    public BlockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setColorTextViewRecorderInterface(IViewClickedRecorder interf) {
        mIViewClickedRecorder = interf;
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    public void setData(int btnId, AbsFilterCondition data) {
        mBtnId = btnId;
        mData = data;
        // Clears the previous title, rows and cells so setData can be called again.
        removeAllViewsInLayout();
        mTvList.clear();

        if (mData != null) {
            addTitleLayout(mData);
            if (data instanceof SingleFilterCondition) {
                SingleFilterCondition sfc = (SingleFilterCondition) data;
                //添加FilterCheckTextView
                final int mNodeCount = sfc.getCount();
                final int PADDING = ResourceUtils.dpToPx(getContext(), 5);
                // Each pass builds one row from index i. For example, 7 options in 3 columns give
                // rows starting at 0, 3 and 6, so 9 cells. The last two cells take whatever
                // sfc.get returns for indexes 7 and 8, and FilterCheckTextView.setData hides a
                // cell whose node is null.
                for (int i = 0; i < mNodeCount;i += sfc.getColumNum()) {
                    LinearLayout layout = new LinearLayout(getContext());
                    //每行的左右线条都要有适当的边距
                    layout.setPadding(PADDING, 0, PADDING, ResourceUtils.dpToPx(getContext(), 12));
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; sfc.getColumNum() > j; j++) {
                        // Child conditions and the recorder are set before setData so that each
                        // cell created here inherits them.
                        createNodeTv(layout, sfc.get(i + j));
                    }
                    addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * 添加标题，包括筛选结果的展示
     */
    private void addTitleLayout(AbsFilterCondition data) {
        if(data != null) {
            // With this view as root, inflate attaches the title and returns this BlockView, so
            // the lookups below search the whole block; the title is added before any row.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ele_sort_filter_cmp_act_filter_title, this);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
            TextView tvSubTitle = (TextView) layout.findViewById(R.id.tvSubTitle);

            tvTitle.setText(data.getTitle());
            tvSubTitle.setText(data.getSubTitle(getContext()));
            // INVISIBLE keeps the subtitle's space, so title heights stay the same either way.
            tvSubTitle.setVisibility(data.isShowSubTitle() ? VISIBLE : INVISIBLE);

            if (data instanceof SingleFilterCondition) {
                SingleFilterCondition sfc = (SingleFilterCondition) data;
                // The arrow appears only when the options exceed two full rows, e.g. 7 options
                // with 3 columns (more than 6); otherwise mIvFold stays null.
                if (sfc.getCount() > sfc.getColumNum() * MAX_ROW_COUNT) {
                    mIvFold = (ImageView) layout.findViewById(R.id.imageBtn);
                    mIvFold.setVisibility(VISIBLE);
                    mIvFold.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleFoldBtn();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure has measured the cells, so their text line counts are
        // available.
        if(!mHasCheckTextViewLines) {
            mHasCheckTextViewLines = true;
            checkColorTextViewLines();
        }
        // While folded, with more than two rows, the measured height becomes the title plus the
        // first two rows. For example, a 40px title and two 60px rows give 160px; later rows are
        // measured but clipped.
        if (!mShowMoreIng && getChildCount() > MAX_ROW_COUNT + 1) {
            final int TITLE_LAYOUT_H = getChildAt(0).getMeasuredHeight();
            int h = TITLE_LAYOUT_H;
            for (int i = 1; i <= MAX_ROW_COUNT; i++) {
                h += getChildAt(i).getMeasuredHeight();
            }
            setMeasuredDimension(getMeasuredWidth(), h);
        }
    }

    /**
     * 矫正同一行中text行数不一样而导致的高度不一样的问题
     */
    public boolean checkColorTextViewLines()
    {
        // The flag is overwritten for each row, so the returned value reflects only the last row
        // checked.
        boolean lineChange = false;
        if(mData != null && mData instanceof SingleFilterCondition){
            // Starts at 1 to skip the title; every later child is treated as a row layout.
            for(int i=1 ; i<getChildCount(); i++)
            {
                LinearLayout layout = (LinearLayout)getChildAt(i);
                int linesMax = 0;
                int heightMax = 0;
                //遍历该行中每个textview，获取到最大行数
                for(int j=0; j<layout.getChildCount() ; j++)
                {
                    View view = layout.getChildAt(j);
                    if(view != null && view instanceof TextView) {
                        TextView tv = (TextView) layout.getChildAt(j);
                        // The params height stays WRAP_CONTENT from createNodeTv until a
                        // correction stores an explicit height here.
                        heightMax = Math.max(heightMax, ((LinearLayout.LayoutParams) tv.getLayoutParams()).height);
                        linesMax = Math.max(linesMax, tv.getLineCount());
                    }
                }
                //算出行数对应要设置的高度
                int newHeight = CheckTextView.getPerfectHeightByLines(getContext(),linesMax);
                //如果该高度和现在的高度不一样，就进行矫正
                lineChange = newHeight!=heightMax;
                if(lineChange) {
                    for(int j=0; j<layout.getChildCount() ; j++) {
                        TextView tv = (TextView) layout.getChildAt(j);
                        ((LinearLayout.LayoutParams)tv.getLayoutParams()).height = newHeight;
                        tv.setHeight(newHeight);
                    }
                }
            }
        }
        return lineChange;
    }

    public void resetUI() {
        // Each cell reloads its pending state from its node, then an unfolded block folds back.
        for(int i=0; mTvList != null && mTvList.size() > i; i++) {
            FilterCheckTextView tv = mTvList.get(i);
            if(tv != null) {
                tv.resetUI();
            }
        }
        if(mShowMoreIng) {
            toggleFoldBtn();
        }
    }

    private void toggleFoldBtn() {
        // requestLayout makes onMeasure apply or drop the two-row clip. The method is reached only
        // from the arrow, or from resetUI after the arrow has unfolded the block, so mIvFold is
        // set.
        mShowMoreIng = !mShowMoreIng;
        if (mShowMoreIng) {
            mIvFold.setImageResource(R.drawable.ele_sort_filter_cmp_arrow_up);
        } else {
            mIvFold.setImageResource(R.drawable.ele_sort_filter_cmp_arrow_down);
        }
        requestLayout();
    }

    /**
     * 设置每个CheckTextView的布局
     * @param layout 一行的layout
     * @param node 一块里的单个条件
     */
    private LinearLayout.LayoutParams createNodeTv(LinearLayout layout, ConditionTreeNode node) {
        final int PADDING = ResourceUtils.dpToPx(getContext(), 5);
        FilterCheckTextView tv = new FilterCheckTextView(getContext());
        tv.setEnabledChildCondition(isEnabledChildCondition());
        tv.setViewClickedRecorder(this);
        tv.setData(mBtnId, node);
        LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each cell in a row has the same width and weight, so the cells split the row width
        // equally.
        tv_lp.weight = 1;
        tv_lp.leftMargin = PADDING;
        tv_lp.rightMargin = PADDING;
        tv.setLayoutParams(tv_lp);
        layout.addView(tv);
        mTvList.add(tv);
        return tv_lp;
    }


    public boolean setOK() {
        boolean changed = false;
        // tv.setOK() is evaluated before the flag test, so every cell commits even after a change
        // has been found.
        for(int i=0; mTvList != null && mTvList.size() > i; i++) {
            FilterCheckTextView tv = mTvList.get(i);
            if(tv != null) {
                if(tv.setOK() && !changed) {
                    changed = true;
                }
            }
        }
        return changed;
    }

    @Override
    public void setCurrentColorTextView(FilterCheckTextView tv, boolean jumpToOtherActivity) {
        // The click is forwarded first, then single-select clearing runs. Clearing is skipped when
        // the cell opened another page, because its checked state did not change.
        if (mIViewClickedRecorder != null) {
            mIViewClickedRecorder.setCurrentColorTextView(tv, jumpToOtherActivity);
        }

        if (mData != null && mData instanceof SingleFilterCondition) {
            if (!jumpToOtherActivity) {
                // In single-select mode every other cell is switched off; e.g. clicking B among A,
                // B and C unchecks A and C. switchToFalse does nothing to cells that are already
                // unchecked.
                if (tv != null && !((SingleFilterCondition) mData).isMultiMode()) {
                    for (int i = 0; i < mTvList.size(); i++) {
                        FilterCheckTextView ctv = mTvList.get(i);
                        if (tv != ctv) {
                            ctv.switchToFalse();
                        }
                    }
                }
            }
        }
    }

    public boolean isEnabledChildCondition() {
        return mChildConditionEnabled;
    }

    /**
     * Only cells created afterwards read this value, so it must be set before setData, as
     * BlockGroup does.
     */
    public void setEnabledChildCondition(boolean enable) {
        if(mChildConditionEnabled != enable) {
            mChildConditionEnabled = enable;
        }
    }
}
