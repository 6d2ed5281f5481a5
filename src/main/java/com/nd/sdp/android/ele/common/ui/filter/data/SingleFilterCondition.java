/*
 * A single-button filter condition over a flat list of tree nodes, in either single-choice or
 * multi-choice mode. The mode is pushed down to every node whenever the list or the mode changes,
 * so nodes and condition agree. Default checked positions are kept separately and reapplied by
 * reset. getResult turns the checked nodes into one result keyed by the condition's key.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;
import android.text.TextUtils;

import com.Fendavel.UI.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单按钮筛选对应的筛选条件
 */
public class SingleFilterCondition extends AbsFilterCondition {
    /**
     * Top-level nodes, in display order. The default checked positions in mDefaultCheckItems are
     * indexes into this list.
     */
    private List<ConditionTreeNode> mList;
    private List<Integer> mDefaultCheckItems;
    /**
     * This is the grid column count, and setColumNum keeps it at 2 or 3.
     */
    private int mColumNum = 3;
    private boolean isMultiMode;

    public SingleFilterCondition(){
        mDefaultCheckItems =new ArrayList<Integer>();
    }

    public List<ConditionTreeNode> getData() {
        return mList;
    }

    public int getCount() {
        return (mList != null) ? mList.size() : 0;
    }

    public ConditionTreeNode get(int pos) {
        return (getCount() > pos && pos >= 0) ? mList.get(pos) : null;
    }

    public SingleFilterCondition setData(List<ConditionTreeNode> list) {
        mList = list;
        // Re-applies the current mode so every node in the new list matches it. Because the mode
        // is unchanged, the default-index reset in setMultiMode is not triggered.
        setMultiMode(isMultiMode());
        return this;
    }

    public SingleFilterCondition addDataItem(ConditionTreeNode node) {
        if (mList == null) {
            mList = new ArrayList<ConditionTreeNode>();
        }
        // Null and already-present nodes are skipped. A node that arrives checked goes through
        // setCheckedItem, which resets every other node in the list, even in multi mode.
        if (node != null && !mList.contains(node)) {
            node.setMultiMode(isMultiMode());
            mList.add(node);
            if (node.isChecked()) setCheckedItem(node);
        }
        return this;
    }

    @Override
    public SingleFilterResult getResult() {
        List<String> valueList = new ArrayList<String>();
        for (int i = 0; mList != null && i < mList.size(); i++) {
            ConditionTreeNode node = mList.get(i);
            if (node.isChecked()) {
                // Prefers the node's result value and falls back to its plain value when that is
                // empty.
                String text = node.getResultValue();
                if (TextUtils.isEmpty(text)) {
                    text = node.getValue();
                }

                // In single mode the first checked node wins: with nodes A (unchecked) and B
                // (checked, value "b"), the result is key plus "b". In multi mode every checked
                // value is collected. The method returns null when nothing is checked.
                if (!isMultiMode()) {
                    return new SingleFilterResult(getKey(), text);
                }
                valueList.add(text);
            }
        }

        return (valueList.size() == 0) ? null : new SingleFilterResult(getKey(), valueList);
    }

    /**
     * Resets every non-null node except the given one, then checks it. Passing null clears all
     * nodes.
     */
    public void setCheckedItem(ConditionTreeNode node) {
        for (int i = 0; mList != null && i < mList.size(); i++) {
            ConditionTreeNode node2 = mList.get(i);
            if(node2 != node && node2 != null){
                node2.reset();
            }
        }
        if (node != null) {
            node.setChecked(true);
        }
    }

    public ConditionTreeNode getCheckedItem() {
        for (int i = 0; mList != null && i < mList.size(); i++) {
            ConditionTreeNode node = mList.get(i);
            if (node != null && node.isChecked()) {
                return node;
            }
        }
        return null;
    }

    public boolean isMultiMode() {
        return isMultiMode;
    }

    /**
     * 是否为多选模式(选择模式)，默认单选
     */
    public SingleFilterCondition setMultiMode(boolean multiMode) {

        // Leaving multi mode resets the defaults to position 0 alone. This runs before the flag
        // changes, but with a single index the outcome is the same in either mode.
        if (isMultiMode && !multiMode) {
            setDefaultCheckedIndex(0);
        }

        isMultiMode = multiMode;

        for (int i = 0; mList != null && i < mList.size(); i++) {
            ConditionTreeNode node = mList.get(i);
            if (node != null && node.isMultiMode() != multiMode) {
                node.setMultiMode(multiMode);
            }
        }
        return this;
    }

    public SingleFilterCondition clearDefaultCheckedIndex() {
        if (mDefaultCheckItems != null) mDefaultCheckItems.clear();
        return this;
    }

    public SingleFilterCondition setDefaultCheckedIndex(int... pos) {
        if (mDefaultCheckItems != null) mDefaultCheckItems.clear();
        return addDefaultCheckedIndex(pos);
    }

    /**
     * In single mode only the first given position is kept, replacing any earlier one, so (2, 4)
     * gives [2]. In multi mode positions are added without duplicates, so [1] plus (1, 3) gives
     * [1, 3]. An empty argument list changes nothing.
     */
    public SingleFilterCondition addDefaultCheckedIndex(int... pos) {
        if (mDefaultCheckItems == null) mDefaultCheckItems = new ArrayList<Integer>();
        for (int value : pos) {
            Integer position = (Integer) value;
            if (!isMultiMode()) {
                mDefaultCheckItems.clear();
                mDefaultCheckItems.add(position);
                break;
            } else {
                if (!mDefaultCheckItems.contains(position)) {
                    mDefaultCheckItems.add(position);
                }
            }
        }
        return this;
    }

    public boolean containsDefaultCheckedIndex(int pos) {
        return mDefaultCheckItems != null && mDefaultCheckItems.contains((Integer) pos);
    }

    public boolean hasDefaultCheckedIndex() {
        return mDefaultCheckItems != null && mDefaultCheckItems.size() > 0;
    }

    public int getColumNum() {
        return mColumNum;
    }

    public SingleFilterCondition setColumNum(int mColumNum) {
        // Values other than 2 or 3 are ignored, leaving the previous count, which is 3 by default.
        if (2 == mColumNum || 3 == mColumNum) {
            this.mColumNum = mColumNum;
        }
        return this;
    }

    @Override
    public SingleFilterCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    @Override
    public SingleFilterCondition setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public int getFilterType() {
        return AbsFilterCondition.TYPE_COMMON;
    }

    @Override
    public String getSubTitle(Context context) {
        // Returns null without a context. Otherwise it picks the multi-choice or single-choice
        // hint string from the current mode.
        return (context != null) ?
                context.getResources().getString(isMultiMode ? R.string.ele_sort_filter_text_filter_isMulti :
                R.string.ele_sort_filter_text_filter_notMulti) : null;
    }

    @Override
    public SingleFilterCondition setShowSubTitle(boolean showSubTitle) {
        super.setShowSubTitle(showSubTitle);
        return this;
    }

    @Override
    public void reset() {
        // Unchecks every top-level node, then re-checks those whose index is a default position,
        // restoring the configured starting selection.
        for (int i = 0; i < getCount(); i++) {
            ConditionTreeNode node = get(i);
            if (node != null) {
                node.reset();
                if(containsDefaultCheckedIndex(i)){
                    node.setChecked(true);
                }
            }
        }
    }
}
