/*
 * Column chart that builds evenly spaced parts for CommonColumnView: an EvenLabelView label axis,
 * an EvenBarChart and a LegendView. CommonColumnView.setData calls the three factory methods
 * below, and each call builds new objects, so every setData replaces the previous parts.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.axis.EvenLabelView;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.axis.LabelView;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.bars.BarChart;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.bars.EvenBarChart;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.legend.LegendView;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 柱状图表View
 */
public class AutoSuitColumnView extends CommonColumnView {
	public AutoSuitColumnView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public AutoSuitColumnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoSuitColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

    @NonNull
    @Override
    protected LabelView getColumnHorizontalAxis(List<String> legends, List<String> xItems, List<Integer> numbers, int downsampling) {
        // legends receives item0x from setData, so the horizontal labels come from the first list.
        return new EvenLabelView(getContext(), legends);
    }

    @NonNull
    @Override
    protected BarChart getColumnTable(List<String> xItems, List<Integer> numbers, int downsampling) {
        // xItems here is the legendx list from setData, so the bar count passed on is
        // legendx.size(); numbers and downsampling pass through unchanged.
        return new EvenBarChart(getContext(), numbers, downsampling, xItems.size());
    }

    @NonNull
    @Override
    protected LegendView getColumnVerticalAxis(List<String> legends, List<String> xItems, List<Integer> numbers, int downsampling) {
        // xItems receives legendx, so the legend lists the second list's entries.
        return new LegendView(getContext(), xItems);
    }
}
