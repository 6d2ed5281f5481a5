/*
 * Draws a face marker as two S-shaped vertical strokes, each 40 pixels tall and centred vertically
 * on the decorator's point.
 */
package com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.nd.sdp.imapp.fix.Hack;

public class VeinFaceDecorator extends FaceDecorator {

    public VeinFaceDecorator( float x, float y, String label, int style) {
        super(x, y, label, style);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void draw(Canvas canvas, float size, Paint paint, boolean selected) {
        int color = paint.getColor();
        // Unselected markers use the normal vein colour and selected ones keep the caller's
        // colour. The saved colour is restored at the end in both cases.
        if (!selected) {
            paint.setColor(ComponentConfig.getAppContext().getResources().getColor(R.color.astro_palm_face_male_vein_normal));
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        Path path = new Path();
        float xStart = this.x + 20 - 10;
        for (int i = 0; i < 2; i++) {
            // xStart is x + 10 on the first pass and x on the second, because 10 * i subtracts 0
            // and then 10.
            xStart = xStart - 10*i;
            path.moveTo(xStart, this.y - 20);
            path.quadTo(xStart - 10, this.y - 10, xStart, this.y );
            path.quadTo(xStart + 10, this.y + 10, xStart, this.y + 20);
            canvas.drawPath(path, paint);
        }
        paint.setColor(color);
    }
}
