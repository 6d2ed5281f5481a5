/*
 * Hosts a tabbed news screen: a ViewPager with one pull-to-refresh list per news type, driven by
 * an InfosPresenter that reports back through the IInfosView callbacks. onCreate builds the
 * presenter and views, then init() fetches the types. setTypes builds the pages and selects the
 * current one, which shows cached items and fetches fresh ones unless the tab was already loaded.
 * Refresh, paging through GetMoreScrollListener and the error callbacks all address a page by its
 * type index, which is also its pager position.
 */
package com.nd.ytz.activity.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nd.common.image.ImageUrls;
import com.nd.common.util.NetworkUtils;
import com.nd.ytz.R;
import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.business.model.NewsType;
import com.nd.ytz.presenter.IInfosPresenter;
import com.nd.ytz.presenter.impl.InfosPresenter;
import com.nd.ytz.widget.TabPageIndicator;

import java.util.ArrayList;

/**
 * 资讯列表Activity
 */
public class InfosActivity extends BaseInfoActivity implements ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IInfosView {
    ViewPager mPager;
    TabPageIndicator mIndicator;
    IInfosPresenter mPresenter;
    /**
     * One instance is shared by every tab's list; it reads the current pager item to decide which
     * tab to extend.
     */
    GetMoreScrollListener mGetMoreListener = new GetMoreScrollListener(this);
    private InfosPagerAdapter mPagerAdapter;
    private TextView mTvError;

    /**
     * Retries the whole first load, or only warns when no network is available.
     */
    private View.OnClickListener mOnRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(InfosActivity.this.getApplicationContext())) {
                Toast.makeText(InfosActivity.this, R.string.ytz_network_error, Toast.LENGTH_LONG)
                        .show();
            } else {
                initData();
            }
        }
    };

    /**
     * The view's tag remembers which cover it last requested, so a recycled row bound to the same
     * cover skips reloading. Clearing the tag when there is no cover makes the next cover load.
     */
    static void displayImage(ImageView imageView, NewsItem item, DisplayImageOptions options,
            int size) {
        Object oKey = imageView.getTag();

        if (item.cover.length != 0) {
            if (oKey == null || !oKey.equals(item.cover[0])) {
                ImageLoader.getInstance()
                        .displayImage(ImageUrls.getThumbUrl(item.cover[0], size), imageView,
                                options);
                imageView.setTag(item.cover[0]);
            }
        } else {
            imageView.setImageResource(R.drawable.ytz_bg_information_item);
            imageView.setTag(null);
        }
    }

    final InfoAdapter getInfoAdapter(int index) {
        // Each list has a header view, so ListView wraps InfoAdapter in a HeaderViewListAdapter
        // that must be unwrapped.
        return (InfoAdapter) (((HeaderViewListAdapter) ((ListView) mPagerAdapter.getViewByIndex(index)
                .findViewById(R.id.lvInformations)).getAdapter())).getWrappedAdapter();
    }

    final SwipeRefreshLayout getPullToRefreshLayout(int index) {
        View view = mPagerAdapter.getViewByIndex(index);
        // Returns null while the page at index has not been created yet.
        if (view != null)
            return (SwipeRefreshLayout) mPagerAdapter.getViewByIndex(index)
                    .findViewById(R.id.refresh_layout);
        return null;
    }

    final void initData() {
        showProgress(null);
        // When init() reports false the progress bar is removed at once; otherwise setTypes or
        // setTypeGetError removes it.
        if (!mPresenter.init()) {
            removeProgressBar(null);
        }
    }

    private void initView() {
        mPager = (ViewPager) findViewById(R.id.infos_vp);
        mIndicator = (TabPageIndicator) findViewById(R.id.resources_pager_indicator);
        mTvError = (TextView) findViewById(R.id.tv_info);
        mIndicator.setOnPageChangeListener(this);
        mPagerAdapter = new InfosPagerAdapter(this, mPresenter);
        mPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mPager);
        mIndicator.setMaxTabNum(5);
    }

    final void setViewNoData(TextView tvNoDate, View infoHeader) {
        infoHeader.setVisibility(View.GONE);
        tvNoDate.setText(R.string.resources_no_data);
        tvNoDate.setVisibility(View.VISIBLE);
    }

    public static void startInfos(Context context) {
        Intent intent = new Intent(context, InfosActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void addInfoData(ArrayList<NewsItem> list, int typeIndex) {
        InfoAdapter adapter = getInfoAdapter(typeIndex);
        adapter.addInfoData(list);

        // An appended page ends any refresh indicator still running on that tab.
        getPullToRefreshLayout(typeIndex).setRefreshing(false);
    }

    @Override
    public void addInfoDataGetError(int typeIndex, Throwable exception) {
        Toast.makeText(this, exception.toString(), Toast.LENGTH_LONG).show();
        getPullToRefreshLayout(typeIndex).setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ytz_activity_information_a);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.ytz_information_title);
        mPresenter = new InfosPresenter(this);
        initView();
        initData();
        findViewById(R.id.ibRight).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.clean();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        View mainView = mPagerAdapter.getViewByIndex(position);
        if (mainView != null) {
            SwipeRefreshLayout pullRefresh = (SwipeRefreshLayout) mainView
                    .findViewById(R.id.refresh_layout);
            pullRefresh.setOnRefreshListener(this);

            ListView lvInformations = (ListView) mainView
                    .findViewById(R.id.lvInformations);
            // Cached items are shown first; the network fetch below runs only until a fetch has
            // marked the adapter as initialised.
            mPresenter.getInfoCache(position);
            InfoAdapter adapter = (InfoAdapter) ((HeaderViewListAdapter) lvInformations
                    .getAdapter()).getWrappedAdapter();
            if (!adapter.isInit) {
                pullRefresh.setRefreshing(true);
                // A false return means no request was started, so the page switches to its error
                // state, which also stops the spinner.
                if (!mPresenter.getTypeInfoData(position)) {
                    mPagerAdapter.setViewErrorByIndex(position);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        int index = mPager.getCurrentItem();
        // If getTypeInfoData reports false, the spinner is stopped here directly.
        if (!mPresenter.getTypeInfoData(index)) {
            getPullToRefreshLayout(index).setRefreshing(false);
        }
    }

    @Override
    public void setInfoCache(int typeIndex, ArrayList<NewsItem> newsList) {
        // Passing hasCache true leaves isInit unset, so selecting the tab still triggers a network
        // fetch.
        mPagerAdapter.setViewDataByIndex(newsList, typeIndex, true);
    }

    @Override
    public void setTypeData(ArrayList<NewsItem> newsList, int index) {
        // Passing hasCache false marks the tab initialised and stops its spinner; a successful
        // load also hides the screen-wide error.
        mPagerAdapter.setViewDataByIndex(newsList, index, false);
        mTvError.setVisibility(View.GONE);
        mPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTypeDataGetError(int typeIndex, Throwable exception) {
        mPagerAdapter.setViewErrorByIndex(typeIndex);
    }

    @Override
    public void setTypeGetError(Throwable exception) {
        removeProgressBar(null);
        mTvError.setVisibility(View.VISIBLE);
        mPager.setVisibility(View.GONE);
    }

    @Override
    public void setTypes(NewsType[] informationTypes) {
        removeProgressBar(null);
        mPagerAdapter.setTypes(informationTypes);
        // Posted so it runs after the pager has laid out the freshly reset pages; before that
        // getViewByIndex returns null and onPageSelected would do nothing.
        mPager.post(new Runnable() {
            @Override
            public void run() {
                onPageSelected(mPager.getCurrentItem());
            }
        });
    }
}
