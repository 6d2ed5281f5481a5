package com.nd.sdp.android.ele.common.ui.sort.data;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 多个条件可切换排序
 */

public class SwitchSortCondition extends AbsSortCondition {
    /**
     * true selects mUpValue and false selects mDownValue. It starts as true and goes back to true
     * on reset.
     */
    private boolean mFlag;
    private String mUpValue;
    private String mDownValue;

    public SwitchSortCondition() {
        super();
        mFlag = true;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 构造可切换显示排序条目
     *
     * @param key       条目的KEY
     * @param valueUp   值的上升
     * @param valueDown 值的下降
     */
    public SwitchSortCondition(String key, String valueUp, String valueDown) {
        // this() sets mFlag to true before the values are assigned.
        this();
        setKey(key);
        setSwitchUpValue(valueUp);
        setSwitchDownValue(valueDown);
    }

    /**
     * 设置排序信息数据
     *
     * @param text 排序信息
     * @return SwitchSortCondition
     */
    public SwitchSortCondition setText(String text) {
        super.setText(text);
        return this;
    }

    /**
     * 设置唯一标识key
     *
     * @param key 唯一标识key
     * @return SwitchSortCondition
     */
    public SwitchSortCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    /**
     * 设置数据
     *
     * @param value 第一次显示的值
     * @return SwitchSortCondition
     */
    public SwitchSortCondition setSwitchUpValue(String value) {
        mUpValue = value;
        return this;
    }

    /**
     * 设置切换后的数据
     *
     * @param value 切换后的数据
     * @return SwitchSortCondition
     */
    public SwitchSortCondition setSwitchDownValue(String value) {
        mDownValue = value;
        return this;
    }

    /**
     * 获取切换标识
     *
     * @return 切换标识
     */
    public boolean getFlag() {
        return mFlag;
    }

    @Override
    public SortResult getResult() {
        // For example, after one switchCondition() call the result uses mDownValue and reports
        // switch-up as false. A second call goes back to mUpValue.
        String value = mFlag ? mUpValue : mDownValue;

        // The switch flag is always true here. The switch-up flag follows mFlag.
        return new SortResult(getKey(), value, true, mFlag);
    }

    @Override
    public void reset() {
        super.reset();
        // After a reset, the next result uses the up value again.
        mFlag = true;
    }

    /**
     * 切换条件
     */
    public void switchCondition() {
        mFlag = !mFlag;
    }
}
