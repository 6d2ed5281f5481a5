/*
 * Builds a scrollable filter panel whose inner layout setData fills with one BlockView per
 * non-null condition, separated by 1px dividers and tracked in mBlockViews. The reset button
 * resets every condition model, compares each result before and after, resets each block's UI,
 * scrolls to the top and notifies the reset listener. The OK button asks each block to commit its
 * pending choices through setOK. Both buttons broadcast an Intent whose action comes from the
 * button id given to setData, carrying whether anything changed and which button was pressed, and
 * then call the matching listener. Until setData runs, mCondition is null and the broadcast uses
 * button id 0. onMeasure caps the panel's height when setMaxHeight gave a positive value.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterTreeCache;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterUtil;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 面板管理的、可滚动的视图
 */
public class BlockGroup extends LinearLayout {
    private ScrollView mScrollView;
    private TextView mTvReset;
    private TextView mTvOk;
    private LinearLayout mLayoutInScrollView;
    /**
     * Button id stored by setData; it picks the cached condition list and the broadcast action.
     */
    private int mBtnId;
    /**
     * Height cap in pixels used by onMeasure; zero or less disables the cap.
     */
    private int mMaxHeight;
    /**
     * Blocks built by setData, in the order of the non-null entries of mCondition; cleared and
     * rebuilt on every setData call.
     */
    private List<BlockView> mBlockViews = new ArrayList<>();
    /**
     * Conditions shown on the panel, either passed to setData or loaded from FilterTreeCache by
     * button id; may be null.
     */
    private List<AbsFilterCondition> mCondition;
    private BlockResultListener mResetListener;
    private BlockResultListener mOKListener;

    public BlockGroup(Context context) {
        this(context,  null);
    }

