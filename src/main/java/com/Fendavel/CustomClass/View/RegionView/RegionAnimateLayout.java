/*
 * Adds scaling to RegionLayout: as the layout reports expand or hide progress, mBaseMapRegionView
 * is scaled between full size and scaleDest.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.imapp.fix.Hack;

/**
 * <div>
 * 描述: 添加放大缩小动画的RegionLayout
 * </div>
 */
public class RegionAnimateLayout extends RegionLayout {

    /**
     * Scale at which the map view ends when the layout expands and starts when it hides.
     */
    private float scaleDest = 0.8888889f;

    public RegionAnimateLayout(Context context) {
        this(context, null);
        // never executed; keeps a compile-time reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public RegionAnimateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegionAnimateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void extendExpandAction(int currentHeight, float rate) {
        // Rate 0 leaves the scale at 1 and rate 1 gives scaleDest; e.g. rate 0.5 gives 1 −
        // 0.5·0.111 ≈ 0.944.
        float newRate = (1 - scaleDest) * rate;

        mBaseMapRegionView.setScaleX(1 - newRate);
        mBaseMapRegionView.setScaleY(1 - newRate);
    }

    @Override
    protected void extendHideAction(int currentHeight, float rate) {
        // The reverse of expanding: rate 0 gives scaleDest and rate 1 gives full size 1.
        float newRate = (1 - scaleDest) * rate;

        mBaseMapRegionView.setScaleX(scaleDest + newRate);
        mBaseMapRegionView.setScaleY(scaleDest + newRate);
    }
}
