/*
 * Marks one highlighted area of a guide by drawing a shape at an on-screen position. The area
 * comes either from a fixed rectangle or from a view. For a view, the screen position and size are
 * read again on each draw. The shape always draws at the origin, and this class moves the canvas
 * to the target first.
 */
package com.Fendavel.CustomClass.View.GuideLayout.guide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.Fendavel.CustomClass.View.GuideLayout.shape.GuideShape;
import com.Fendavel.CustomClass.View.GuideLayout.shape.RectShape;
import com.Fendavel.CustomClass.View.GuideLayout.shape.RoundRectShape;
import com.nd.sdp.imapp.fix.Hack;

public class GuideOverlay {

    private View view;
    private int[] location = new int[2];
    private GuideShape shape;
    private Rect bounds;

    public GuideOverlay(Rect visibleRect) {
        // With a fixed rectangle, view stays null, and the rectangle is used in both draw and
        // getLocation.
        bounds = visibleRect;
        initShape();
    }

    public GuideOverlay(View view) {
        this.view = view;
        initShape();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initShape() {
        // Rounded corners on Lollipop and later, where the float drawRoundRect overload exists; a
        // plain rectangle otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shape = new RoundRectShape();
        } else {
            shape = new RectShape();
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        int width, height;
        if (bounds != null) {
            location[0] = bounds.left;
            location[1] = bounds.top;
            width = bounds.width();
            height = bounds.height();
        } else if (view != null) {
            view.getLocationOnScreen(location);
            width = view.getWidth();
            height = view.getHeight();
        } else {
            return;
        }
        // save and restore keep the translation from carrying over into later drawing on the same
        // canvas.
        canvas.save();
        canvas.translate(location[0], location[1]);
        shape.draw(canvas, width, height, paint);
        canvas.restore();
    }

    public void setShape(GuideShape shape) {
        this.shape = shape;
    }

    /**
     * Does nothing here; subclasses override it.
     */
    public void release() {
    }

    public int[] getLocation() {
        // Refreshes only while a coordinate is 0 or negative; the returned array is this overlay's
        // own, so changes made by callers show up here.
        if (location[0] <= 0 || location[1] <= 0) {
            if (bounds != null) {
                location[0] = bounds.left;
                location[1] = bounds.top;
            } else if (view != null) {
                view.getLocationOnScreen(location);
            }
        }
        return location;
    }
}
