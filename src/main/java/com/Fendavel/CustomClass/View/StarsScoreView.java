/*
 * Draws a row of star bitmaps, mFullScore in total, of which the first mScore are filled. The full
 * and current scores can come from XML or setters. onMeasure asks for just enough room for the row
 * unless the size is exact. onSizeChanged shrinks both bitmaps when the row is wider than the
 * view, and onDraw centres the row vertically in the padded area.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.Fendavel.UI.R;


public class StarsScoreView extends View {
    public static final int DEFAULT_FULL_SCORE = 5;

    private int mScore = 0;
    private int mFullScore = DEFAULT_FULL_SCORE;

    /**
     * Decoded during field setup, which runs after View's constructor, so getResources is already
     * usable.
     */
    private Bitmap mFillStar = BitmapFactory
            .decodeResource(getResources(), R.drawable.as_icon_star_select);
    private Bitmap mEmptyStar = BitmapFactory
            .decodeResource(getResources(), R.drawable.as_icon_star_unselect);

    public StarsScoreView(Context context) {
        this(context, null);
    }

    public StarsScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.StarsScoreView);
            // Index 0 holds the full score and index 1 the current score.
            mFullScore = typedArray.getInteger(0,
                    DEFAULT_FULL_SCORE);
            mScore = typedArray.getInteger(1, 0);
            typedArray.recycle();
        }
    }

    /**
     * An EXACTLY size is kept as given. Otherwise the row's natural size is used, e.g. 10+10+40*5
     * = 220 wide, and AT_MOST caps it, so a limit of 200 gives 200.
     */
    private int MeasureSize(int measureSpec, int specMode, boolean isMeasureWidth) {
        int specSize = measureSpec;
        if (specMode != MeasureSpec.EXACTLY) {
            if (isMeasureWidth) {
                specSize = getPaddingLeft() + getPaddingRight() + mFillStar.getWidth() * mFullScore;
            } else {
                specSize = getPaddingBottom() + getPaddingTop() + mFillStar.getHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(measureSpec, specSize);
            }
        }

        return specSize;
    }

    public int getScore() {
        return mScore;
    }

    protected void onDraw(Canvas canvas) {
        // This y is the vertical centre of the content area; each star is drawn centred on it.
        int startY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        onStarsDraw(canvas, getPaddingLeft(), startY);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        widthSize = MeasureSize(widthSize, widthMode, true);
        heightSize = MeasureSize(heightSize, heightMode, false);
        setMeasuredDimension(widthSize, heightSize);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // When the row does not fit, both bitmaps become squares of (w - padding)/count, e.g.
        // (200-20)/5 = 36. Scaling starts from the current bitmaps, so the stars only ever shrink.
        if (mFillStar.getWidth() * mFullScore + getPaddingLeft() + getPaddingRight() > w) {
            int newWidth = (w - getPaddingLeft() - getPaddingRight()) / mFullScore;
            mFillStar = Bitmap.createScaledBitmap(mFillStar, newWidth, newWidth, true);
            mEmptyStar = Bitmap.createScaledBitmap(mEmptyStar, newWidth, newWidth, true);
        }
    }

    protected void onStarsDraw(Canvas canvas, int x, int y) {
        // A score at or above the full score fills every star, and zero or less leaves all of them
        // empty.
        for (int i = 0; i < mFullScore; i++) {
            if (mScore > i) {
                canvas.drawBitmap(mFillStar, x, y - mFillStar.getHeight() / 2, null);
                x += mFillStar.getWidth();
            } else {
                canvas.drawBitmap(mEmptyStar, x, y - mEmptyStar.getHeight() / 2, null);
                x += mEmptyStar.getWidth();
            }
        }
    }

    public void setFullScore(int fullScore) {
        this.mFullScore = fullScore;
        invalidate();
    }

    public void setScore(int score) {
        this.mScore = score;
        invalidate();
    }
}
