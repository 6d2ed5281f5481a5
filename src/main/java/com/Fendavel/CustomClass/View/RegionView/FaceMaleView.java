/*
 * Male face view that supplies its background and region array to AbsFaceRegionView, and marks the
 * entry with data "27" for special handling. That entry becomes a vein decorator built from fields
 * after the usual key and four bounds.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion.*;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * <div>
 * 描述: 男性面象View
 * </div>
 */
public class FaceMaleView extends AbsFaceRegionView {
    public FaceMaleView(Context context) {
        this(context, null);
        // never executed; keeps a compile-time reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FaceMaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceMaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDefaultImgId() {
        return R.drawable.astro_palm_face_common_male;
    }

    @Override
    protected int getRegionValueArrayId() {
        return R.array.region_face_male;
    }

    @Override
    protected boolean isSpecialData(String data) {
        // Only an entry whose first field is exactly "27" gets the vein decorator.
        return data.equals("27");
    }

    @Override
    protected FaceDecorator getSpecialData(String[] params, float rate, int fixX, int fixY) {
        // Fields 5–6 are scaled by rate and shifted like the bounds, and field 7 is passed
        // unscaled, so a matching entry needs at least eight fields.
        return new VeinFaceDecorator(
            fixX + rate * Integer.valueOf(params[5]),
            fixY + rate * Integer.valueOf(params[6]),
            params[0],
            Integer.valueOf(params[7])
        );
    }
}
