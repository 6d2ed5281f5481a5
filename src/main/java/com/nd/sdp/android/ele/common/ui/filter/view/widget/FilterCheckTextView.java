/*
 * An option cell with a checkbox-like state, bound to one ConditionTreeNode. A click changes only
 * pending state: the checked flag plus temporary result text and value. setOK copies that state to
 * the node and reports whether anything differs, while setData and resetUI reload the pending
 * state from the node. When child conditions are enabled, an unchecked node with children or an
 * intent opens another page instead of toggling. The shown text is the pending result text if
 * non-empty, otherwise the node text. It is refreshed in setChecked, and onDraw shortens it to
 * three lines ending in "...".
 */
package com.nd.sdp.android.ele.common.ui.filter.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.button.CheckTextView;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterUtil;

public class FilterCheckTextView extends CheckTextView {

    private ConditionTreeNode mNode;
    /**
     * Pending result text and value, committed by setOK and cleared whenever the cell is
     * unchecked.
     */
    private String mResultTextTemp;//临时存储修改后的数据，以供setOK进行不同的判断
    private String mResultValueTemp;


    private IViewClickedRecorder mIViewClickedRecorder;
    private int mBtnId;
    /**
     * Horizontal padding subtracted from the width when estimating how much text fits on three
     * lines.
     */
    private final int PADDING = ResourceUtils.dpToPx(getContext(), 5);
    private boolean mChildConditionEnabled = true;

