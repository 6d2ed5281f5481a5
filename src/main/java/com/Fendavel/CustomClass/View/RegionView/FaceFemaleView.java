/*
 * Female face view that supplies its background and region array to AbsFaceRegionView, and marks
 * the entry with data "20" for special handling. That entry becomes an ellipse decorator built
 * from extra fields after the usual key and four bounds.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion.*;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * <div>
 * 描述: 女性面象View
 * </div>
 */
public class FaceFemaleView extends AbsFaceRegionView {
    public FaceFemaleView(Context context) {
        this(context, null);
        // never executed; keeps a compile-time reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FaceFemaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceFemaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDefaultImgId() {
        return R.drawable.astro_palm_face_female;
    }

    @Override
    protected int getRegionValueArrayId() {
        return R.array.region_face_female;
    }

    /**
     * Only an entry whose first field is exactly "20" gets the decorator below.
     */
    @Override
    protected boolean isSpecialData(String data) {
        return data.equals("20");
    }

    /**
     * Fields 5–6 and 8–9 are x,y pairs scaled and shifted like the normal bounds, while field 7 is
     * passed unscaled, so a matching entry needs at least ten fields; e.g. rate 2, fixX 5 and
     * field 5 equal to 30 give x = 65.
     */
    @Override
    protected FaceDecorator getSpecialData(String[] params, float rate, int fixX, int fixY) {
        return new EllipseFaceDecorator(
            fixX + rate * Integer.valueOf(params[5]),
            fixY + rate * Integer.valueOf(params[6]),
            params[0],
            Integer.valueOf(params[7]),
            fixX + rate * Integer.valueOf(params[8]),
            fixY + rate * Integer.valueOf(params[9])
        );
    }
}
