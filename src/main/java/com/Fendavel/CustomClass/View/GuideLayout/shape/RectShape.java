/*
 * Draws a plain rectangle from the canvas origin to width by height in the paint's style; it is
 * the default shape below Lollipop.
 */
package com.Fendavel.CustomClass.View.GuideLayout.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nd.sdp.imapp.fix.Hack;

public class RectShape implements GuideShape {
    public RectShape() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void draw(Canvas canvas, int width, int height, Paint paint) {
        canvas.drawRect(0, 0, width, height, paint);
    }
}
