/*
 * A text view that draws straight lines along its edges beneath its text. Dividers come from four
 * XML attributes at construction or from addDivider, and the list keeps at most one per style
 * value. onDraw draws them all with one shared stroke Paint whose color is read from XML and whose
 * width starts at one dp. Each Divider builds its own path at draw time from the view size and the
 * current stroke width, and may apply a dash effect that it clears from the shared Paint
 * afterwards.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.Fendavel.util.DensityUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * Use it to draw decorative dividers.
 */
public class DividerTextView extends AppCompatTextView {

    private static final int DEFAULT_DIVIDER_COLOR = Color.BLACK;
    private static final int DASH_DIVIDER_INTEGER = 1;
    /**
     * Kept unique by style through addDivider, which relies on Divider.equals comparing only the
     * style.
     */
    private final List<Divider> mDividers = new ArrayList<>();
    private Paint mLinePaint;
    /**
     * Stroke width in pixels; starts as one dp converted by DensityUtil and is replaced as given
     * by setDividerWidth.
     */
    private float mDividerWidth;

    private static final float DIVIDER_WIDTH = 0x01;

    @SuppressWarnings("all")
    public DividerTextView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public DividerTextView(Context context, AttributeSet attrs) {
        // All constructors end in the three-argument one, so paint setup and attribute reading
        // happen once on every creation path.
        this(context, attrs, 0);
    }

    public DividerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDividerWidth = DensityUtil.dpToPx(context, DIVIDER_WIDTH);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // STROKE style makes drawPath draw the line itself; a filled two-point path has no area
        // and would draw nothing.
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(mDividerWidth);
        initAttr(context, attrs);
    }

    /**
     * Value -1 means the attribute is absent, so no divider is made; 1 gives a dashed divider and
     * any other value a solid one. The position argument becomes the Divider's style, which picks
     * the edge.
     */
    private void decodeDivider(int value, int postion) {
        if (value != -1) {
            Divider divider = new Divider(postion);
            divider.setDashed(value == DASH_DIVIDER_INTEGER);
            addDivider(divider);
        }
    }

    private void initAttr(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DividerTextView);
            // attributes 0-3 hold the divider type for positions 0-3, attribute 4 the color
            decodeDivider(typedArray.getInt(0, -1), 0);
            decodeDivider(typedArray.getInt(1, -1), 1);
            decodeDivider(typedArray.getInt(2, -1), 2);
            decodeDivider(typedArray.getInt(3, -1), 3);
            // The color falls back to black when index 4 is unset.
            int dividerColor = typedArray.getColor(4, DEFAULT_DIVIDER_COLOR);
            mLinePaint.setColor(dividerColor);
            // Recycling hands the TypedArray back for reuse, so it must come after the last read.
            typedArray.recycle();
        }
    }

    public void addDivider(Divider divider) {
        // Equality is by style only, so a second divider for an edge already present is ignored
        // even if its dashed setting differs; the first one added wins.
        if (!mDividers.contains(divider)) {
            mDividers.add(divider);
            invalidate();
        }
    }

    public float getDividerWidth() {
        return mDividerWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dividers are drawn before super.onDraw, so text paints over any line it overlaps; the
        // current size is passed on each call, so lines follow resizes.
        for(Divider divider : mDividers) {
            divider.draw(canvas, getWidth(), getHeight(), mLinePaint);
        }
        super.onDraw(canvas);
    }

    /**
     * 分割线宽度
     * @param dividerWidth
     */
    public void setDividerWidth(float dividerWidth) {
        // The width is taken in pixels with no dp conversion; draw reads it back from the paint to
        // compute the half-stroke offset.
        mDividerWidth = dividerWidth;
        mLinePaint.setStrokeWidth(mDividerWidth);
        invalidate();
    }

    /**
     * One edge line: the style picks the edge and an optional path effect makes it dashed. The
     * Path is reused and reset on every draw.
     */
    public static class Divider {

        private Path path;
        private int style;
        private PathEffect effect;

        @SuppressWarnings("all")
        public Divider() {
            this(0);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Divider(int style) {
            this.style = style;
            this.path = new Path();
        }

        public void draw(Canvas canvas, int width, int height, Paint paint) {
            // The dash effect goes on the shared paint only for this draw and is removed at the
            // end, so a dashed divider does not make the ones drawn after it dashed.
            if (isDashed()) {
                paint.setPathEffect(effect);
            }
            float dividerWidth = paint.getStrokeWidth();
            // Lines sit half a stroke inside the edge so the whole stroke stays within the view;
            // e.g. a 2 px stroke on a 100 px wide view puts a right line at x = 99, covering 98 to
            // 100.
            float offset = dividerWidth / 2;
            float right = width - offset;

            path.reset();
            // style: 1 top, 2 right, 3 bottom, anything else left
            if (style == 1) {
                path.moveTo(0, offset);
                path.lineTo(width, offset);
            } else {
                float bottom = height - offset;
                if (style == 2) {
                    path.moveTo(right, 0);
                    path.lineTo(right, height);
                } else if (style == 3) {
                    path.moveTo(0, bottom);
                    path.lineTo(width, bottom);
                } else {
                    path.moveTo(offset, 0);
                    path.lineTo(offset, height);
                }
            }
            canvas.drawPath(path, paint);

            // 恢复画笔
            paint.setPathEffect(null);
        }

        /**
         * 虚线宽度和间隔尺寸
         * @param dashed
         */
        public void setDashed(boolean dashed) {
            if(dashed) {
                // Dashes are 10 px on and 10 px off, with the pattern starting 4 px in.
                effect = new DashPathEffect(
                        new float[]{10, 10}, 4);
            } else {
                effect = null;
            }
        }

        public boolean isDashed() {
            return effect != null;
        }

        @SuppressWarnings("all")
        @Override
        public boolean equals(Object o) {
            return o instanceof Divider && style == ((Divider) o).style;
        }
    }
}
