/*
 * Draws dividers between RecyclerView items, either after each item's right edge or below each
 * item depending on the orientation. getItemOffsets reserves the gap and onDraw paints into it,
 * using the theme's list divider drawable and, when built with a color, a solid paint over the
 * same bounds.
 */
package com.Fendavel.CustomClass.Item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Item分割线.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the single theme attribute read in the two-argument constructor; index 0 there refers
     * to it.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Paint paint;
    private Drawable divider;
    private int dividerSize = 2;
    /**
     * Only VERTICAL or HORIZONTAL, because the constructor rejects anything else.
     */
    private int orientation; // 该属性表明当前列表项的布局方向

    public DividerItemDecoration(Context context) {
        // The default is HORIZONTAL, so a 2 px divider in the divider color goes below each item.
        this(context, LinearLayoutManager.HORIZONTAL, 2, context.getResources().getColor(R.color.divider_color));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public DividerItemDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("Params is invalid!");
        }
        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled right after its one value is read; the drawable may be null
        // if the theme defines none, and the draw loops check for that.
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int color) {
        this(context, orientation);

        // Set after the chained constructor, which leaves the paint null; only this constructor
        // creates it.
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置item的偏移量.
     *
     * @param outRect 这个矩形就是当前列表项的偏移量
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // VERTICAL reserves dividerSize beside each item; any other orientation reserves it below.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * 绘制横向 item 分割线.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // The loop stops before the last visible child, so 5 children give 4 dividers and 0 or 1
        // child give none, though getItemOffsets still reserves space after the last item.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: right edge 200, right margin 8 and size 2 give a bar from 208 to 210 that
            // spans the parent's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                // The paint is drawn after the drawable with the same bounds, so when both exist
                // the paint color covers it.
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawHorizontal: each bar starts at a child's bottom plus its margin and
            // spans the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

}
