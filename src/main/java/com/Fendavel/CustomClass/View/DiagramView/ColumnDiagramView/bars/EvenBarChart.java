/*
 * Draws a bar chart whose columns share the offered width evenly, so the bars together fill
 * maxWidth.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.bars;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class EvenBarChart extends BarChart {

    public EvenBarChart(Context context, @NonNull List<Integer> values, int maxValue, int gridCount) {
        super(context, values, maxValue, gridCount);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * draw calls this only for a non-empty list, so size is never zero here; 300 px over 5 values
     * gives 60 px.
     */
    @Override
    protected float columnWidth(float maxWidth, int size) {
        return maxWidth / size;
    }
}
