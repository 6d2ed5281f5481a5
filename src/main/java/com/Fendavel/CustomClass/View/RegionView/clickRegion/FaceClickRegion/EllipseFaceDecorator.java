/*
 * Draws a face marker as two dashed oval outlines, each 60 by 50 pixels. One is centred on the
 * decorator's point and the other on a second point (x2, y2).
 */
package com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.nd.sdp.imapp.fix.Hack;

public class EllipseFaceDecorator extends FaceDecorator {
    /**
     * The dash is five pixels on and five off, starting one pixel into the pattern.
     */
    private PathEffect dashEffect = new DashPathEffect(new float[] {5,5}, 1);

    private RectF leftBox;
    private RectF rightBox;

    public EllipseFaceDecorator(float x, float y, String label, int style, float x2, float y2) {
        super(x, y, label ,style);
        leftBox = new RectF(x - 30, y - 25, x + 30, y + 25);
        rightBox = new RectF(x2 - 30, y2 - 25, x2 + 30, y2 + 25);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void draw(Canvas canvas, float size, Paint paint, boolean selected) {
        paint.setPathEffect(dashEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.drawOval(leftBox, paint);
        canvas.drawOval(rightBox, paint);

        // Clearing the dash lets later users of the shared paint draw solid lines; the STROKE
        // style and the width of 3 stay set.
        paint.setPathEffect(null);
    }
}
