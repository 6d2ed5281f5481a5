/*
 * A 2 by 5 table whose top row holds five direction titles from a string-array resource and whose
 * bottom row holds five god names, drawn between two horizontal dividers. It handles its own
 * region clicks and reports each one to a GodClickListener. A title cell is told apart from a
 * content cell by matching the clicked string against the titles.
 */
package com.Fendavel.CustomClass.View.TableView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.RegionView.RegionView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.ClickRegion;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HuangliGodDirectView extends StrTableView implements RegionView.OnRegionClickListener<ClickRegion<String>> {

    private static final int STROKE_WIDTH = 1;
    private static final int COLUMN_COUNT = 5;
    private static final int RAW_COUNT = 2;

    private List<String> mTitle;
    private GodClickListener mClickGodListener;
    private float mDividerHorizontalPadding;
    private Paint mDividerPaint;
    private int mStrokeWidth;

    public HuangliGodDirectView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HuangliGodDirectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuangliGodDirectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSideCount(RAW_COUNT, COLUMN_COUNT);
        String[] stringArray = getResources().getStringArray(R.array.huangli_god_direction);
        mTitle = Arrays.asList(stringArray);

        // The view registers itself, so region clicks reach onClick below and are forwarded to the
        // GodClickListener.
        setOnRegionClickListener(this);

        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStyle(Paint.Style.STROKE);
        mDividerHorizontalPadding = CommonUtils.getDimensionOffset(context, R.dimen.astro_little_space);
        mStrokeWidth = CommonUtils.dpToPx(context, STROKE_WIDTH);
        mDividerPaint.setStrokeWidth(mStrokeWidth);
        mDividerPaint.setColor(getResources().getColor(R.color.divider_color));
    }

    @Override
    protected void drawItem(Canvas canvas, String item, int left, int top, int right, int bottom, int index) {
        // index / 5 is the row, so only the bottom row (indices 5 to 9) gets the accent colour and
        // the titles get dark grey. The colour is set before the parent draws with mTextPaint.
        if (index / COLUMN_COUNT >= RAW_COUNT - 1) {
            mTextPaint.setColor(getResources().getColor(R.color.astro_text_color_accent));
        } else {
            mTextPaint.setColor(getResources().getColor(R.color.text_dark_gray));
        }
        super.drawItem(canvas, item, left, top, right, bottom, index);
    }

    /**
     * The five names fill the bottom row from left to right in argument order.
     */
    public void setData(String god1, String god2, String god3, String god4, String god5) {
        ArrayList<String> gods = new ArrayList<>();
        gods.add(god1);
        gods.add(god2);
        gods.add(god3);
        gods.add(god4);
        gods.add(god5);
        setData(gods);
    }

    public void setData(List<String> datas) {
        List<String> items = new ArrayList<>();
        // The title count plus the data count must equal 10, or setItems drops the data.
        items.addAll(mTitle);
        items.addAll(datas);
        setItems(items);
    }

    public void setClickGodListener(GodClickListener l) {
        mClickGodListener = l;
    }

    @Override
    public void onClick(ClickRegion<String> region) {
        if (mClickGodListener != null) {
            String data = region.getData();
            // Cells are classed by their text, not their position: a god name equal to a title
            // string is reported as a title.
            if (mTitle.contains(data)) {
                mClickGodListener.onClickTitle(data);
            } else {
                mClickGodListener.onClickContent(data);
            }
        }
    }

    @Override
    public void onClickBlank() {
        // ignore now
    }

    /**
     * The dividers are inset by mDividerHorizontalPadding at both ends and offset by half the
     * stroke width in integer math (a 3 pixel stroke gives 1), so each line stays inside the top
     * and bottom edges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //draw the top divider
        canvas.drawLine(mDividerHorizontalPadding, mStrokeWidth / 2, getWidth() - mDividerHorizontalPadding, mStrokeWidth / 2, mDividerPaint);
        super.onDraw(canvas);
        // draw the bottom divider
        canvas.drawLine(mDividerHorizontalPadding, getHeight() - mStrokeWidth / 2, getWidth() - mDividerHorizontalPadding, getHeight() - mStrokeWidth / 2, mDividerPaint);
    }

    public interface GodClickListener {
        void onClickTitle(String title);

        void onClickContent(String content);
    }
}
