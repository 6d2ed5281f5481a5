/*
 * A sort control that toggles between an up value and a down value read from layout attributes.
 * The first click checks the view and reports the change. Each later click flips the condition
 * through switchCondition, redraws, and reports again. refresh picks the arrow drawable from the
 * condition's flag and the checked state before handing off to the base class. The one- and
 * two-argument constructors chain to the three-argument one, so init runs exactly once.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.Fendavel.UI.R;
import com.nd.sdp.android.ele.common.ui.sort.data.SwitchSortCondition;
import com.nd.sdp.imapp.fix.Hack;


public class SwitchSortView extends AbsSortView<SwitchSortCondition> {

    @DrawableRes
    private final int DEFAULT_DRAWABLE_UP = R.drawable.ele_sort_filter_cmp_sort_switch_up;
    @DrawableRes
    private final int DEFAULT_DRAWABLE_UP_DISABLED = R.drawable.ele_sort_filter_cmp_sort_switch_up_disabled;
    @DrawableRes
    private final int DEFAULT_DRAWABLE_DOWN = R.drawable.ele_sort_filter_cmp_sort_switch_down;
    @DrawableRes
    private final int DEFAULT_DRAWABLE_DOWN_DISABLED = R.drawable.ele_sort_filter_cmp_sort_switch_down_disabled;

    public SwitchSortView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SwitchSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void onClickView() {
        // The first click only checks the view; the direction is not flipped until the view is
        // already checked.
        if (!isChecked()) {
            setChecked(true);
            notifySortChanged(true);
        } else {
            final SwitchSortCondition con = getCondition();
            con.switchCondition();
            // Refreshing before notifying ensures the arrow already shows the new direction when
            // listeners run.
            refresh();
            notifySortChanged(true);
        }
    }

    @Override
    public SwitchSortCondition getCondition() {
        if (super.getCondition() == null) {
            setCondition(new SwitchSortCondition());
        }
        return super.getCondition();
    }

    private void init(Context context, AttributeSet attrs) {
        // mText is the base class's text, copied into the condition once here.
        getCondition().setText(mText);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
        // These two strings become the condition's values for the up and down directions.
        final String valueUp = ta.getString(19);
        final String valueDown = ta.getString(20);
        ta.recycle();
        getCondition().setKey(getKey()).
                setSwitchUpValue(valueUp).
                setSwitchDownValue(valueDown);

    }

    @Override
    public void refresh() {

        // A true flag means the up direction.
        final boolean isUp = getCondition().getFlag();
        if (isChecked()) {
            // A checked view shows the enabled arrow and an unchecked view shows the disabled
            // arrow in the same direction; for example, unchecked with the flag false gives
            // getDrawableDownDisabled.
            setDrawableChecked(isUp ? getDrawableUp() : getDrawableDown());
        } else {
            setDrawableNormal(isUp ? getDrawableUpDisabled() : getDrawableDownDisabled());
        }
        super.refresh();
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
}
