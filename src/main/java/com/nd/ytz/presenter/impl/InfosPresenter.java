/*
 * Loads news categories and the news list for each category, doing the module calls on the stack
 * scheduler and handing results to the view on the Android main thread. init fetches the
 * categories and, on success, sizes one subscription slot per category. A page index throughout is
 * an index into that category array, so the page methods and getInfoCache must wait until setTypes
 * has been called. getTypeInfoData refreshes a page's first batch and nextTypeInfoData appends a
 * later batch; when the network is down, both show a toast and return false. clean cancels all
 * pending loads.
 */
package com.nd.ytz.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.nd.common.util.NetworkUtils;
import com.nd.ytz.InfoModuleManager;
import com.nd.ytz.R;
import com.nd.ytz.activity.info.IInfosView;
import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.business.model.NewsType;
import com.nd.ytz.business.model.WebDataErrorException;
import com.nd.ytz.business.module.INewsModule;
import com.nd.ytz.concurrent.WeatherSchedulers;
import com.nd.ytz.presenter.IInfosPresenter;

import java.util.ArrayList;

/**
 * 信息获取
 */
public class InfosPresenter implements IInfosPresenter {

    final Context mContext;

    INewsModule  mNewsModule;

    IInfosView mInfosView;

    /**
     * Categories from the last successful init; null before that.
     */
    NewsType[] mTypes;

    private Subscription mGetTypeSubscription;

    /**
     * First-batch load per category, indexed like mTypes; null until the categories arrive.
     */
    Subscription[] mGetTypeDataSubscriptions;

    /**
     * Append load per category, with the same indexing and lifetime as the array above.
     */
    Subscription[] mGetNextTypeDataSubscriptions;

    private static final int  PAGE_SIZE = 20;

    public InfosPresenter(IInfosView infosView) {
        mContext = InfoModuleManager.getInstance().getAppContext();
        mInfosView = infosView;
        mNewsModule = InfoModuleManager.getInstance().getNewsModule();
    }

