/*
 * Decodes a base image scaled to the view's size, places it with computed offsets, and gives
 * subclasses the scale rate and offsets for building their click regions. Drawing paints the image
 * first and then the subclass's extras through extendDraw.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.ClickRegion;
import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseMapRegionView<T extends ClickRegion> extends RegionView<T> {
    /**
     * Only stored and returned in this class.
     */
    private int mAllowExpandSpace = 0;
    private int mXOffset;
    private int mYOffset;
    protected Bitmap mBaseBitmap;

    public BaseMapRegionView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public BaseMapRegionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMapRegionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getAllowExpandSpace() {
        return mAllowExpandSpace;
    }

    public void setAllowExpandSpace(int allowExpandSpace) {
        this.mAllowExpandSpace = allowExpandSpace;
    }

    @Override
    protected void initClickRegions(int viewWidth, int viewHeight) {
        int desireDrawableWidth = BitmapUtils.getResourceWidth(getContext(), getDefaultImgId());
        mBaseBitmap = BitmapUtils.decodeScaledBitmap(getResources(), getDefaultImgId(),
                viewWidth, viewHeight);

        if(mBaseBitmap != null) {
            mXOffset = getXOffset((viewWidth - mBaseBitmap.getWidth()) / 2);
            mYOffset = getYOffset((viewHeight - mBaseBitmap.getHeight()) / 2);
            // The rate is the decoded width over the resource's own width, e.g. 540 / 1000 = 0.54;
            // a view 600 wide then gives an x offset of 30.
            initRegions(mBaseBitmap.getWidth() * 1.0F / desireDrawableWidth, mXOffset, mYOffset);
        }
    }

    protected int getXOffset(int offset) {
        return offset;
    }

    /**
     * Ignores the centering offset, so by default the image sits at the top of the view.
     */
    protected int getYOffset(int offset) {
        return 0;
    }

    protected abstract int getDefaultImgId();
    protected abstract void initRegions(float rate, int xOffset, int yOffset);
    protected void extendDraw(Canvas canvas) {}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing, including extendDraw, is painted until a bitmap has been decoded; a failed
        // decode also means no regions were built.
        if(mBaseBitmap != null) {
            canvas.drawBitmap(mBaseBitmap, mXOffset, mYOffset, null);
            extendDraw(canvas);
        }
    }
}
