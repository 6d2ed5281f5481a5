/*
 * Draws a vertical column of text labels, one per equal-height row, each centred horizontally.
 * Label widths are measured once in the constructor. The widest one becomes the length that
 * getLength reports, so callers can size the column before drawing.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.legend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.Fendavel.CustomClass.View.DiagramView.VerticalAxis;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LegendView implements VerticalAxis{

    /**
     * Keeps insertion order, so rows follow the label list; a repeated label keeps its first
     * position and is drawn once.
     */
    private final Map<String, Float> widths = new LinkedHashMap<>();

    private Paint paint;
    private float baselineOffset;
    private float maxWidth;

    public LegendView(Context context, List<String> labels) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(CommonUtils.getDimensionOffset(context, R.dimen.astro_small_text_size));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        baselineOffset = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        measureLabels(labels);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void measureLabels(List<String> labels) {
        float tempWidth;
        for (String label : labels) {
            tempWidth = paint.measureText(label);
            if (tempWidth > maxWidth) {
                maxWidth = tempWidth;
            }
            widths.put(label, tempWidth);
        }
    }

    @Override
    public float getLength() {
        return maxWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, float maxWidth, float maxHeight) {
        // Rows share the height evenly: 300 px over 3 labels puts baselines at 50, 150 and 250
        // plus the offset.
        float spacing = maxHeight / widths.size();
        float baseline = spacing / 2 + baselineOffset;
        int i = 0;
        for (String tag : widths.keySet()) {
            // maxWidth here is the parameter, not the measured field, so labels are centred in the
            // width actually given.
            canvas.drawText(tag, (maxWidth - widths.get(tag)) / 2, i * spacing + baseline, paint);
            i++;
        }
    }
}
