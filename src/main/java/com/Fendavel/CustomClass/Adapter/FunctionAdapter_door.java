/*
 * Builds the nine-tile door grid from two parallel resource arrays under the "_door" tag. It sets
 * no pNewIndexs, so setNew changes nothing and every tile starts without a "new" badge.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;

public class FunctionAdapter_door extends FunctionAdapter {

    public FunctionAdapter_door(Context mContext) {
        super(mContext);
        // The tag must be set before setNew, because it is part of every preference key the base
        // class reads or writes.
        pTag = "_door";
        initData();
        setNew();
    }

    private void initData() {
        pPics = new int[]{
                2130837807,
                2130837779,
                2130837798,
                2130837775,
                2130837814,
                2130837763,
                2130837768,
                2130837770,
                2130837755
        };
        pNames = new int[]{
                2130837808,
                2130837780,
                2130837799,
                2130837776,
                2130837815,
                2130837764,
                2130837769,
                2130837771,
                2130837756
        };
        // pLen comes from pPics alone, so pNames must hold at least as many entries; the loop
        // pairs them by index.
        pLen = pPics.length;

        FunctionItem tItem;
        for (int i = 0; i < pLen; i++) {
            tItem = new FunctionItem(this);
            tItem.picId = pPics[i];
            tItem.textId = pNames[i];
            tItem.isNew = false;
            tItem.isSelected = false;
            pData.add(tItem);
        }
    }

}
