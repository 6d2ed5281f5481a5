/*
 * Shows the names in a string array as a three-column grid, one ItemShengXiaoButton per name. Each
 * cell gets its name plus an icon id, looked up by matching the name against the items given to
 * setData. setData replaces those items and refreshes the grid.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Fendavel.CustomClass.Item.ItemView.ItemShengXiaoButton;
import com.Fendavel.Entity.SxTsInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;

import java.util.ArrayList;
import java.util.List;

public class ShengXiaoView extends MyGridView {

    private static final int COLUMN_NUM = 3;
    private final String[] mShengXiaoStrs;
    private ShengXiaoAdapter mShengXiaoAdapter;
    private final List<SxTsInfo.SxTsItem> mDatas;

    public ShengXiaoView(Context context) {
        this(context, null);
    }

    public ShengXiaoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShengXiaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumColumns(COLUMN_NUM);
        mShengXiaoStrs = context.getResources().getStringArray(R.array.twelve_animals);
        mShengXiaoAdapter = new ShengXiaoAdapter();
        setAdapter(mShengXiaoAdapter);
        mDatas = new ArrayList<>();
    }


    /**
     * The cell count is always the array length and does not depend on the data set through
     * setData.
     */
    private class ShengXiaoAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mShengXiaoStrs.length;
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; each cell gets its content in getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemShengXiaoButton view;
            // Recycled cells are reused by casting, since this adapter creates only
            // ItemShengXiaoButton views.
            if (convertView == null) {
                view = new ItemShengXiaoButton(getContext());
            } else {
                view = (ItemShengXiaoButton) convertView;
            }
            String sxName = mShengXiaoStrs[position];
            view.refreshView(sxName);
            view.setTaiSui(getTaisuiId(sxName));
            return view;
        }
    }

    /**
     * A linear search on exact name equality, where the first match wins. It returns -1 when there
     * is no data or no item has the name.
     */
    private int getTaisuiId(String sxName) {
        if (mDatas.size() > 0) {
            for(int i = 0; i < mDatas.size(); ++i) {
                SxTsInfo.SxTsItem item = mDatas.get(i);
                if (item.sxname.equals(sxName)) {
                    IconMapper iconMapper = IconMapper.getInstance();
                    return iconMapper.getIconId(item.tsinfo, IconPrefix.SHENGXIAO_TAISUI);
                }
            }
        }
        return -1;
    }


    public void setData(SxTsInfo sxTsInfo) {
        // A null argument or list keeps the current items.
        if (sxTsInfo == null || sxTsInfo.vecSxTsInfo == null) return;
        mDatas.clear();
        mDatas.addAll(sxTsInfo.vecSxTsInfo);
        mShengXiaoAdapter.notifyDataSetChanged();
    }
}
