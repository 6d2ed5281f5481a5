/*
 * Base column chart that turns three lists into a bar chart, a vertical legend axis and a
 * horizontal label axis. Subclasses decide how each part is built through three factory methods.
 * setData builds all three parts, stores them in fields and then calls attachData(), and the
 * getters overridden from AbsMathDiagramView hand those fields back. setData must run before the
 * bar-setting methods, because they work on mColumnTable.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.DiagramView.AbsMathDiagramView;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.axis.LabelView;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.bars.BarChart;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.legend.LegendView;
import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.text.TextLabel;
import com.Fendavel.CustomClass.View.DiagramView.HorizontalAxis;
import com.Fendavel.CustomClass.View.DiagramView.Origin;
import com.Fendavel.CustomClass.View.DiagramView.Table2;
import com.Fendavel.CustomClass.View.DiagramView.VerticalAxis;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 柱状图表View
 */
public abstract class CommonColumnView extends AbsMathDiagramView {
    /**
     * These fields are null until the first setData, and each setData replaces all three together.
     */
    protected BarChart mColumnTable;
    protected LegendView mColumnVerticalAxis;
    protected LabelView mColumnHorizontalAxis;

    public CommonColumnView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CommonColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    protected abstract LabelView getColumnHorizontalAxis(List<String> legends, List<String> xItems, List<Integer> numbers, int downsampling);

    @NonNull
    protected abstract BarChart getColumnTable(List<String> xItems, List<Integer> numbers, int downsampling);

    @NonNull
    protected abstract LegendView getColumnVerticalAxis(List<String> legends, List<String> xItems, List<Integer> numbers, int downsampling);

    /**
     * 设置数据
     * @param item0x      水平轴数据
     * @param legendx     垂直轴数据
     * @param numbers     柱体数值
     */
    public void setData(List<String> item0x, List<String> legendx, List<Integer> numbers, int downsampling) {
        // getColumnTable receives legendx as its xItems, so the subclasses take the bar count from
        // legendx; for example, a legendx with 12 entries gives a count of 12.
        mColumnTable = getColumnTable(legendx, numbers, downsampling);
        // Both axis factories get item0x as legends and legendx as xItems; AutoSuitColumnView and
        // ScrollColumnView build the legend from legendx and the labels from item0x.
        mColumnVerticalAxis = getColumnVerticalAxis(item0x, legendx, numbers, downsampling);
        mColumnHorizontalAxis = getColumnHorizontalAxis(item0x, legendx, numbers, downsampling);
        // This runs only after all three fields hold the new parts, so the getter overrides below
        // already return them.
        attachData();
    }

    /**
     * 设置数据包括高亮项的下标
     * @param item0x      水平轴数据
     * @param legendx     垂直轴数据
     * @param numbers     柱体数值
     * @param highlights   高亮项的下标
     */
    public void setData(List<String> item0x, List<String> legendx, List<Integer> numbers, int downsampling, List<Integer> highlights) {
        setData(item0x, legendx, numbers, downsampling);
        // Highlights are set after the call above because setData replaces mColumnTable;
        // highlights set earlier would stay on the old chart.
        mColumnTable.setHighlights(highlights);
    }

    /**
     * 设置柱体相对其所在宽度的比率
     * @param ratio 比率
     */
    public void setColumnWidthRate(float ratio) {
        // Calling this before setData throws NullPointerException. Both subclasses build a new
        // chart on each setData, so the ratio must be set again after it.
        mColumnTable.setBarRatio(ratio);
    }

    /**
     * 设置数据最小值
     * @param minValue 最小值
     */
    public void setDataMinValue(int minValue) {
        // This has the same precondition as setColumnWidthRate: it needs a chart from setData, and
        // the value is lost when setData replaces the chart.
        mColumnTable.setMinValue(minValue);
    }

    @Override
    public HorizontalAxis getHorizontalAxis() {
        return mColumnHorizontalAxis;
    }

    @Nullable
    @Override
    public Origin getOrigin() {
        // A new TextLabel is built on every call, with its text read from a string resource,
        // instead of being kept in a field.
        return new TextLabel(getContext(), getContext().getString(R.string.lunar));
    }

    @NonNull
    @Override
    public Table2 getTable() {
        // Returns the chart from the latest setData, the same object that the bar-setting methods
        // change.
        return mColumnTable;
    }

    @Override
    public VerticalAxis getVerticalAxis() {
        return mColumnVerticalAxis;
    }
}