    public BlockGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public BlockGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.color7));
        // Inflating with this group as root attaches the layout's views to it, so the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.ele_sort_filter_cmp_block_group, this);
        mLayoutInScrollView = (LinearLayout) findViewById(R.id.linearLayoutInScrollView);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mTvReset = (TextView) findViewById(R.id.tvReset);
        mTvOk = (TextView) findViewById(R.id.tvOk);
        mTvReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valueChanged = false;
                // Each result is read before reset() so it can be compared with the result
                // afterwards; a condition whose earlier result was null never counts as changed.
                for(int i=0; mCondition != null && i<mCondition.size(); i++) {
                    AbsFilterCondition item = mCondition.get(i);
                    if(item != null) {
                        SingleFilterResult result = item.getResult();
                        item.reset();
                        if (!valueChanged && result != null && !result.equals(item.getResult())) {
                            valueChanged = true;
                        }
                    }
                }
                // The broadcast goes out after the models are reset but before the views are
                // redrawn and before the listener runs.
                sendBrodcastResult(valueChanged, true);
                // resetUI makes each block reload its cells from the condition nodes, so the views
                // show the reset state.
                for(int i=0; mBlockViews != null && i<mBlockViews.size(); i++) {
                    BlockView rect = mBlockViews.get(i);
                    if(rect != null) {
                        rect.resetUI();
                    }
                }
                scrollToStart();
                if(mResetListener != null) {
                    mResetListener.onClick(valueChanged);
                }
            }
        });
        mTvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valueChanged = false;
                for(int i=0; mBlockViews != null && i<mBlockViews.size(); i++) {
                    BlockView item = mBlockViews.get(i);
                    if(item != null) {
                        // setOK is evaluated before the flag test, so every block commits even
                        // after a change has been found; only the flag assignment is skipped.
                        if(item.setOK() && !valueChanged) {
                            valueChanged = true;
                        }
                    }
                }
                sendBrodcastResult(valueChanged, false);
                if(mOKListener != null) {
                    mOKListener.onClick(valueChanged);
                }
            }
        });
    }

    /**
     * 当外部有数据重置的时候，需要滚到顶部
     */
    public void scrollToStart(){
        mScrollView.scrollTo(0,0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cap only shrinks the panel. For example, with mMaxHeight 600 and a measured height
        // of 900, lp.height becomes 600, and setLayoutParams requests a new layout pass. The
        // getHeight check stops the params from being set again once the view already has that
        // height.
        if(mMaxHeight > 0 && mMaxHeight < getMeasuredHeight() && mMaxHeight != getHeight()) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = mMaxHeight;
            setLayoutParams(lp);
        }
    }

    /**
     * 设置数据
     * @param btnId 筛选按钮Id
     * @param enabledChildCondition 子层条件是否可识别
     * @param recorder 数据处理后的回调
     */
    public void setData(int btnId, boolean enabledChildCondition, IViewClickedRecorder recorder) {
        // Passing null conditions makes the other overload load them from FilterTreeCache.
        setData(btnId, null, enabledChildCondition, recorder);
    }

    /**
     * 设置数据
     * @param btnId 筛选按钮id
     * @param conditions 面板上条件的数据源
     * @param enabledChildCondition 子层条件是否可识别
     * @param recorder 数据处理后的回调
     */
    public void setData(int btnId, List<AbsFilterCondition> conditions, boolean enabledChildCondition,
                        IViewClickedRecorder recorder) {
        mBtnId = btnId;
        if (conditions == null) {
            mCondition = FilterTreeCache.getInstance().getCondtion(mBtnId);
        } else {
            mCondition = conditions;
        }
        // Old blocks and dividers are dropped first so that repeated calls don't stack views.
        mLayoutInScrollView.removeAllViewsInLayout();
        mBlockViews.clear();
        for(int i=0; mCondition != null && mCondition.size() > i; i++) {
            AbsFilterCondition item = mCondition.get(i);
            if (item != null) {
                BlockView panelRect = new BlockView(getContext());
                panelRect.setEnabledChildCondition(enabledChildCondition);
                panelRect.setColorTextViewRecorderInterface(recorder);
                panelRect.setData(btnId, item);
                mLayoutInScrollView.addView(panelRect);
                mBlockViews.add(panelRect);
                // A divider follows every list index except the last; the block at the last index
                // gets 8dp of bottom padding instead.
                if (i != mCondition.size() - 1) {
                    View divider = new View(getContext());
                    divider.setBackgroundColor(getResources().getColor(R.color.color8));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                    lp.topMargin = ResourceUtils.dpToPx(getContext(), 2);
                    mLayoutInScrollView.addView(divider, lp);
                } else {
                    // 最后一个门块和tvOk留点空
                    panelRect.setPadding(0, 0, 0, ResourceUtils.dpToPx(getContext(), 8));
                }
            }
        }
    }

    /**
     * 设置重置按钮点击监听
     * @param listener 重置按钮点击监听
     */
    public void setOnResetListener(BlockResultListener listener) {
        mResetListener = listener;
    }

    /**
     * 设置确认按钮点击监听
     * @param listener 确认按钮点击监听
     */
    public void setOnOkListener(BlockResultListener listener) {
        mOKListener = listener;
    }

    /**
     * 设置确定和重置按钮文本
     * @param ok 确定按钮文本
     * @param reset 重置按钮文本
     */
    public void setOkResetBtnText(String ok, String reset) {
        // A null or empty text leaves the current label unchanged.
        if (!TextUtils.isEmpty(ok)) {
            mTvOk.setText(ok);
        }
        if (!TextUtils.isEmpty(reset)) {
            mTvReset.setText(reset);
        }
    }

    /**
     * @param h 面板的最大高度，大于0时生效
     */
    public void setMaxHeight(int h) {
        mMaxHeight = h;
    }

    /**
     * Receivers match the action derived from mBtnId and read the extras "value_changed" and
     * "click_reset_btn".
     */
    private void sendBrodcastResult(boolean filterResultChanged, boolean clickResetBtn) {
        getContext().sendBroadcast(new Intent(FilterUtil.generatePanelFilterAction(mBtnId))
                .putExtra("value_changed", filterResultChanged)
                .putExtra("click_reset_btn", clickResetBtn));
    }

    /**
     * Shared by both buttons; valueChanged is the flag computed by the click handler.
     */
    public interface BlockResultListener {
        void onClick(boolean valueChanged);
    }
}
