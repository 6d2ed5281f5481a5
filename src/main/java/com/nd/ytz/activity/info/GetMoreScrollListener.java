/*
 * Loads the next page of news for the pager's current tab when its list scrolls near the end. It
 * passes the creation time of the adapter's last item to the presenter as the point to continue
 * from, but only while the network is up and the tab is not refreshing.
 */
package com.nd.ytz.activity.info;

import com.nd.common.util.NetworkUtils;
import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.widget.EndlessScrollListener;

class GetMoreScrollListener extends EndlessScrollListener {
    final InfosActivity activity;

    GetMoreScrollListener(InfosActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onLoadMore(int page, int totalItemsCount) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            int index = activity.mPager.getCurrentItem();
            /* 如果正在刷新，等待刷新结束再进行加载 */
            if (!activity.getPullToRefreshLayout(index)
                    .isRefreshing()) {
                InfoAdapter adapter = activity.getInfoAdapter(index);
                NewsItem item = adapter.getLastItem();
                if (item != null) {
                    return activity.mPresenter.nextTypeInfoData(index, item.create_time);
                }
                // With fewer than two stored items there is no item to continue from, so nothing
                // is requested and true is returned.
                return true;
            }
        }
        return false;
    }
}
