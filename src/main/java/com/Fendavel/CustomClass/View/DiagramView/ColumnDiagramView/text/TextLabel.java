/*
 * Draws one line of text against the right edge of its area, centred vertically. The text size and
 * the centring offset are fixed when the label is constructed.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.Fendavel.CustomClass.View.DiagramView.Origin;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class TextLabel implements Origin {

    private String text;
    private float baselineOffset;
    private Paint paint;

    public TextLabel(Context context, String text) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(CommonUtils.getDimensionOffset(context, R.dimen.astro_small_text_size));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Shift from the area's middle to the baseline, so the font box sits centred between its
        // top and bottom.
        baselineOffset = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        this.text = text;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, float maxWidth, float maxHeight) {
        float width = paint.measureText(text);
        // Width is measured on each draw, so text wider than maxWidth starts at a negative x.
        canvas.drawText(text, maxWidth - width, maxHeight / 2 + baselineOffset, paint);
    }

}
