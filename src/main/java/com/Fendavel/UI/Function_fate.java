/*
 * Shows the fate screen: two three-column grids, one of fate tiles and one of the same door tiles
 * as Function_door, under a title button that names the main user. onFunctionClick takes a tile id
 * and first hides the menu panel. It then opens a screen, some for a result with request code
 * 1019, or shows the panel with a chosen title. onUserChanged rebuilds the title text and its
 * placement; it runs on every resume and after processAfterSys when the parent does not handle the
 * step.
 */
package com.Fendavel.UI;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.Fendavel.R;
import com.Fendavel.CustomClass.Adapter.FunctionAdapter_door;
import com.Fendavel.CustomClass.Adapter.FunctionAdapter_fate;
import com.Fendavel.CustomClass.Dialog.CustomDialog2;
import com.Fendavel.Entity.Config;
import com.Fendavel.Entity.IntentKeys;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.UI.Base.LoginedActivity;
import com.Fendavel.UI.Base.NoScrollGridView;
import com.Fendavel.logic.WeatherChecker;
import com.Fendavel.util.AppUtils;
import com.Fendavel.util.DensityUtil;
import com.TortaRex.UICalendarHuLiInfoAty;

public class Function_fate extends LoginedActivity {

	private NoScrollGridView gridView;
	FunctionAdapter_fate adapter;
	private NoScrollGridView doorGridView;
	private AdapterView.OnItemClickListener gridItemClickListener = new FateItemClickListener(this);
	
	private AdapterView.OnItemClickListener doorGridItemClickListener = new FateDoorItemClickListener(this);

	FunctionAdapter_door doorAdapter;

	// The menu panel of the two menu tiles (used below, not declared).
	FateMenuPanel menuPanel = new FateMenuPanel(this);

