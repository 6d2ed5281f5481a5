/*
 * Table view whose cells are strings, each drawn centred horizontally and vertically in its cell
 * with one shared text paint. The paint's colour and size come from resources in the constructor.
 */
package com.Fendavel.CustomClass.View.TableView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class StrTableView extends AbsTableView<String>{

    protected Paint mTextPaint;

    private int mBaseLine;


    public StrTableView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public StrTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mTextPaint.setColor(getResources().getColor(R.color.astro_text));
        mTextPaint.setTextSize(CommonUtils.getDimensionOffset(context, R.dimen.astro_text_size));
        //used to align text vertically
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // Offset from the cell's vertical middle to the text baseline: with top -30 and bottom 8,
        // 38 / 2 - 8 = 11. The baseline therefore sits 11 px below the middle, which centres the
        // glyph box.
        mBaseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

    }


    @Override
    protected void drawItem(Canvas canvas, String item, int left, int top, int right, int bottom, int pos) {
        float width2 = mTextPaint.measureText(item);
        // x centres the measured width: a cell from 0 to 100 with text 40 wide starts drawing at
        // 50 - 20 = 30.
        canvas.drawText(item, left + (right - left) / 2 - width2 / 2, top + (bottom - top) / 2 + mBaseLine, mTextPaint);
    }
}
