package com.Fendavel.CustomClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.UI.Setting_aboutme;
import com.Fendavel.UI.hostManage.Setting_person_list;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.Widget.UpdateService;
import com.Fendavel.account.UserSession;
import com.Fendavel.core.CalendarContext;
import com.Fendavel.core.DataAgent;
import com.Fendavel.core.LoginManager;
import com.Fendavel.core.UserList;
import com.Fendavel.modules.AdSense.AdSenseModule;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The base of the older version's screens. It gives them the signed-in state, the list of
 * people, the data they reach, a title bar, toasts, the share text and the hooks its screens
 * fill in: initCommon, initLayout, initData, initOnAstro and afterInitOnAstro run in that order
 * from onCreate; keys go to handleBack and handleKey; a new sign-in runs processAfterSys(0).
 */
public class BaseActivity extends Activity {
	/** The menu items of a screen's more-menu, by position: people, about, quit. */
	public static final int MENU_PEOPLE = 0;
	public static final int MENU_ABOUT = 1;

	public Context context;
	public LoginManager loginManager;
	public UserList userList;
	public CalendarContext calendarContext;
	public DataAgent mAgent;

	/** The text a share sends; screens set it before {@link #sendMicroBlog()}. */
	public String sAbstract = "";
	/** The title's string, shown by {@link #initTitleBar()} when set. */
	public int titleResId;
	public TextView titleBarText;
	public TextView titleLeftButton;
	public TextView statusView;

