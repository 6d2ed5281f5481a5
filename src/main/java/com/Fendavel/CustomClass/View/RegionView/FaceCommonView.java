/*
 * Common face view that gives AbsFaceRegionView only its background drawable and region array,
 * leaving parsing and drawing to the base class; it uses the same background as the male view but
 * its own region list.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.util.AttributeSet;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * <div>
 * 描述: 通用面象View
 * </div>
 */
public class FaceCommonView extends AbsFaceRegionView {
    public FaceCommonView(Context context) {
        this(context, null);
        // never executed; keeps a compile-time reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FaceCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getDefaultImgId() {
        return R.drawable.astro_palm_face_common_male;
    }

    /**
     * Unlike the male and female views, this view overrides no special-entry hooks and relies on
     * the base class defaults.
     */
    @Override
    protected int getRegionValueArrayId() {
        return R.array.region_face_common;
    }
}