    public FilterCheckTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Limits the cell to the height of three text lines.
        setMaxHeight(CheckTextView.getPerfectHeightByLines(getContext(), 3));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the pending state, then reports the click, and whether a page was
                // opened, to the recorder (the enclosing BlockView).
                boolean jumpToOtherActivity = switchCheckedStatusTemply();
                if (mIViewClickedRecorder != null) {
                    mIViewClickedRecorder.setCurrentColorTextView(FilterCheckTextView.this, jumpToOtherActivity);
                }

            }
        });
    }

    public FilterCheckTextView(Context context) {
        this(context, null);
    }

    public FilterCheckTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Text is reset only when it differs from the text to be shown. The grandparent is checked
        // because the cell sits inside a row layout within a BlockView, which then evens out row
        // heights for the new text.
        if (getText() == null || !getText().equals(getShowText())) {
            setText(getShowText());
            if(getParent() != null && getParent().getParent() != null
                    && getParent().getParent() instanceof BlockView) {
                ((BlockView)getParent().getParent()).checkColorTextViewLines();
            }
        }
    }

    /**
     * switch status :off->on / on->off
     * @return if jump to other activity.
     * return false, if check status change success;
     * return true, if jumping to other ACTIVITY;
     */
    public boolean switchCheckedStatusTemply() {
        boolean isChecked = isChecked();
        boolean hasChildsOrIntent = mNode != null && mNode.hasChildsOrIntent();
        boolean jumpToOtherActivity = false;
        // Nothing happens when the cell is checked, its node is in single mode, and the node has
        // no children or intent, so clicking a chosen single-select option again keeps it chosen.
        if (!isChecked || mNode == null || mNode.isMultiMode() || hasChildsOrIntent) {
            // A checked cell is unchecked and loses its pending result, even when its node has
            // children.
            if (isChecked) {
                mResultTextTemp = null;
                mResultValueTemp = null;
                setChecked(false);
            } else if (hasChildsOrIntent && isEnabledChildCondition()) {
                ConditionTreeNode node = mNode;
                if (node.getIntent() != null) {
                    FilterUtil.open3rdPartyIntent(getContext(), node.getIntent(), mBtnId, node.getNodeId());
                } else if(!TextUtils.isEmpty(node.getCmp())) {
                    FilterUtil.open3rdPartyCmp(getContext(), node.getCmp(), mBtnId, node.getNodeId());
                } else {
                    FilterUtil.openFilterPage(getContext(), mBtnId, node.getNodeId(), node.getText());
                }
                jumpToOtherActivity = true;
            } else {
                setChecked(true);
            }
        }
        return jumpToOtherActivity;
    }

    /**
     * Used by BlockView to clear the other cells in single-select mode; does nothing if the cell
     * is already unchecked.
     */
    public void switchToFalse() {
        if(isChecked()) {
            mResultTextTemp = null;
            mResultValueTemp = null;
            setChecked(false);
        }
    }

    public void switchToTrue() {
        setChecked(true);
        // Reported as an ordinary click, not a page jump, so BlockView clears the other cells in
        // single-select mode.
        if(mIViewClickedRecorder != null){
            mIViewClickedRecorder.setCurrentColorTextView(this, false);
        }
    }

    public void setViewClickedRecorder(IViewClickedRecorder interf) {
        mIViewClickedRecorder = interf;
    }

    public void setData(int btnId, ConditionTreeNode node) {
        mBtnId = btnId;
        mNode = node;
        // A null node gives an unchecked, invisible cell that still takes up its share of the row.
        if (mNode == null) {
            setChecked(false);
            setVisibility(INVISIBLE);
        } else {
            // Reloading the pending values from the node discards changes that were not confirmed;
            // setChecked then refreshes the shown text.
            mResultTextTemp = mNode.getResultText();
            mResultValueTemp = mNode.getResultValue();
            setMultiMode(mNode.isMultiMode());
            setChecked(mNode.isChecked());
        }
    }

    public void resetUI() {
        setData(mBtnId, mNode);
    }

    public ConditionTreeNode getData() {
        return mNode;
    }

    private String getShowText() {
        String text = mResultTextTemp;
        if (TextUtils.isEmpty(text)) {
            text = mNode != null ? mNode.getText() : null;
        }
        return text;
    }

    public void setResultValueTemp(String resultValueTemp) {
        mResultValueTemp = resultValueTemp;
        // Calling setChecked with the current state reruns the text refresh with the new pending
        // value.
        setChecked(isChecked());
    }

    public void setResultTextTemp(String resultTextTemp) {
        mResultTextTemp = resultTextTemp;
        // Same refresh as above, for the pending text.
        setChecked(isChecked());
    }

    /**
     * 是否改变结果：
     * 1.选项或者选项的值改变
     * 2.返回值不同
     */
    public boolean setOK() {
        boolean valueChoanged = false;
        if (mNode != null) {
            // A change means the pending value differs from the node's value, or the checked state
            // differs. For example, a node value "a" with a null pending value counts as changed;
            // a null pending value against an empty node value does not.
            if(mResultValueTemp != null) {
                valueChoanged = !mResultValueTemp.equals(mNode.getResultValue());
            } else if(!TextUtils.isEmpty(mNode.getResultValue())) {
                valueChoanged = true;
            }
            valueChoanged = isChecked() != mNode.isChecked() || valueChoanged;
            // The pending state is written into the node, so a second setOK with no edits in
            // between returns false.
            mNode.setChecked(isChecked());
            mNode.setResultText(mResultTextTemp);
            mNode.setResultValue(mResultValueTemp);
        }
        return valueChoanged;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When the text is shortened, setText schedules a new draw, so this frame skips drawing
        // the overlong text.
        if (!reDrawIfNeedThreePoint()) {
            super.onDraw(canvas);
        }
    }

    /**
     * 超过3行改字
     */
    private boolean reDrawIfNeedThreePoint() {
        boolean b = false;
        if (getLineCount() > 3) {
            CharSequence s = getText();
            if (!TextUtils.isEmpty(s)) {
                int COUNT = s.length();
                //颜色TextView宽度为：getMeasuredWidth() - PADDING * 2
                final float W = (getMeasuredWidth() - PADDING * 2) * 3;
                int start = 0;
                int end = COUNT;
                int t = 0;
                // 二分查找三行能放下的字数
                while (end - start > 2) {
                    t = (start + end) / 2;
                    float w = getPaint().measureText(s, 0, t);
                    if (w < W) {
                        start = t;
                    } else if (w > W) {
                        end = t;
                    } else {
                        break;
                    }
                }
                // Five characters are dropped to make room for "..." when at least one would
                // remain; e.g. t = 40 keeps 35 characters.
                if (t - 5 >= 1) {
                    t -= 5;
                }
                setText(s.subSequence(0, t) + "...");
            }
            b = true;
        }
        return b;
    }

    public boolean isEnabledChildCondition(){
        return mChildConditionEnabled;
    }

    public void setEnabledChildCondition(boolean enable) {
        if(mChildConditionEnabled != enable) {
            mChildConditionEnabled = enable;
            // Redraws so the cell reflects the new setting; the value is also read when the next
            // click decides whether to open a page.
            invalidate();
        }
    }
}
