/*
 * Supplies the pager's pages, one per NewsType, and fills or marks each page for the activity.
 * setTypes must run first: it allocates the page cache. instantiateItem then creates each page
 * once and reuses it later, so getViewByIndex returns null only until the pager has built that
 * page. Each page's ListView carries an InfoHeaderView as both header and tag. The first news item
 * goes to the header and the full list to InfoAdapter, which skips that item; item clicks open the
 * detail screen.
 */
package com.nd.ytz.activity.info;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.common.util.NetworkUtils;
import com.nd.ytz.R;
import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.business.model.NewsType;
import com.nd.ytz.presenter.IInfosPresenter;

import java.util.ArrayList;

class InfosPagerAdapter extends PagerAdapter implements
        AdapterView.OnItemClickListener {

    final InfosActivity activity;
    private View[] infosView;
    private NewsType[] types;

    InfosPagerAdapter(InfosActivity activity, IInfosPresenter presenter) {
        super();
        this.activity = activity;
        // Writes the presenter into the activity's field, which already holds this same instance
        // when called from initView.
        activity.mPresenter = presenter;
    }

    private View inflateInfoListView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ytz_activity_information_c, null);
        ListView lvInformations = (ListView) view
                .findViewById(R.id.lvInformations);
        /* 这里使用用了listView的tag来保存headerView */
        InfoHeaderView header = new InfoHeaderView(context);
        // Keeping the header as the tag lets setViewDataByIndex and setViewErrorByIndex find it
        // again without a field per page.
        lvInformations.setTag(header);
        lvInformations.addHeaderView(header);
        lvInformations.setAdapter(new InfoAdapter(context));
        lvInformations.setOnItemClickListener(this);
        return view;
    }

    final void setTypes(NewsType[] types) {
        this.types = types;
        // Resets every cached page to null, so pages from an earlier type list are not reused.
        infosView = new View[types.length];
        notifyDataSetChanged();
        activity.mIndicator.notifyDataSetChanged();
    }

    private void setViewData(ArrayList<NewsItem> newsList,
            ListView lvInformations, TextView tvNoDate, InfoHeaderView header) {
        tvNoDate.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);
        // The caller passes only non-empty lists; item 0 becomes the header and the adapter shows
        // items 1 onwards.
        header.setData(newsList.get(0));

        InfoAdapter adapter = (InfoAdapter) ((HeaderViewListAdapter) lvInformations
                .getAdapter()).getWrappedAdapter();
        adapter.setList(newsList);
        adapter.notifyDataSetChanged();

        // Paging is attached only when a tab receives at least one item.
        lvInformations.setOnScrollListener(activity.mGetMoreListener);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged;
        // instantiateItem then returns the cached view.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types[position].name;
    }

    public View getViewByIndex(int index) {
        return infosView != null ? infosView[index] : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;

        if (infosView[position] == null) {
            view = inflateInfoListView(container.getContext());
            infosView[position] = view;
        } else {
            view = infosView[position];
        }

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Converts the list position to an adapter row. With one header, clicking position 1 gives
        // row 0, which InfoAdapter maps to item 1; a header click gives -1, which maps to item 0
        // while the list exists.
        position = position - ((ListView) parent).getHeaderViewsCount();
        ListAdapter adapter = ((HeaderViewListAdapter) parent
                .getAdapter()).getWrappedAdapter();
        NewsItem news = (NewsItem) adapter.getItem(position);
        if (news != null) {
            InfoDetailActivity.startInfoDetail(activity, news);
        }
    }

    public void setViewDataByIndex(ArrayList<NewsItem> newsList, int index,
            boolean hasCache) {
        View view = infosView[index];
        // Pages not yet created and null lists are ignored; an empty list shows the no-data text
        // instead.
        if (view != null && newsList != null) {
            ListView lvInformations = (ListView) view
                    .findViewById(R.id.lvInformations);

            TextView tvNoDate = (TextView) view.findViewById(R.id.tv_info);
            InfoHeaderView header = (InfoHeaderView) lvInformations.getTag();

            lvInformations.setVisibility(View.VISIBLE);
            if (newsList.size() > 0) {
                setViewData(newsList, lvInformations, tvNoDate, header);
            } else {
                activity.setViewNoData(tvNoDate, header);
            }
            // Only network results end the spinner and mark the tab initialised; cached data
            // leaves both unchanged.
            if (!hasCache) {
                SwipeRefreshLayout pullRefresh = (SwipeRefreshLayout) view
                        .findViewById(R.id.refresh_layout);
                pullRefresh.setRefreshing(false);

                InfoAdapter adapter = (InfoAdapter) ((HeaderViewListAdapter) lvInformations
                        .getAdapter()).getWrappedAdapter();
                adapter.isInit = true;
            }
        }
    }

    public void setViewErrorByIndex(int index) {
        View view = infosView[index];
        if (view != null) {
            ListView lvInformations = (ListView) view
                    .findViewById(R.id.lvInformations);
            View header = (View) lvInformations.getTag();
            // The offline message is set only when there is no network.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                TextView tvNoDate = (TextView) view.findViewById(R.id.tv_info);
                tvNoDate.setVisibility(View.VISIBLE);
                tvNoDate.setText(2131231779);
            }
            TextView tvTitle = (TextView) header
                    .findViewById(R.id.tv_title);
            // The header is hidden while its title is empty, as after a failed first load.
            if (TextUtils.isEmpty(tvTitle.getText())) {
                header.setVisibility(View.GONE);
            }

            SwipeRefreshLayout pullRefresh = (SwipeRefreshLayout) view
                    .findViewById(R.id.refresh_layout);
            pullRefresh.setRefreshing(false);
        }
    }
}
