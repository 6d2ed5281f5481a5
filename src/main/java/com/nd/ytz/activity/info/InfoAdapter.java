/*
 * Backs one news tab's list. The first NewsItem in the stored list is shown by the list's header
 * view, so rows expose only the remaining items, shifted by one. Data arrives either whole through
 * setList, whose caller must notify, or appended through addInfoData when paging. getView binds
 * each row through a ViewHolder cached as the row's tag, and loads images through
 * InfosActivity.displayImage.
 */
package com.nd.ytz.activity.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nd.common.util.DisplayOptionsBuilder;
import com.nd.ytz.InfoModuleManager;
import com.nd.ytz.R;
import com.nd.ytz.business.model.NewsItem;

import java.util.ArrayList;

class InfoAdapter extends BaseAdapter {
    /**
     * InfosPagerAdapter sets this once network data (not cache) has filled the tab; InfosActivity
     * skips the first fetch when it is true.
     */
    public boolean isInit = false;
    private final Context mContext;
    private ArrayList<NewsItem> mList;
    private final LayoutInflater mInflater;
    private final DisplayImageOptions mImageOptions;

    InfoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageOptions = DisplayOptionsBuilder.from(mContext)
                .loadingImage(R.drawable.ytz_bg_information_item)
                .errorImage(R.drawable.ytz_bg_information_item).build();
    }

    public void addInfoData(ArrayList<NewsItem> list) {
        if (this.mList == null) {
            this.mList = new ArrayList<NewsItem>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Excludes the header item: 5 stored items give 4 rows, and fewer than 2 give 0.
        return mList != null && mList.size() >= 2 ? mList.size() - 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Row position p maps to mList[p + 1]. A position of -1 passes the check whenever the list
        // exists and returns the header item.
        return mList != null && getCount() >= position + 1 ? mList
                .get(position + 1) : null;
    }

    @Override
    public long getItemId(int position) {
        NewsItem news = (NewsItem) getItem(position);
        return news != null ? news.id : 0;
    }

    public NewsItem getLastItem() {
        if (mList != null) {
            int index = mList.size() - 1;
            // Index 0 belongs to the header, so a list of 0 or 1 items yields null.
            if (index > 0) {
                return mList.get(index);
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_listview_information,
                    null);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewsItem news = (NewsItem) getItem(position);

        holder.tvTitle.setText(news.title);
        holder.tvContent.setText(news.desc);
        // Counts of 10000 or more are scaled down, e.g. 25000 passes 2.5 to the format string.
        if (news.see_num < 10000) {
            holder.tvSeeNum.setText(String.valueOf(news.see_num));
        } else {
            holder.tvSeeNum.setText(String.format(mContext
                    .getString(R.string.ytz_info_see_num), news.see_num / 10000f));
        }

        InfosActivity.displayImage(holder.ivImage, news, mImageOptions,
                InfoModuleManager.THUMB_SIZE);
        return convertView;
    }

    public void setList(ArrayList<NewsItem> list) {
        this.mList = list;
    }
}
