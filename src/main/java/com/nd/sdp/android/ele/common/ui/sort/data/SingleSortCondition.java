package com.nd.sdp.android.ele.common.ui.sort.data;

import com.nd.sdp.imapp.fix.Hack;

/**
 * A single sort option: a key, the value put into its SortResult, and two switch flags copied into
 * that result unchanged.
 */
public class SingleSortCondition extends AbsSortCondition {
    private String mValue;

    private boolean mIsSwitch;

    private boolean mIsSwitchUp;

    public SingleSortCondition() {
        super();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * @param key   唯一标识
     * @param value 排序信息
     * @param text  标题
     */
    public SingleSortCondition(String key, String value, String text) {
        // This constructor does not call setChecked, so the checked state keeps the parent's
        // default.
        super();
        setKey(key);
        setValue(value);
        setText(text);
    }

    /**
     * @param key       唯一标识
     * @param value     排序信息
     * @param text      标题
     * @param isChecked 默认是否选中
     */
    public SingleSortCondition(String key, String value, String text, boolean isChecked) {
        super();
        setKey(key);
        setValue(value);
        setText(text);
        // When an item built as checked is passed to ComboSortCondition.addDataItem, it becomes
        // the combo's selection and the previous selection is reset.
        setChecked(isChecked);
    }

    /**
     * 设置排序信息数据
     *
     * @param text 排序信息
     * @return SingleSortCondition
     */
    public SingleSortCondition setText(String text) {
        super.setText(text);
        return this;
    }

    /**
     * 设置title信息数据
     *
     * @param title 标题信息
     * @return SingleSortCondition
     */
    public SingleSortCondition setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    /**
     * @param key 唯一标识
     * @return SingleSortCondition
     */
    public SingleSortCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    /**
     * @param value 排序信息
     * @return SingleSortCondition
     */
    public SingleSortCondition setValue(String value) {
        this.mValue = value;
        return this;
    }

    /**
     * 获取value
     *
     * @return value
     */
    public String getValue() {
        return mValue;
    }

    /**
     * 获取结果
     */
    @Override
    public SortResult getResult() {
        // A new SortResult is built on every call. The flags are passed as primitives, so changing
        // them later does not affect results already returned.
        return new SortResult(getKey(), getValue(), mIsSwitch, mIsSwitchUp);
    }

    /**
     * 设置switch
     * @param isSwitch 在可切换条件下，是否切换了条件
     */
    public void setSwitch(boolean isSwitch) {
        // The value is only stored. Nothing in this class changes it or links it to mIsSwitchUp.
        mIsSwitch = isSwitch;
    }

    /**
     * 是否切换条件
     * @return 在可切换条件下，是否切换了条件
     */
    public boolean isSwitch() {
        return mIsSwitch;
    }

    /**
     * 设置SwitchUp
     * @param isSwitchUp 切换的条件是否是升序
     */
    public void setSwitchUp(boolean isSwitchUp) {
        mIsSwitchUp = isSwitchUp;
    }

    /**
     * 切换的条件是否是升序
     * @return 切换的条件是否是升序
     */
    public boolean isSwitchUp() {
        return mIsSwitchUp;
    }
}
