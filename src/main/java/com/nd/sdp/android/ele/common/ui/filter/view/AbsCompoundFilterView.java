/*
 * A filter view built from several conditions that are edited in a separate panel page. The
 * constructor takes a fresh button id, and setConditionList registers the conditions and every
 * nested node with FilterTreeCache under that id. On attach, a receiver listens for the OK action
 * built from the id. When the action arrives, the view refreshes and decides from the intent
 * extras, a trigger rule or its own flags whether to notify filter listeners. Detaching
 * unregisters the receiver and drops the cache entries for the id.
 */
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;

import com.nd.sdp.android.ele.common.ui.common.ITriggerRule;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterTreeCache;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterUtil;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * 由多个筛选条件组合而成的筛选视图
 */
public abstract class AbsCompoundFilterView extends AbsFilterView<AbsFilterCondition> {
    public static final String EXTR_VALUE_CHANGED = "value_changed";
    public static final String EXTR_CLICK_RESET_BUTTON = "click_reset_btn";
    /**
     * -1 means no id yet; setBtnId assigns a real id once and ignores later calls.
     */
    private int mBtnId = -1;
    private boolean mAlwaysTriggerWhenReset;
    private boolean mAlwaysTriggerWhenOk;
    private ITriggerRule mTriggerRule;

    /**
     * Refreshes before notifying so listeners reading getResult see the panel's latest choices.
     * Missing extras count as false.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();

            boolean valueChanged = (intent != null) && intent.getBooleanExtra(EXTR_VALUE_CHANGED, false);
            boolean isClickResetBtn = (intent != null) && intent.getBooleanExtra(EXTR_CLICK_RESET_BUTTON, false);
            notityFilterChangedByCompoundFilterView(valueChanged, isClickResetBtn);
        }
    };

    public AbsCompoundFilterView(Context context) {
        this(context, null);
    }

    public AbsCompoundFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Takes a fresh button id from FilterTreeCache. The receiver for that id's OK action is
     * registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
     */
    public AbsCompoundFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two trigger flags are read from layout attributes and default to false when absent.
        if (attrs != null) {
            TypedArray attr = context.obtainStyledAttributes(attrs,
                    R.styleable.NDSortFilter);
            mAlwaysTriggerWhenReset = attr.getBoolean(9, false);
            mAlwaysTriggerWhenOk = attr.getBoolean(10, false);
            attr.recycle();
        }
        setBtnId(FilterTreeCache.generateBtnId());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context ctx = getContext();
        // The filter action matches the one FilterUtil.generatePanelFilterAction builds for this
        // id, so broadcasts for other views' buttons are not received.
        ctx.registerReceiver(mReceiver, new IntentFilter(FilterUtil.generatePanelFilterAction(getBtnId())));
    }

    private void setBtnId(int btnId) {
        if (mBtnId == -1 && btnId != -1) mBtnId = btnId;
    }

    @Override
    public int getBtnId() {
        return mBtnId;
    }

    /**
     * @deprecated 类型修改，以{@link #setConditionList(List)}替换
     */
    @Deprecated
    public void setData(List<SingleFilterCondition> conditions) {
        // Copies into an untyped list so a list of single conditions can be passed where the base
        // condition type is expected.
        List list = new ArrayList<>();
        list.addAll(conditions);
        setConditionList(list);
    }


    /**
     * @deprecated 命名修改，以{@link #setConditionList(List)}替换
     */
    @Deprecated
    public void setDataList(List<AbsFilterCondition> conditions) {
        setConditionList(conditions);
    }


    @Override
    public void setConditionList(List<AbsFilterCondition> dataList) {
        super.setConditionList(dataList);
        Log.i("NDSortFilter", "重新设置数据 ！！！(替换旧的) ");
        // Old cache entries for this id are removed first so nodes from the previous list do not
        // linger.
        FilterTreeCache.getInstance().removeBtn(mBtnId);
        FilterTreeCache.getInstance().putCondtion(mBtnId, dataList);
        for (int i = 0; dataList != null && dataList.size() > i; i++) {
            AbsFilterCondition condition = dataList.get(i);
            if (condition != null) {
                // Each condition is reset to its default checked positions before its nodes are
                // cached.
                condition.reset();
                if (condition instanceof SingleFilterCondition) {
                    List<ConditionTreeNode> list = ((SingleFilterCondition) condition).getData();
                    putNodeToCache(list);
                }

            }
        }

        refresh();
    }

    /**
     * Walks the node tree depth-first, stamping each node with this view's id and caching it
     * together with its children.
     */
    private void putNodeToCache(List<ConditionTreeNode> list) {
        for (int i = 0; list != null && list.size() > i; i++) {
            ConditionTreeNode node = list.get(i);
            if (node != null) {
                node.setBtnId(mBtnId);
                FilterTreeCache.getInstance().putNode(node);
                putNodeToCache(node.getChildNodes());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context ctx = getContext();
        ctx.unregisterReceiver(mReceiver);
        FilterTreeCache.getInstance().removeBtn(mBtnId);
    }

    @Override
    public List<SingleFilterResult> getResult() {
        // Collects non-null condition results in list order and returns an empty list, not null,
        // when none has a selection.
        List<SingleFilterResult> result = new ArrayList<>();
        for (int i = 0; getConditionList() != null && i < getConditionList().size(); i++) {
            SingleFilterResult singleResult = getConditionList().get(i).getResult();
            if (singleResult != null) {
                result.add(singleResult);
            }
        }
        return result;
    }


    /**
     * 当重置按钮被点击时，是否总是触发FilterChanged事件
     */
    public boolean isAlwaysTriggerWhenReset() {
        return mAlwaysTriggerWhenReset;
    }

    /**
     * 当重置按钮被点击时，是否总是触发FilterChanged事件
     */
    public void setAlwaysTriggerWhenReset(boolean trigger) {
        mAlwaysTriggerWhenReset = trigger;
    }

    /**
     * 当确认按钮被点击时，是否总是触发FilterChanged事件
     */
    public boolean isAlwaysTriggerWhenOk() {
        return mAlwaysTriggerWhenOk;
    }

    /**
     * 当确认按钮被点击时，是否总是触发FilterChanged事件
     */
    public void setAlwaysTriggerWhenOk(boolean trigger) {
        mAlwaysTriggerWhenOk = trigger;
    }

    public void setTriggerRules(ITriggerRule rule) {
        mTriggerRule = rule;
    }

    public ITriggerRule getTriggerRule() {
        return mTriggerRule;
    }

    protected void notityFilterChangedByCompoundFilterView(boolean valueChanged, boolean isClickResetBtn) {
        // A trigger rule, when set, decides alone and receives whether a reset occurred and, as
        // its negation, whether OK was clicked. Without a rule a notification fires on a value
        // change, on reset when always-trigger-on-reset is set, or on OK when always-trigger-on-OK
        // is set. For example, no change plus reset with the flag off fires nothing.
        if (mTriggerRule != null) {
            boolean trigger = mTriggerRule.triggerOrNot(valueChanged, isClickResetBtn, !isClickResetBtn);
            if (trigger) {
                notityFilterChanged();
            }
        } else {
            if (valueChanged || (isClickResetBtn && isAlwaysTriggerWhenReset()) || (!isClickResetBtn && isAlwaysTriggerWhenOk())) {
                notityFilterChanged();
            }
        }
    }
}
