/*
 * Shows weather for the saved cities, one city at a time. initViews loads the city list and binds
 * the views. The first window focus builds one tab per city, up to five, and selects the first.
 * Each selection in selectDay draws the cached result of type 101 through showWeather; when the
 * cache can't be used it starts VisitorWeatherLoadTask, or calls showMessage if there is no
 * network. Pulling the scroll view steps selectedIndex to the previous or next tab, and
 * showWeather publishes today's text, icon and city name to SelectedCity and can write the result
 * back to the cache.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.ExtendScrollView;
import com.Fendavel.CustomClass.View.TemperatureCurveView;
import com.Fendavel.UI.Base.ElasticScrollActivity;
import com.Fendavel.util.AppUtils;
import com.Fendavel.util.CalendarConverter;
import com.Fendavel.util.DensityUtil;
import com.Fendavel.util.LogUtils;
import com.Fendavel.util.LunarText;
import com.Fendavel.Entity.AlertInfo;
import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.Entity.CityInfo;
import com.Fendavel.Entity.CurrentInfo;
import com.Fendavel.Entity.ForecastDetails;
import com.Fendavel.Entity.SelectedCity;
import com.Fendavel.Entity.WeatherRequest;
import com.Fendavel.Entity.WeatherResult;
import com.Fendavel.data.ContextHelper;
import com.Fendavel.data.DataHelper;
import com.Fendavel.util2.PreferenceStore;
import com.Fendavel.manager.SyncManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Visitor_Weather extends ElasticScrollActivity {
	private LinearLayout curveContainer = null;
	private LinearLayout dayTabs = null;
	private TextView dateText = null;
	private TextView tipText = null;
	private TextView day1Text = null;
	private TextView dayLabel1 = null;
	private TextView day2Text = null;
	private TextView dayLabel2 = null;
	private TextView day3Text = null;
	private TextView dayLabel3 = null;
	private TextView day4Text = null;
	private TextView dayLabel4 = null;
	private TextView day5Text = null;
	private TextView dayLabel5 = null;
	private TextView dayIcon1 = null;
	private TextView dayIcon2 = null;
	private TextView dayIcon3 = null;
	private TextView dayIcon4 = null;
	private TextView dayIcon5 = null;
	RelativeLayout noteLayout;
	private String unitSuffix;
	private String noDataText;
	SyncManager dataManager;
	private ContextHelper weatherRequester;
	PreferenceStore preferenceStore;
	TextView refreshButton = null;
	/**
	 * Number of city tabs that paging and highlightDay walk over; initViews caps it at five, the
	 * same limit buildDayTabs draws.
	 */
	private int dayCount = 0;
	/**
	 * Index of the tab being shown; onPullEnd and onResetView keep it within 0 to dayCount - 1.
	 */
	int selectedIndex = 0;
	/**
	 * Cities loaded by initViews; tab positions and selectedIndex index into this list.
	 */
	List<CityInfo> dayList = null;
	ExtendScrollView scrollView = null;


	LinearLayout iconLayout;


	private Context appContext = null;
	private int scrollHeight;
	/**
	 * Guards the one-time tab build in onWindowFocusChanged; onActivityResult sets it again after
	 * rebuilding the tabs.
	 */
	private boolean loaded = false;
	boolean ready = false;
	/**
	 * Set at the start of selectDay and cleared there only when the cache can't be used.
	 */
	boolean cityBusy = false;
	boolean scrolling = false;
	private TextView alertText;
	boolean showNoteFlag = false;

	private TextView iconView;


	private TextView detailButton;

	private View.OnClickListener alertClickListener = new VisitorWeatherAlertListener(this);

	private View.OnClickListener dayClickListener = new VisitorWeatherDayListener(this);
	private View.OnClickListener refreshListener = new VisitorWeatherRefreshListener(this);

	private View.OnClickListener cityClickListener = new VisitorWeatherCityListener(this);

	TextView contentText;


	/**
	 * Rebuilds the tab row from the first five cities, then appends the add-city button. Each tab
	 * gets one sixth of the row's current width, so a 720 px row gives 120 px tabs. getWidth is 0
	 * before layout, so this must run after the row is measured, as onWindowFocusChanged does. The
	 * tab at selectedIndex gets the selected background, black text and tag true; every other tab
	 * gets tag false, which highlightDay relies on.
	 */
	private void buildDayTabs(View.OnClickListener listener) {

		int dispaydayCount = Math.min(dayList.size(), 5);

		int ss = dayTabs.getWidth();
		dayTabs.removeAllViews();
		View[] tempView = new View[dispaydayCount];

		int Width = ss / (5 + 1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				Width, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int temp = 0; temp < dispaydayCount; temp++) {
			tempView[temp] = LayoutInflater.from(this).inflate(
					R.layout.common_visitor_forecast_day, null);
			TextView tv = (TextView) tempView[temp].findViewById(R.id.day);
			TextView tv2 = (TextView) tempView[temp].findViewById(R.id.day2);
			if (temp == selectedIndex) {
				tv2.setBackgroundResource(R.drawable.common_visitor_day_selected2);
				tempView[temp].setTag(true);// 标记选中
				tv.setTextColor(Color.BLACK);
			} else {
				tv2.setBackgroundResource(R.drawable.common_visitor_day);
				tempView[temp].setTag(false);
				tv.setTextColor(Color.GRAY);
			}
			boolean useshort = false;
			String str = dayList.get(temp).getStrText();
			// Full names are kept only when dip2px leaves 200 unchanged and the screen is taller
			// than 600. Otherwise a name longer than two characters is cut to two plus a dot, so
			// "Shanghai" becomes "Sh.".
			if (DensityUtil.dip2px(context, 200) == 200
					&& AppConfig2.screenHeight > 600)
				useshort = true;
			if (useshort == false) {
				if (str.length() > 2) {
					str = new StringBuilder(String.valueOf(str.substring(0, 2)))
							.append(".").toString();
				}
			}
			tv.setText(str);
			tempView[temp].setId(temp);
			tempView[temp].setOnClickListener(listener);
			tempView[temp].setLayoutParams(params);
			tv.setLayoutParams(params);
			dayTabs.addView(tempView[temp]);
		}

		/*添加市选择按钮*/
		TextView add = new TextView(this);
		// The add button is a 40 dp square with a 10 px left margin. It is added after the city
		// tabs, so child indexes 0 to dayCount - 1 stay the city tabs that highlightDay reads.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
		lp.leftMargin = 10;
		lp.width = DensityUtil.dip2px(this, 40);
		lp.height = lp.width;
		add.setLayoutParams(lp);
		add.setBackgroundResource(R.drawable.visitor_city_add);
		dayTabs.addView(add);
		add.setOnClickListener(cityClickListener);
	}

	/**
	 * Uses the drawable chosen by LunarText.getWeatherIcon. For an unknown condition (-1) the old
	 * background stays and only a debug message is shown.
	 */
	private void setDayIcon(TextView tv, String s) {
		int resourceID = LunarText.getWeatherIcon(s);
		if (resourceID == -1) {
			DensityUtil.showDebugMessage(appContext, "can't find the resource of " + s);
			return;
		}
		tv.setBackgroundResource(resourceID);
	}

	// 选择日节点
	final void selectDay(int day) {
		// The highlight moves first. The summary then gets the city name and the title gets the
		// name plus unitSuffix, before any weather is known.
		highlightDay(day);
		String strTitle = dayList.get(day).getStrText();
		dateText.setText(strTitle);
		titleView.setText(new StringBuilder(String.valueOf(strTitle)).append(
				unitSuffix).toString());

		boolean useCache = true;
		cityBusy = true;

		/* 查询指定城市的天气信息 */
		CityInfo cityInfo = new CityInfo();
		cityInfo = dayList.get(day);

		String cityCode = cityInfo.getStrCode();
		WeatherRequest wr = new WeatherRequest();
		WeatherResult result = null;
		wr.type = 101;
		wr.key = new StringBuilder(String.valueOf(cityCode)).append(
				AppConfig2.language).toString();
		result = new WeatherResult();
		result.forecast.cityCode = cityInfo.getStrCode();

		// Cache type 101 matches wr.type above and the type showWeather saves with. The cache is
		// used only when loadCache returns true and compareToToday reports 1 for the stored date;
		// any other case falls through to a network load or, offline, to the noDataText message.
		boolean temp = weatherRequester.loadCache(wr.type, null,
				CalendarConverter.today(), result);
		useCache = temp && CalendarConverter.compareToToday(result.date) == 1;
		if (temp == false || useCache == false) {
			cityBusy = false;
			if (!DensityUtil.isNetworkAvailable(appContext))// 无网络时显示提示
				showMessage(noDataText);
			else {
				Integer[] params = { day };
				// The load runs in VisitorWeatherLoadTask, with the tab index as its single
				// argument.
				new VisitorWeatherLoadTask(this, (byte) 0).execute(params);
			}
		} else {
			String path = result.alert.getImgUrl();
			// An alert that has an image URL but no local file yet starts an icon download first;
			// showWeather draws the icon only when sLocalIconPath is set.
			if (path.length() > 0 && result.alert.sLocalIconPath.length() == 0) {
				dataManager.downloadIcon(result.alert);
			}
			// forceUpdate is false here, so a result read from the cache is not written back.
			showWeather(result.forecast, result.current, result.alert, false);
		}
		System.gc();
		LogUtils.debug("change city:");
	}

	// 选择日节点
	public final void highlightDay(int day) {

		// Clears the first tab whose tag is true, then marks tab day. With dayCount 0 nothing
		// changes. The day index must be below the child count, because getChildAt returns null
		// past the end.
		if (dayCount > 0) {
			for (int temp = 0; temp < dayCount; temp++) {
				View v = dayTabs.getChildAt(temp);
				boolean isLight = (Boolean) v.getTag();
				if (!isLight)
					continue;
				TextView tv = (TextView) v.findViewById(R.id.day);
				TextView tv2 = (TextView) v.findViewById(R.id.day2);
				tv2.setBackgroundResource(R.drawable.common_visitor_day);
				tv.setTextColor(Color.GRAY);
				v.setTag(false);
				break;
			}
			View v = dayTabs.getChildAt(day);
			v.setTag(true);
			TextView tv = (TextView) v.findViewById(R.id.day);
			TextView tv2 = (TextView) v.findViewById(R.id.day2);
			tv.setTextColor(Color.BLACK);
			tv2.setBackgroundResource(R.drawable.common_visitor_day_selected2);
		}
	}

	String titleText;
	String loadingText;

	public final void showWeather(ForecastDetails fdetails, CurrentInfo current,
			AlertInfo alert, Boolean forceUpdate) {
		// Builds the summary line from today's temperature, today's weather, wind and humidity,
		// separated by two spaces. A wind value that is empty after removing the placeholder, or
		// that holds N past its first character, is replaced by a fixed no-data wind text;
		// humidity gets the same N check.
		String str = current.wind;
		str = str.replace("暂无实况", "");
		if (str.length() == 0 || str.indexOf("N") > 0)
			str = "风向暂无实况";

		String humidity = current.humidity;
		if (humidity.indexOf("N") > 0)
			humidity = "湿度暂无实况";
		String s3 = new StringBuilder(String.valueOf(fdetails.temperatures.get(0)
				.toString())).append("  ").toString();
		String s2 = new StringBuilder(String.valueOf(fdetails.weathers.get(0)
				.toString())).append("  ").toString();
		humidity = new StringBuilder(String.valueOf(appContext.getResources()
				.getString(R.string.humidity))).append(humidity).toString();
		// When a language is set, the humidity and temperature text go through
		// LunarText.convertText, while the weather text s2 is left as is.
		if (AppConfig2.language.length() > 0) {
			humidity = LunarText.convertText(humidity);
			s3 = LunarText.convertText(s3);
		}
		String titletext = new StringBuilder(String.valueOf(s3)).append(s2)
				.append(str).append("  ").append(humidity).toString();

		dateText.setText(titletext);
		// temperatures holds five lows followed by five highs: index i is day i's low and i + 5 is
		// its high, the layout that TemperatureCurveView receives.
		int temperatures[];
		String str1[];
		temperatures = new int[10];
		str1 = new String[5];
		String weather[] = new String[5];

		for (int i1 = 0; i1 < 5; i1++) {
			String tempStr = fdetails.temperatures.get(i1).toString();

			tempStr = tempStr.replace("℃", "");

			// Each range is split on ~ after the degree sign is removed, and the smaller number
			// becomes the low whatever the order: "25~18℃" gives 18 at i and 25 at i + 5.
			String as1[] = tempStr.split("~");
			// Parse failures are swallowed one day at a time: that day's low and high stay 0, and
			// its text and condition stay null.
			try {
				if (Integer.parseInt(as1[0]) >= Integer.parseInt(as1[1])) {
					String s4 = as1[0];

					temperatures[i1] = Integer
							.parseInt(as1[1]);
					temperatures[i1 + 5] = Integer.parseInt(s4);
				} else {
					temperatures[i1] = Integer.parseInt(as1[0]);
					temperatures[i1 + 5] = Integer
							.parseInt(as1[1]);
				}
				String hitText = fdetails.weathers.get(i1).toString();
				if (AppConfig2.language.length() > 0) {
					str1[i1] = LunarText.convertText(hitText);
				} else
					str1[i1] = hitText;
				weather[i1] = hitText;
			} catch (Exception localException) {

			}
		}

		if (alert != null) {
			String whether = alert.getWeather();
			if (!TextUtils.isEmpty(whether)) {
				contentText.setText(alert.getContent());
				iconLayout.setVisibility(View.VISIBLE);

				// Every zero is stripped from the grade before the level suffix is added, so "03"
				// becomes "3" plus the suffix and "0" leaves no grade. The result is then joined
				// after the alert's weather and before its color and the warning suffix.
				String grade = alert.getGrade().replace("0", "");
				if (grade.length() > 0)
					grade = new StringBuilder(String.valueOf(grade))
							.append("级").toString();

				whether = new StringBuilder(String.valueOf(whether))
						.append(grade).append(alert.getColor()).append("预警")
						.toString();
				alertText.setText(whether);
				String path = alert.sLocalIconPath;
				if (path.length() > 0) {
					BitmapDrawable bgimg = null;
					// A file that fails to decode is replaced by a bundled drawable and deleted
					// from disk.
					Bitmap bm = BitmapFactory.decodeFile(path);
					if (bm == null) {
						bm = BitmapFactory.decodeResource(getResources(),
								2130838128);
						File file = new File(path);
						file.delete();
					}
					bgimg = new BitmapDrawable(bm);
					iconView.setBackgroundDrawable(bgimg);
					iconLayout.setBackgroundResource(0);
				}
			} else {
				iconLayout.setVisibility(View.GONE);
			}
		} else {
			iconLayout.setVisibility(View.GONE);
		}

		// The alert content stays hidden here even after it was filled; only the alert title line
		// shows.
		contentText.setVisibility(View.GONE);
		TemperatureCurveView curve = new TemperatureCurveView(appContext,
				temperatures);

		// The previous curve is dropped before the new one is added, so the container holds one
		// curve; the entry animation replays on every draw.
		curveContainer.removeAllViews();
		curveContainer.addView(curve);
		if (curveContainer.getChildCount() > 1)
			curveContainer.removeViewAt(0);
		Animation animation = AnimationUtils.loadAnimation(appContext,
				R.anim.common_curve_in);
		curveContainer.startAnimation(animation);

		day1Text.setText(str1[0]);
		day2Text.setText(str1[1]);
		day3Text.setText(str1[2]);
		day4Text.setText(str1[3]);
		day5Text.setText(str1[4]);
		setDayIcon(dayIcon1, weather[0]);
		setDayIcon(dayIcon2, weather[1]);
		setDayIcon(dayIcon3, weather[2]);
		setDayIcon(dayIcon4, weather[3]);
		setDayIcon(dayIcon5, weather[4]);
		
		// Today's weather text, icon and city name go into static SelectedCity fields, so they
		// always reflect the last city drawn.
		SelectedCity.todayWeather = new StringBuilder(String.valueOf(fdetails.weathers.get(0)
				.toString())).append("  ").append(fdetails.temperatures.get(0).toString())
				.toString();
		SelectedCity.todayIcon = LunarText.getWeatherIcon(fdetails.weathers.get(0).toString());
		
		SelectedCity.cityName = current.cityName;
		// Only fresh results are cached, under type 101 with today's date; a nonzero return code
		// is shown as a toast.
		if (forceUpdate) {
			WeatherResult result = new WeatherResult();
			result.alert = alert;

			result.forecast = fdetails;
			result.current = current;
			result.date = CalendarConverter.formatDate(CalendarConverter
					.today());
			int ret = weatherRequester.saveCache(101, result, null,
					CalendarConverter.today());
			if (ret != 0)
				showToast(ret);
		}

		// sAbstract becomes the title and the summary line joined by a colon.
		CharSequence tag = titleView.getText();
		tag = tag + ":" + dateText.getText().toString().trim();
		sAbstract = tag.toString();
	}

	public final void showMessage(String message) {
		// Replaces the weather display with message. The alert views are hidden, and the summary
		// gets the title without unitSuffix followed by the message. The curve area shows the
		// message centered in 20 sp text, and all five day slots get the no-data text and the
		// default icon.
		contentText.setVisibility(View.GONE);
		iconLayout.setVisibility(View.GONE);
		dateText.setText(new StringBuilder(String.valueOf(titleView.getText()
				.toString().replace(unitSuffix, ""))).append(" ").append(message)
				.toString());
		tipText.setText(new StringBuilder(String.valueOf(appContext
				.getResources().getString(R.string.today))).append(" ")
				.append(message).toString());

		TextView tv = new TextView(appContext);
		tv.setText(message);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		tv.setLayoutParams(lp);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(getResources().getColor(R.color.common_text_color_222));
		tv.setTextSize(20);
		curveContainer.removeAllViews();
		curveContainer.addView(tv);
		day1Text.setText(R.string.weather_no_data);
		day2Text.setText(R.string.weather_no_data);
		day3Text.setText(R.string.weather_no_data);
		day4Text.setText(R.string.weather_no_data);
		day5Text.setText(R.string.weather_no_data);
		dayIcon1.setBackgroundResource(R.drawable.weather_icon_default);
		dayIcon2.setBackgroundResource(R.drawable.weather_icon_default);
		dayIcon3.setBackgroundResource(R.drawable.weather_icon_default);
		dayIcon4.setBackgroundResource(R.drawable.weather_icon_default);
		dayIcon5.setBackgroundResource(R.drawable.weather_icon_default);

	}

	@Override
	public final void initViews() {
		super.initViews();

		showAD();

		unitSuffix = getResources().getString(R.string.weather_title_suffix);
		noDataText = getResources().getString(2131231263);
		titleText = getResources().getString(R.string.weather_title);
		loadingText = getResources().getString(R.string.weather_loading);
		this.CommitOperatorLog("Weahter");

		titleView.setText(R.string.tab_weather);

		TextView shareButton = (TextView) findViewById(R.id.visitor_weather_share);
		shareButton.setOnClickListener(weatherClickListener);
		// The share button's label depends on whether the named package is installed.
		if (AppUtils.isAppInstalled(context, "com.nd.yuanweather"))
			shareButton.setText(R.string.weatherlife);
		else
			shareButton.setText(R.string.more_weatherlife);

		scrollView = (ExtendScrollView) findViewById(R.id.scroll_view);
		titleView.setOnClickListener(cityClickListener);
		dayTabs = (LinearLayout) findViewById(R.id.weather_day_tabs);
		refreshButton = (TextView) findViewById(R.id.city_manager_refresh);
		alertText = (TextView) findViewById(R.id.weather_alert_text);
		iconView = (TextView) findViewById(R.id.weather_alert_icon);
		alertText.setOnClickListener(alertClickListener);
		contentText = (TextView) findViewById(R.id.weather_alert_content_text);
		refreshButton.setOnClickListener(refreshListener);
		iconLayout = (LinearLayout) findViewById(R.id.Weather_Top_Layout);
		dayList = new ArrayList<CityInfo>();
		// A nonzero return from loadCities is an error code; it is shown and the screen closes
		// before any later views are bound.
		int ret = dataManager.loadCities(dayList);
		if (ret != 0) {
			showToast(ret);
			finish();
			return;
		}

		refreshButton.setVisibility(View.GONE);

		detailButton = (TextView) findViewById(R.id.add_city_edit);
		detailButton.setOnClickListener(detailClickListener);
		// Up to five cities are counted for paging, as many as buildDayTabs draws.
		dayCount = dayList.size();
		if (dayCount > 5)
			dayCount = 5;

		dateText = (TextView) findViewById(R.id.weather_comment);

		tipText = (TextView) findViewById(R.id.weather_pulling_text);
		tipText.setVisibility(View.GONE);
		day1Text = (TextView) findViewById(R.id.weather_day1);
		dayLabel1 = (TextView) findViewById(R.id.weather_day_label1);
		day2Text = (TextView) findViewById(R.id.weather_day2);
		dayLabel2 = (TextView) findViewById(R.id.weather_day_label2);
		day3Text = (TextView) findViewById(R.id.weather_day3);
		dayLabel3 = (TextView) findViewById(R.id.weather_day_label3);
		day4Text = (TextView) findViewById(R.id.weather_day4);
		dayLabel4 = (TextView) findViewById(R.id.weather_day_label4);
		day5Text = (TextView) findViewById(R.id.weather_day5);
		dayLabel5 = (TextView) findViewById(R.id.weather_day_label5);

		dayIcon1 = (TextView) findViewById(R.id.weather_icon1);
		dayIcon2 = (TextView) findViewById(R.id.weather_icon2);
		dayIcon3 = (TextView) findViewById(R.id.weather_icon3);
		dayIcon4 = (TextView) findViewById(R.id.weather_icon4);
		dayIcon5 = (TextView) findViewById(R.id.weather_icon5);

		boolean flag2 = false;
		String as[] = new String[5];
		String as1[] = new String[5];
		appContext.getResources().getStringArray(
				R.array.weather_condition_name);
		// fillDayLabels fills two five-entry arrays from the login info. The first label shows
		// today's text instead of as[0]; each other label puts the suffix after as[i], with as1[i]
		// on a second line.
		CalendarConverter.fillDayLabels(
				loginManager.getLoginInfo(flag2), as, as1);
		String tagname = appContext.getResources().getString(
				R.string.temperature_suffix);
		dayLabel1.setText(new StringBuilder(String.valueOf(appContext
				.getResources().getString(R.string.today))).append("\n")
				.append(as1[0]).toString());
		dayLabel2.setText(new StringBuilder(String.valueOf(as[1])).append(
				tagname).append("\n").append(as1[1]).toString());
		dayLabel3.setText(new StringBuilder(String.valueOf(as[2])).append(
				tagname).append("\n").append(as1[2]).toString());
		dayLabel4.setText(new StringBuilder(String.valueOf(as[3])).append(
				tagname).append("\n").append(as1[3]).toString());
		dayLabel5.setText(new StringBuilder(String.valueOf(as[4])).append(
				tagname).append("\n").append(as1[4]).toString());

		// curveContainer is looked up once and kept, since initViews runs again from
		// onActivityResult.
		if (curveContainer == null)
			curveContainer = (LinearLayout) findViewById(R.id.weather_curve_temperature);
		curveContainer.removeAllViews();

		// With no cities the screen closes; onActivityResult checks isFinishing before building
		// tabs.
		if (dayCount == 0) {
			finish();
			return;
		}
		scrollView.setOnTouchListener(touchListener);

		selectedIndex = 0;

		noteLayout = (RelativeLayout) findViewById(R.id.weather_notelayout);
		DataHelper spf = new DataHelper(this);
		// The note panel shows unless the showNote preference has been stored as false.
		showNoteFlag = spf.getBoolean("showNote", true);

		if (showNoteFlag)
			noteLayout.setVisibility(View.VISIBLE);
		else
			noteLayout.setVisibility(View.GONE);

	}

	View.OnClickListener noteClickListener = new VisitorWeatherNoteListener(this);

	private View.OnClickListener weatherClickListener = new VisitorWeatherLifeListener(this);
	private View.OnClickListener detailClickListener = new VisitorWeatherDetailListener(this);

	@Override
	protected final void onPullStart() {
		// Runs VisitorWeatherPullTask on a new thread, off the UI thread.
		Thread thread = new Thread(new VisitorWeatherPullTask(this));
		thread.start();
	}

	@Override
	protected final void onPullEnd() {
		// Steps back one city; at the first city it only plays the tab-row animation.
		enterAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fade_out_slide_up2);
		if (selectedIndex > 0) {
			selectedIndex--;
			selectDay(selectedIndex);
		} else {
			dayTabs.startAnimation(enterAnimation);
		}
	}

	@Override
	protected final void onResetView() {
		// Steps forward one city; at index dayCount - 1 it only animates the tab row. With
		// dayCount 3, index 2 is the last city.
		enterAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fade_out_slide_up2);
		if (selectedIndex != dayCount - 1) {
			selectedIndex++;
			selectDay(selectedIndex);
		} else {
			dayTabs.startAnimation(enterAnimation);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// functionId is set back to 15 on every return from another screen.
		AppConfig2.functionId = 15;
		// resultCode 2 is passed up to this screen's caller and closes this screen. Request 1012
		// reloads the city list and rebuilds the tabs from the first city.
		if (resultCode == 2) {
			setResult(2, getIntent());
			finish();
		} else if (requestCode == 1012) {
			initViews();
			// initViews closes the screen when no city is left.
			if (isFinishing())
				return;
			// initViews reset selectedIndex to 0, so selecting 0 keeps the highlight and the shown
			// city in step.
			buildDayTabs(dayClickListener);
			selectDay(0);
			loaded = true;
		}
	}

	/*
	 * 横竖屏切换
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			// Refits the tab row to the new display width and gives every child, the add button
			// included, one sixth of it: 1280 px gives 213 px each. Errors are only logged.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int count = dayTabs.getChildCount();
			int Width = dm.widthPixels;
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dayTabs
					.getLayoutParams();

			params.width = dm.widthPixels;
			dayTabs.setLayoutParams(params);
			Width = Width / 6;
			for (int temp = 0; temp < count; temp++) {
				View v = dayTabs.getChildAt(temp);
				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) v
						.getLayoutParams();
				params2.width = Width;
				v.setLayoutParams(params2);
			}
		} catch (Exception ex) {
			Log.d("debug", "onConfigurationChanged error");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_visitor_weather_layout);
		// The previous functionId is saved before it is set to 15.
		AppUtils.saveFunctionId(AppConfig2.functionId);
		AppConfig2.functionId = 15;
		// appContext, dataManager and weatherRequester must be set before initViews, which uses
		// appContext and loadCities; selectDay later needs weatherRequester.
		appContext = getBaseContext();
		dataManager = SyncManager.getInstance(this);
		weatherRequester = new ContextHelper(context);
		initViews();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The first focus comes after layout, so sizes are measured here. When the screen is more
		// than six times the curve's height (1280 / 150 = 8), the curve is set to 200 px. The tabs
		// are then built and the first city shown, and loaded stops this from running twice.
		if (!loaded) {
			int h = curveContainer.getHeight();
			scrollHeight = h;
			if (AppConfig2.screenHeight / h > 6) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) curveContainer
						.getLayoutParams();
				lp.height = 200;
				curveContainer.setLayoutParams(lp);
			}
			buildDayTabs(dayClickListener);
			selectDay(0);
			loaded = true;
		}
	}

}
