/*
 * Draws a row of text labels for a horizontal axis, each centred in its own column, and subclasses
 * decide the column width. Font metrics measured once in the constructor fix both the band height
 * that getSpacing reports and the vertical offset that draw uses. setCount thins the row by
 * skipping labels between drawn ones.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.axis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.Fendavel.CustomClass.View.DiagramView.HorizontalAxis;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public abstract class LabelView implements HorizontalAxis {

    @Override
    public float getSpacing() {
        return textHeight;
    }

    private final List<String> labels = new ArrayList<>();
    // number of labels skipped between two drawn labels
    private int step;

    public LabelView(Context context, List<String> labels) {
        paint.setTextSize(CommonUtils.getDimensionOffset(context, R.dimen.astro_small_text_size));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Offset from a centre line to the baseline that centres the glyph box vertically; with
        // top -30 and bottom 8 it is 19 - 8 = 11.
        baselineOffset = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        textHeight = metrics.descent - metrics.ascent;
        this.labels.clear();
        this.labels.addAll(labels);
        // By default every other label is drawn: indexes 0, 2, 4 and so on.
        this.step = 1;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected abstract float columnWidth(float maxWidth, int size);

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float baselineOffset;

    private float textHeight;

    @Override
    public void setCount(int count) {
        this.step = count;
    }

    @Override
    public void draw(@NonNull Canvas canvas, float maxWidth, float maxHeight) {
        float columnWidth = columnWidth(maxWidth, labels.size());
        String label;
        for (int i = 0; i < labels.size(); i += step + 1) {
            label = labels.get(i);
            // x centres the text in column i, so width 40, i 2 and text 20 wide give 80 + 20 - 10
            // = 90; y centres it in a band textHeight tall at the top.
            canvas.drawText(label, columnWidth * i + columnWidth / 2f - paint.measureText(label) / 2, textHeight / 2f + baselineOffset, paint);
        }
    }

}
