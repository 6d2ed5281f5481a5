/*
 * Column chart whose parts take an explicit item width: a FixedLabelView label axis and a
 * FixedBarChart, plus a LegendView. The factory methods give CommonColumnView new parts on each
 * setData. setItemWidth then sets the same width on both the label axis and the bars and requests
 * a redraw.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.axis.FixedLabelView;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.axis.LabelView;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.bars.BarChart;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.bars.FixedBarChart;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.legend.LegendView;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 柱状图表View
 */
public class ScrollColumnView extends CommonColumnView {
    public static final float DEFAULT_TABLE_ITEM_WIDTH = 30;

	public ScrollColumnView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public ScrollColumnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

    @NonNull
    @Override
    protected LabelView getColumnHorizontalAxis(List<String> legends, List<String> xItems, List<Integer> cxItems, int downsampling) {
        return new FixedLabelView(getContext(), legends);
    }

    @NonNull
    @Override
    protected BarChart getColumnTable(List<String> xItems, List<Integer> numbers, int downsampling) {
        // xItems is legendx from setData, so its size is the bar count; numbers and downsampling
        // pass through unchanged.
        return new FixedBarChart(getContext(), numbers, downsampling, xItems.size());
    }

    @NonNull
    @Override
    protected LegendView getColumnVerticalAxis(List<String> legends, List<String> xItems, List<Integer> cxItems, int downsampling) {
        return new LegendView(getContext(), xItems);
    }

    /**
     * Call this only after setData. The casts rely on the fields holding the FixedLabelView and
     * FixedBarChart built here, and both fields are null before that call. The width is also lost
     * when a later setData builds new parts.
     */
    public void setItemWidth(float width){
        ((FixedLabelView) mColumnHorizontalAxis).setWidth(width);
        ((FixedBarChart) mColumnTable).setWidth(width);
        invalidate();
    }
}