	// 根据功能图标打开对应页面
	static void onFunctionClick(Function_fate activity, int functionId) {
		// The menu panel is hidden before any id is handled, even one that matches no case.
		activity.menuPanel.hide();
		switch (functionId) {
		case 2130837756:
			AppUtils.startActivity(activity.context, Visitor_bone.class);
			break;
		case 2130837758:
			if (DensityUtil.isNetworkAvailable(activity.context)) {
				AppUtils.startActivity(activity.context, Visitor_CaiPiao.class);
				break;
			}
			activity.showToast(2131230905);
			break;
		case 2130837760:
		case 2130837813: {
			// The panel title resource depends on which of the two ids was tapped; the screen is
			// not left.
			int titleId = functionId == 2130837813 ? 2131231647 : 2131231671;
			activity.menuPanel.show(titleId, false);
			break;
		}
		case 2130837764:
			AppUtils.startActivity(activity.context, Visitor_direction.class);
			break;
		case 2130837769:
			AppUtils.startActivity(activity.context, Visitor_draw.class);
			break;
		case 2130837771:
			AppUtils.startActivity(activity.context, Visitor_dreamexplain.class);
			break;
		case 2130837776:
		case 2130837777:
			AppUtils.startActivity(activity.context, UICalendarHuLiInfoAty.class);
			break;
		case 2130837780:
		case 2130837803:
			AppUtils.startActivity(activity.context, Visitor_quickmatch.class);
			break;
		case 2130837781:
			// This and the other Logined_ screens are started for a result with request code 1019;
			// the rest start plainly.
			AppUtils.startActivityForResult(activity.context, Logined_love.class, 1019);
			break;
		case 2130837783:
			AppUtils.startActivityForResult(activity.context, Logined_Luck.class, 1019);
			break;
		case 2130837785: {
			// Same shop flow as in Function_door: a network and a non-empty IMEI are required
			// before the URL with the IMEI and its makeSid value opens in Setting_mall.
			if (!DensityUtil.isNetworkAvailable(activity.context)) {
				activity.showToast(2131230956);
				break;
			}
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
		case 2130837792:
			AppUtils.startActivityForResult(activity.context, Logined_nameMatching.class, 1019);
			break;
		case 2130837794:
		case 2130837795:
			AppUtils.startActivityForResult(activity.context, Logined_nameAnalyse.class, 1019);
			break;
		case 2130837799:
			AppUtils.startActivity(activity.context, Visitor_numbertest.class);
			break;
		case 2130837802:
			AppUtils.startActivityForResult(activity.context, Logined_personality.class, 1019);
			break;
		case 2130837808:
		case 2130837809:
			AppUtils.startActivity(activity.context, Visitor_shenxiao.class);
			break;
		case 2130837815:
		case 2130837816: {
			// -1 gives a fixed toast, 0 opens weather, and other values go to showToast unchanged.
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
	protected final 
	void onUserChanged() {
		// No main user leaves the title unchanged. The name has every '-' removed, so 'a-bcde'
		// becomes 'abcde'. At 5 characters that is over 4, so the button keeps its params, is
		// centred vertically and sits right of the back button with a 10 dp left margin. Names of
		// 4 or fewer characters get fresh wrap-content params centred in the parent.
		PersonInfo user = userList.getMainUser();
		if (user != null) {
			String degree = getResources().getString(R.string.fortune);
			String hostname = user.sPersonName.replace("-", "");
			String title = hostname + "的" + degree;
			if (null != actionButton) {
				actionButton.setText(title);

				if (hostname.length() > 4) {
					RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) actionButton
							.getLayoutParams();
					btnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					btnLayoutParams.leftMargin = DensityUtil.dip2px(context, 10.0F);
					btnLayoutParams
							.addRule(RelativeLayout.RIGHT_OF, R.id.title_back);
					actionButton.setLayoutParams(btnLayoutParams);
				} else {
					RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					btnLayoutParams
							.addRule(RelativeLayout.CENTER_IN_PARENT);
					actionButton.setLayoutParams(btnLayoutParams);
				}
				
			} else
				debug("null title");
		}
	}

	private View.OnClickListener backClickListener = new FateBackClickListener(this);

	private View.OnClickListener titleClickListener = new FateTitleClickListener(this);

	@Override
	public void onBackPressed() {
		// Back closes the shared dialog when it is showing; otherwise it leaves the screen.
		if (CustomDialog2.getInstance(context).isShowing()) {
			dismissDialog();
		} else {
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_fate);

		Config.currentPage = 25;

		// actionButton and backButton are inherited fields that onUserChanged later uses. The
		// title gets a right-side arrow drawable, and the back button is hidden.
		actionButton = getTextView(R.id.title_text, R.string.fortunetitle,
				titleClickListener);
		actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.arrow, 0);

		backButton = getTextView(R.id.title_back, backClickListener);
		goneView(backButton);
		showAD();

		// The main grid is looked up by a raw view id. It and the door grid get identical column,
		// spacing and transparent selector settings.
		gridView = (NoScrollGridView) findViewById(2131492987);
		gridView.setNumColumns(3); // 设置每行列数
		gridView.setStretchMode(NoScrollGridView.STRETCH_COLUMN_WIDTH); // 拉伸模式
		gridView.setHorizontalSpacing(2); // 水平间距
		gridView.setVerticalSpacing(2); // 垂直间距
		gridView.setSelector(new ColorDrawable(0));// 透明色

		adapter = new FunctionAdapter_fate(context);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(gridItemClickListener);
		
		doorGridView = (NoScrollGridView) findViewById(R.id.doorgridview);
		doorGridView.setNumColumns(3); // 设置每行列数
		doorGridView.setStretchMode(NoScrollGridView.STRETCH_COLUMN_WIDTH); // 拉伸模式
		doorGridView.setHorizontalSpacing(2); // 水平间距
		doorGridView.setVerticalSpacing(2); // 垂直间距
		doorGridView.setSelector(new ColorDrawable(0));// 透明色

		doorAdapter = new FunctionAdapter_door(context);
		doorGridView.setAdapter(doorAdapter);
		doorGridView.setOnItemClickListener(doorGridItemClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume so the title follows the current main user.
		onUserChanged();
	}

	/*
	 * 主进程处理后续步骤 返回值: True表示已处理，false表示未处理
	 */
	@Override
	protected boolean processAfterSys(int mainType) {

		debug("Fate processAfterSys");
		// The title is refreshed only when the parent reports it did not handle the step; the
		// method returns true either way.
		boolean processed = super.processAfterSys(mainType);
		if (!processed) {
			onUserChanged();
		}
		processed = true;
		return processed;
	}

}
