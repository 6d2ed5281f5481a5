/*
 * A star row that can show a line of text instead of the stars. A view inflated with attributes
 * starts with a text, the querying string unless the layout names another. setScore clears the
 * text so the stars show, and setStateStr sets or clears it.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;


public class StateStrScoreView extends StarsScoreView {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextBaselineOffset;
    private String mStateStr;

    public StateStrScoreView(Context context) {
        this(context, null);
    }

    public StateStrScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateStrScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        mPaint.setColor(resources.getColor(R.color.astro_text));
        mPaint.setTextSize(CommonUtils.getDimensionOffset(context, R.dimen.astro_text_size));

        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // Adding this to the row's centre y passed to onStarsDraw centres the text vertically.
        mTextBaselineOffset = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.StateStrScoreView);
            // Index 0 is a string resource id. A view built in code without attrs starts with no
            // text and shows stars.
            int resId = typedArray
                    .getResourceId(0,
                            R.string.astro_common_querying);
            mStateStr = resources.getString(resId);
            typedArray.recycle();
        }
    }

    protected void onStarsDraw(Canvas canvas, int x, int y) {
        if (mStateStr == null) {
            super.onStarsDraw(canvas, x, y);
        } else {
            // The text starts at the left padding, where the first star would go.
            canvas.drawText(mStateStr, x, y + mTextBaselineOffset, mPaint);
        }
    }

    public void setScore(int score) {
        // A score always brings back the star display.
        mStateStr = null;
        super.setScore(score);
    }

    public void setStateStr(int resId) {
        // <=0 means not show
        if (resId <= 0) {
            mStateStr = null;
        } else {
            String str = getResources().getString(resId);
            // An empty string is treated like no text, so the stars show.
            if (!TextUtils.isEmpty(str)) {
                mStateStr = str;
            } else {
                mStateStr = null;
            }
        }
        invalidate();
    }

    /**
     * set state text color
     *
     * @param color color
     */
    public void setTextColor(int color) {
        // Only the paint for the text changes; the star bitmaps are unaffected.
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * set state text size
     *
     * @param textSize text size
     */
    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        invalidate();
    }
}
