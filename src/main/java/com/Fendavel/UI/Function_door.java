/*
 * Shows a three-column grid of function tiles from FunctionAdapter_door, wired to
 * DoorItemClickListener. The static onFunctionClick maps a tile id to a screen to open, sometimes
 * after a network, IMEI or status check, or shows a toast instead.
 */
package com.Fendavel.UI;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.GridView;

import com.Fendavel.R;
import com.Fendavel.CustomClass.Adapter.FunctionAdapter_door;
import com.Fendavel.Entity.Config;
import com.Fendavel.Entity.IntentKeys;
import com.Fendavel.UI.Base.LoginedActivity;
import com.Fendavel.logic.WeatherChecker;
import com.Fendavel.util.AppUtils;
import com.Fendavel.util.DensityUtil;

public class Function_door extends LoginedActivity {
	private GridView gridView;
	FunctionAdapter_door adapter;

	private AdapterView.OnItemClickListener itemClickListener = new DoorItemClickListener(this);

	// 根据功能图标打开对应页面
	static void onFunctionClick(Function_door activity, int functionId) {
		// Ids are compared as raw int constants, and any id not listed falls to default and does
		// nothing. Two ids can share a target, as with the pair that both open Visitor_quickmatch.
		switch (functionId) {
		case 2130837756:
			AppUtils.startActivity(activity.context, Visitor_bone.class);
			break;
		case 2130837758:
			// Without a network, a toast is shown instead of opening the screen.
			if (DensityUtil.isNetworkAvailable(activity.context)) {
				AppUtils.startActivity(activity.context, Visitor_CaiPiao.class);
				break;
			}
			activity.showToast(2131230905);
			break;
		case 2130837764:
			AppUtils.startActivity(activity.context, Visitor_direction.class);
			break;
		case 2130837769:
			AppUtils.startActivity(activity.context, Visitor_draw.class);
			break;
		case 2130837771:
			AppUtils.startActivity(activity.context, Visitor_dreamexplain.class);
			break;
		case 2130837780:
		case 2130837803:
			AppUtils.startActivity(activity.context, Visitor_quickmatch.class);
			break;
		case 2130837785: {
			if (!DensityUtil.isNetworkAvailable(activity.context)) {
				activity.showToast(2131230956);
				break;
			}
			// The shop page needs both a network and a non-empty IMEI. The URL carries the IMEI
			// and a sid derived from it by makeSid, and is handed with a title to Setting_mall as
			// extras.
			String imei = DensityUtil.getImei(activity);
			if (TextUtils.isEmpty(imei)) {
				activity.showToast("无法获取IMEI");
				break;
			}
			String url = String.format(
					"http://portal.example/top/index.php?imei=%s&imsi=&sid=%s",
					imei, DensityUtil.makeSid(imei));
			Bundle bundle = new Bundle();
			bundle.putString(IntentKeys.URL, url);
			bundle.putString(IntentKeys.TITLE, activity.getString(2131231526));
			AppUtils.startActivityWithExtras(activity.context, Setting_mall.class, bundle);
			break;
		}
		case 2130837799:
			AppUtils.startActivity(activity.context, Visitor_numbertest.class);
			break;
		case 2130837815:
		case 2130837816: {
			// A checkStatus of -1 shows a fixed toast and 0 opens the weather screen; any other
			// value is passed to showToast unchanged.
			int status = WeatherChecker.getInstance(activity.context).checkStatus();
			if (status == -1) {
				activity.showToast(2131230965);
				break;
			}
			if (status == 0) {
				AppUtils.startActivity(activity.context, Visitor_Weather.class);
				break;
			}
			activity.showToast(status);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_functionlist);
		// Records this screen's page number in the shared Config before the views are built.
		Config.currentPage = 24;
		getTextView(R.id.title_text, R.string.doortitle);
		showView(getTextView(R.id.title_back, clickBack));
		showAD();

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setNumColumns(3); // 设置每行列数
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); // 拉伸模式
		gridView.setHorizontalSpacing(2); // 水平间距
		gridView.setVerticalSpacing(2); // 垂直间距
		gridView.setSelector(new ColorDrawable(0));// 透明色

		adapter = new FunctionAdapter_door(context);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);

	}

}
