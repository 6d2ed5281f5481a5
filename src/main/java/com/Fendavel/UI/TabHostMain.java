/*
 * Hosts the app's three main screens as tabs of a TabActivity and drives them from three custom
 * TextView buttons rather than the tab indicators. onCreate sets up the shared city, ad, push and
 * sync managers, records the current date, registers the three tabs and selects "peo". A button
 * tap either switches tabs or, when its tab is already current, sends a broadcast whose action
 * names that tab so the screen can refresh itself. onTabChanged keeps each button's selected state
 * and highlight color in step with whichever tab is current.
 */
package com.Fendavel.UI;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import com.Fendavel.Notify.NotifyBroadcastReceiver;
import com.Fendavel.Widget.UpdateService;
import com.Fendavel.data.CityManager;
import com.Fendavel.manager.AdManager;
import com.Fendavel.manager.PersonManager;
import com.Fendavel.manager.SyncManager;
import com.Fendavel.util.CalendarConverter;
import com.Fendavel.util.DensityUtil;
import com.nd.ytz.activity.info.InfosActivity;

import java.util.HashMap;

public class TabHostMain extends TabActivity implements View.OnClickListener,TabHost.OnTabChangeListener
{
	private TextView tab_today;
	private TextView tab_setting;
	private TextView tab_con;
	private Context appContext;
	/**
	 * Maps each tab tag to the Intent given to its TabSpec, so selectTab can change that intent's
	 * flags after the tab exists.
	 */
	private HashMap<String, Intent> tabIntents;
	private CustomTabHost tabHost;
	private SyncManager syncManager;
	private int currentTab=0;
	public CityManager dataManager;
	public AdManager adManager;
	public PersonManager pushManager;
	
	/**
	 * 跳转到指定TAB
	 */
	private void selectTab(String name)
	{
		// Switches first, then calls setFlags on the stored intent; setFlags replaces all flags,
		// so the CLEAR_TOP set in addTab becomes SINGLE_TOP.
		tabHost.setCurrentTabByTag(name);
		if (tabIntents != null)
			if (tabIntents.containsKey(name))
				tabIntents.get(name).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}

	/**
	 * 添加Tab
	 */
	private void addTab(String flag, Class<?> activity)
	{
		Intent activityIntent = new Intent(this, activity)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The same string serves as tag, indicator label and map key, so the tags used in onClick
		// and onTabChanged must match the ones passed here.
		TabHost.TabSpec spec = tabHost.newTabSpec(flag).setIndicator(flag)
				.setContent(activityIntent);
		tabIntents.put(flag, activityIntent);
		tabHost.addTab(spec);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		appContext=this.getApplicationContext();
		// Android requires window features to be requested before setContentView, and throws if
		// they are requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.astro_tab);
		tabHost = (CustomTabHost) findViewById(android.R.id.tabhost);
		dataManager=CityManager.getInstance(this.getApplicationContext());
		adManager=AdManager.getInstance(this.getApplicationContext());
		
		//初始化推送服务
		pushManager=PersonManager.getInstance(this.getApplicationContext());
		// The push and sync managers both receive the same CityManager instance.
		pushManager.setCityManager(dataManager);
		//初始化更新服务
		UpdateService.init(this.getApplicationContext());
		//同步服务初始化
		syncManager=SyncManager.getInstance(this);
		syncManager.setCityManager(dataManager);
		syncManager.start();
		
		String dateStr = CalendarConverter.getCurrentDate("yyyy-MM-dd");
		NotifyBroadcastReceiver.saveCurrentDate(appContext, 1, "", "",dateStr);
		
		tab_today = (TextView)findViewById(R.id.BtnToday);
		tab_setting = (TextView)findViewById(R.id.BtnSetting);
		tab_con = (TextView)findViewById(R.id.BtnCon);
		
		tab_today.setOnClickListener(this);
		tab_setting.setOnClickListener(this);
		tab_con.setOnClickListener(this);
		
		// setup must run before any addTab call on a host obtained through findViewById.
		tabHost.setup();
		if (tabIntents != null) 
			tabIntents.clear();
		else
			tabIntents = new HashMap<String, Intent>();
		
		addTab("peo", PeopleMain.class);
		addTab("astro", Function_fate.class);
		addTab("content", InfosActivity.class);
		// The tab-change listener is registered only afterwards, so the initial highlight for
		// "peo" is set by hand on the next two lines.
		selectTab("peo");
		tab_today.setSelected(true);
		tab_today.setTextColor(getResources().getColor(R.color.tinge_yellow));
		
		tabHost.setOnTabChangedListener(this);
		
		if(DensityUtil.isNetworkAvailable(appContext))
		{
			// Ads come from the network when it is available and from the local cache otherwise.
			adManager.loadFromNetwork();
		}
		else
		{
			adManager.loadFromCache();
		}
		Bundle bundle=getIntent().getExtras();
	}

	public void onClick(View v)
	{
		Intent intent = null;
		// current starts as the tag on screen and becomes the target tag when a different tab's
		// button is tapped. Example: on "astro", tapping BtnToday sets current to "peo", intent
		// stays null and selectTab("peo") runs; tapping BtnSetting instead builds an "astro"
		// broadcast and no switch happens.
		String current = tabHost.getCurrentTabTag();
		switch (v.getId())
		{
		case R.id.BtnToday:
			if ("peo".equals(current))
				intent = new Intent("people");//刷新首页当前活动栏
			else
				current = "peo";
			break;
			
		case R.id.BtnCon:
			if ("content".equals(current))
				intent = new Intent("content");//刷新当前活动栏
			else
				current = "content";
			break;
		case R.id.BtnSetting:
			if ("astro".equals(current))
				intent = new Intent("astro");//刷新当前活动栏
			else
				current = "astro";
			break;
		}
		// An unlisted view id leaves intent null and current unchanged, so the current tab is
		// simply selected again.
		if (intent != null)
			sendBroadcast(intent);
		else
			selectTab(current);
	}
	
	@Override
	public void onTabChanged(String tabId)
	{
		if(tabId.equals("peo"))
		{
			tab_today.setSelected(true);
			tab_today.setTextColor(getResources().getColor(R.color.tinge_yellow));
			
			tab_setting.setSelected(false);
			tab_setting.setTextColor(getResources().getColor(R.color.common_text_color_deep));
			
			tab_con.setSelected(false);
			tab_con.setTextColor(getResources().getColor(R.color.common_text_color_deep));			
		}
		else if(tabId.equals("astro"))
		{
			tab_today.setSelected(false);
			tab_today.setTextColor(getResources().getColor(R.color.common_text_color_deep));
			
			tab_setting.setSelected(true);
			tab_setting.setTextColor(getResources().getColor(R.color.tinge_yellow));
			
			tab_con.setSelected(false);
			tab_con.setTextColor(getResources().getColor(R.color.common_text_color_deep));
		}
		else
		{
			tab_today.setSelected(false);
			tab_today.setTextColor(getResources().getColor(R.color.common_text_color_deep));
			
			tab_setting.setSelected(false);
			tab_setting.setTextColor(getResources().getColor(R.color.common_text_color_deep));
			
			tab_con.setSelected(true);
			tab_con.setTextColor(getResources().getColor(R.color.tinge_yellow));
		}
		
	}
	
}
