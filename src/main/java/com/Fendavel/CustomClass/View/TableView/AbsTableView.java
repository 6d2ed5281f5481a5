/*
 * Lays out items as a grid of equal cells, one ClickRegion per cell in mClickRegions, and draws
 * each cell through drawItem. Regions are built only when rows and columns are positive, the
 * stored item count equals rows times columns, and the view has a non-zero size. setSideCount,
 * setItems and onSizeChanged each check these conditions and may complete the build, so they can
 * arrive in any order.
 */
package com.Fendavel.CustomClass.View.TableView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;

import com.Fendavel.CustomClass.View.RegionView.RegionView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.ClickRegion;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsTableView<ITEM> extends RegionView<ClickRegion<ITEM>> {

    /**
     * Holds a copy of the last accepted item list, so onSizeChanged can rebuild the regions after
     * layout.
     */
    private final ArrayList<ITEM> mDatas = new ArrayList<>();

    private int mItemHeight;
    private int mItemWidth;

    private int mColumnCount;
    private int mRawCount;

    public AbsTableView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AbsTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * draw a item in the table,u should override this to implemnt  your logic
     */
    protected void drawItem(Canvas canvas, ITEM item, int left, int top, int right, int bottom, int index) {

    }

    public int getColumnCount() {
        return mColumnCount;
    }

    public int getRawCount() {
        return mRawCount;
    }

    /**
     * you can custom your logic to draw other ui，use this function
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Regions are stored in row-major order, so i is the cell index passed to drawItem.
        for (int i = 0; i < mClickRegions.size(); i++) {
            ClickRegion<ITEM> region = mClickRegions.get(i);
            drawItem(canvas, region.getData(), region.getLeft(), region.getTop(), region.getRight(), region.getBottom(), i);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRawCount > 0 && mColumnCount > 0) {
            calculateSideDimen(w, h);
        }
    }

    private void calculateSideDimen(int w, int h) {
        // Before layout the size is 0. Cell sizes stay 0 and region building waits for
        // onSizeChanged.
        // A zero row or column count leaves the cell sizes as they are.
        if (w == 0 || h == 0 || mRawCount <= 0 || mColumnCount <= 0) {
            return;
        }
        // Integer division drops the remainder: a height of 205 with 10 pixels of top and bottom
        // padding over 4 rows gives 46 per row, leaving 1 pixel unused at the bottom.
        mItemHeight = (h - getPaddingTop() - getPaddingBottom()) / mRawCount;
        mItemWidth = (w - getPaddingLeft() - getPaddingRight()) / mColumnCount;
        if (mDatas.size() == mColumnCount * mRawCount) {
            initRegions(mDatas);
        }
    }

    public void setItems(List<ITEM> datas) {
        // Items are rejected, and the old data kept, unless their count fills the grid exactly, so
        // setSideCount must be called first.
        if (datas == null || datas.size() != mColumnCount * mRawCount) {
            Log.w("AbsTableView", "the data's size you input is not match view!");
            return;
        }
        mDatas.clear();
        mDatas.addAll(datas);
        // Non-zero cell sizes come from an earlier layout, so regions are built at once. Otherwise
        // the cell sizes are computed now, which still waits for onSizeChanged if the view has no
        // size yet.
        if (mItemHeight != 0 && mItemWidth != 0) {
            initRegions(datas);
        } else {
            calculateSideDimen(getWidth(), getHeight());
        }
    }

    private void initRegions(@NonNull List<ITEM> datas) {
        mClickRegions.clear();
        int index = 0;
        for (int i = 0; i < mRawCount; i++) {
            int top = getPaddingTop() + i * mItemHeight;
            int bottom = top + mItemHeight;
            for (int j = 0; j < mColumnCount; j++) {
                int left = getPaddingLeft() + mItemWidth * j;
                int right = left + mItemWidth;

                // The cell at row i, column j takes item i * columns + j: in a 2 by 5 grid, item 7
                // lands in row 1, column 2.
                mClickRegions.add(new ClickRegion<>(left, top, right, bottom, datas.get(index)));
                index++;
            }
        }
        invalidate();
    }

    /**
     * @param raw    side's  vertical direction count
     * @param column side's  horizontal direction count
     */
    public void setSideCount(int raw, int column) {
        // Only negative counts are rejected. The recalculation below rebuilds the regions only if
        // the view has a size and the stored items already match the new cell count.
        if (column < 0 || raw < 0) {
            Log.w("AbsTableView", "the side count you input is invalid!");
            return;
        }
        mColumnCount = column;
        mRawCount = raw;
        calculateSideDimen(getWidth(), getHeight());
    }


}
