/*
 * Shows recommended programs in two lists behind two tab labels, with an empty-state panel.
 * onCreate wires views and listeners, reads the server type, the "appid" extra and the network
 * type, and fills the lists once from what AsyncImageLoader.loadSoftList returns. It starts an
 * UpdateThread only when the network is available. refreshLists splits the items by type name into
 * the top (recommend) list and the bottom (other) list, and gives each a fresh NdSoftListAdapter.
 */
package com.nd.rj.common.recommend.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Fendavel.util.NetworkUtil;
import com.nd.rj.common.ResId;
import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.recommend.AsyncImageLoader;
import com.nd.rj.common.recommend.RecommendUtil;
import com.nd.rj.common.recommend.config.RecommendConfig;
import com.nd.rj.common.recommend.model.SoftInfo;

import java.util.ArrayList;

public class RecommendSoftDemo extends Activity {
	
	TextView tabOneView, tabTwoView;
	
	ListView recommendList = null; // 推荐列表
	ListView otherList = null; // 其他列表
	NdSoftListAdapter recommendAdapter = null;
	NdSoftListAdapter otherAdapter = null;
	private AsyncImageLoader imageLoader = null;
	private LinearLayout emptyLayout;
	DataLoader dataLoader = new DataLoader(this, (byte) 0);
	String appId = null;
	int serverType = 1;
	int netType = 1;
	
	private Context context;
	private AdapterView.OnItemClickListener recommendItemListener = new TopItemClickListener(this);
	private AdapterView.OnItemClickListener otherItemListener = new BottomItemClickListener(this);
	private View.OnClickListener tabListener = new TabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.recommend_soft);

		this.context = this;
		
		// 推荐列表初始化
		this.recommendList = (ListView) findViewById(ResId.recommend_list);
		this.recommendList.setOnItemClickListener(this.recommendItemListener);
		this.otherList = (ListView) findViewById(ResId.other_list);
		this.otherList.setOnItemClickListener(this.otherItemListener);

		this.emptyLayout = (LinearLayout) findViewById(ResId.empty_layout);
		this.tabOneView = (TextView) findViewById(ResId.tab_one);
		// The tab index, 0 here and 1 for the second tab, is stored under the view's own resource
		// id as key, because both tabs share tabListener.
		this.tabOneView.setTag(ResId.tab_one, Integer.valueOf(0));
		this.tabOneView.setOnClickListener(this.tabListener);
		this.tabTwoView = (TextView) findViewById(ResId.tab_two);
		this.tabTwoView.setTag(ResId.tab_two, Integer.valueOf(1));
		this.tabTwoView.setOnClickListener(this.tabListener);
		
		this.imageLoader = new AsyncImageLoader(this.context);
		this.serverType = RecommendConfig.getInstance().getServerConfig().type;
		this.appId = this.getIntent().getStringExtra("appid");
		this.netType = RecommendUtil.getNetType(this.context);
		// The lists are filled before the network check, so an offline start still shows whatever
		// loadSoftList returns.
		this.refreshLists(); // 显示

		// 网络可用时更新数据
		if (NetworkUtil.isNetworkAvailable(this.context)) {
			// The thread is given this activity and is started only after the first refresh.
			new UpdateThread(this).start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * @功能：将数据集分类更新到列表
	 */
	final void refreshLists() {
		ArrayList<SoftInfo> items = this.imageLoader.loadSoftList("");
	
		// On null or empty data the empty panel takes the bottom list's place and no adapters are
		// built, so recommendList keeps whatever adapter it already had.
		if (items == null || items.size() == 0) {
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.otherList.setVisibility(View.GONE);
			return;
		}
		
		SoftInfo info = new SoftInfo();
		ArrayList<SoftInfo> topItems = new ArrayList<SoftInfo>();
		ArrayList<SoftInfo> bottomItems = new ArrayList<SoftInfo>();
	
		for (int i = 0; i < items.size(); i++) {
			info = items.get(i);
			// Only an exact match of the type name "软件推荐" goes to the top list, and every other
			// type goes to the bottom; type names must not be null because equals is called on
			// them.
			if (info.getTypeName().equals("软件推荐"))
				topItems.add(info);
			else
				bottomItems.add(info);
		}
		
		// Each call builds new adapters and swaps them in rather than updating the old ones.
		this.recommendAdapter = new NdSoftListAdapter(this, this.recommendList);
		this.recommendAdapter.setItems(topItems);
		this.recommendList.setAdapter(this.recommendAdapter);
		this.recommendAdapter.notifyDataSetChanged();
		
		this.otherAdapter = new NdSoftListAdapter(this, this.otherList);
		this.otherAdapter.setItems(bottomItems);
		// This undoes the empty-state visibility left by an earlier call that found no data.
		this.emptyLayout.setVisibility(View.GONE);
		this.otherList.setVisibility(View.VISIBLE);
		this.otherList.setAdapter(this.otherAdapter);
		this.otherAdapter.notifyDataSetChanged();
	}
	
}
