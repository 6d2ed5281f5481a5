package com.nd.commplatform.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 界面的基类
 * 
 */
public abstract class SNSBaseActivity extends Activity {
	/**
	 * 回到上一级界面
	 */
	public abstract void goBack();

	/**
	 * 跳转到某个页面
	 * 
	 * @param type
	 *            页面类型
	 */
	public abstract void resetToPage(int type);

	/**
	 * 打开页面
	 * 
	 * @param from
	 *            从哪儿打开此页
	 * @param to
	 *            打开的页面类型
	 */
	public abstract void openPage(int from, int to);

	/**
	 * 关闭
	 */
	public abstract void close();
	
	/**
	 * Left null here. SNSControlCenterActivity sets it in onCreate, before any page is created.
	 */
	public Context context;
	@Override
	protected void onCreate (Bundle saveInstanceState)
	{
		super.onCreate(saveInstanceState);
	}
}
