/*
 * Stand-in for the maker's common UI library's check button (com.nd.sdp.android.common.ui.button.CheckTextView):
 * a TextView that is checked or not, shown by its text colour and by the drawable on its right (one for
 * each state); in multi mode several of a group may be checked.
 */
package com.nd.sdp.android.common.ui.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class CheckTextView extends TextView {

    private static final float TEXT_SIZE_SP = 14;
    private static final float PADDING_DP = 6;

    private boolean mChecked;
    private boolean mMultiMode;
    private Drawable mDrawableNormal;
    private Drawable mDrawableChecked;
    private int mTextColorNormal = Color.parseColor("#FF333333");
    private int mTextColorChecked = Color.parseColor("#FF1E88E5");

    public CheckTextView(Context context) {
        this(context, null);
    }

    public CheckTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        updateLook();
    }

    /** The height of a check button showing this many lines of text (at least one). */
    public static int getPerfectHeightByLines(Context context, int lines) {
        float lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP * 1.4f,
                context.getResources().getDisplayMetrics());
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
                context.getResources().getDisplayMetrics());
        return Math.round(Math.max(1, lines) * lineHeight + 2 * padding);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        updateLook();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public void setDrawableNormal(Drawable drawable) {
        mDrawableNormal = drawable;
        updateLook();
    }

    public void setDrawableChecked(Drawable drawable) {
        mDrawableChecked = drawable;
        updateLook();
    }

    public int getTextColorNormal() {
        return mTextColorNormal;
    }

    public int getTextColorChecked() {
        return mTextColorChecked;
    }

    private void updateLook() {
        setTextColor(mChecked ? mTextColorChecked : mTextColorNormal);
        Drawable right = mChecked ? mDrawableChecked : mDrawableNormal;
        if (right != null && right.getBounds().isEmpty()) {
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        setCompoundDrawables(null, null, right, null);
    }
}
