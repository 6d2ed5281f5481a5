/*
 * Header banner for a news list: a ViewPager of one news item's cover images, the item's title,
 * and a circle indicator shown only when there are two or more covers. setData builds a fresh
 * adapter from the item and hides the whole header when the item is null. Every page opens the
 * same item's detail screen when clicked. Selecting a page rewrites the title with the adapter's
 * page title, which is the same item title for every page.
 */
package com.nd.ytz.activity.info;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nd.common.util.ImageUrlUtils;
import com.nd.common.util.ImageOptionsUtils;
import com.nd.ytz.InfoModuleManager;
import com.nd.ytz.R;
import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.widget.CirclePageIndicator;

public class InfoHeaderView extends RelativeLayout implements View.OnClickListener, OnPageChangeListener {
	DisplayImageOptions mImageOptions;
	final Context mContext;
	private final ViewPager mPager;
	private final CirclePageIndicator mIndicator;
	private final TextView mTvTitle;
	private InfoIndexPagerAdapter mPagerAdapter;
	private NewsItem mNewsItem;

	public InfoHeaderView(Context context) {
		super(context);
		
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.info_header_item, this);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mPager = (ViewPager) findViewById(R.id.adsViewPager);
		
		if (isInEditMode()) {
			
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// pager height is half the screen width
		ViewGroup.LayoutParams lp = mPager.getLayoutParams();
		// Applied on each attach; for example, a 1080-pixel-wide screen gives a 540-pixel-tall
		// pager.
		lp.height = mContext.getResources().getDisplayMetrics().widthPixels / 2;
		mPager.setLayoutParams(lp);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void setData(NewsItem info) {
		mNewsItem = info;
		if (info != null) {
			mImageOptions = ImageOptionsUtils.createOptionsBuilder(mContext).showImageOnLoading(R.drawable.info_loading)
					.showImageOnFail(R.drawable.info_loading).build();
			mPagerAdapter = new InfoIndexPagerAdapter(this, info);
			mPager.setAdapter(mPagerAdapter);
			// A null or single-element cover array leaves the indicator invisible but still taking
			// up its layout space.
			if (info.cover != null && info.cover.length > 1) {
				mIndicator.setVisibility(VISIBLE);
				mIndicator.setViewPager(mPager);
				mIndicator.setOnPageChangeListener(this);
				mIndicator.notifyDataSetChanged();
			} else {
				mIndicator.setVisibility(INVISIBLE);
			}
			mTvTitle.setText(info.title);
			setVisibility(VISIBLE);
		} else
			setVisibility(GONE);
	}

	class InfoIndexPagerAdapter extends PagerAdapter {
		final InfoHeaderView headerView;
		private final NewsItem mInfo;

		InfoIndexPagerAdapter(InfoHeaderView view, NewsItem newsItem) {
			headerView = view;
			mInfo = newsItem;
		}

		private void displayImage(ImageView imageView, String imageUrl) {
			// The tag holds the original URL, not the width-adjusted one, so the next comparison
			// uses the same form. An empty or null URL shows a fixed fallback resource and clears
			// the tag.
			Object oldTag = imageView.getTag();
			if (!TextUtils.isEmpty(imageUrl)) {
				// skip reloading when the view already shows this url
				if (oldTag == null || !oldTag.equals(imageUrl)) {
					// Requests a variant sized to the cached screen width, which needs init to
					// have stored a context first.
					String newImageUrl = ImageUrlUtils.getUrlForWidth(imageUrl, InfoModuleManager.getInstance().getScreenWidth());
					ImageLoader.getInstance().displayImage(newImageUrl, imageView,
							mImageOptions);
					imageView.setTag(imageUrl);

				}
			} else {
				imageView.setImageResource(2131165372);
				imageView.setTag(null);
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// Zero pages when the item or its cover array is missing, so the pager shows nothing.
			return mInfo != null && mInfo.cover != null ? mInfo.cover.length
					: 0;
		}

        /**
         * Expects a position within the cover array; the pager only passes positions below
         * getCount.
         */
        public String getItem(int position){
            return mInfo.cover[position];
        }

		@Override
		public CharSequence getPageTitle(int position) {
            return mInfo != null ? mInfo.title : null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is a new center-cropped ImageView. It is added to the container and
			// returned as its own key, which isViewFromObject checks by identity and destroyItem
			// removes.
			ImageView iv = new ImageView(headerView.mContext);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setOnClickListener(headerView);
			displayImage(iv, getItem(position));
			container.addView(iv);
			return iv;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	public void onClick(View view) {
		InfoDetailActivity.startInfoDetail(mContext, mNewsItem);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the title label in step with the page. This listener is registered through the
		// indicator, so it fires only when there are at least two covers.
		mTvTitle.setText(mPagerAdapter.getPageTitle(position));
	}
}
