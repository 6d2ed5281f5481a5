/*
 * Shows the latest news for a city as a horizontal pager with two items per page and a circle
 * indicator. getData loads the news on a background scheduler and hands the result to
 * setDataToView on the main thread. setDataToView either builds the pager adapter or, when there
 * is no data, shows a centred "no news" label. Each item's clickable layout carries its NewsItem
 * as a tag, which onClick uses to open the detail screen. Touch dispatch keeps ancestors from
 * stealing horizontal swipes, and the pending load is cancelled when the view is detached.
 */
package com.nd.ytz.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nd.common.image.ImageOptionsHelper;
import com.nd.common.util.ImageUrlUtils;
import com.nd.ytz.InfoModuleManager;
import com.nd.ytz.R;
import com.nd.ytz.activity.info.InfoDetailActivity;
import com.nd.ytz.activity.info.InfosActivity;
import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.business.model.WebDataErrorException;
import com.nd.ytz.business.module.INewsModule;
import com.nd.ytz.concurrent.WeatherSchedulers;
import com.nd.ytz.widget.CirclePageIndicator;

public class InfoIndexView extends RelativeLayout implements OnPageChangeListener,
		View.OnClickListener {

	/**
	 * Together with IOS_WIDTH this fixes the strip height at screen width * 160 / 640, a quarter
	 * of the width; for example, a 1080 px wide screen gives 270 px.
	 */
	private static final float IOS_HEIGHT = 160f;

	private static final int IOS_WIDTH = 640;

	/**
	 * mDistX and mDistY sum the absolute finger movement since ACTION_DOWN and decide whether a
	 * gesture is horizontal or vertical.
	 */
	private float mDistX;

	private float mDistY;

	private final CirclePageIndicator mIndicator;

	private float mLastX;

	private float mLastY;

	private InfoIndexPagerAdapter mPagerAdapter;

	private final ViewPager mPager;

	private Subscription mSubscription;

	private TextView mEmptyText;

	/**
	 * This is built only when there is data, and displayImage reads it for every cover.
	 */
	DisplayImageOptions mImageOptions;

	final Context mContext;

	/**
	 * Set only outside edit mode, so getData needs a real runtime to work.
	 */
	INewsModule mNewsModule;

	public InfoIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.widget_info_index, this);

		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator_index_news);
		mPager = (ViewPager) findViewById(R.id.pager_index_news);
		findViewById(R.id.btn_more_news).setOnClickListener(this);

		if (!isInEditMode()) {
			mNewsModule = InfoModuleManager.getInstance().getNewsModule();
		}
	}

	/**
	 * Runs on the main thread from getData's subscriber. A null or empty array takes the empty
	 * branch.
	 */
	final void setDataToView(NewsItem[] items) {
		if (items != null && items.length > 0) {
			// 只有有数据时才创建控件
			mImageOptions = ImageOptionsHelper.createBuilder(mContext)
					.imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(R.drawable.info_default_pic_small)
					.showImageOnFail(R.drawable.info_default_pic_small).build();
			mPagerAdapter = new InfoIndexPagerAdapter(items);
			mPager.setAdapter(mPagerAdapter);
			mIndicator.setViewPager(mPager);
			mIndicator.setOnPageChangeListener(this);
			mIndicator.notifyDataSetChanged();
			if (mEmptyText != null) {
				mEmptyText.setVisibility(View.GONE);
			}

			setVisibility(View.VISIBLE);
		} else {
			// 没有数据时设置提示
			final LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) getLayoutParams();
			layoutParams.height = Math
					.round(mContext.getResources().getDisplayMetrics().widthPixels
							* IOS_HEIGHT / IOS_WIDTH);
			setLayoutParams(layoutParams);

			// The label is created once and reused. A later call with data hides it again.
			if (mEmptyText == null) {
				mEmptyText = new TextView(mContext);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(CENTER_IN_PARENT);
				mEmptyText.setLayoutParams(lp);
				mEmptyText.setText(R.string.no_news_now);
				addView(mEmptyText);
			}
			mEmptyText.setVisibility(View.VISIBLE);
			setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDistX = mDistY = 0;
			mLastX = ev.getX();
			mLastY = ev.getY();
			requestDisallowInterceptTouchEvent(true);
			break;

		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			mDistX += Math.abs(curX - mLastX);
			mDistY += Math.abs(curY - mLastY);
			mLastX = curX;
			mLastY = curY;
			if (mDistX < mDistY) {
				requestDisallowInterceptTouchEvent(false);
				return ret;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			requestDisallowInterceptTouchEvent(false);
			return super.dispatchTouchEvent(ev);
		}

		ret = super.dispatchTouchEvent(ev);
		requestDisallowInterceptTouchEvent(ret);
		return ret;
	}

	/**
	 * A null result from the news module becomes an error, and both paths end in setDataToView, so
	 * a failed load shows the empty label. Only the latest subscription is kept for cancelling on
	 * detach.
	 */
	public void getData(final String cityCode) {
		mSubscription = Observable.create(new OnSubscribe<NewsItem[]>() {
			@Override
			public void call(Subscriber<? super NewsItem[]> subscriber) {
				NewsItem[] items = mNewsModule.getLatestNews(cityCode);
				if (items != null) {
					subscriber.onNext(items);
				} else {
					subscriber.onError(new WebDataErrorException());
				}
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(WeatherSchedulers.stack())
				.subscribe(new Subscriber<NewsItem[]>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						setDataToView(null);
					}

					@Override
					public void onNext(NewsItem[] items) {
						setDataToView(items);
					}
				});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		final ViewGroup.LayoutParams layoutParams = mPager.getLayoutParams();
		layoutParams.height = Math.round(mContext.getResources()
				.getDisplayMetrics().widthPixels * IOS_HEIGHT / IOS_WIDTH);
		mPager.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_more_news:
			// click more infos
			InfosActivity.startInfos(mContext);
			break;
		default:
			// click item
			NewsItem item = (NewsItem) v.getTag();
			if (item != null) {
				InfoDetailActivity.startInfoDetail(mContext,
						item);
			}
			break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	/**
	 * Pages over the items two at a time: page p shows items 2p and 2p+1.
	 */
	class InfoIndexPagerAdapter extends PagerAdapter {

		private final NewsItem[] items;

		InfoIndexPagerAdapter(NewsItem[] items) {
			super();
			this.items = items;
		}

		/**
		 * The image view's tag holds the last cover URL it loaded, so the same URL is not
		 * requested twice. An empty cover array shows the default picture and clears the tag.
		 */
		private void displayImage(ImageView imageView, NewsItem item) {
			Object tag = imageView.getTag();
			if (item.cover.length != 0) {
				if (tag == null || !tag.equals(item.cover[0])) {
					ImageLoader
							.getInstance()
							.displayImage(ImageUrlUtils.getSizedUrl(
									item.cover[0],
									InfoModuleManager.getInstance()
											.getScreenWidth()), imageView,
									mImageOptions);
					imageView.setTag(item.cover[0]);
				}
			} else {
				imageView.setImageResource(R.drawable.info_default_pic_small);
				imageView.setTag(null);
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// Rounds up: 5 items give (5+1)/2 = 3 pages, and the last page has only a left item.
			return (items.length + 1) / 2;
		}

		public NewsItem getItem(int position) {
			return items[position];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return items[position].title;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.pager_info_index, null);

			int leftIndex = 2 * position;
			// left side
			FrameLayout leftLayout = (FrameLayout) view
					.findViewById(R.id.layout_left_info);
			ImageView leftImageView = (ImageView) view
					.findViewById(R.id.img_left_info);
			TextView leftTextView = (TextView) view
					.findViewById(R.id.tv_left_info_title);
			leftLayout.setOnClickListener(InfoIndexView.this);
			leftLayout.setTag(items[leftIndex]);
			displayImage(leftImageView, items[leftIndex]);
			leftTextView.setText(items[leftIndex].title);

			// right side
			FrameLayout rightLayout = (FrameLayout) view
					.findViewById(R.id.layout_right_info);
			ImageView rightImageView = (ImageView) view
					.findViewById(R.id.img_right_info);
			TextView rightTextView = (TextView) view
					.findViewById(R.id.tv_right_info_title);
			rightLayout.setOnClickListener(InfoIndexView.this);
			int rightIndex = leftIndex + 1;

			// The right slot is filled only when its index is in range. Otherwise it shows just
			// the default picture and gets no tag.
			if (rightIndex < items.length) {
				displayImage(rightImageView, items[rightIndex]);
				rightTextView.setText(items[rightIndex].title);
				rightTextView.setBackgroundResource(R.drawable.blank);
				rightLayout.setTag(items[rightIndex]);
			} else {
				// odd item count: the last page only has a left item
				rightImageView.setImageResource(R.drawable.info_default_pic_small);
			}

			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
