/*
 * Builds the six-tile home grid. The name resources depend on whether AppConfig2.loginId is
 * non-empty. The "new" badges on tiles 1 and 5 come from "_home" preference keys. Tile 5 is also
 * badged whenever any of door indices 1, 5 or 6 has not been marked seen, so the door grid's state
 * feeds into the home grid. changeSelection re-runs that check after each selection.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;

import com.Fendavel.Entity.AppConfig2;

public class FunctionAdapter_home extends FunctionAdapter {

    public FunctionAdapter_home(Context mContext) {
        super(mContext);
        // Set before setNew runs in this constructor, so the first read already covers tiles 1 and
        // 5.
        pNewIndexs = new int[]{1, 5};
        pTag = "_home";
        initData();
        setNew();
    }

    private void initData() {
        pPics = new int[]{
                2130837772,
                2130837807,
                2130837775,
                2130837798,
                2130837790,
                2130837765
        };

        // A non-empty loginId selects the first name set; an empty one selects the second. Only
        // the first four entries differ between the two sets.
        if (!AppConfig2.loginId.equals("")) {
            pNames = new int[]{
                    2130837774,
                    2130837809,
                    2130837777,
                    2130837800,
                    2130837795,
                    2130837789
            };
        } else {

            pNames = new int[]{
                    2130837773,
                    2130837808,
                    2130837776,
                    2130837799,
                    2130837795,
                    2130837789
            };
        }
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

    @Override
    public void changeSelection(int position) {
        super.changeSelection(position);
        // Runs after super clears the selected tile's badge, so the door check can set tile 5 back
        // to new. For example, selecting tile 5 stores false for its home key, but if door key 6
        // is still unset, it reads true and tile 5 is badged again.
        setNew();
    }

    @Override
    protected void setNew() {
        super.setNew();
        // 门户页中有新功能时，在首页对应项上显示新标记
        int[] indexs = new int[]{1, 5, 6};
        int len = indexs.length;
        boolean needNew = false;
        // Stops at the first door key that reads true. A key never written defaults to true, so
        // tile 5 stays badged until all three keys hold false.
        for (int i = 0; i < len; i++) {
            needNew = pPreferrenceManager.getBoolean(pVersion + "_door" + indexs[i],
                    true);
            if (needNew)
                break;
        }
        // This only ever turns the badge on. When no door key is true, tile 5 keeps the value that
        // super.setNew read from its own home key.
        if (needNew) {
            pData.get(5).isNew = true;
        }
    }

}
