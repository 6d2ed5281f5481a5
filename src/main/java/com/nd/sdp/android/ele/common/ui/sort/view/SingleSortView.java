/*
 * A sort control bound to one fixed SingleSortCondition. init copies the view's text and key into
 * the condition and reads its value from a layout attribute. Clicking an unchecked view reports
 * the change and then checks it, while clicking it again does nothing.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.nd.sdp.android.ele.common.ui.sort.data.SingleSortCondition;
import com.nd.sdp.imapp.fix.Hack;

import unnamed.R;

public class SingleSortView extends AbsSortView<SingleSortCondition> {
    public SingleSortView(Context context) {
        super(context);
        init(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SingleSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SingleSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void onClickView() {
        // Notifies before setting the checked state, the opposite order from SwitchSortView.
        if (!isChecked()) {
            notifySortChanged(true);
            setChecked(true);
        }
    }

    @Override
    public SingleSortCondition getCondition() {
        // Lazily creates the condition so init's first call always gets an object.
        if (super.getCondition() == null) {
            setCondition(new SingleSortCondition());
        }
        return super.getCondition();
    }

    private void init(Context context, AttributeSet attrs) {
        // The condition's text is copied once, from the view's text at construction.
        getCondition().setText(getText());

        // Without attributes, the key and value stay unset on the condition.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
            String vtText = ta.getString(12);
            ta.recycle();
            getCondition().setKey(getKey()).
                    setValue(vtText);
        }
    }
}
