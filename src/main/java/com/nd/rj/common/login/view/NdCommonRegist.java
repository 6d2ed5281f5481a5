/*
 * Registration screen with two tabs, one for mobile registration (NdRegistMobile) and one for
 * normal registration (NdRegist), each a child activity that receives this activity's launch
 * extras. The title's left button returns to NdLogin with the same extras and closes this screen.
 */
package com.nd.rj.common.login.view;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResId;

public class NdCommonRegist extends TabActivity implements View.OnClickListener {
	private TabHost tabHost;
	/**
	 * The launch extras, kept so they can be passed to both tab activities and back to NdLogin.
	 */
	private Bundle intentExtras;

	private View createTabIndicator(String name) {
		View view = LayoutInflater.from(this).inflate(LayoutIds.regist_tab_indicator, null);
		TextView lable = (TextView) view.findViewById(ResId.tab_label);
		lable.setText(name);
		return view;
	}

	@Override
	public void onClick(View v) {
		// This is the only view this screen registers itself as a click listener for.
		if (v.getId() == ResId.btn_title_left) {
			// 转登录界面
			Intent intent = new Intent(NdCommonRegist.this, NdLogin.class);
			intent.putExtras(intentExtras);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 获得注册tab
		setContentView(LayoutIds.common_regist);
		// TabHost
		tabHost = super.getTabHost();
		// 返回按钮初始化
		((TextView) findViewById(ResId.btn_title_left)).setOnClickListener(this);
		// Read before the tab intents are built and before any click can reach onClick.
		intentExtras = getIntent().getExtras();
		// 生成注册tab
		Intent intentMobileR = new Intent(this, NdRegistMobile.class);
		intentMobileR.putExtras(intentExtras);
		Intent intentA = new Intent(this, NdRegist.class);
		intentA.putExtras(intentExtras);
		// The tabs are cleared first so that only the two tabs added below exist, with tags "1"
		// and "2".
		tabHost.clearAllTabs();
		// 手机注册
		TabHost.TabSpec spec1 = tabHost
				.newTabSpec("1")
				.setIndicator(
						createTabIndicator(getResources().getString(
								CommonCodes.regist_mobile))).setContent(intentMobileR);
		// 普通注册
		TabHost.TabSpec spec2 = tabHost
				.newTabSpec("2")
				.setIndicator(
						createTabIndicator(getResources().getString(
								CommonCodes.regist_normal))).setContent(intentA);
		// 加进tabhost里
		tabHost.addTab(spec1);
		// The mobile tab is added first, so it is the tab shown when the screen opens.
		tabHost.addTab(spec2);
		// 注册点击监听
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}
}
