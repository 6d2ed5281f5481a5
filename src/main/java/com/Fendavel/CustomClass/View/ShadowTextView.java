/*
 * Draws text with an outline by running TextView's own drawing twice on each frame. The first pass
 * uses a stroke paint in the border colour and the second a fill in the text's colour. The colour
 * is swapped by writing TextView's private current-colour field through reflection. The border
 * width and colour come from XML attributes.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

import unnamed.R;

public class ShadowTextView extends TextView {

    private int mResColor;
    /**
     * This is the TextView's own paint, so changing its style and width alters how super.onDraw
     * draws the glyphs.
     */
    private Paint mShadowPaint = getPaint();
    private int mBorderColor;
    private int mBorderWidth;

    public ShadowTextView(Context context) {
        this(context, null);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fill colour is taken here and again at the start of each onDraw, which restores it
        // after every outline pass.
        mResColor = getCurrentTextColor();
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.ShadowTextView);
            // Attributes are read by index in the styleable: width defaults to 4px and colour to
            // black. Without attrs both stay 0.
            mBorderWidth = (int) typedArray.getDimension(0, 4);
            mBorderColor = typedArray.getColor(1,
                    Color.BLACK);
            typedArray.recycle();
        }
    }

    /**
     * Writing the field directly changes the colour TextView draws with without calling
     * setTextColor, which would invalidate the view again from inside onDraw. If reflection fails,
     * the trace is printed and only the paint colour changes.
     */
    private void setTextColorUseReflection(int color) {
        try {
            Field mColorField = TextView.class.getDeclaredField("mCurTextColor");
            mColorField.setAccessible(true);
            mColorField.set(this, color);
            mColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mShadowPaint.setColor(color);
    }

    // 给字体描边
    protected void onDraw(Canvas canvas) {
        mResColor = getCurrentTextColor();
        mShadowPaint.setStyle(Paint.Style.STROKE); // 前后景都在一起画
        mShadowPaint.setStrokeWidth(mBorderWidth);
        setTextColorUseReflection(mBorderColor); // 设置为边框颜色
        // The stroke pass draws the outline around each glyph edge.
        super.onDraw(canvas);

        setTextColorUseReflection(mResColor);// 设置为内部颜色
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setStrokeWidth(0);
        // The fill pass paints over the inner half of that stroke, so the border shows only
        // outside the letters.
        super.onDraw(canvas);
    }
}
