/*
 * Fetches news lists, categories and push news through SceneHttpClient and parses the JSON with
 * JsonParser. Raw replies are kept in CacheDataHelper under keys built from the request:
 * news_latest_<cities>, news_list_<typeId> and news_types. Each method picks between network and
 * cache by its own rule. Latest news reads the cache only offline, lists cache only their first
 * page, categories trust a cache younger than a day, and push news is throttled by a timestamp in
 * ConfigPreferences. Read news ids go into a multi-process SharedPreferences file that getPushNews
 * uses to drop items already seen.
 */
package com.nd.ytz.business.module.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.json.parser.JsonParser;
import com.nd.common.data.CacheDataHelper;
import com.nd.common.data.SceneHttpClient;
import com.nd.common.util.ConfigPreferences;
import com.nd.common.util.NetworkUtils;
import com.nd.ytz.R;
import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.business.model.NewsSee;
import com.nd.ytz.business.model.NewsType;
import com.nd.ytz.business.model.PushNews;
import com.nd.ytz.business.model.WebDataErrorException;
import com.nd.ytz.business.module.INewsModule;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsModule implements INewsModule {
	/**
	 * Once the read-id file holds this many entries, setLocalNewSee wipes it before adding the
	 * next id.
	 */
	private static final int NEW_SEE_MAX=500;
	private Context mContext;
	private SceneHttpClient mSceneHttpClient;
	private CacheDataHelper mCacheDataHelper;
    /**
     * File of read news ids; each key is the id as text, which getPushNews checks with contains.
     */
    public static final String CONFIG_NEWS_SEE_NAME="news_see_set";
	public static final String SYS_CONFIG_NAME_KEY_PUSH_NEWS_VERSION = "push_news_version";
	public static final String SYS_CONFIG_NAME_KEY_PUSH_NEWS_UPDATE_TIME = "push_news_update_time";
	public static final String SYS_CONFIG_NAME_KEY_PUSH_NEWS_OPEN = "push_news_open";
    public NewsModule(Context context) {
		mContext = context.getApplicationContext();
		mSceneHttpClient = new SceneHttpClient(context);
		mCacheDataHelper = new CacheDataHelper(context);
	}
    /**
     * The wipe is committed before the new id is written, so after a reset only that id remains;
     * with 500 entries stored, marking id 42 leaves just "42".
     */
    private void setLocalNewSee(int newsId){
    	SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NEWS_SEE_NAME, Context.MODE_MULTI_PROCESS);
    	 SharedPreferences.Editor editor=settings.edit();
    	if( settings.getAll().size()>=NEW_SEE_MAX){
    		editor.clear();
    		editor.commit();
    	}
    	editor.putInt(Integer.toString(newsId), newsId);
    	
    	editor.commit();
    }
	@Override
	public NewsItem[] getLatestNews(String initCities) {
		if (TextUtils.isEmpty(initCities)) {
			return null;
		}

		String key = "news_latest_" + initCities;

		// 如网络可用获取新数据
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			StringBuilder sb = new StringBuilder();
			if (mSceneHttpClient.requestLatestNews(initCities,sb)) {
				String result = sb.toString();
				JsonParser jParser = new JsonParser();
				try {
					NewsItem[] items = jParser.fromJson(result, NewsItem[].class);
					mCacheDataHelper.saveCache(key, result);
					return items;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			String result = mCacheDataHelper.getCache(key);
			if (!TextUtils.isEmpty(result)) {
				JsonParser jParser = new JsonParser();
				try {
					NewsItem[] items = jParser.fromJson(result, NewsItem[].class);
					return items;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Offline returns null, and a failed request throws. A reply that cannot be parsed also yields
	 * null. Only the first page, fromIndex 0, is written to news_list_<typeId>, which
	 * getNewsListCache reads back; fromIndex 20 fetches without touching the cache.
	 */
	@Override
	public ArrayList<NewsItem> getNewsList(int typeId, long fromIndex, int count)
			throws WebDataErrorException {

		ArrayList<NewsItem> list = null;
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		if (!mSceneHttpClient.requestNewsList(typeId, fromIndex, count,sb)) {
			throw new WebDataErrorException(
					mContext.getString(R.string.error_news_item));
		} else {
			JsonParser jParser = new JsonParser();
			try {
				String result = sb.toString();
				NewsItem[] items = jParser.fromJson(result, NewsItem[].class);
				if (fromIndex==0&&!TextUtils.isEmpty(result)) {
					String key = "news_list_"
							+ typeId;
					mCacheDataHelper.saveCache(key, result);
				}
				list = new ArrayList<NewsItem>(Arrays.asList(items));
			} catch (Exception e) {
				list = null;
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * Parses the first page saved by getNewsList; returns null when nothing is cached or parsing
	 * fails.
	 */
	@Override
	public ArrayList<NewsItem> getNewsListCache(int typeId) {

		ArrayList<NewsItem> list = null;
		String key = "news_list_" + typeId;
		String result = mCacheDataHelper.getCache(key);

		if (!TextUtils.isEmpty(result)) {
			JsonParser jParser = new JsonParser();
			try {
				NewsItem[] items = jParser.fromJson(result, NewsItem[].class);
				
				 list = new ArrayList<NewsItem>(
						Arrays.asList(items));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * A cache saved within 86,400,000 ms is returned without any request. Saved two hours ago, dif
	 * is 7,200,000 and the cache wins. A negative dif, from a cache time ahead of the clock,
	 * counts as expired.
	 */
	@Override
	// 获取类别
	public NewsType[] getNewsTypes() {

		NewsType[] items = null;
		long timeStamp = mCacheDataHelper.getCacheTime("news_types");

		long dif = System.currentTimeMillis() - timeStamp;

		// 缓存一天内有效
		boolean isCacheIn = dif >= 0 && dif <= 86400000L;

		// 缓存未过期时直接使用缓存
		if (isCacheIn) {
			// If the fresh cache fails to parse, control falls through to the network path.
			String typeString = mCacheDataHelper.getCache("news_types");
			JsonParser jParser = new JsonParser();
			try {
				items = jParser.fromJson(typeString, NewsType[].class);
				return items;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String result = null;
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			StringBuilder sb = new StringBuilder();
			if (mSceneHttpClient.requestNewsTypes(sb)) {
				result = sb.toString();

				if (!TextUtils.isEmpty(result)) {
					// 存入本地
					mCacheDataHelper.saveCache("news_types", result);

				}
			}

		}

		// Stale cache is the fallback when the network gave nothing. A fresh but unparsable cache
		// is not retried here, so a failed request then ends in null.
		if (!isCacheIn && TextUtils.isEmpty(result)) {
			result = mCacheDataHelper.getCache("news_types");
		}

		if (!TextUtils.isEmpty(result)) {
			JsonParser jParser = new JsonParser();
			try {
				items = jParser.fromJson(result, NewsType[].class);

				return items;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}


	@Override
	public ArrayList<NewsItem> getPushNews() {
		// Math.abs makes a stored time up to 30 minutes in the future throttle too; a stamp 10
		// minutes old returns null.
		long timeStamp = ConfigPreferences.getInstance(mContext).getLong(SYS_CONFIG_NAME_KEY_PUSH_NEWS_UPDATE_TIME);
		long dif=Math.abs(System.currentTimeMillis() - timeStamp);
		if(dif<(30*60*1000)){//更新小于30分钟
			return null;
		}
		// Sends as ver the pre_timestamp saved by the last call that got items.
		long ver= ConfigPreferences.getInstance(mContext).getLong(SYS_CONFIG_NAME_KEY_PUSH_NEWS_VERSION);
		StringBuilder sb = new StringBuilder();
		boolean server = false;
		if (mSceneHttpClient.requestPushNews(ver,sb)) {
			server = true;
		}
		if (server) {
			JsonParser jParser = new JsonParser();
			try {
				PushNews items = jParser.fromJson(sb.toString(), PushNews.class);
				// Only a reply with at least one item advances the version. The result keeps items
				// whose ids are absent from the read-id file, so ids 5 and 7 with 5 read give [7].
				// The result is an empty list when all items were read.
				if(items!=null&&items.data!=null&&items.data.length>0){
					//更新版本
					ConfigPreferences.getInstance(mContext).putLong(SYS_CONFIG_NAME_KEY_PUSH_NEWS_VERSION,items.pre_timestamp);
					ArrayList<NewsItem> newList=new ArrayList<NewsItem>();
					NewsItem[] newsItems= items.data;
					//判断是否阅读过，过滤
					SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NEWS_SEE_NAME, Context.MODE_MULTI_PROCESS);
					for(NewsItem item:newsItems){
						boolean isRead=settings.contains(Integer.toString(item.id));
						if(isRead)
							continue;
						newList.add(item);//显示没有读过的
					}
					return newList;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached when the request succeeded but the reply held no items or failed to parse;
			// the stamp makes calls in the next 30 minutes return null.
			ConfigPreferences.getInstance(mContext).putLong(SYS_CONFIG_NAME_KEY_PUSH_NEWS_UPDATE_TIME,System.currentTimeMillis());
			ConfigPreferences.getInstance(mContext).commit();
		}
		return null;
	}

	@Override
	public NewsSee setNewsSee(int newsId) {
		setLocalNewSee(newsId);
		return null;
	}
}
