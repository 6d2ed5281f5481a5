/*
 * Holds a list of sort options plus at most one checked option, and reports that option's text,
 * title and value as its own. addDataItem and setData build the list, and an item that arrives
 * already checked takes over the selection. setCheckedItem accepts only null or an item already in
 * the list. getText and getTitle fall back to the values stored in the parent when nothing is
 * checked or the checked item's string is empty. getResult turns the key and the checked item into
 * a SortResult, and reset drops the selection.
 */
package com.nd.sdp.android.ele.common.ui.sort.data;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合排序
 */

public class ComboSortCondition extends AbsSortCondition {
    /**
     * Created on the first non-null addDataItem and null until then; size() reports that null list
     * as zero.
     */
    private List<SingleSortCondition> mConditions;

    /**
     * Either null or an item that is in mConditions; getText, getTitle and getResult all read from
     * it.
     */
    private SingleSortCondition mCheckedConditon;

    public ComboSortCondition() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 设置排序信息数据
     * @param text 排序信息
     * @return ComboSortCondition
     */
    public ComboSortCondition setText(String text) {
        super.setText(text);
        return this;
    }

    /**
     * 获取排序信息
     * @return 若有有效选择信息，返回选择项的文本信息，否则，返回父类保存的信息
     */
    public String getText() {
        // Example: a checked item with text "Time" gives "Time"; if that text is empty, or nothing
        // is checked, the parent's stored text is returned.
        return (null != mCheckedConditon && !TextUtils.isEmpty(mCheckedConditon.getText()))
                ? mCheckedConditon.getText() : super.getText();
    }

    /**
     * 获取title信息
     * @return 若有有效选择信息，返回选择项的Title，否则，返回父类保存的信息
     */
    public String getTitle() {
        return (null != mCheckedConditon && !TextUtils.isEmpty(mCheckedConditon.getTitle()))
                ? mCheckedConditon.getTitle() : super.getTitle();
    }

    /**
     * 设置KEY
     * @param key KEY
     * @return ComboSortCondition
     */
    public ComboSortCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    /**
     * 提供的排序条目个数，例如：综合排序，时间排序，距离排序
     * @return 条目个数
     */
    public int size() {
        return mConditions != null ? mConditions.size() : 0;
    }

    /**
     * 获取指定条目的信息
     * @param index 条目位置
     * @return 指定条目数据信息，若索引超出范围，返回null
     */
    public SingleSortCondition get(int index) {
        // The bounds check means an out-of-range index returns null instead of throwing; with
        // three items, index 3 or -1 gives null.
        return (index >= 0 && index < size()) ? mConditions.get(index) : null;
    }

    /**
     * 添加数据项
     * @param item 数据项
     * @return ComboSortCondition
     */
    public ComboSortCondition addDataItem(SingleSortCondition item) {
        if (null != item) {
            if (null == mConditions) {
                mConditions = new ArrayList<>();
            }
            mConditions.add(item);

            // When several added items are checked, the last one wins: adding A (checked) then B
            // (checked) calls A.reset() and leaves B selected.
            if (item.isChecked()) {
                if (null != mCheckedConditon) {
                    mCheckedConditon.reset();
                }
                mCheckedConditon = item;
            }
        }
        return this;
    }

    /**
     * 逐项添加数据
     * @param list 新数据列表
     * @return ComboSortCondition
     */
    public ComboSortCondition setData(List<SingleSortCondition> list) {
        // A null list does nothing, and null elements are skipped by addDataItem.
        for (int i = 0; null != list && i < list.size(); ++i) {
            addDataItem(list.get(i));
        }
        return this;
    }

    /**
     * 设置选择项，此选择项必须要在排序条目列表中存在
     * @param item 选择项
     */
    public void setCheckedItem(SingleSortCondition item) {
        // The contains check uses equals, so an item outside the list is ignored and the selection
        // stays as it was; passing null clears the selection without resetting the old item,
        // unlike reset().
        if (null == item || (null != mConditions && mConditions.contains(item))) {
            mCheckedConditon = item;
        }
    }

    /**
     * 获取选择项
     * @return 若有选择项则返回，没有则返回null
     */
    public SingleSortCondition getCheckedItem() {
        return mCheckedConditon;
    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        super.reset();
        if (null != mCheckedConditon) {
            mCheckedConditon.reset();
        }
        mCheckedConditon = null;
    }

    /**
     * 获取结果，如果未设置选择的条目，返回带有默认处理的SortResult对象
     *
     * @return SortResult对象
     */
    @Override
    public SortResult getResult() {
        // An empty list or no selection gives a SortResult that has only the key and a null value.
        if (null == mConditions || 0 == mConditions.size() || null == mCheckedConditon) {
            return new SortResult(getKey(), null);
        }

        // The switch flags are copied from the checked item along with its value.
        SortResult result = new SortResult(getKey(),
                mCheckedConditon.getValue(), mCheckedConditon.isSwitch(), mCheckedConditon.isSwitchUp());
        return result;
    }

}
