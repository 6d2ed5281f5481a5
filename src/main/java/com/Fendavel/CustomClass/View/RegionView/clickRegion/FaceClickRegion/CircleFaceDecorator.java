/*
 * Draws a face marker as a filled circle of radius size, centred on the decorator's point, in
 * whatever colour the caller set on the paint.
 */
package com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nd.sdp.imapp.fix.Hack;

public class CircleFaceDecorator extends FaceDecorator {

    public CircleFaceDecorator(float x, float y, String label, int style) {
        super(x, y, label, style);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void draw(Canvas canvas, float size, Paint paint, boolean selected) {
        // The shared paint is left in FILL style afterwards.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, size, paint);
    }

}