    /**
     * Fetches the first PAGE_SIZE items of category page, with time 0, and replaces the view's
     * list. Any append still pending for that page is cancelled first, so its result cannot reach
     * the view after the refresh begins.
     */
    private void getTypeDataFromNet(final int page) {
        if (mGetNextTypeDataSubscriptions[page] != null && !mGetNextTypeDataSubscriptions[page].isUnsubscribed()) {
            mGetNextTypeDataSubscriptions[page].unsubscribe();
        }

        // The source emits one list or one error and never calls onCompleted, so a successful load
        // stays subscribed until cancelled; that is the state the isUnsubscribed checks in clean
        // and above see.
        mGetTypeDataSubscriptions[page] = Observable.create(new OnSubscribe<ArrayList<NewsItem>>() {
            @Override
            public void call(Subscriber<? super ArrayList<NewsItem>> subscriber) {
                // Runs on a StackScheduler thread because of subscribeOn below; observeOn then
                // hands onNext and onError to the main thread.
                ArrayList<NewsItem> newsItems = null;
                try {
                    newsItems = mNewsModule.getNewsList(mTypes[page].id, 0L, PAGE_SIZE);
                    if (newsItems != null) {
                        subscriber.onNext(newsItems);
                    } else {
                        // A null list becomes an error carrying the localized no-data message.
                        subscriber.onError(new Throwable(mContext.getString(R.string.error_not_get_data)));
                    }
                } catch (WebDataErrorException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).observeOn((AndroidSchedulers.mainThread())).subscribeOn(WeatherSchedulers.stack()).subscribe(new Action1<ArrayList<NewsItem>>() {
            @Override
            public void call(ArrayList<NewsItem> newsItems) {
                mInfosView.setTypeData(newsItems, page);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mInfosView.setTypeDataGetError(page, throwable);
            }
        });

    }

    /**
     * Cancels each page's first-page and next-page loads and the type load. The null checks cover
     * calls made before init has delivered types.
     */
    @Override
    public void clean() {
        // unSubscribe all
        if (mGetTypeDataSubscriptions != null) {
            for (Subscription subscription : mGetTypeDataSubscriptions) {
                if (subscription != null) {
                    if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                }
            }
        }
        if (mGetNextTypeDataSubscriptions != null) {
            for (Subscription subscription : mGetNextTypeDataSubscriptions) {
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
        // The category load is cancelled last; if it has not delivered yet, both arrays are still
        // null and the loops above are skipped.
        if (mGetTypeSubscription != null && !mGetTypeSubscription.isUnsubscribed()) {
            mGetTypeSubscription.unsubscribe();
        }
    }


    /**
     * Reads the cached list for category page synchronously on the calling thread; mTypes must
     * already be set.
     */
    @Override
    public void getInfoCache(int page) {
        // from cache
        ArrayList<NewsItem> newsItems = mNewsModule.getNewsListCache(mTypes[page].id);
        mInfosView.setInfoCache(page, newsItems);
    }

    @Override
    public boolean getTypeInfoData(final int page) {
        // true only means the load was started; the data or the error reaches the view later.
        boolean isSuccess = true;
        // from net.
        if(!NetworkUtils.isNetworkAvailable(mContext)){
            isSuccess = false;
            Toast.makeText(mContext, R.string.no_network, Toast.LENGTH_LONG).show();
        } else {
            getTypeDataFromNet(page);
        }
        return isSuccess;
    }

    @Override
    public boolean init() {
        // Always returns true; the outcome reaches the view later through setTypes or
        // setTypeGetError.
        mGetTypeSubscription =
                Observable.create(new OnSubscribe<NewsType[]>() {
                    @Override
                    public void call(Subscriber<? super NewsType[]> subscriber) {
                        NewsType[] types = mNewsModule.getNewsTypes();
                        if (types != null) {
                            subscriber.onNext(types);
                        } else {
                            // A null category array becomes a WebDataErrorException.
                            subscriber.onError(new WebDataErrorException());
                        }
                    }
                }).observeOn((AndroidSchedulers.mainThread())).subscribeOn(WeatherSchedulers.stack())
                        .subscribe(new Action1<NewsType[]>() {
                            @Override
                            public void call(NewsType[] types) {
                                mTypes = types;
                                // Both slot arrays are sized from the category count, so 6
                                // categories give slots 0 to 5. They are built before setTypes, so
                                // the view can start page loads from that callback.
                                mGetTypeDataSubscriptions = new Subscription[mTypes.length];
                                mGetNextTypeDataSubscriptions = new Subscription[mTypes.length];
                                mInfosView.setTypes(types);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mInfosView.setTypeGetError(throwable);
                            }
                        });
        return  true;
    }

    @Override
    public boolean nextTypeInfoData(final int page, final long time) {
        // Appends the next batch after time for category page. The arrays from init must exist,
        // and time goes unchanged to getNewsList, where the first-batch load passes 0.
        boolean isSuccess = true;
        if(!NetworkUtils.isNetworkAvailable(mContext)){
            isSuccess = false;
            Toast.makeText(mContext, R.string.no_network, Toast.LENGTH_LONG).show();
        } else {
            mGetNextTypeDataSubscriptions[page] =
                    Observable.create(new OnSubscribe<ArrayList<NewsItem>>() {
                        @Override
                        public void call(Subscriber<? super ArrayList<NewsItem>> subscriber) {
                            try {
                                // Unlike the first-batch load, a null list here is forwarded to
                                // addInfoData rather than turned into an error.
                                subscriber.onNext(mNewsModule.getNewsList(mTypes[page].id, time, PAGE_SIZE));
                            } catch (WebDataErrorException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    }).observeOn((AndroidSchedulers.mainThread())).subscribeOn(WeatherSchedulers.stack())
                            .subscribe(new Action1<ArrayList<NewsItem>>() {
                                @Override
                                public void call(ArrayList<NewsItem> newsItems) {
                                    mInfosView.addInfoData(newsItems, page);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    mInfosView.addInfoDataGetError(page, throwable);
                                }
                            });
        }
        return isSuccess;
    }
}
