/*
 * Draws axis labels in columns that split the offered width evenly, so each column is maxWidth
 * divided by the label count.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.axis;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class EvenLabelView extends LabelView {

    public EvenLabelView(Context context, List<String> labels) {
        super(context, labels);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * For example, maxWidth 300 with 6 labels gives columns 50 px wide.
     */
    @Override
    protected float columnWidth(float maxWidth, int size) {
        return maxWidth / size;
    }
}
