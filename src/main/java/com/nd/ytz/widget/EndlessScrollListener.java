package com.nd.ytz.widget;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class EndlessScrollListener implements OnScrollListener {
	// The minimum amount of items to have below your current scroll position
	// before loading more.
	private int mVisibleThreshold = 0;
	// The current offset index of data you have loaded
	private int currentPage = -1;
	// The total number of items in the dataset after the last load
	private int previousTotalItemCount = 0;
	// True if we are still waiting for the last set of data to load.
	private boolean loading = true;
	// Sets the starting page index
	private int startingPageIndex = 0;
	private boolean mLastResult;

	public EndlessScrollListener() {
	}

	public EndlessScrollListener(int visibleThreshold) {
		this.mVisibleThreshold = visibleThreshold;
	}

	public EndlessScrollListener(int visibleThreshold, int startPage) {
		this.mVisibleThreshold = visibleThreshold;
		this.startingPageIndex = startPage;
		this.currentPage = startPage;
	}

	// Defines the process for actually loading more data based on page
	public abstract boolean onLoadMore(int page, int totalItemsCount);

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		int finalItemCount = totalItemCount;
		// Header and footer views are not counted as data items
		if (view instanceof ListView) {
			final ListView lv = (ListView) view;
			finalItemCount = totalItemCount - lv.getFooterViewsCount() - lv.getHeaderViewsCount();
		}

		// Nothing happens while the list holds only headers and footers.
		if (finalItemCount == 0) {
			return;
		}

		// If the item count dropped below the previous one, assume the
		// list is invalidated and should be reset back to initial state
		if (finalItemCount < previousTotalItemCount) {
			// Loading is re-armed only when the raw count, including headers and footers, is zero.
			if (totalItemCount == 0) {
				this.loading = true;
			}
			this.currentPage = startingPageIndex;
			this.previousTotalItemCount = finalItemCount;
		}

		// If it's still loading, we check to see if the dataset count has
		// changed, if so we conclude it has finished loading and update the
		// current page
		// number and total item count.
		if (loading && (mLastResult ? finalItemCount > previousTotalItemCount : true)) {
			loading = false;
			previousTotalItemCount = finalItemCount;
			currentPage++;
		}

		// If it isn't currently loading, we check to see if we have breached
		// the visibleThreshold and need to reload more data.
		// If we do need to reload some more data, we execute onLoadMore to fetch
		// the data.
		if (!loading && firstVisibleItem != 0
				&& totalItemCount - visibleItemCount <= (firstVisibleItem + mVisibleThreshold)) {
			// 当 loading 已经重置时,开始 load more
			mLastResult = onLoadMore(currentPage + 1, finalItemCount);
			loading = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			ImageLoader.getInstance().resume();
		} else if (scrollState == OnScrollListener.SCROLL_STATE_FLING
				|| scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			ImageLoader.getInstance().pause();
		}
	}
}
