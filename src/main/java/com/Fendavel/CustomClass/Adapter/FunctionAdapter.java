/*
 * Base adapter for grids of function tiles. Subclasses fill the parallel pPics and pNames arrays,
 * set pTag, pLen and optionally pNewIndexs, then call setNew. The "new" badge on each index in
 * pNewIndexs is kept in preferences under the key version name + pTag + index. A missing key
 * counts as new, so the badge shows until the tile is first selected under the current app
 * version. changeSelection keeps exactly one tile selected and clears its badge for good.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Fendavel.CustomClass.Item.ItemHome;
import com.Fendavel.data.DataHelper;
import com.Fendavel.util.AppUtils;

import java.util.ArrayList;

public class FunctionAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * One FunctionItem per tile, in the same order as pPics and pNames. The position in this list
     * is the index used in preference keys.
     */
    protected ArrayList<FunctionItem> pData = new ArrayList<FunctionItem>();
    protected String pTag;
    protected String pVersion;
    protected DataHelper pPreferrenceManager;
    protected int[] pPics;
    protected int[] pNames;
    protected int[] pNewIndexs;
    /**
     * Number of tiles, which subclasses set from pPics.length. changeSelection walks this count
     * rather than pData.size(), so it must not exceed the size of pData.
     */
    protected int pLen;

    public FunctionAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        pPreferrenceManager = new DataHelper(mContext);
        pVersion = AppUtils.getVersionName(mContext);
    }

    public void changeSelection(int position) {
        FunctionItem tItem;
        for (int i = 0; i < pLen; i++) {
            tItem = pData.get(i);
            // If the version name were "2.0" and the tag "_home", selecting position 5 while it is
            // new would store false under "2.0_home5". Tiles that are not new write nothing.
            if (i == position) {
                tItem.isSelected = true;
                if (tItem.isNew) {
                    pPreferrenceManager.putBoolean(pVersion + pTag + position, false);
                    tItem.isNew = false;
                }
            } else
                tItem.isSelected = false;
        }

    }

    @Override
    public int getCount() {
        return pData.size();
    }

    @Override
    public Object getItem(int position) {
        return pData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getTextId(int position) {
        return pData.get(position).textId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is cast straight to ItemHome, so this adapter must only receive views
        // it created itself.
        ItemHome item = (ItemHome) convertView;
        if (item == null)
            item = new ItemHome(mContext);
        item.setData(pData.get(position));
        return item;
    }

    public void refreshNewState() {
        setNew();
    }

    /**
     * Only indices listed in pNewIndexs are read; if it is null every tile keeps the isNew value
     * it was created with. Reading defaults to true, so an index with no stored key is shown as
     * new.
     */
    protected void setNew() {
        if (pNewIndexs != null) {
            int index;
            int i;
            int len = pNewIndexs.length;
            for (i = 0; i < len; i++) {
                index = pNewIndexs[i];
                pData.get(index).isNew = pPreferrenceManager.getBoolean(pVersion + pTag
                        + index, true);
            }
        }
    }

}
