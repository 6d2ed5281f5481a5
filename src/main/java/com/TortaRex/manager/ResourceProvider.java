package com.TortaRex.manager;

import android.view.Display;
import android.view.View;

import com.TortaRex.almanac2.AlmanacApi;

/**
 * Supplies the almanac data source and applies backgrounds to views.
 */
public interface ResourceProvider
{
	/**
	 * 取得资源提供接口
	 *
	 * @return 黄历数据源
	 */
	public AlmanacApi getDataSource();

	/**
	 * 设置资源到View
	 *
	 * @param view
	 * @param display
	 * @return 是否设置成功
	 */
	public boolean setBackground(View view, Display display);
}
