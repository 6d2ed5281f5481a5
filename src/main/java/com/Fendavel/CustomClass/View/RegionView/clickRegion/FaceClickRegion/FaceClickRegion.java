/*
 * A rectangular hit region whose payload is the FaceDecorator that draws the marker for that area,
 * so a click maps back to its decorator and label.
 */
package com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.ClickRegion;
import com.nd.sdp.imapp.fix.Hack;

public class FaceClickRegion extends ClickRegion<FaceDecorator> {

    public FaceClickRegion(float left, float top, float right, float bottom, FaceDecorator data) {
        super(left, top, right, bottom, data);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
