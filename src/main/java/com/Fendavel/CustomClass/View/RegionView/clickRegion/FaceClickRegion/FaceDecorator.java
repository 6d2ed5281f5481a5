/*
 * Base for face markers. It holds the anchor point that subclasses draw around, a label and a
 * style code, and leaves the drawing itself to draw.
 */
package com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nd.sdp.imapp.fix.Hack;

public abstract class FaceDecorator {
    protected float x;
    protected float y;
    private String label;
    private int style;

    public FaceDecorator(float x, float y, String label, int style) {
        this.x = x;
        this.y = y;
        this.label = label;
        this.style = style;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public float getX() {
        return x;
    }

    public abstract void draw(Canvas canvas, float size, Paint paint, boolean selected);

    public float getY() {
        return y;
    }

    public String getLabel() {
        return label;
    }

    public int getStyle() {
        // Codes outside 0 to 4 read back as 0: a style of 7 gives 0, and 3 gives 3.
        return  style > 4 || style < 0 ? 0 : style;
    }
}
