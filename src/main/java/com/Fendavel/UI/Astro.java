/*
 * Runs the main screen: initLayout shows a guide page the first time a new version code is seen
 * and a timed splash otherwise, initData logs in online or offline and starts sync and the update
 * check, and initViews binds the widgets and the function grid. Refreshes go refreshView →
 * refreshData → loadUserData, with the slow work on background threads and the UI changes posted
 * back to the main thread. The steps share state through static AppState fields and through the
 * refreshing and exitPending flags. onResume refreshes only after initViews has set inited,
 * because the widget fields are null before that.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.ComFun.AppUtil;
import com.Fendavel.ComFun.CommonUtil;
import com.Fendavel.ComFun.DateHelp;
import com.Fendavel.CustomClass.View.AcclivitousView;
import com.Fendavel.CustomClass.View.GuidePageView;
import com.Fendavel.CustomClass.adapter.GridAdapter;
import com.Fendavel.CustomClass.data.DataLoader;
import com.Fendavel.Notify.NotifyBroadcastReceiver;
import com.Fendavel.UI.Base.LoginedActivity;
import com.Fendavel.core.ConfigManager;
import com.Fendavel.core.LoginFinishListener;
import com.Fendavel.core.SyncThread;
import com.ralrazo.CommData.AppState;
import com.Fendavel.model.DataCache;
import com.Fendavel.model.DayRecord;
import com.Fendavel.model.DayRecordCache;
import com.Fendavel.model.FateInfo;
import com.Fendavel.update.UpdateChecker;
import com.TortaRex.UICalendarHuLiInfoAty;
import com.TortaRex.prefs.PreferenceHelper;
import com.ralrazo.CommData.DateInfo;

import java.util.Timer;

public class Astro extends LoginedActivity implements View.OnTouchListener {
	TextView dateText = null;
	TextView subText = null;
	TextView fateText = null;
	TextView lunarText = null;
	AcclivitousView slideText = null;// 滚动星座运势
	TextView actionText = null;
	/**
	 * Set by startRefresh just before its worker thread starts and cleared by resetRefreshing, so
	 * a second startRefresh while one is running does nothing.
	 */
	boolean refreshing = false;
	ProgressBar refreshBar = null;
	DateInfo dateInfo;
	DataLoader dataLoader;
	private UpdateChecker updateChecker;
	SyncThread syncThread;
	GuidePageView guideView;

	private LinearLayout bottomLayout;
	private GridView gridView;
	GridAdapter gridAdapter;

	ProgressBar loadingBar;

	// 是否已调过展现
	private boolean inited = false;

	// The day's record, the update listener, the avatar and the name line, and the three steps
	// below are used here but were not declared.
	DayRecordCache dayRecordCache = new DayRecordCache(this);
	/**
	 * Built with the activity so it is already in place when initData hands it to the update
	 * checker and calls checkUpdate.
	 */
	UpdateChecker.UpdateListener updateListener = new AstroUpdateListener(this);
	TextView avatarButton;
	TextView hintText;

	/**
	 * Marks which login path initData took (online or offline) in the log.
	 */
	void logStep(String step) {
		CommonUtil.log(step);
	}

	// 读取跳转参数：展现位置
	void initExtras() {
		// With no extras at all this does nothing; with extras but no "position" key, the current
		// showPosition is passed as the default and so stays the same.
		if (getIntent().getExtras() != null)
			AppState.showPosition = getIntent().getExtras().getInt("position", AppState.showPosition);
	}

	// 登录完成：显示当前用户
	void onLogined() {
		// Does nothing until initViews has found hintText; dashes are dropped from the name, so
		// "A-B" shows as "AB".
		if (hintText != null && userList.getCurrentPerson() != null)
			hintText.setText(userList.getCurrentPerson().sPersonName.replace("-", ""));
	}

	// 显示登录提示
	final void showLoginTip() {
		// Only anonymous sessions get the toast and the register prompt; any other login state is
		// left alone.
		if (loginManager.isAnonymous()) {
			CommonUtil.showToast(this, R.string.alert_no_account);
			loginManager.promptRegister(this);
		}
	}

	/**
	 * 获取缓存的数据
	 * 
	 * @return
	 */
	final DayRecord getCachedInfo() {
		// 是否有缓存,如果有则显示
		if (dayRecordCache.hasCache())
			return dayRecordCache.getRecord();

		// 否则从服务器更新,更新完成后显示
		dayRecordCache.update();
		// The record is read right after update(); startRefresh treats a null result as nothing to
		// show and skips the refresh.
		return dayRecordCache.getRecord();

	}


	/**
	 * 自动同步、网络链接
	 */
	final void refreshData() {
		// onCreate sets needLoadUserData, and loadUserData clears it only for a logged-in user, so
		// a signed-out session retries the load on every refresh.
		if (AppState.needLoadUserData)
			loadUserData();
		// runOnUiThread runs the task at once on the main thread and queues it from any other
		// thread, so checkLogin and refreshView can both call this method.
		runOnUiThread(new RefreshUiTask(this));

	}

	/**
	 * 加载用户数据
	 */
	final void loadUserData() {
		//如果用户未登录
		if (!loginManager.isLoggedIn()) {
			// Both UI tasks go through runOnUiThread, so this method can be called from a
			// background thread.
			runOnUiThread(new NoLoginTask(this));
		} 
		else {
			runOnUiThread(new LoadingTask(this));
			// The load runs on its own thread so the main thread is not blocked; LoadingTask has
			// already been posted to show progress.
			new Thread(new LoadUserDataTask(this)).start();
			//标记已经加载
			AppState.needLoadUserData = false;
		}
	}

	/**
	 * 首次安装及程序大版本升级，展现首次进入模块
	 */
	@Override
	protected final void initLayout() {
		// 初始化 ConfigManager
		ConfigManager.getInstance(context).init();
		// 是否首次安装或程序大版本升级
		int bootversion = PreferenceHelper.getInstance(this).getInt("boot_version", 0);
		// On a first install the stored value defaults to 0, so it differs from any nonzero
		// version code and the guide is shown.
		int versionCode = AppUtil.getVersionCode((Context) this);

		// 保存最新版本号
		PreferenceHelper.getInstance(this).putInt("boot_version", versionCode);
		// The new code is saved before the comparison is used, so the guide shows once per
		// version: stored 5 and current 6 shows the guide, and the next launch finds 6 and 6 and
		// shows the splash.
		PreferenceHelper.getInstance(this).commit();

		boolean versionUpdate = bootversion != versionCode;
		if (versionUpdate) {
			guideView = new GuidePageView(context);
			setContentView(guideView);
			guideView.setGuideClickListener(guideClickListener);

		}
		// 不是首次安装，显示familyStar图片
		else {
			setContentView(R.layout.familystar);
			String curYearString = new StringBuilder(String
					.valueOf(DateHelp.getCurrentDate().year)).toString();
			((TextView) findViewById(R.id.familystar)).setText(getString(
					R.string.welcome_to_familystar).replace("2012",
					curYearString));
			// The splash stays for 2000 ms, then SplashTask runs on this thread's looper.
			new Handler().postDelayed(new SplashTask(this), 2000);
		}
		super.initLayout();
	}

	/**
	 * 监听按键事件
	 */
	@Override
	protected final boolean handleKey(int keyCode) {
		// The base class handles the key first; a key it does not consume refreshes the screen.
		// Returning true marks every key as handled.
		if (!super.handleKey(keyCode))
			refreshView();
		return true;
	}

	// 展示引导界面被监听。
	private View.OnClickListener guideClickListener = new GuideClickListener(this);

	// 功能格子点击后的响应
	private AdapterView.OnItemClickListener itemClickListener = new FunctionItemClickListener(this);

	// 登录完成后的监听。
	LoginFinishListener loginFinishListener = new LoginFinishCallback(this);

	/**
	 * Like the listeners above, each of these holds a reference to this activity.
	 */
	private View.OnClickListener navClickListener = new NavClickListener(this);
	private android.view.View.OnClickListener layoutClickListener = new SwitchClickListener(
			this);
	private android.view.View.OnClickListener menuClickListener = new MenuClickListener(
			this);
	private android.view.View.OnClickListener lunarClickListener = new LunarClickListener(
			this);

	// 刷新时在后台线程中运行的任务
	Runnable refreshTask = new RefreshTask(this);

	/**
	 * A Handler made with no arguments binds to the looper of the thread that creates it, here the
	 * one building the activity, so its messages run there.
	 */
	Handler uiHandler = new UiHandler(this);

	@Override
	protected final void initData() {
		// 初始化
		dataLoader = new DataLoader(context);

		String dateString = DateHelp.formatNow("yyyy-MM-dd");

		// 设置通知
		NotifyBroadcastReceiver.saveCurrentDate(context, 1, "", "", dateString);

		// 初始化
		syncThread = new SyncThread(context);
		// 检测网络
		if (CommonUtil.isNetworkAvailable(context)) {
			// Online path: log in, let anonymous users load local data, then start the sync
			// thread.
			logStep("login on start");
			loginManager.login();
			if (loginManager.isAnonymous()) {
				dataLoader.load();
			}
			syncThread.start();
		} else {
			// Offline path: log in offline and warn the user; the sync thread is not started.
			logStep("login Without NetWork");
			loginManager.loginOffline();
			CommonUtil.showToast(Astro.this,
					R.string.remind_no_network);
		}
		// The update check runs whether or not a network was found.
		updateChecker = UpdateChecker.getInstance(this);
		updateChecker.setUpdateListener(updateListener);
		updateChecker.checkUpdate();
	}

	boolean isActive = false;

	/**
	 * 展示
	 */
	public final void initViews() {
		// Set first so that onResume starts refreshing once these views exist.
		inited = true;

		//默认展示位置
		AppState.showPosition = 0;

		subText = (TextView) findViewById(R.id.constellation_sub);

		actionText = (TextView) findViewById(R.id.constellation_action);
		actionText.setBackgroundResource(R.drawable.pic_settings);
		actionText.setOnClickListener(actionClickListener);
		actionText.setVisibility(View.VISIBLE);

		avatarButton = (TextView) findViewById(R.id.constellation_avatar);

		hintText = (TextView) findViewById(R.id.constellation_name);

		slideText = (AcclivitousView) findViewById(R.id.constellation_sub2);
		slideText.setTextColor(0xff834e2b);
		slideText.setVisibility(View.INVISIBLE);
		slideText.setGravity(Gravity.BOTTOM);

		// 更改星座图片
		if (AppState.userAvatar.length() > 0) {
			avatarButton.setBackgroundResource(R.drawable.pic_constellation_android);
		} else {
			// 显示默认图片
			avatarButton.setBackgroundResource(R.drawable.pic_constellation_button);
		}

		actionText.setText(R.string.action_text);
		lunarText = (TextView) findViewById(R.id.constellation_luar);
		lunarText.setVisibility(View.GONE);

		dateText = (TextView) findViewById(R.id.constellation_text);
		fateText = (TextView) findViewById(R.id.descriptionText);

		refreshBar = (ProgressBar) findViewById(R.id.constellation_refresh);
		loadingBar = (ProgressBar) findViewById(R.id.constellation_loading);

		// 切换按钮
		LinearLayout swichLayout = (LinearLayout) findViewById(R.id.constellation_switch);
		swichLayout.setOnClickListener(layoutClickListener);

		bottomLayout = (LinearLayout) findViewById(R.id.constellation_menu);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomLayout.setOnClickListener(menuClickListener);

		findViewById(R.id.constellation_nav).setOnClickListener(navClickListener);
		// This lookup and the one below use raw resource ids where the other lookups use R
		// constants.
		findViewById(2131492993).setOnClickListener(lunarClickListener);

		// 调整控件间的布局
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(
				2131492985).getLayoutParams();
		// Places the view found just above below R.id.constellation in its RelativeLayout.
		layoutParams.addRule(RelativeLayout.BELOW, R.id.constellation);

		// Runs after showPosition was reset to 0 above, so a "position" extra overrides that
		// default.
		initExtras();

		gridView = (GridView) findViewById(R.id.gridview);
		// Three stretched columns with 2-pixel gaps; GridAdapter supplies the cells.
		gridView.setNumColumns(3);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setHorizontalSpacing(2);
		gridView.setVerticalSpacing(2);

		gridAdapter = new GridAdapter(context);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(itemClickListener);

	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		onScreenTouched();
		// Returning false leaves the touch unconsumed, so the view still handles it after
		// onScreenTouched runs.
		return false;
	}

	@Override
	protected final void refreshView() {
		super.refreshView();

		// 刷新格子数据
		if (gridAdapter != null) {
			// The grid is reloaded before refreshData posts the UI refresh.
			gridAdapter.reload();
			gridAdapter.notifyDataSetChanged();
		}
		refreshData();
	}

	/**
	 * 如果有新手引导不是GONE。返回时先隐藏
	 */
	@Override
	protected final boolean handleBack() {
		// When the guide is shown, back hides it; with no guide this returns false.
		return guideView != null ? guideView.hideGuide() : false;
	}

	boolean exitPending = false; // 退出等待
	private Timer exitTimer;

	@Override
	public void onBackPressed() {
		// A second back press while exitPending is set finishes every activity and ends the
		// process.
		if (exitPending) {
			AppUtil.finishAll();
			System.exit(0);
		} else {
			exitPending = true;
			CommonUtil.showToast(Astro.this, R.string.alert_exit);
			if (exitTimer == null)
				exitTimer = new Timer();
			// The Timer is created once and reused; the task runs 2000 ms later on the Timer's
			// thread.
			exitTimer.schedule(new ExitResetTask(this), 2000);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Reset on every creation, so each new instance starts at position 0 and loads user data
		// once.
		AppState.showPosition = 0;
		AppState.needLoadUserData = true;
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		if (inited)
			refreshView();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the Timer stops a pending task from running after the activity is gone.
		if (exitTimer != null) {
			exitTimer.cancel();
			exitTimer = null;
		}
		super.onDestroy();
	}

	// 根据点击格子的图标打开对应功能
	void openFunction(int iconId) {
		// Maps the clicked grid icon's id to a screen, and several ids open the same screen. Two
		// of the screens need a finished login; otherwise a message is shown and nothing opens.
		switch (iconId) {
		case 2130837744:
		case 2130837745:
			if (!loginManager.isLoginFinished()) {
				CommonUtil.showMessage(context, 2131231409);
				break;
			}
			AppUtil.openActivity(this, Function_fate.class);
			break;
		case 2130837747:
		case 2130837748:
			AppUtil.startActivity(context, UICalendarHuLiInfoAty.class);
			break;
		case 2130837751:
		case 2130837774:
		case 2130837775:
			AppUtil.startActivity(context, Visitor_quickmatch.class);
			break;
		case 2130837760:
			AppUtil.openActivity(this, Function_door.class);
			break;
		case 2130837765:
		case 2130837766:
			if (!loginManager.isLoginFinished()) {
				CommonUtil.showMessage(context, 2131231409);
				break;
			}
			AppUtil.startActivity(context, Logined_nameAnalyse.class);
			break;
		case 2130837770:
		case 2130837771:
			AppUtil.startActivity(context, Visitor_numbertest.class);
			break;
		case 2130837779:
		case 2130837780:
			AppUtil.startActivity(context, Visitor_shenxiao.class);
			break;
		default:
			break;
		}
	}

	// 显示日期和当天记录的日期
	void showDayRecord(DayRecord record) {
		String dateString = DateHelp.buildDateText(dateInfo, true);
		dateText.setText(dateString);
		// A "yyyy-MM-dd" date becomes "yyyyMMdd"; a status of -1 adds a suffix string inside the
		// brackets.
		String date = record.date.replace("-", "");
		if (record.status == -1) {
			String suffix = getResources().getString(2131231410);
			lunarText.setText("[" + date + suffix + "]");
		} else {
			lunarText.setText("[" + date + "]");
		}
		actionText.setText(date);
	}

	// 登录已完成则刷新，否则等待登录完成
	void checkLogin() {
		// If login has finished, refresh and show the user now; otherwise the same steps wait for
		// loginFinishListener.
		if (loginManager.isLoginFinished()) {
			CommonUtil.log("Login Finished");
			refreshData();
			onLogined();
			showLoginTip();
		} else {
			CommonUtil.log("setOnLoginFinishListener");
			loginManager.setOnLoginFinishListener(loginFinishListener);
		}
	}

	void resetRefreshing() {
		refreshing = false;
	}

	// 从缓存的 JSON 中显示运势文字
	void showFate() {
		// Parses the fate JSON held in DataCache and shows only its content text.
		FateInfo fateInfo = new FateInfo();
		fateInfo.SetJsonString(DataCache.fateJson);
		fateText.setText(fateInfo.content);
	}

	// 开始在后台刷新
	void startRefresh() {
		// Ignored while refreshing is set. A placeholder text and a spinner are shown first, and
		// the flag is set before the thread starts so that a second call cannot start another
		// refresh.
		if (!refreshing) {
			DayRecord record = getCachedInfo();
			if (record != null) {
				fateText.setText(2131231721);
				refreshBar.setVisibility(View.VISIBLE);
				lunarText.setText("");
				actionText.setText(record.date.replace("-", ""));
				refreshing = true;
				new Thread(refreshTask).start();
			}
		}
	}

	void resetExit() {
		exitPending = false;
	}

}
