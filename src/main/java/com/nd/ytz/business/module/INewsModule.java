package com.nd.ytz.business.module;

import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.business.model.NewsSee;
import com.nd.ytz.business.model.NewsType;
import com.nd.ytz.business.model.WebDataErrorException;

import java.util.ArrayList;

/**
 * Most failures are reported as a null return. Only getNewsList throws, and only when the request
 * itself fails. Being offline gives null there too.
 */
public interface INewsModule {

	/**
	 * 获取最新新闻数据
	 * 
	 * @param cacheName
	 */
	public NewsItem[] getLatestNews(String cacheName);

	/**
	 * 获取一个新闻栏目的新闻列表 更新本地缓存(只缓存第一页) 如果网络连接有异常，抛出异常 网络不可用，返回null
	 * 
	 * @param typeId
	 * @param fromIndex
	 * @param count
	 * @throws WebDataErrorException
	 */
	public ArrayList<NewsItem> getNewsList(int typeId, long fromIndex, int count) throws WebDataErrorException;

	/**
	 * 获取栏目的缓存列表
	 * 
	 * @param typeId
	 */
	public ArrayList<NewsItem> getNewsListCache(int typeId);

	/**
	 * 获取新闻类别 优先级 1.缓存没有过期使用缓存数据 2.网络可用获取网络最新数据刷新缓存 3.网络不可用使用缓存 4.缓存没有数据，返回空
	 */
	public NewsType[] getNewsTypes();

	/**
	 * 获取推送的News列表
	 */
	public ArrayList<NewsItem> getPushNews();

	/**
	 * 阅读过这个新闻
	 * 
	 * @param newsId
	 */
	public NewsSee setNewsSee(int newsId);
}