	public View.OnClickListener clickBack = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	public View.OnClickListener clickShare = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sendMicroBlog();
		}
	};

	/** The press animation the screens play on a button they start something from. */
	public Animation animation;

	private Subscription loginSubscription;
	private String replaySid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
		initCommon();
		initLayout();
		initData();
		initOnAstro();
		afterInitOnAstro();
		// The account module replays its last sign-in to a new subscriber: that one (the session
		// as it is now) is not a new sign-in.
		replaySid = ModuleProvider.getAccountModule().getCurrentLogin().getSid();
		loginSubscription = ModuleProvider.getAccountModule().getLoginObservable().subscribe(
				new Action1<UserSession>() {
					@Override
					public void call(UserSession userSession) {
						String sid = replaySid;
						replaySid = null;
						if (sid == null || !sid.equals(userSession.getSid())) {
							processAfterSys(0);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						processOnLoginFail();
					}
				});
	}

	@Override
	protected void onDestroy() {
		if (loginSubscription != null) {
			loginSubscription.unsubscribe();
		}
		ActivityStack.removeActivity(this);
		super.onDestroy();
	}

	// =============================================================================
	// Hooks

	/** Sets up what every screen uses; subclasses call it first when they add their own. */
	protected void initCommon() {
		context = this;
		userList = new UserList();
		loginManager = new LoginManager(userList);
		calendarContext = new CalendarContext(this);
		mAgent = new DataAgent(this);
		animation = AnimationUtils.loadAnimation(this, R.anim.guide_button_click);
	}

	/** Sets the screen's content; the base sets none. */
	protected void initLayout() {
	}

	/** Reads the people. */
	protected void initData() {
		userList.load();
	}

	/** Runs once the start screen's setup is done. */
	protected void initOnAstro() {
	}

	protected void afterInitOnAstro() {
	}

	/** Loads the screen's data; the base brings the people up to date. */
	protected void loadData() {
		if (!userList.isLoaded()) {
			userList.load();
		}
	}

	/** Shows the data again; the base reads the people again. */
	protected void refreshView() {
		userList.refresh();
	}

	/** The luck of the current person is read again; the base reads the people again. */
	protected void reloadLuck() {
		userList.refresh();
	}

	/**
	 * After a sign-in or sync ended with result (0 is success): true when the result was handled
	 * here (an error), false when the screen should show the new data.
	 */
	protected boolean processAfterSys(int result) {
		if (result != 0) {
			return true;
		}
		userList.prepareUpdate();
		return false;
	}

	/** A sign-in failed. */
	protected void processOnLoginFail() {
	}

	/** The user touched the screen; the base does nothing. */
	protected void onScreenTouched() {
	}

	/** Back was pressed: true when the screen used it (e.g. closed an overlay). */
	protected boolean handleBack() {
		return false;
	}

	/** The menu key: true when the screen used it. */
	protected boolean onMenuPressed() {
		return false;
	}

	/** A key other than back: true when it was used; the base uses the menu key. */
	protected boolean handleKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_MENU && onMenuPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (handleBack()) {
				return true;
			}
		} else if (handleKey(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// =============================================================================
	// Views

	/** Finds the title bar: its text (showing titleResId when set) and its left button. */
	public void initTitleBar() {
		titleBarText = (TextView) findViewById(R.id.title_text);
		titleLeftButton = (TextView) findViewById(R.id.title_back);
		if (titleBarText != null && titleResId != 0) {
			titleBarText.setText(titleResId);
		}
		if (titleLeftButton != null) {
			titleLeftButton.setOnClickListener(clickBack);
		}
	}

	/** Finds the header's status text. */
	public void initHeader() {
		statusView = (TextView) findViewById(R.id.title_status);
		initTitleBar();
	}

	public TextView getTextView(int id) {
		return (TextView) findViewById(id);
	}

	public TextView getTextView(int id, int textId) {
		TextView tv = getTextView(id);
		tv.setText(textId);
		return tv;
	}

	public TextView getTextView(int id, View.OnClickListener listener) {
		TextView tv = getTextView(id);
		tv.setOnClickListener(listener);
		return tv;
	}

	public TextView getTextView(int id, int textId, View.OnClickListener listener) {
		TextView tv = getTextView(id, textId);
		tv.setOnClickListener(listener);
		return tv;
	}

	public LinearLayout getLinearLayout(int id) {
		return (LinearLayout) findViewById(id);
	}

	public void showView(View v) {
		v.setVisibility(View.VISIBLE);
	}

	public void goneView(View v) {
		v.setVisibility(View.GONE);
	}

	/** A row of five stars, the first count of them lit. */
	public static LinearLayout getStar(Context ctx, int count) {
		LinearLayout row = new LinearLayout(ctx);
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < 5; i++) {
			ImageView star = new ImageView(ctx);
			star.setImageResource(i < count ? R.drawable.as_icon_star_select
					: R.drawable.as_icon_star_unselect);
			row.addView(star);
		}
		return row;
	}

	/** Shows the ad of this screen, if one is set, in the screen's banner. */
	public void showAD() {
		View banner = findViewById(R.id.outeraltamirabanner);
		if (!(banner instanceof ViewGroup)) {
			return;
		}
		ImageView image = new ImageView(this);
		((ViewGroup) banner).addView(image);
		ModuleProvider.getModule(AdSenseModule.class).checkAdDisplay(getClass(), image, null);
	}

	public void hideInput() {
		ActivityStack.hideSoftKeyboard(this);
	}

	public void hideSoftInput() {
		ActivityStack.hideSoftKeyboard(this);
	}

	public void showToast(int resId) {
		CommonUtils.showToastById(this, resId);
	}

	public void showToast(String message) {
		CommonUtils.showToast(this, message);
	}

	// =============================================================================
	// Operations

	public void debug(String message) {
		Log.d(getClass().getSimpleName(), message);
	}

	/** Counts an action of the user. */
	public void CommitOperatorLog(String action) {
		ModuleProvider.getStatisticsModule().doStatistics(action);
	}

	/** Counts a page shown. */
	public void recordPage(String page) {
		ModuleProvider.getStatisticsModule().doStatistics(page);
	}

	/** The phone's network address, or its device id when there is none. */
	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac != null && !"02:00:00:00:00:00".equals(mac) ? mac : CommonUtils.getDeviceId(this);
	}

	/** The people changed: the widgets show the new host. */
	public void notifyWidgetRefresh() {
		UpdateService.notifyHostChanged(this);
	}

	/** Opens the sign-in page. */
	public void switchToLogin() {
		LoginUC.startLogin(this);
	}

	/** The share text: "【title·sub】body" (sub may be null). */
	public String getHeader(String title, String sub, String body) {
		StringBuilder sb = new StringBuilder("【").append(title);
		if (sub != null && sub.length() > 0) {
			sb.append("·").append(sub);
		}
		return sb.append("】").append(body == null ? "" : body).toString();
	}

	/** Shares sAbstract through the apps that take text. */
	protected void sendMicroBlog() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, sAbstract);
		startActivity(Intent.createChooser(send, getTitle()));
	}

	/** An item of the more-menu, its position in the view's tag: people, about, quit. */
	public void shareV1(View v) {
		int item = v.getTag() instanceof Integer ? (Integer) v.getTag() : MENU_PEOPLE;
		switch (item) {
		case MENU_PEOPLE:
			startActivityForResult(new Intent(this, Setting_person_list.class), 1007);
			break;
		case MENU_ABOUT:
			startActivity(new Intent(this, Setting_aboutme.class));
			break;
		default:
			ActivityStack.finishAllActivities();
			break;
		}
	}
}
