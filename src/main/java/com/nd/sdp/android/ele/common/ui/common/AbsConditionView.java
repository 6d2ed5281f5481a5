/*
 * Base for a checkable sort or filter button that takes its key, initial text, drawables, colours,
 * text size and drawable padding from the NDSortFilter attributes, and leaves the tap behaviour to
 * subclasses through onClickView. When a condition is attached, its checked state is the one that
 * counts: isChecked reads it, setChecked writes it and then refresh redraws the text and check
 * mark. Attribute values that were not set stay null, and the getters then fall back to the
 * CheckTextView values or to the getDefault drawables that subclasses may override.
 */
package com.nd.sdp.android.ele.common.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.Fendavel.UI.R;
import com.nd.sdp.android.common.ui.button.CheckTextView;

import java.util.List;

/**
 * A sort or filter button: shows its text (mText, mInitText until a condition names another),
 * is checked when its condition is, and runs onClickView when tapped. Its NDSortFilter attributes
 * give the key, the text, the switch drawables, the text colours, size and drawable padding.
 */
public abstract class AbsConditionView<T extends AbsCondition> extends CheckTextView {

    protected String mInitText;
    protected String mText;

    private String mKey;
    private T mCondition;
    private List<T> mConditionList;
    private Drawable mDrawableUp;
    private Drawable mDrawableDown;
    private Drawable mDrawableUpDisabled;
    private Drawable mDrawableDownDisabled;
    private Integer mTextColorChecked;
    private Integer mTextColorNormal;

    public AbsConditionView(Context context) {
        this(context, null);
    }

    public AbsConditionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, as with the one-argument constructor, the key and initial text stay
        // null and all styling stays the CheckTextView default.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
            mKey = ta.getString(0);
            mInitText = ta.getString(1);
            mDrawableUp = ta.getDrawable(4);
            mDrawableDown = ta.getDrawable(5);
            mDrawableUpDisabled = ta.getDrawable(6);
            mDrawableDownDisabled = ta.getDrawable(7);
            // Colours are read only when present, so an unset one stays null and
            // getTextColorChecked or getTextColorNormal falls back to the button's own.
            if (ta.hasValue(8)) {
                mTextColorChecked = ta.getColor(8, 0);
            }
            if (ta.hasValue(11)) {
                mTextColorNormal = ta.getColor(11, 0);
            }
            if (ta.hasValue(13)) {
                // getDimension already returns pixels, so the size is set in pixel units to avoid
                // scaling it twice.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(13, 0));
            }
            setCompoundDrawablePadding(ta.getDimensionPixelSize(14, 0));
            // Recycling hands the TypedArray back; it must not be read afterwards.
            ta.recycle();
        }
        mText = mInitText;
        setText(mText);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView();
            }
        });
    }

    /** What a tap does. */
    public abstract void onClickView();

    public String getKey() {
        return mKey;
    }

    public T getCondition() {
        return mCondition;
    }

    public void setCondition(T condition) {
        mCondition = condition;
    }

    public List<T> getConditionList() {
        return mConditionList;
    }

    public void setConditionList(List<T> conditions) {
        mConditionList = conditions;
    }

    /** The text shown, as a String. */
    @Override
    public String getText() {
        CharSequence text = super.getText();
        return text == null ? null : text.toString();
    }

    /** Shows the current text and checked state. */
    public void refresh() {
        setText(mText);
        // Calls the superclass setter directly, since this class's setChecked calls refresh and
        // would recurse.
        super.setChecked(isChecked());
    }

    @Override
    public boolean isChecked() {
        // With a condition attached, the view mirrors it, so a condition checked elsewhere shows
        // after the next refresh.
        return mCondition != null ? mCondition.isChecked() : super.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        if (mCondition != null) {
            // Writes through to the condition first so isChecked, read in refresh, returns the new
            // state.
            mCondition.setChecked(checked);
        }
        super.setChecked(checked);
        refresh();
    }

    public boolean hasPopupWindow() {
        return false;
    }

    public boolean isShowingPopupWindow() {
        return false;
    }

    @Override
    public int getTextColorChecked() {
        return mTextColorChecked != null ? mTextColorChecked : super.getTextColorChecked();
    }

    @Override
    public int getTextColorNormal() {
        return mTextColorNormal != null ? mTextColorNormal : super.getTextColorNormal();
    }

    /** The check button's own normal colour, whatever the attributes say. */
    public int getSuperTextColorNormal() {
        return super.getTextColorNormal();
    }

    public Drawable getDrawableUp() {
        // An attribute drawable wins; otherwise the default getter is used, which returns null
        // here unless a subclass overrides it.
        return mDrawableUp != null ? mDrawableUp : getDefaultDrawableUp();
    }

    public Drawable getDrawableDown() {
        return mDrawableDown != null ? mDrawableDown : getDefaultDrawableDown();
    }

    public Drawable getDrawableUpDisabled() {
        return mDrawableUpDisabled != null ? mDrawableUpDisabled : getDefaultDrawableUpDisabled();
    }

    public Drawable getDrawableDownDisabled() {
        return mDrawableDownDisabled != null ? mDrawableDownDisabled : getDefaultDrawableDownDisabled();
    }

    public Drawable getDefaultDrawableUp() {
        return null;
    }

    public Drawable getDefaultDrawableDown() {
        return null;
    }

    public Drawable getDefaultDrawableUpDisabled() {
        return null;
    }

    public Drawable getDefaultDrawableDownDisabled() {
        return null;
    }

    /** Scales the drawable to the text's height, keeping its proportions. */
    protected void setDrawableHeight(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        int height = Math.round(getTextSize());
        // Width keeps the drawable's aspect ratio at text height: a 20 x 10 drawable with 30 px
        // text becomes 60 x 30; without an intrinsic height it is square.
        int width = drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
    }
}
