/*
 * Contract for outlines a guide draws at the canvas origin, sized width by height, with the given
 * paint.
 */
package com.Fendavel.CustomClass.View.GuideLayout.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface GuideShape {
    void draw(Canvas canvas, int width, int height, Paint paint);
}
