/*
 * Draws a three-by-three table of StarFortune cells, shades the cell under the finger, and opens a
 * detail list when a cell is clicked. The view registers itself as its own region click listener,
 * so region clicks come back to onClick and onClickBlank. onTouchEvent stores the touched region
 * in mTouchingRegion and invalidates on every event. onDraw then paints a radial shade over that
 * region after the table itself is drawn.
 */
package com.Fendavel.CustomClass.View.TableView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.Fendavel.CustomClass.View.RegionView.RegionView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.ClickRegion;
import com.Fendavel.Entity.fortune.StarFortune;
import com.Fendavel.UI.FengShui.NinePalace.NinePalaceItemListActivity;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Iterator;

/**
 * 九宫
 */
public class NinePalaceView extends AbsTableView<StarFortune> implements RegionView.OnRegionClickListener<ClickRegion<StarFortune>> {
    private static final int COLUMN_RAW_COUNT = 3;
    /**
     * Black with alpha 0x55 at the circle centre; the gradient fades it to fully transparent at
     * the edge.
     */
    private static final int TOUCHING_CENTER_COLOR = 0x55000000;
    private Paint mPaint;
    private RadialGradient mRadialGradient;
    /**
     * Region currently under the finger; null when no press is in progress, which makes onDraw
     * skip the highlight.
     */
    private ClickRegion mTouchingRegion;


    public NinePalaceView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public NinePalaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NinePalaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Using the same count for rows and columns gives the nine cells.
        setSideCount(COLUMN_RAW_COUNT, COLUMN_RAW_COUNT);
        setOnRegionClickListener(this);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * Taps outside every cell are ignored.
     */
    @Override
    public void onClickBlank() {

    }

    @Override
    public void onClick(ClickRegion<StarFortune> region) {
        // Opens the item list screen with the StarFortune bound to the tapped cell.
        NinePalaceItemListActivity.start(getContext(), region.getData());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The table is drawn first so the highlight lands on top of the cells.
        super.onDraw(canvas);
        //draw touching center
        if (mTouchingRegion != null) {
            //the radius to draw circle
            int radius = Math.min(mTouchingRegion.getWidth2() / 2, mTouchingRegion.getHeight() / 2);
            //the center point of the circle
            int cx = mTouchingRegion.getLeft() + mTouchingRegion.getWidth2() / 2;
            // The circle fits inside the cell: a cell at left 0, top 0 with getWidth2() 120 and
            // getHeight() 90 gives radius 45 and centre (60, 45).
            int cy = mTouchingRegion.getTop() + mTouchingRegion.getHeight() / 2;

            //create RadialGradient
            mRadialGradient = new RadialGradient(cx, cy, radius, new int[]{TOUCHING_CENTER_COLOR, 0}, null, Shader.TileMode.CLAMP);

            // A new gradient is built on each draw because its centre and radius follow the
            // touched region.
            mPaint.setShader(mRadialGradient);
            //draw circle
            canvas.drawCircle(cx, cy, radius, mPaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The first region that contains the point wins; if no region contains it, the
                // region recorded earlier stays highlighted.
                for (ClickRegion<StarFortune> region : mClickRegions) {

                    if (region.containsPoint(event.getX(), event.getY())) {
                        mTouchingRegion = region;
                        break;
                    }
                }

                break;
            // Both cancel and up clear the highlight.
            case MotionEvent.ACTION_CANCEL:
                mTouchingRegion = null;
                break;

            case MotionEvent.ACTION_UP:
                mTouchingRegion = null;
                break;
            default:
                break;
        }
        // Redrawing on every event lets the highlight follow the finger and disappear on release.
        invalidate();
        // The event still goes to the inherited touch handling after the highlight is updated.
        return super.onTouchEvent(event);
    }
}
