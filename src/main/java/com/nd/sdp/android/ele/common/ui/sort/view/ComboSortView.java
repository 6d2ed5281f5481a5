/*
 * Drop-down sort view. It reads option values, texts and titles from XML attributes into a
 * ComboSortCondition and lists them in a ListPopupWindow anchored to itself. Clicking a row marks
 * that option checked, dismisses the popup and notifies the sort listeners. getCondition creates
 * an empty condition on demand, so it never returns null, and setCondition rebinds the adapter and
 * refreshes. Every dismissal refreshes the label so that it shows the checked option's title.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.android.ele.common.ui.WindowUtil;
import com.nd.sdp.android.ele.common.ui.sort.data.ComboSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.data.SingleSortCondition;
import com.nd.sdp.imapp.fix.Hack;


/**
 * 组合排序
 */

public class ComboSortView extends AbsSortView<ComboSortCondition> {
    private ComboSortAdapter mAdapter;

    private ListPopupWindow mListPopupWindow;

    public ComboSortView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ComboSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so init runs once, after the parent has filled in the default
     * mText.
     */
    public ComboSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The first getCondition call creates the condition through setCondition; mAdapter is
        // still null at that point, so setCondition only refreshes.
        ComboSortCondition condition = getCondition();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.NDSortFilter);

        // When the string at styleable index 2 is non-empty, it replaces the default mText, which
        // then becomes the condition's own text.
        String title = typedArray.getString(2);
        if (!TextUtils.isEmpty(title)) {
            mText = typedArray.getString(2);
        }

        CharSequence[] valueList = typedArray.getTextArray(15);
        CharSequence[] textList = typedArray.getTextArray(16);
        CharSequence[] textTitleList = typedArray.getTextArray(17);
        typedArray.recycle();
        int valueLen = null != valueList ? valueList.length : 0;
        int textLen = null != textList ? textList.length : 0;
        int textTitleLen = null != textTitleList ? textTitleList.length : 0;
        // The item count comes from the longest of the three arrays, and missing positions in the
        // shorter ones become null. Example: 3 values, 2 texts and no titles give 3 items; the
        // third has null text, and every title is null.
        int len = Math.max(Math.max(valueLen, textLen), textTitleLen);
        condition.setKey(getKey());
        condition.setText(mText);
        for (int i = 0; i < len; ++i) {
            SingleSortCondition item = new SingleSortCondition();
            item.setValue(valueLen > i && null != valueList[i] ? valueList[i].toString() : null);
            item.setText(textLen > i && null != textList[i] ? textList[i].toString() : null);
            item.setTitle(textTitleLen > i && null != textTitleList[i] ? textTitleList[i].toString() : null);
            condition.addDataItem(item);
        }

        mListPopupWindow = new ListPopupWindow(getContext());
        // The adapter shares the same condition object; setCondition swaps it later if the
        // condition changes.
        mAdapter = new ComboSortAdapter(condition);
        mListPopupWindow.setAdapter(mAdapter);
        mListPopupWindow.setAnchorView(this);
        mListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onDismiss() {
                // Runs after a row click or a plain dismissal, so the label reflects the current
                // selection.
                refresh();
            }
        });
        WindowUtil.initListPopupWindow(mListPopupWindow);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissed here so that a popup anchored to this view is not left showing after the view
        // is detached.
        if (null != mListPopupWindow) {
            mListPopupWindow.dismiss();
        }
    }

    @Override
    public void onClickView() {
        // With no options no popup is shown; the option count is passed along to WindowUtil.
        if (getCondition().size() > 0) {
            WindowUtil.showListPopupWindow(mListPopupWindow, getCondition().size());
            refresh();
        }
    }

    @Override
    public ComboSortCondition getCondition() {
        // This guarantees a non-null condition, which isChecked, reset and onClickView rely on
        // without checking.
        if (null == super.getCondition()) {
            setCondition(new ComboSortCondition());
        }
        return super.getCondition();
    }

    @Override
    public void reset() {
        // No null check is needed here, unlike in the parent, because getCondition never returns
        // null.
        getCondition().reset();
        refresh();
    }

    @Override
    public void setCondition(ComboSortCondition data) {
        super.setCondition(data);
        // During construction the adapter does not exist yet. Passing null makes getCondition
        // create a fresh empty condition, and the adapter is bound to that one.
        if (null != mAdapter) {
            mAdapter.setData(getCondition());
            mAdapter.notifyDataSetChanged();
        }
        refresh();
    }

    @Override
    @Deprecated
    public void setData(ComboSortCondition condition) {
        setCondition(condition);
    }

    @Override
    public boolean isChecked() {
        // True only while an option is selected.
        return null != getCondition().getCheckedItem();
    }

    @Override
    public boolean hasPopupWindow() {
        return true;
    }

    @Override
    public boolean isShowingPopupWindow() {
        return null != mListPopupWindow && mListPopupWindow.isShowing();
    }

    private static class ViewHolder {
        TextView tv;
        View divider;

        private ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Shows the condition's options as popup rows and colors the checked one.
     */
    class ComboSortAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        private ComboSortCondition mData;

        public ComboSortAdapter(ComboSortCondition data) {
            mData = data;
            mInflater = (LayoutInflater) ComboSortView.this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void setData(ComboSortCondition data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return null != mData ? mData.size() : 0;
        }

        @Override
        public SingleSortCondition getItem(int position) {
            // An out-of-range position yields null through ComboSortCondition.get.
            return getCount() != 0 ? mData.get(position) : null;
        }

        public SingleSortCondition getCheckedItem() {
            return null != mData ? mData.getCheckedItem() : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (null != convertView) {
                // A recycled row reuses the holder stored in its tag.
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.ele_sort_filter_cmp_pop_item, null);
                viewHolder.divider = convertView.findViewById(R.id.divider);
                viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewHolder);
            }
            // The first row hides its divider with INVISIBLE, which keeps its space so all rows
            // stay the same height.
            if (0 == position) {
                viewHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }

            final SingleSortCondition dataItem = getItem(position);
            if (null != dataItem) {
                viewHolder.tv.setText(dataItem.getText());
                // The match is by identity, not equals, so only the exact checked object is
                // highlighted.
                if (dataItem == getCheckedItem()) {
                    viewHolder.tv.setTextColor(getTextColorChecked());
                } else {
                    viewHolder.tv.setTextColor(getSuperTextColorNormal());
                }
                viewHolder.tv.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // The order matters: the selection is stored first, the dismissal then
                        // refreshes the label, and the listeners then receive the new result with
                        // isSortChanged set to true, even when the same option is clicked again.
                        getCondition().setCheckedItem(dataItem);
                        mListPopupWindow.dismiss();
                        notifySortChanged(true);
                    }
                });
            } else {
                // The text and click listener are cleared so that a recycled row keeps no earlier
                // item's text or click handler.
                viewHolder.tv.setText(null);
                viewHolder.tv.setOnClickListener(null);
            }

            return convertView;
        }
    }
}
