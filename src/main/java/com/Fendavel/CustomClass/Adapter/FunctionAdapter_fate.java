/*
 * Builds the seven-tile fate grid from parallel image and name resource arrays under the "_fate"
 * tag. With no pNewIndexs, setNew leaves every tile unbadged, so no tile ever shows as new.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;

public class FunctionAdapter_fate extends FunctionAdapter {

    public FunctionAdapter_fate(Context mContext) {
        super(mContext);
        pTag = "_fate";
        initData();
        setNew();
    }

    private void initData() {
        pPics = new int[]{
                2130837790,
                2130837791,
                2130837801,
                2130837782,
                2130837779,
                2130837759,
                2130837812
        };
        pNames = new int[]{
                2130837795,
                2130837792,
                2130837802,
                2130837783,
                2130837781,
                2130837760,
                2130837813
        };
        // The tile count comes from pPics, and each pNames entry is paired with the image at the
        // same index, so the two arrays must stay the same length.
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
