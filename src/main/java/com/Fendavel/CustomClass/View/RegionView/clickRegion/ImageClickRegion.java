/*
 * A rectangular hit region whose payload is a single string, with its edges rounded to whole
 * pixels by ClickRegion.
 */
package com.Fendavel.CustomClass.View.RegionView.clickRegion;

import com.nd.sdp.imapp.fix.Hack;

public class ImageClickRegion extends ClickRegion<String> {

    public ImageClickRegion(float left, float top, float right, float bottom, String data) {
        super(left, top, right, bottom, data);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
