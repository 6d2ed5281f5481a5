/*
 * A sort control that offers several options in a drop-down list, backed by a ComboSortCondition
 * whose SingleSortCondition items are built from layout attributes in init. init also computes
 * maxTextWidth, which later sizes both the popup and each row's text. A click opens a
 * ListPopupWindow whose adapter and popup are created on first use. Picking a row marks that item
 * checked, flips its up/down direction if it is a switch item that was already checked, closes the
 * popup and reports the change. Unchecking the view resets the condition, and setCondition pushes
 * new data into the adapter once it exists.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.ele.common.ui.WindowUtil;
import com.nd.sdp.android.ele.common.ui.sort.data.ComboSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.data.SingleSortCondition;
import com.nd.sdp.imapp.fix.Hack;


public class DropDownSortView extends AbsSortView<ComboSortCondition> {

    @DrawableRes
    private final int DEFAULT_DRAWABLE_RES_ID = R.drawable.ele_sort_filter_cmp_dropdown;
    @DrawableRes
    private final int DEFAULT_DRAWABLE_UP = R.drawable.ele_sort_filter_cmp_sort_switch_up;
    @DrawableRes
    private final int DEFAULT_DRAWABLE_UP_DISABLED = R.drawable.ele_sort_filter_cmp_sort_switch_up_disabled;
    @DrawableRes
    private final int DEFAULT_DRAWABLE_DOWN = R.drawable.ele_sort_filter_cmp_sort_switch_down;
    @DrawableRes
    private final int DEFAULT_DRAWABLE_DOWN_DISABLED = R.drawable.ele_sort_filter_cmp_sort_switch_down_disabled;
    private Drawable mDrawable;
    private ListPopupWindow mListPopupWindow;
    private ComboSortAdapter mAdapter;
    /**
     * Field initializers run after the superclass constructor returns and before the rest of the
     * constructor body, so these dp sizes and the 40 px floor are ready when init measures the
     * items.
     */
    private final int DRAWABLE_W = ResourceUtils.dpToPx(getContext(), 15);
    private final int DRAWABLE_PADDING = ResourceUtils.dpToPx(getContext(), 6);
    /**
     * Starts as a 40 px floor, grows to the widest item, gets 20dp added, and is then capped at
     * half the first screen dimension.
     */
    private float maxTextWidth = 40.0F;

    public DropDownSortView(Context context) {
        super(context);
        init(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public DropDownSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DropDownSortView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        getCondition().setText(null);
        setText(null);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
            // The three arrays are read per item at the same index as values, display texts and
            // switch flags, and they may have different lengths.
            CharSequence[] vtText = ta.getTextArray(15);
            CharSequence[] viewText = ta.getTextArray(16);
            CharSequence[] switchText = ta.getTextArray(18);
            mDrawable = ta.getDrawable(3);
            final int len1 = vtText != null ? vtText.length : 0;
            final int len2 = viewText != null ? viewText.length : 0;
            // The item count follows the longer of the value and text arrays, and missing entries
            // become null; for example, 3 values and 2 texts give 3 items, the third with null
            // text.
            int len = Math.max(len1, len2);

            // Recycling before the loop works because the loop only reads the arrays already
            // copied out of the TypedArray.
            ta.recycle();
            getCondition().setKey(getKey());
            Paint mTextPaint = new Paint();
            // Labels are measured at a 15dp text size to estimate the width each row needs.
            mTextPaint.setTextSize(ResourceUtils.dpToPx(getContext(), 15));

            for (int i = 0; i < len; i++) {
                SingleSortCondition itemCondition = new SingleSortCondition();
                //开关的标志
                itemCondition.setSwitch(switchText != null && switchText.length > i && "true".
                        equals(switchText[i]));
                //文本内容
                itemCondition.setText(len2 > i && viewText[i] != null ? viewText[i].toString() :
                        null);
                itemCondition.setValue(len1 > i && vtText[i] != null ? vtText[i].toString() : null);

                float requestTxtW = itemCondition.getText() != null
                        ? mTextPaint.measureText(itemCondition.getText()) : 0;
                // A switch item reserves room for its arrow; for example, at density 2 a 60 px
                // label becomes 60 + 30 = 90, and maxTextWidth keeps the larger of that and its
                // current value.
                maxTextWidth = Math.max(maxTextWidth,
                        requestTxtW + (itemCondition.isSwitch() ? DRAWABLE_W : 0));

                getCondition().addDataItem(itemCondition);
            }
            // Continuing the example, the 20dp padding at density 2 turns 90 into 130; this
            // padding is only added when attributes were given.
            maxTextWidth += ResourceUtils.dpToPx(getContext(), 20);
        }
        // The cap also applies when there are no attributes, so the 40 px floor can be cut on a
        // very narrow screen.
        maxTextWidth = Math.min(maxTextWidth, AndroidUtil.getScreenDimention
                (getContext())[0] / 2);

        // Falls back to the default drop-down drawable when neither the attribute nor setDrawble
        // supplied one.
        if (mDrawable == null) {
            mDrawable = getResources().getDrawable(DEFAULT_DRAWABLE_RES_ID);
        }

        // The same drawable is used for both states, so the view's own icon does not change when
        // it is checked.
        setDrawableNormal(mDrawable);
        setDrawableChecked(mDrawable);

        final int padding = ResourceUtils.dpToPx(getContext(), 10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public Drawable getDefaultDrawableUp() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_UP);
    }

    @Override
    public Drawable getDefaultDrawableDown() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_DOWN);
    }

    @Override
    public Drawable getDefaultDrawableUpDisabled() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_UP_DISABLED);
    }

    @Override
    public Drawable getDefaultDrawableDownDisabled() {
        return getResources().getDrawable(DEFAULT_DRAWABLE_DOWN_DISABLED);
    }

    /**
     * The popup is built once and reused, and it is sized by maxTextWidth as it stands at that
     * moment. Its adapter is bound to whatever condition getCondition returns at creation time.
     */
    private ListPopupWindow getPopupWindow() {
        if (mListPopupWindow != null) {
            return mListPopupWindow;
        } else {
            mListPopupWindow = new ListPopupWindow(getContext());
            mAdapter = new ComboSortAdapter(getCondition());
            mListPopupWindow.setAdapter(mAdapter);
            mListPopupWindow.setAnchorView(this);

            WindowUtil.initDropDownPopupWindow(mListPopupWindow, maxTextWidth);

            return mListPopupWindow;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Unchecking clears the chosen item through reset before the base class updates the
        // checked state.
        if (!checked) {
            getCondition().reset();
        }
        super.setChecked(checked);
    }

    @Override
    public void onClickView() {
        // With no items the click does nothing, and the popup is never created.
        if (getCondition().size() > 0) {
            WindowUtil.showDropDownPopupWindow(getPopupWindow());
        }
    }

    @Override
    public ComboSortCondition getCondition() {
        // Lazily creates an empty condition so callers never get null; init depends on this
        // because its first step calls getCondition.
        if (super.getCondition() == null) {
            setCondition(new ComboSortCondition());
        }
        return super.getCondition();
    }

    @Deprecated
    @Override
    public void setData(ComboSortCondition data) {
        setCondition(data);
    }

    @Override
    public void setCondition(ComboSortCondition data) {
        super.setCondition(data);
        // Before the first click mAdapter is still null, and the adapter created later reads the
        // current condition directly.
        if (mAdapter != null) {
            mAdapter.setData(getCondition());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the drawable; within this class mDrawable is applied to the view only in init.
     */
    public void setDrawble(Drawable d) {
        this.mDrawable = d;
    }
    public void setDrawble(@DrawableRes int id){
        try {
            // When the resource is missing, the stack trace is printed and mDrawable becomes null.
            this.mDrawable = getResources().getDrawable(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            this.mDrawable = null;
        }
    }

    /**
     * An inner class so rows can use the outer view's colors, drawables, maxTextWidth, condition
     * and popup.
     */
    class ComboSortAdapter extends BaseAdapter {
        private ComboSortCondition mData;
        private LayoutInflater mInflater;

        public ComboSortAdapter(ComboSortCondition data) {
            this.mData = data;
            mInflater = (LayoutInflater) getContext().getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void setData(ComboSortCondition data) {
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public SingleSortCondition getItem(int position) {
            // Returns null when there is no data; otherwise it delegates the position straight to
            // mData.get.
            return getCount() != 0 ? mData.get(position) : null;
        }

        public SingleSortCondition getCheckedItem() {
            return mData != null ? mData.getCheckedItem() : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as a tag, so only new rows are
            // inflated and looked up.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.ele_sort_filter_cmp_dropdwn_item, null);
                holder.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            }

            final SingleSortCondition dataItem = getItem(position);
            if (dataItem != null) {
                holder.tv.setText(dataItem.getText());
                // Identity comparison: a row counts as checked only if it is the very object the
                // condition holds as checked.
                final boolean isChecked = dataItem == getCheckedItem();
                if (isChecked) {
                    holder.tv.setTextColor(getTextColorChecked());
                } else {
                    holder.tv.setTextColor(getTextColorNormal());
                }

                // Non-switch items get no icon. A switch item shows its current direction, using
                // the enabled arrow if checked and the disabled one otherwise; for example,
                // checked with isSwitchUp true gives getDrawableUp.
                Drawable drawable = null;
                if (dataItem.isSwitch()) {
                    if (isChecked) {
                        if (dataItem.isSwitchUp()) {
                            drawable = getDrawableUp();
                        } else {
                            drawable = getDrawableDown();
                        }
                    } else {
                        if (dataItem.isSwitchUp()) {
                            drawable = getDrawableUpDisabled();
                        } else {
                            drawable = getDrawableDownDisabled();
                        }
                    }
                }

                holder.tv.setMaxWidth((int) maxTextWidth);
                // Padding is applied only when there is an icon, so plain rows keep their text
                // flush.
                holder.tv.setCompoundDrawablePadding(drawable == null ? 0 : DRAWABLE_PADDING);
                // setCompoundDrawables uses each drawable's bounds as given, so the height and
                // bounds must be set first or the icon may not show.
                setDrawableHeight(drawable);
                holder.tv.setCompoundDrawables(null, null, drawable, null);

                ((View) holder.tv.getParent()).setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // Tapping the already checked switch item reverses its direction. Tapping
                        // a different item only selects it and keeps that item's previous
                        // direction.
                        if (dataItem.isSwitch()) {
                            if (dataItem == getCheckedItem()) {
                                dataItem.setSwitchUp(!dataItem.isSwitchUp());
                            }
                        }
                        getCondition().setCheckedItem(dataItem);
                        // The popup field is non-null here because rows exist only after
                        // getPopupWindow has created it.
                        mListPopupWindow.dismiss();
                        notifySortChanged(true);
                    }
                });
            } else {
                // A row with no item loses its text and click handler, so a recycled view keeps no
                // stale action.
                holder.tv.setText(null);
                ((View) holder.tv.getParent()).setOnClickListener(null);
            }
            return convertView;
        }
    }

    /**
     * Caches the row's TextView on the row view through its tag.
     */
    private static class ViewHolder {
        TextView tv;

        private ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
