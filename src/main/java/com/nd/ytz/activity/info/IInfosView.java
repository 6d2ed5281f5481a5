/*
 * Callback contract through which news data reaches a view: cached items, appended pages, type
 * lists and per-type data. Each of these has an error counterpart keyed by the same id.
 */
package com.nd.ytz.activity.info;

import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.business.model.NewsType;

import java.util.ArrayList;

public interface IInfosView {
	public void setInfoCache(int id, ArrayList<NewsItem> items);

	public void addInfoData(ArrayList<NewsItem> items, int id);

	public void addInfoDataGetError(int id, Throwable e);

	public void setTypes(NewsType[] types);

	public void setTypeData(ArrayList<NewsItem> items, int id);

	public void setTypeDataGetError(int id, Throwable e);

	public void setTypeGetError(Throwable e);
}
