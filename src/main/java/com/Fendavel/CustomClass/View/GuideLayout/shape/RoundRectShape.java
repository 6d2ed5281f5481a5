/*
 * Draws a width-by-height rectangle with rounded corners at the canvas origin. It uses a Lollipop
 * canvas call, so callers pick it only on API 21 or later.
 */
package com.Fendavel.CustomClass.View.GuideLayout.shape;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.nd.sdp.imapp.fix.Hack;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RoundRectShape implements GuideShape {

    /**
     * Radius in pixels for both corner axes, fixed at 5 with no setter.
     */
    private int cornerRadius = 5;

    public RoundRectShape() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void draw(Canvas canvas, int width, int height, Paint paint) {
        canvas.drawRoundRect(0, 0, width, height, cornerRadius, cornerRadius, paint);
    }
}
