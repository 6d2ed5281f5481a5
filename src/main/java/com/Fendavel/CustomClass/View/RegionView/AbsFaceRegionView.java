/*
 * Builds labeled, clickable points over a scaled base image from a string-array resource and draws
 * each point with its label. initRegions turns every comma-separated record into a FaceClickRegion
 * holding a decorator, scaled by the image rate and shifted by the image offsets, and extendDraw
 * then paints each decorator and its text. A clicked region becomes the selection and is drawn
 * with a larger, shadowed paint until the selection is cancelled. Subclasses supply the array id
 * and may build their own decorators for chosen record types.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion.CircleFaceDecorator;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion.FaceClickRegion;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion.FaceDecorator;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public abstract class AbsFaceRegionView extends BaseMapRegionView<FaceClickRegion> {
    private static final float RADIUS = 6.0f;
    private static final int DEFAULT_COLOR_ID = R.color.astro_region_face_point_normal;
    private static final int SELECT_COLOR_ID = R.color.astro_region_face_point_select;
    private static final int SHADOW_COLOR_ID = R.color.astro_region_face_point_shadow;
    private static final float SHADOW_LAYER_WIDTH = 2.0f;
    private static final float SELECT_TEXT_SIZE = 13;
    private static final float DEFAULT_TEXT_SIZE = 11;
    private static final float POINT_WORD_OFFSET = 5;
    /**
     * Image scale rate from the last initRegions call; the point radius is RADIUS times this, e.g.
     * 6 × 1.5 = 9.
     */
    private float mRate;

    private Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mSelectPaint;

    /**
     * Region drawn with the select paint; null when nothing is selected.
     */
    private FaceClickRegion mLastSelect;
    /**
     * Baselines are offsets added to a point's y so the text is vertically centered on it; the
     * heights are used to place text above or below the point.
     */
    private int mNormalBaseline;
    private int mNormalHeight;
    private int mSelectBaseline;
    private int mSelectHeight;

    public AbsFaceRegionView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AbsFaceRegionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsFaceRegionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(getColor(context, DEFAULT_COLOR_ID));
        mPointPaint.setTextSize(CommonUtils.spToPx(context, DEFAULT_TEXT_SIZE));

        // Copies the normal paint's settings, then overrides the color, the text size and adds a
        // shadow offset 2 right and 2 down.
        mSelectPaint = new Paint(mPointPaint);
        mSelectPaint.setColor(getColor(context, SELECT_COLOR_ID));
        mSelectPaint.setTextSize(CommonUtils.spToPx(context, SELECT_TEXT_SIZE));
        mSelectPaint.setShadowLayer(SHADOW_LAYER_WIDTH, SHADOW_LAYER_WIDTH, SHADOW_LAYER_WIDTH, getColor(context, SHADOW_COLOR_ID));

        Paint.FontMetricsInt fm = mPointPaint.getFontMetricsInt();
        // Example: top -30 and bottom 8 give 38 / 2 - 8 = 11, so drawing at y + 11 centers the
        // glyph box on y.
        mNormalBaseline = (fm.bottom - fm.top) / 2 - fm.bottom ;
        mNormalHeight = fm.descent - fm.ascent;

        Paint.FontMetricsInt selectFm = mSelectPaint.getFontMetricsInt();
        mSelectBaseline = (selectFm.bottom - selectFm.top) / 2 - selectFm.bottom ;
        mSelectHeight = selectFm.descent - selectFm.ascent;
    }

    @Override
    protected void extendDraw(Canvas canvas) {
        if(mClickRegions != null) {
            for(FaceClickRegion region : mClickRegions) {
                drawData(canvas, region.getData(), region.equals(mLastSelect));
            }
        }
    }

    @Override
    protected void prepareAfterRegionClick(FaceClickRegion region) {
        mLastSelect = region;
    }

    @Override
    protected void cancelSelectPrepare() {
        mLastSelect = null;
    }

    protected boolean isSpecialData(String type) {
        return false;
    }

    /**
     * Returning null falls back to the circle decorator built from fields 5 to 7.
     */
    protected FaceDecorator getSpecialData(String[] eachData, float scaleRate, int xOffset, int yOffset) {
        return null;
    }

    @Override
    protected void initRegions(float rate, int xOffset, int yOffset) {
        mRate = rate;
        String[] originDatas = getContext().getResources().getStringArray(getRegionValueArrayId());
        String[] eachData;

        FaceDecorator decorator;
        // Every record needs fields 1 to 4 as integers; fields 5 to 7 are also required unless a
        // special decorator is returned. Each coordinate is value × rate + offset, e.g. 100 × 0.5
        // + 20 = 70.
        for(String data: originDatas) {
            eachData = data.split(",");
            decorator = null;
            if(isSpecialData(eachData[0])) {
                decorator = getSpecialData(eachData, rate, xOffset, yOffset);
            }
            if(decorator == null) {
                decorator = new CircleFaceDecorator(Integer.valueOf(eachData[5]) * rate + xOffset,
                        Integer.valueOf(eachData[6]) * rate + yOffset, eachData[0], Integer.valueOf(eachData[7]));
            }
            mClickRegions.add(new FaceClickRegion(Integer.valueOf(eachData[1]) * rate + xOffset,
                    Integer.valueOf(eachData[2]) * rate + yOffset,
                    Integer.valueOf(eachData[3]) * rate + xOffset,
                    Integer.valueOf(eachData[4]) * rate + yOffset, decorator
                    ));
        }

    }

    protected abstract int getRegionValueArrayId();

    private int getColor(Context context, int resourceId) {
        return context.getResources().getColor(resourceId);
    }

    private void drawData(Canvas canvas, FaceDecorator data, boolean isSelect) {
        Paint paint = isSelect ? mSelectPaint : mPointPaint;
        data.draw(canvas, RADIUS * mRate, paint, isSelect);
        // The same paint was handed to the decorator's draw, so FILL is set again before the text
        // is drawn.
        paint.setStyle(Paint.Style.FILL);
        drawText(canvas, data, isSelect, paint);
    }

    private void drawText(Canvas canvas, FaceDecorator decorator, boolean isSelect, Paint paint) {
        // Any style other than 1 to 4, including 0, keeps the label left of the point with a
        // 5-pixel gap; e.g. x 200, radius 6 and width 40 give 149.
        int style = decorator.getStyle();
        float x = decorator.getX();
        float y = decorator.getY();
        float width = paint.measureText(decorator.getLabel());
        int baseline = isSelect ? mSelectBaseline : mNormalBaseline;
        int halfHeight = (isSelect ? mSelectHeight : mNormalHeight) / 2;
        // left of the point by default
        float tmpX = x - RADIUS * mRate - width - POINT_WORD_OFFSET;
        float tmpY = y + baseline;
        if(style == 1) { // above center
            tmpX = x - width / 2;
            // Moves the label's center up by the radius plus half the text height so it clears the
            // point.
            tmpY = y - RADIUS * mRate - halfHeight + baseline;
        } else if(style == 2) { // right
            tmpX = x + RADIUS * mRate + POINT_WORD_OFFSET;
        } else if(style == 3) { // below center
            tmpX = x - width / 2;
            tmpY = y + RADIUS * mRate + halfHeight  + baseline;
        } else if(style == 4) { // center
            tmpX = x - width / 2;
            tmpY = y + baseline;
        }

        canvas.drawText(decorator.getLabel(), tmpX, tmpY, paint);
    }
}
