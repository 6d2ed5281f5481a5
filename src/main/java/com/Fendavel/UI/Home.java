/*
 * The home screen of a logged-in user. onCreate binds the views and click and touch listeners,
 * shows today's lunar date and weekday, then calls refresh. refresh shows the day-luck text and
 * starts the weather load. Luck text comes from the local cache or from demo data; otherwise a
 * background thread runs loadLuckInBackground, which posts a result code to luckHandler. The
 * isLoadingLuck and isQueryingWeather flags stop a second thread of the same kind from starting
 * while one runs. Static helpers clear those flags and render weather for a given Home.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.ComFun.ActivityNav;
import com.Fendavel.ComFun.DateHelp;
import com.Fendavel.ComFun.OtherHelp;
import com.Fendavel.ComFun.SessionHelper;
import com.Fendavel.ComFun.TextHelp;
import com.Fendavel.UI.Base.LoginedActivity;
import com.Fendavel.CustomClass.data.LocalStore;
import com.Fendavel.CustomClass.data.ServerApi;
import com.Fendavel.helper.AppHelper;
import com.ralrazo.CommData.AppState;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DayLuckRequest;
import com.ralrazo.CommData.DemoData;
import com.ralrazo.CommData.LuckResult;
import com.ralrazo.CommData.QueryRequest;
import com.ralrazo.CommData.UserInfo;
import com.ralrazo.CommData.WeatherInfo;
import com.TortaRex.UICalendarHuLiInfoAty;

public class Home extends LoginedActivity implements View.OnClickListener, View.OnTouchListener
{
	Context context;
	AppHelper helper;
	private TextView lunaDateView = null;
	private TextView titleView = null;
	TextView dayLuckView = null;
	private TextView currentUserView = null;
	private TextView dayOfWeekView = null;
	TextView weatherShowView = null;
	TextView weatherCityView = null;
	private Button huangliButton = null;
	Button weatherButton = null;
	private Button luckGoingButton = null;

	private RelativeLayout rootLayout = null;
	private LinearLayout parentLayout = null;
	private ImageView drawImage = null;
	private ImageView numberImage = null;
	private ImageView dreamImage = null;
	private ImageView quickMatchImage = null;
	private RelativeLayout parentRelative = null;
	RelativeLayout weatherLayout = null;

	private Bundle extras = null;
	Animation fadeOutAnim = null;
	boolean isLoadingLuck = false;
	boolean isQueryingWeather = false;
	ProgressBar weatherProgress = null;
	ProgressBar loadingProgress = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		context = this;
		helper = new AppHelper(this);

		// Runs before the date labels below read AppState.today.
		DateHelp.init();
		AppState.pendingResult = 0;
		initHeader();
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setBackgroundResource(R.drawable.logo);
		this.statusView.setText("读取中");
		currentUserView = (TextView) findViewById(R.id.tvCurrentUser);
		lunaDateView = (TextView) findViewById(R.id.tvLunaDate);
		dayLuckView = (TextView) findViewById(R.id.tvDayLuckDetail);
		weatherShowView = (TextView) findViewById(R.id.tvWeatherShow);
		// Making the weather text focusable in touch mode lets the requestFocus at the end of
		// onCreate take effect.
		weatherShowView.setFocusable(true);
		weatherShowView.setFocusableInTouchMode(true);
		weatherCityView = (TextView) findViewById(R.id.tvWeatherCity);
		dayOfWeekView = (TextView) findViewById(R.id.tvDayOfWeek);
		huangliButton = (Button) findViewById(R.id.btHuangli);
		weatherButton = (Button) findViewById(R.id.btWealther);
		luckGoingButton = (Button) findViewById(R.id.btLuckGoing);
		parentRelative = (RelativeLayout) findViewById(R.id.rlParent);
		weatherLayout = (RelativeLayout) findViewById(R.id.rlWeather);

		rootLayout = (RelativeLayout) findViewById(R.id.llRoot);
		parentLayout = (LinearLayout) findViewById(R.id.llParent);
		drawImage = (ImageView) findViewById(R.id.imgDraw);
		quickMatchImage = (ImageView) findViewById(R.id.imgQuickMatch);
		numberImage = (ImageView) findViewById(R.id.imgNumber);
		dreamImage = (ImageView) findViewById(R.id.imgDream);
		weatherProgress = (ProgressBar) findViewById(R.id.pbWeather);
		loadingProgress = (ProgressBar) findViewById(R.id.pbLoading);

		LinearLayout bbsLayout = (LinearLayout) findViewById(R.id.llBbs);
		bbsLayout.setVisibility(View.VISIBLE);
		bbsLayout.setOnClickListener(bbsClickListener);

		LinearLayout settingLayout = (LinearLayout) findViewById(R.id.llSetting);
		settingLayout.setVisibility(View.VISIBLE);
		settingLayout.setOnClickListener(this.settingClickListener);

		luckGoingButton.setOnClickListener(this);
		weatherButton.setOnClickListener(this);
		huangliButton.setOnClickListener(this);
		drawImage.setOnClickListener(this);
		quickMatchImage.setOnClickListener(this);
		numberImage.setOnClickListener(this);
		dreamImage.setOnClickListener(this);
		rootLayout.setOnTouchListener(this);
		parentLayout.setOnTouchListener(this);
		weatherLayout.setOnClickListener(this);

		parentRelative.setOnTouchListener(this);
		lunaDateView.setText(DateHelp.getLunarDate(AppState.today));
		huangliButton.setText(String.valueOf(AppState.today.getDay()));
		dayOfWeekView.setText(DateHelp.getWeekdayName(AppState.today, "English"));

		extras = new Bundle();
		this.extras.putInt("iPost", 0);
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		this.refresh();
		weatherShowView.requestFocus();
	}

	/**
	 * The load-error check reads whatever status the last server request stored; the threads just
	 * started may not have written theirs yet.
	 */
	private void refresh()
	{
		loadLuckText();
		startWeatherLoad();
		if (AppState.loadStatus != 0)
		{
			OtherHelp.showLoadError(context);
		}
	}

	private void loadLuckText()
	{
		// While an auto-login is pending and there is no network, the local user is loaded and the
		// flag cleared. The demo text or the cached luck text is then shown. With a network,
		// control falls through to the download below.
		if (AppState.autoLoginPending)
		{
			if (!OtherHelp.isNetworkAvailable(this))
			{
				if (AppState.lastErrorCode >= 0)
				{
					OtherHelp.showHint(this, R.string.hint_auto_login_fail_disconnect);
				}
				else
				{
					OtherHelp.showHint(this, R.string.error_unable_to_connect_server_99);
				}
				SessionHelper.loadLocalUser(this);
				AppState.autoLoginPending = false;
				if (SessionHelper.getCurrentUser().id == -1)
				{
					this.showDemoLuck();
					return;
				}
				else
				{
					this.showUserLabel();
					LuckResult response = new LuckResult();
					if (fetchDayInfo(response))
					{
						this.dayLuckView.setText(response.text);
						return;
					}
					else
					{
						this.dayLuckView.setText(R.string.other_download_fail);
						return;
					}
				}
			}
		}
		else if (SessionHelper.getCurrentUser().id == -1)
		{
			this.showDemoLuck();
			return;
		}
		else
		{
			// A cache hit returns here; a miss falls through to the download.
			LuckResult response = new LuckResult();
			if (fetchDayInfo(response))
			{
				this.showUserLabel();
				dayLuckView.setText(response.text);
				return;
			}
		}

		// 重新下载
		UserInfo _user = SessionHelper.getCurrentUser();
		if (_user != null)
		{
			if (_user.id == -1)
			{
				showDemoLuck();
			}
		}
		if (!isLoadingLuck)
		{
			dayLuckView.setText(getResources().getString(R.string.hint_downloading));
			loadingProgress.setVisibility(View.VISIBLE);
			currentUserView.setText("");
			this.isLoadingLuck = true;
			new Thread(this.luckTask).start();
		}
	}

	/**
	 * Returns true when LocalStore.readCached finds an entry for the query key and fills response.
	 * The key is name|birthday|year|MM|dd plus AppState.extraQuery; month 3 and day 7 become "03"
	 * and "07". The method reads fields of the current user, so a current user must exist.
	 */
	private static Boolean fetchDayInfo(LuckResult response)
	{
		QueryRequest request = new QueryRequest();
		request.queryType = 100;
		UserInfo user = SessionHelper.getCurrentUser();
		DateInfo today = AppState.today;
		String todayString = String.valueOf(today.getYear()) + "|"
				+ String.format("%02d", today.getMonth()) + "|"
				+ String.format("%02d", today.getDay());
		DateInfo birthdayInfo = new DateInfo();
		birthdayInfo.setDay(user.day);
		birthdayInfo.setMonth(user.month);
		birthdayInfo.setYear(user.year);
		String birthdayString = DateHelp.formatDate(birthdayInfo);
		request.queryKey = user.name + "|" + birthdayString + "|" + todayString
				+ AppState.extraQuery;
		// rst is unboxed here, so a null return from readCached would throw.
		Boolean rst = LocalStore.readCached(response, null, null, request);
		return (rst.booleanValue()) ? Boolean.valueOf(true) : Boolean.valueOf(false);
	}

	// 后台加载运势：what = 2 演示用户，1 成功（obj 为结果），0 失败
	static void loadLuckInBackground(Home home, Message message)
	{
		// Checks the cache first, then network availability, and only then sends server request
		// 5022. Its status is stored in AppState.loadStatus.
		UserInfo user = SessionHelper.getCurrentUser();
		if (user.id == -1)
		{
			message.what = 2;
			home.luckHandler.sendMessage(message);
		}
		else
		{
			LuckResult result = new LuckResult();
			if (fetchDayInfo(result))
			{
				message.what = 1;
				message.obj = result;
				home.luckHandler.sendMessage(message);
			}
			else if (!OtherHelp.isNetworkAvailable(home.context))
			{
				message.what = 0;
				home.luckHandler.sendMessage(message);
			}
			else
			{
				DayLuckRequest request = new DayLuckRequest(user, AppState.today);
				if ((AppState.loadStatus = ServerApi.request(5022, request, result)) == 0)
				{
					// Caches the downloaded result with type 100, the same value fetchDayInfo uses
					// as queryType.
					LocalStore.saveCached(result, AppState.today, null, 100, user);
					message.what = 1;
					message.obj = result;
					home.luckHandler.sendMessage(message);
				}
				else
				{
					message.what = 0;
					home.luckHandler.sendMessage(message);
				}
			}
		}
	}

	/**
	 * Clears the guard set by startWeatherLoad so another weather query can start.
	 */
	static void clearWeatherQuerying(Home home)
	{
		home.isQueryingWeather = false;
	}

	/**
	 * Clears the guard set by loadLuckText so another luck download can start.
	 */
	static void clearLuckLoading(Home home)
	{
		home.isLoadingLuck = false;
	}

	static void showWeather(Home home)
	{
		// A non-empty extraQuery routes the weather text through TextHelp.convert before display.
		if (AppState.extraQuery.length() > 0)
		{
			home.weatherShowView.setText(TextHelp.convert(WeatherInfo.weatherText));
		}
		else
		{
			home.weatherShowView.setText(WeatherInfo.weatherText);
		}
		home.weatherLayout.setBackgroundResource(R.drawable.as_background_weather);
		if (WeatherInfo.iconRes == -1)
		{
			OtherHelp.showMessage(home.context, "can't find the resource for weather " + WeatherInfo.weatherText);
			WeatherInfo.iconRes = R.drawable.as_wealther_unknown;
		}
		home.weatherButton.setBackgroundResource(WeatherInfo.iconRes);
		home.weatherButton.setVisibility(View.VISIBLE);
		home.weatherCityView.setText(WeatherInfo.cityName);
	}

	private void startWeatherLoad()
	{
		if (!isQueryingWeather)
		{
			this.weatherProgress.setVisibility(View.VISIBLE);
			isQueryingWeather = true;
			new Thread(weatherTask).start();
		}
	}

	/**
	 * Parses the bundled demo JSON into a LuckResult instead of querying cache or server.
	 */
	final void showDemoLuck()
	{
		LuckResult res = new LuckResult();
		res.SetJsonString(DemoData.demoJson);
		this.showUserLabel();
		this.dayLuckView.setText(res.text);
	}

	final void showUserLabel()
	{
		UserInfo user = SessionHelper.getCurrentUser();
		// The label is the user's birthday with hyphens removed. Demo users get the demo tag
		// inside the brackets. The same text goes to the status view.
		String showname = user.birthday.replace("-", "");
		if (user.id == -1)
		{
			String demoTag = this.getResources().getString(R.string.other_demo);
			this.currentUserView.setText("[" + showname + demoTag + "]");
		}
		else
		{
			this.currentUserView.setText("[" + showname + "]");
		}
		this.statusView.setText(showname);
	}

	@Override
	protected final void reloadLuck()
	{
		// The base class runs first, then the luck text is reloaded through the same
		// cache-or-download path as refresh, without restarting weather.
		super.reloadLuck();
		this.loadLuckText();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning child activity clears the pending-result marker.
		AppState.pendingResult = 0;
		switch (resultCode)
		{
			case RESULT_OK:// ok
				switch (requestCode)
				{
					case 1004:
					case 1006:
					case 1007:
						this.refresh();
						break;
					case 1012:
						if (OtherHelp.isNetworkAvailable(context))
						{
							Bundle b = new Bundle();
							b.putInt("Target", 116);
							// Reopens the weather screen with Target 116 only when a network is
							// available; otherwise nothing happens.
							ActivityNav.startForResultWithExtras(this, Visitor_Weather.class, 1012, b);
						}
						break;
				}
				break;
			case 2:// quit
				// Result code 2 finishes the parent activity and then exits the app.
				this.getParent().finish();
				OtherHelp.exitApp(context);
				break;
			// Covers RESULT_CANCELED and any other code. The extra startWeatherLoad does nothing
			// when refresh has already started a weather thread, because of the isQueryingWeather
			// guard.
			default:
				this.refresh();
				this.startWeatherLoad();
				break;
		}
	}

	@Override
	public void onClick(View view)
	{
		onScreenTouched();
		int id = view.getId();
		switch (id)
		{
			// The weather button also fades its whole enclosing weather layout; every clicked view
			// fades on the next statement.
			case R.id.btWealther:
				this.weatherLayout.startAnimation(fadeOutAnim);
				break;
		}
		view.startAnimation(fadeOutAnim);
		switch (id)
		{
			case R.id.rlWeather:// 天气详细信息
			case R.id.btWealther:// 天气详细信息
				// The weather detail screen stays closed while a weather query is running.
				if (this.isQueryingWeather)
				{
					OtherHelp.showToast(context, R.string.hint_querying_wather_plseasewait);
				}
				else
				{
					ActivityNav.startForResult(this, Visitor_Weather.class,
							1015);
				}
				break;

			case R.id.btHuangli:// 黄历
				ActivityNav.startForResult(this, UICalendarHuLiInfoAty.class, 1014);
				break;

			case R.id.btLuckGoing:// 运势
				if (AppState.isProcessing)
				{
					OtherHelp.showToast(context, R.string.other_processing);
					// Returns before the load-error check at the end, so no error is shown for
					// this click.
					return;
				}
				ActivityNav.startForResult(this, Logined_Luck.class, 1016);
				break;

			case R.id.imgDraw:
				ActivityNav.startForResult(this, Visitor_draw.class, 1013);
				break;
			case R.id.imgQuickMatch:
				ActivityNav.startForResult(this, Visitor_quickmatch.class, 1013);
				break;
			case R.id.imgNumber:
				ActivityNav.startForResult(this, Visitor_numbertest.class, 1013);
				break;
			case R.id.imgDream:// 解梦
				ActivityNav.startForResult(this, Visitor_dreamexplain.class, 1013);
				break;
			default:
				break;
		}
		if (AppState.loadStatus != 0)
		{
			OtherHelp.showLoadError(context);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		onScreenTouched();
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}

	/**
	 * These field initializers pass this to each helper object when the activity is constructed,
	 * before onCreate runs.
	 */
	private View.OnClickListener bbsClickListener = new BbsClickListener(this);
	private View.OnClickListener settingClickListener = new SettingClickListener(this);
	private Runnable weatherTask = new WeatherTask(this);
	private Runnable luckTask = new LuckTask(this);
	Handler weatherHandler = new WeatherHandler(this);
	Handler luckHandler = new LuckHandler(this);
}
