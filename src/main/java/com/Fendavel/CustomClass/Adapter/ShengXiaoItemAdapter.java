/*
 * Supplies twelve zodiac buttons to a grid, one per position. Each button gets an image from
 * mDrawableIds, an extra marker resource from mTaiSui at the same index, and a selected state when
 * its position equals mIndex.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Fendavel.CustomClass.Item.ItemShengXiaoButton;

public class ShengXiaoItemAdapter extends BaseAdapter {

    private Context mContext;

    private int[] mDrawableIds = new int[]{
            2130837860,
            2130837842,
            2130837867,
            2130837859,
            2130837847,
            2130837865,

            2130837850,
            2130837864,
            2130837853,
            2130837843,
            2130837845,
            2130837858};

    /**
     * Parallel to mDrawableIds and also twelve long. Positions holding 0 pass 0 to setTaiSui,
     * while the other four pass a resource id.
     */
    private int[] mTaiSui = new int[]{
            2130837830,
            2130837831,
            0,
            2130837832,
            0,
            0,
            2130837833,
            0,
            0,
            0,
            0,
            0};

    /**
     * -1 matches no position, so no button is shown as selected until setSelection is called.
     */
    private int mIndex = -1;

    public ShengXiaoItemAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mDrawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer, not a view or model object.
        return mDrawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast to ItemShengXiaoButton, so this adapter must only get back views
        // it built itself.
        ItemShengXiaoButton tResult = (ItemShengXiaoButton) convertView;
        if (tResult == null)
            tResult = new ItemShengXiaoButton(mContext);
        tResult.setPic(mDrawableIds[position]);
        tResult.setSelect(position == mIndex);
        tResult.setTaiSui(mTaiSui[position]);
        return tResult;
    }

    /**
     * Only stores the index. Buttons change look when the grid next calls getView, for example
     * after notifyDataSetChanged; before that the old selection stays on screen.
     */
    public void setSelection(int position) {
        this.mIndex = position;
    }

}
