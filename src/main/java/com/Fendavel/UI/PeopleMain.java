/*
 * Shows a luck page for the current person: a star view, a day-luck table and an hour-luck table,
 * filled from demo JSON when no real person is chosen. Startup posts a demo summary, then checks
 * login; once login is done, refreshData loads the person list and startFetchPerson fetches the
 * current person on a worker thread and hands it to uiHandler. refreshDayView then runs off the UI
 * thread, filling each table from cache, from the network through ApiClient, or from demo JSON,
 * and posts the results back with runOnUiThread. fillDayTable must run before fillHourTable
 * because it stores today's branch in currentBranch, which sets the hour-name offset. Hour details
 * appear only when the hour luck counts as paid.
 */
package com.Fendavel.UI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.Fendavel.R;
import com.Fendavel.CustomClass.View.AcclivitousView;
import com.Fendavel.CustomClass.task.StartupTask;
import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.Entity.DayLuck;
import com.Fendavel.Entity.DayLuckItem;
import com.Fendavel.Entity.DemoJsonData;
import com.Fendavel.Entity.HourLuck;
import com.Fendavel.Entity.HoursLuck;
import com.Fendavel.Entity.LuckRequest;
import com.Fendavel.Entity.LuckSummary;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.UI.Base.LoginedActivity;
import com.Fendavel.net.ApiClient;
import com.Fendavel.pay.PayService;
import com.Fendavel.service.AppInitializer;
import com.Fendavel.service.OnLoginFinishListener;
import com.Fendavel.core.SyncThread;
import com.Fendavel.util.ActivityCollector;
import com.Fendavel.util.CalendarConverter;
import com.Fendavel.util.DensityUtil;
import com.ralrazo.CommData.DateInfo;
import com.nd.ytz.InfoModuleManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Also registered as a touch listener, though only onTouch's dialog dismissal is defined here.
 */
public class PeopleMain extends LoginedActivity implements View.OnTouchListener {

	ProgressBar loadingBar;
	private LayoutInflater inflater;
	private LinearLayout starContainer;
	private LinearLayout bottomContainer;
	private TableLayout dayLuckTable;
	private TableLayout dayLuckDetailTable;
	private TableLayout hourLuckTable;
	private TableLayout hourLuckDetailTable;
	private ArrayList<String> hourNames;
	private Resources resources;
	private PayService payService;

	/**
	 * Pixel width of the default display, read in onCreate. Any width below 300 is replaced by
	 * 480.
	 */
	private int screenWidth;
	/**
	 * Pixel threshold for narrow mode. Below it, table cells get a fixed width and their text is
	 * squeezed to 0.8 horizontal scale.
	 */
	private static int minScreenWidth = 600;
	/**
	 * Column width in dp used for every table cell in narrow mode, converted through dpToPx.
	 */
	private static int columnWidthDp = 38;

	DateInfo displayDate;

	private View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener actionClickListener2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// With no network, only a toast is shown and the tables are left as they are.
			if (!DensityUtil.isNetworkAvailable(context)) {
				showToast(R.string.msg_network_none);
			} else {
				// Refreshes with star position 0, not the position from the summary.
				refreshDayViewInBackground(0);
			}
		}
	};

	private View.OnClickListener hourClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Shows a fixed layout with one button that closes it. Nothing from the current luck
			// data is put into the dialog.
			final AlertDialog alertDialog = new AlertDialog.Builder(PeopleMain.this).create();
			View view = PeopleMain.this.getLayoutInflater().inflate(R.layout.dialog_luck_shichen, null);
			alertDialog.setView(view);
			alertDialog.show();

			view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});

		}
	};

	private View.OnClickListener starClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final AlertDialog alertDialog = new AlertDialog.Builder(PeopleMain.this).create();
			View view = PeopleMain.this.getLayoutInflater().inflate(R.layout.dialog_luck_primary, null);
			alertDialog.setView(view);
			alertDialog.show();

			Button button1 = (Button) view.findViewById(R.id.button1);
			button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});

		}
	};

	private View.OnClickListener refreshClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Does nothing while a fetch is already running, because startFetchPerson checks
			// isFetchingPerson.
			startFetchPerson();
		}
	};

	TextView dateText = null;
	TextView titleText = null;
	TextView luckSummaryText = null;
	private TextView tipText = null;
	private TextView statusTextS = null;
	private TextView statusTextT = null;
	private TextView noDataText = null;
	private Button actionButton2 = null;
	private TextView dayTextW, dayTextX, dayTextY, dayTextZ;
	private TextView marriageTextA, marriageTextB, marriageTextC, marriageTextD;
	AcclivitousView weatherView = null;

	TextView personNameText = null;
	/**
	 * Guard against starting a second person fetch. It is set in startFetchPerson and cleared only
	 * in uiHandler cases 1 and 2.
	 */
	boolean isFetchingPerson = false;
	ProgressBar personLoadingBar = null;
	/**
	 * Set true in onCreate before the first onResume, so every resume, the first one included,
	 * calls onUserChanged.
	 */
	private boolean isResumed = false;
	/**
	 * Second character of today's ganZhi string, written by fillDayTable and read by
	 * fillHourTable. It stays "" until a day item matches today, and then the hour-name offset
	 * falls back to 0.
	 */
	private String currentBranch = "";

	@Override
	protected boolean processAfterSys(int param) {
		if (super.processAfterSys(param))
			return true;

		this.onUserChanged();
		return true;
	}

	PersonInfo currentPerson = null;
	/**
	 * Used only when checkLogin finds login not yet finished. It then runs the same three calls
	 * that checkLogin runs on the finished path.
	 */
	OnLoginFinishListener loginListener = new OnLoginFinishListener() {

		@Override
		public void onLoginFinish() {
			refreshData();
			notifyWidgetRefresh();
			refreshUserInfo();
		}
	};

	StartupTask startupTask = null;
	SyncThread syncTask;

	@Override
	protected void afterInitOnAstro() {
		startupTask = new StartupTask(context);
		syncTask = new SyncThread(context);
		if (DensityUtil.isNetworkAvailable(context)) {
			CommitOperatorLog("login on start");
			if (loginManager.isUserSaved()) {
				startupTask.execute();
			}
			syncTask.start();
		} else {
			CommitOperatorLog("login Without NetWork");
			showToast(R.string.msg_no_network);
		}

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				checkLogin();
			}
		}, 500);
	}

	/**
	 * Runs on a worker thread started by startFetchPerson. It loads the person and reports to
	 * uiHandler with what 2 and the person, or what 1 with null when there is none.
	 */
	Runnable personFetchRunnable = new Runnable() {

		public void run() {
			PersonInfo currentPerson = getCurrentPerson();
			Message msg = uiHandler.obtainMessage(currentPerson != null ? 2 : 1, currentPerson);
			uiHandler.sendMessage(msg);
		}
	};

	boolean isLoginFlow = false;
	/**
	 * Runs on the UI thread. Both cases clear isFetchingPerson and hide the spinner, so a new
	 * fetch can start. Case 1 falls back to the demo summary. Case 2 resets displayDate to today,
	 * shows the person and starts a table refresh.
	 */
	Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				isFetchingPerson = false;
				personLoadingBar.setVisibility(View.GONE);
				showDemoSummary();
				break;
			case 2:
				isFetchingPerson = false;
				personLoadingBar.setVisibility(View.GONE);
				displayDate = CalendarConverter.today();
				setCurrentPerson((PersonInfo) msg.obj);
				luckSummaryText.setText("");
				refreshDayViewInBackground(0);
				break;
			default:
				super.handleMessage(msg);
				break;
			}
		}
	};

	/** refreshDayView queries the network and the pay state, so it runs off the UI thread. */
	private void refreshDayViewInBackground(final int posi) {
		new Thread(new Runnable() {

			public void run() {
				refreshDayView(posi);
			}
		}).start();
	}

	/**
	 * Fills the star view, then the day table, then the hour table. Network and cache work happen
	 * on the calling thread and only view changes are posted. Each table is posted only when its
	 * return code becomes 1. On a failure the message is set on the luck object but the table is
	 * not redrawn, so it keeps its earlier contents.
	 */
	final void refreshDayView(int posi) {
		// refresh star view
		final int starPosi = posi;
		runOnUiThread(new Runnable() {

			public void run() {
				// posi selects which star view getStar builds, for example summary.star from
				// showDemoSummary.
				LinearLayout starView = BaseActivity.getStar(context, starPosi);
				starContainer.removeAllViews();
				starContainer.addView(starView);
			}
		});

		// refresh day luck
		DayLuck dayLuck = new DayLuck();
		PersonInfo person = currentPerson;
		int dayLuckReturnCode = 0;

		// 如果无人
		if (person == null || person.iPeopleId == -1) {
			dayLuck.code = 999;
			dayLuck.message = resources.getString(R.string.tip_no_data_message);
			dayLuck.SetJsonString(DemoJsonData.dayLuckJson);
			dayLuckReturnCode = 1;
		} else {
			DateInfo nowSolar = CalendarConverter.today();
			DateInfo nowLunar = CalendarConverter.toLunar(nowSolar);
			// Day luck is cached in slot 201 keyed by today's lunar date, while hour luck below
			// uses slot 202 keyed by the solar date.
			if (contextHelper.readCache(201, person, nowLunar, dayLuck)) {
				dayLuckReturnCode = 1;
			}
			if (DensityUtil.isNetworkAvailable(context)) {
				// A cache hit skips the request. Only the weekly prefetch runs, and even that
				// fires only at its stored hour.
				if (dayLuckReturnCode == 1) {
					// 刷新周运势
					refreshWeeklyLuck(person, nowSolar);
					dayLuckReturnCode = 1;
				} else {
					DateInfo serverDate = getServerDate();

					// A null server date means the server time could neither be read from storage
					// nor fetched and parsed.
					if (serverDate == null) {
						// set dayLuck fail
						dayLuck.code = 999;
						dayLuck.message = resources.getString(R.string.get_server_date_fail);
					} else {
						DateInfo serverLunarDate = CalendarConverter.toLunar(serverDate);
						// The request is made only when the local lunar date passes
						// CalendarConverter.isInRange against the server's lunar date. Otherwise
						// the local-date-out-of-range message is set.
						if (CalendarConverter.isInRange(nowLunar, serverLunarDate)) {

							LuckRequest dayLuckInput = new LuckRequest(person, nowLunar);
							StringBuffer jsonString = new StringBuffer();

							ApiClient jsonFetcher = new ApiClient();
							// The result code is 0 on success with the body in jsonString. The
							// code 404 picks the server-failure message and any other nonzero code
							// picks the generic one.
							int parseCode = jsonFetcher.request(dayLuckInput, jsonString, 5027);

							if (parseCode == 0) {
								// A success code with an empty body is treated as a failure.
								if (jsonString.toString().length() > 0) {
									// 刷新周运势
									refreshWeeklyLuck(person, nowSolar);
									dayLuckReturnCode = 1;
									dayLuck.SetJsonString(jsonString.toString());
									// save cache
									contextHelper.saveCache(201, dayLuck, person, nowLunar);
								} else {
									// set dayLuck fail
									dayLuck.code = 999;
									dayLuck.message = resources.getString(R.string.get_luck_detail_fail);
								}
							} else {
								// set dayLuck fail
								dayLuck.code = 999;
								if (parseCode == 404) {
									dayLuck.message = resources.getString(R.string.net_server_fail);
								} else {
									dayLuck.message = resources.getString(R.string.get_luck_detail_fail);
								}
							}
						} else {
							// set dayLuck fail
							dayLuck.code = 999;
							dayLuck.message = "本地日期超出请求范围";
						}
					}

				}
			} else {
				// Without network a cached entry is still shown. Only a cache miss sets the
				// no-network message.
				if (dayLuckReturnCode != 1) {
					// set dayLuck fail
					dayLuck.code = 999;
					dayLuck.message = resources.getString(R.string.msg_network_none);
				}
			}
		}

		if (dayLuckReturnCode != 0) {
			final DayLuck filledDayLuck = dayLuck;
			runOnUiThread(new Runnable() {

				public void run() {
					// refresh dayLuck text
					fillDayTable(dayLuckTable, filledDayLuck);
				}
			});
		}

		// refresh hour luck
		HoursLuck hourLuck = new HoursLuck();
		int hourLuckReturnCode = 0;
		if (person == null || person.iPeopleId == -1) {
			hourLuck.message = resources.getString(R.string.tip_no_data_message);
			hourLuck.SetJsonString(DemoJsonData.hourLuckJson);
			hourLuckReturnCode = 1;
		} else {
			DateInfo nowSolar = CalendarConverter.today();
			// A cache hit counts as success even offline. Its paid flag is checked again only
			// while it is still false and the network is up.
			if (contextHelper.readCache(202, person, nowSolar, hourLuck)) {
				if (!hourLuck.paid && DensityUtil.isNetworkAvailable(context)) {
					// The pay key is the person's name, a bar, birth year, month and day joined
					// with no padding, a bar, then the current year and month. For example, month
					// 3 and day 12 give "312". The key is built again in the same form in the
					// uncached path.
					String productId = String.valueOf(49001);
					String payKey = new StringBuilder(String.valueOf(currentPerson.sPersonName)).append("|")
							.append(currentPerson.iYear).append(currentPerson.iMonth)
							.append(currentPerson.iDay).append("|")
							.append(nowSolar.year).append(nowSolar.month).toString();
					// hour luck counts as paid up to this date
					DateInfo serverUpdateDate = new DateInfo();
					serverUpdateDate.year = 2015;
					serverUpdateDate.month = 3;
					serverUpdateDate.day = 5;
					// Paid when today is on or before the fixed cutoff day. Otherwise product
					// 49001 is queried, and 49002 only if that did not return 1. The result is
					// saved back to cache slot 202.
					hourLuck.paid = CalendarConverter.toDayNumber(nowSolar) <= CalendarConverter
							.toDayNumber(serverUpdateDate) ? true
									: payService.queryPayStatus(productId, payKey) == 1 ? true
											: payService.queryPayStatus(String.valueOf(49002), payKey) == 1;

					contextHelper.saveCache(202, hourLuck, person, nowSolar);
				}
				hourLuckReturnCode = 1;
			}

			if (DensityUtil.isNetworkAvailable(context)) {
				if (hourLuckReturnCode != 1) {
					// Without a current user no request is sent. That case reuses the server-date
					// failure message.
					if (loginManager.getCurrentUser(true) == null) {
						hourLuck.message = resources.getString(R.string.get_server_date_fail);
					} else {
						String productId = String.valueOf(49001);
						String payKey = new StringBuilder(String.valueOf(currentPerson.sPersonName)).append("|")
								.append(currentPerson.iYear).append(currentPerson.iMonth)
								.append(currentPerson.iDay).append("|")
								.append(nowSolar.year).append(nowSolar.month).toString();
						DateInfo serverUpdateDate = new DateInfo();
						serverUpdateDate.year = 2015;
						serverUpdateDate.month = 3;
						serverUpdateDate.day = 5;
						boolean paid = false;
						// Same three-step paid rule as for a cache hit, worked out before the
						// request and stored with the fresh data.
						if (CalendarConverter.toDayNumber(nowSolar) <= CalendarConverter.toDayNumber(serverUpdateDate)) {
							paid = true;
						} else if (payService.queryPayStatus(productId, payKey) == 1) {
							paid = true;
						} else if (payService.queryPayStatus(String.valueOf(49002), payKey) == 1) {
							paid = true;
						}

						LuckRequest hourLuckInput = new LuckRequest(person, nowSolar);
						StringBuffer jsonString = new StringBuffer();
						ApiClient jsonFetcher = new ApiClient();
						int parseCode = jsonFetcher.request(hourLuckInput, jsonString, 9006);
						// As with day luck, success needs both code 0 and a non-empty body. Only
						// then is the data cached and the table redrawn.
						if (parseCode == 0 && jsonString.toString().length() > 0) {
							hourLuck.SetJsonString(jsonString.toString());
							// save cache
							hourLuck.paid = paid;
							contextHelper.saveCache(202, hourLuck, person, nowSolar);
							hourLuckReturnCode = 1;
						} else {
							if (parseCode == 404)
								hourLuck.message = resources.getString(R.string.net_server_fail);
							else
								hourLuck.message = resources.getString(R.string.get_luck_detail_fail);
						}
					}
				}
			} else {
				if (hourLuckReturnCode != 1) {
					hourLuck.message = resources.getString(R.string.msg_network_none);
				}
			}
		}

		if (hourLuckReturnCode != 0) {
			final HoursLuck filledHourLuck = hourLuck;
			runOnUiThread(new Runnable() {

				public void run() {
					// refresh hourLuck text
					fillHourTable(hourLuckTable, filledHourLuck);
				}
			});
		}
	}

	/**
	 * Fills one hour cell. The parameter chang is 1 only for the cell of the current hour, and
	 * then it also fills the page-wide detail views and draws the daily text in red (-65536 is
	 * opaque red) instead of black (-16777216). shichen indexes hourNames, so it must be 0 to 11.
	 */
	private void fillHourCell(View view, HourLuck hourLuck, int chang, int shichen) {
		TextView dailyText = (TextView) view.findViewById(R.id.daily_text);
		TextView happyText = (TextView) view.findViewById(R.id.happy_text);
		TextView angerText = (TextView) view.findViewById(R.id.anger_text);
		TextView shichenText = (TextView) view.findViewById(R.id.shichen_text);
		if (screenWidth < minScreenWidth) {
			dailyText.setTextScaleX(0.8f);
			happyText.setTextScaleX(0.8f);
			angerText.setTextScaleX(0.8f);
			shichenText.setTextScaleX(0.8f);

		}

		dailyText.setTextColor(-16777216);
		if (chang == 1) {
			// These lookups search the whole activity layout, not the cell, so every current-hour
			// cell writes to the same shared detail views.
			TextView dailyDescText = (TextView) findViewById(R.id.daily_desc);
			TextView happyDescText = (TextView) findViewById(R.id.happy_desc);
			TextView angerDescText = (TextView) findViewById(R.id.anger_desc);
			TextView shichenDescText = (TextView) findViewById(R.id.shichen_desc);

			TextView hourText = (TextView) findViewById(R.id.hour_text);
			TextView bestText = (TextView) findViewById(R.id.best_text);
			TextView worstText = (TextView) findViewById(R.id.worst_text);
			TextView unLuckyText = (TextView) findViewById(R.id.unlucky_text);

			dailyDescText.setText(hourLuck.dailyDesc);
			happyDescText.setText(hourLuck.happyDesc);
			angerDescText.setText(hourLuck.angerDesc);
			shichenDescText.setText(hourLuck.shichenDesc);

			bestText.setText(hourLuck.best);
			worstText.setText(hourLuck.worst);
			unLuckyText.setText(hourLuck.unlucky);

			String chineseTime;
			// Indices 0, 1, 4, 5, 7 and 10 get the first suffix and all others the second. For
			// example, shichen 9 gives hourNames[9] with the second suffix.
			switch (shichen) {
			case 0:
			case 1:
			case 4:
			case 5:
			case 7:
			case 10:
				chineseTime = "黄历时辰(" + hourNames.get(shichen) + " 吉)";
				break;
			default:
				chineseTime = "黄历时辰(" + hourNames.get(shichen) + " 凶)";
				break;
			}
			hourText.setText(chineseTime + " 个人时辰(" + hourLuck.personalHour + ")");
			dailyText.setTextColor(-65536);
		}

		dailyText.setText(hourLuck.daily);
		happyText.setText(hourLuck.happy);
		angerText.setText(hourLuck.anger);
		shichenText.setText(hourNames.get(shichen));
	}

	/**
	 * Walks every cell of the table row by row and takes the matching cell of dayLuckDetailTable
	 * at the same row and column. It reads dayLuck.items in order with one running index, so the
	 * item list must hold at least as many entries as the table has cells.
	 */
	private void fillDayTable(TableLayout table, DayLuck dayLuck) {

		if (table != null) {

			DateInfo today = CalendarConverter.today();
			// The date is built without zero padding, for example month 3 gives "3", and must
			// match the item's date string exactly for the today mark to appear.
			String todayString = new StringBuilder(String.valueOf(today.year)).append("-")
					.append(today.month).append("-").append(today.day).toString();
			Vector<DayLuckItem> dayLucks = dayLuck.items;
			int index = 0;

			for (int i = 0; i < table.getChildCount(); i++) {

				TableRow row = (TableRow) table.getChildAt(i);

				int rowChildSize = row.getChildCount();
				for (int j = 0; j < rowChildSize; j++) {

					View view = row.getChildAt(j);
					View viewDetail = ((TableRow) dayLuckDetailTable.getChildAt(i)).getChildAt(j);

					TextView isTodayText = (TextView) viewDetail.findViewById(R.id.is_today);
					if (screenWidth < minScreenWidth) {
						// The same LayoutParams object is given to both the cell and its detail
						// cell, so both get the narrow width.
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
						params.width = dpToPx(context, columnWidthDp);
						view.setLayoutParams(params);
						viewDetail.setLayoutParams(params);
					}

					DayLuckItem dayLuckItem = dayLucks.get(index++);

					if (todayString.equals(dayLuckItem.date)) {
						isTodayText.setVisibility(View.VISIBLE);
						// Keeps everything after the first character of today's ganZhi.
						// fillHourTable uses it to pick the hour offset.
						currentBranch = dayLuckItem.ganZhi.substring(1);
					} else {
						isTodayText.setVisibility(View.GONE);
					}

					TextView dateText = (TextView) view.findViewById(R.id.date_text);
					TextView happyText = (TextView) view.findViewById(R.id.happy_text);
					TextView angerText = (TextView) view.findViewById(R.id.anger_text);

					if (screenWidth < minScreenWidth) {
						dateText.setTextScaleX(0.8f);
						happyText.setTextScaleX(0.8f);
						angerText.setTextScaleX(0.8f);
					}

					// Shows the ganZhi, a dot, then the lunar day without its first character.
					dateText.setText(dayLuckItem.ganZhi + "." + dayLuckItem.lunarDay.substring(1));
					happyText.setText(dayLuckItem.happy);
					angerText.setText(dayLuckItem.anger);

				}
			}
		}
	}

	/**
	 * Sets the paid and no-data views, then walks all hour cells in order. Each cell takes the
	 * next item, starting at index 0 before 9 o'clock and at index 5 from then on, and the cell
	 * whose column index equals the computed hour is marked as now.
	 */
	private void fillHourTable(TableLayout table, HoursLuck hourLuck) {
		if (table != null) {
			DateInfo today = CalendarConverter.today();
			DateInfo serverUpdateDate = new DateInfo();
			serverUpdateDate.year = 2015;
			serverUpdateDate.month = 3;
			serverUpdateDate.day = 5;
			// Up to the cutoff day, the third no-data text is shown and the unlock button hidden,
			// whatever the paid flag.
			if (CalendarConverter.toDayNumber(today) <= CalendarConverter.toDayNumber(serverUpdateDate)) {
				noDataText.setText(R.string.noData3);
				noDataText.setVisibility(View.VISIBLE);
				actionButton2.setVisibility(View.GONE);
			} else if (currentPerson != null && currentPerson.iPeopleId != -1) {
				noDataText.setText(R.string.noData2);
				new StringBuilder(String.valueOf(currentPerson.sPersonName)).append("|").append(currentPerson.iYear)
						.append(currentPerson.iMonth).append(currentPerson.iDay).append("|").append(today.year)
						.append(today.month).toString();
				// For a real person the four detail texts show only when paid. Otherwise they are
				// hidden and the unlock button and the second no-data text are shown.
				if (!hourLuck.paid) {
					marriageTextA.setVisibility(View.GONE);
					marriageTextB.setVisibility(View.GONE);
					marriageTextC.setVisibility(View.GONE);
					marriageTextD.setVisibility(View.GONE);
					actionButton2.setVisibility(View.VISIBLE);
					noDataText.setVisibility(View.VISIBLE);
				} else {
					marriageTextA.setVisibility(View.VISIBLE);
					marriageTextB.setVisibility(View.VISIBLE);
					marriageTextC.setVisibility(View.VISIBLE);
					marriageTextD.setVisibility(View.VISIBLE);
					actionButton2.setVisibility(View.GONE);
					noDataText.setVisibility(View.GONE);
				}
			} else {
				noDataText.setVisibility(View.GONE);
				actionButton2.setVisibility(View.GONE);
			}

			int value = today.hour;
			// Two clock hours per column. For example, hour 13 gives ceil(6.5) = 7, and since 13 ≥
			// 9 the branch below makes it 2 with counter 5. So items start at index 5 and column 2
			// is marked. Hour 8 gives 4 with counter 0.
			int hour = (int) Math.ceil(value / 2.0);

			int counter;
			if (today.hour < 9) {
				counter = 0;
			} else {
				// from 9 o'clock on the table starts five entries later
				hour -= 5;
				counter = 5;
			}

			String branch = this.currentBranch;

			// offset of the day's earthly branch in the hour name list
			int chang = 0;
			// For example, a day branch of 子 gives chang 8. Any branch not listed, such as the
			// initial "", keeps 0.
			if (branch.equals("子") || branch.equals("午")) {
				chang = 8;
			} else if (branch.equals("卯") || branch.equals("酉")) {
				chang = 2;
			} else if (branch.equals("寅") || branch.equals("申")) {
				chang = 0;
			} else if (branch.equals("巳") || branch.equals("亥")) {
				chang = 6;
			} else if (branch.equals("辰") || branch.equals("戌")) {
				chang = 4;
			} else if (branch.equals("丑") || branch.equals("未")) {
				chang = 10;
			}

			for (int i = 0; i < table.getChildCount(); i++) {

				TableRow row = (TableRow) table.getChildAt(i);

				int rowChildSize = row.getChildCount();
				for (int j = 0; j < rowChildSize; j++) {

					View rowChild = row.getChildAt(j);
					View dateChild = ((TableRow) hourLuckDetailTable.getChildAt(i)).getChildAt(j);

					TextView labelText = (TextView) dateChild.findViewById(R.id.is_now);
					if (screenWidth < minScreenWidth) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rowChild.getLayoutParams();
						params.width = dpToPx(context, columnWidthDp);
						rowChild.setLayoutParams(params);
						LinearLayout.LayoutParams dateParams = (LinearLayout.LayoutParams) dateChild.getLayoutParams();
						dateParams.width = dpToPx(context, columnWidthDp);
						dateChild.setLayoutParams(dateParams);
					}

					// Uses counter before it is incremented. For example, counter 5 with chang 8
					// gives -3, then 9 after adding 12, so the cell is named hourNames[9].
					int shichen = counter - chang;
					if (shichen < 0) {
						shichen += 12;
					}

					HourLuck hourItem = hourLuck.items.get(counter++);

					// j is the column inside the current row, so the match is tested in every row,
					// not only the first.
					if (j == hour) {
						labelText.setVisibility(View.VISIBLE);
						fillHourCell(rowChild, hourItem, 1, shichen);
					} else {
						labelText.setVisibility(View.GONE);
						fillHourCell(rowChild, hourItem, 0, shichen);
					}

				}
			}

		}
	}

	/**
	 * Prefetches tomorrow's day luck into cache slot 201 on a weekly refresh day, at one stored
	 * hour only. The stored hour is set on the first such call and that call then skips the
	 * refresh. This method never clears the stored hour afterwards.
	 */
	private void refreshWeeklyLuck(PersonInfo person, DateInfo solar) {
		boolean canRefreshWeeklyLuck = false;
		if (CalendarConverter.isWeeklyRefreshDay(solar)) {
			int nextRefreshTime = dataHelper.getInt("WEEKLY_LUCK_REFRESH");
			if (nextRefreshTime == 0) {
				// Stores randomInt(12) + 1. The -1 marks that this first call must not refresh.
				int refreshHour = DensityUtil.randomInt(12) + 1;
				dataHelper.putInt("WEEKLY_LUCK_REFRESH", refreshHour);
				nextRefreshTime = -1;
			}

			if (nextRefreshTime != -1
					&& nextRefreshTime == solar.hour) {
				canRefreshWeeklyLuck = true;
			}
		}

		if (canRefreshWeeklyLuck) {

			DayLuck dayLuck = new DayLuck();
			DateInfo after_oneday = CalendarConverter.addDays(1, solar);

			// The request is skipped when tomorrow is already cached. A failed request stores
			// nothing and is not retried within this call.
			boolean result = contextHelper.readCache(201, person, after_oneday, dayLuck);

			if (!result) {
				StringBuffer jsonString = new StringBuffer();
				LuckRequest dayLuckInput = new LuckRequest(person, after_oneday);

				ApiClient jsonFetcher = new ApiClient();
				int parseCode = jsonFetcher.request(dayLuckInput, jsonString, 5027);

				if ((parseCode == 0)
						&& (jsonString.toString().length() > 0)) {

					dayLuck.SetJsonString(jsonString.toString());

					contextHelper.saveCache(201, dayLuck, person, after_oneday);
				}
			}
		}
	}

	/**
	 * displayDate must already be set, as uiHandler does just before calling this. Hyphens are
	 * removed from the name, and the demo person (id -1) is shown under the demo label instead.
	 */
	private void setCurrentPerson(PersonInfo person) {
		currentPerson = person;
		String dateString = CalendarConverter.formatDate(displayDate);
		dateText.setText(dateString);
		String personName = person.sPersonName.replace("-", "");
		if (person.iPeopleId == -1) {
			personName = getResources().getString(R.string.demo_person);
		}
		personNameText.setText(personName);
	}

	/**
	 * Shows a working toast and asks the login manager to refresh the user, but only for a saved
	 * user.
	 */
	final void refreshUserInfo() {
		if (loginManager.isUserSaved()) {
			DensityUtil.toast(this, R.string.msg_working);
			loginManager.refreshUserInfo(this);
		}
	}

	/**
	 * Loads the user list on first use, so it can block. startFetchPerson calls it on the UI
	 * thread and personFetchRunnable calls it on a worker thread.
	 */
	final PersonInfo getCurrentPerson() {
		PersonInfo currentPerson = null;
		if (userList.isLoaded()) {
			currentPerson = userList.getCurrentPerson();
		} else {
			userList.load();
			currentPerson = userList.getCurrentPerson();
		}
		return currentPerson;
	}

	/**
	 * Can run on any thread. The login check runs on the caller's thread, but the person fetch is
	 * always posted to the UI thread because it touches views.
	 */
	final void refreshData() {

		if (AppConfig2.needLoginCheck) {
			onLoginChecked();
		}

		runOnUiThread(new Runnable() {

			public void run() {
				startFetchPerson();
			}
		});
	}

	/**
	 * Returns null when nothing can be fetched or parsed, and also on any exception, which is
	 * swallowed here.
	 */
	private DateInfo getServerDate() {
		DateInfo defaultDate = null;

		try {
			long serverTime = dataHelper.getLong("SERVER_DATE");
			long nowTime = System.currentTimeMillis();
			if (serverTime == 0) {

				DensityUtil.log("no saved date");
				defaultDate = fetchServerDate();
			} else {

				long savedDate = dataHelper.getLong("LOCAL_DATE_WHEN_SAVING_SERVER_DATE");
				// A saved server date is refreshed when the last save is 24 * 60 * 60 * 1000 =
				// 86,400,000 ms old or more, or when the local clock is behind the save time.
				// Otherwise the stored server time advanced by the elapsed time is returned.
				if (nowTime - savedDate >= 24 * 60 * 60 * 1000 || nowTime < savedDate) {
					defaultDate = fetchServerDate();
				} else {
					// For example, a save made 60,000 ms ago returns the stored server time plus
					// 60,000 ms, with no network call.
					defaultDate = new DateInfo(new Date(serverTime + (nowTime - savedDate)));
				}
			}
		} catch (Exception excp) {
		}
		return defaultDate;
	}

	private DateInfo fetchServerDate() {
		DateInfo serverDate = null;
		ApiClient jsonFetcher = new ApiClient();
		String strServerDate = jsonFetcher.getServerTime();
		long nowDateTime = System.currentTimeMillis();
		if (TextUtils.isEmpty(strServerDate)) {
			DensityUtil.log("get server date fail");
		} else {
			// The server string is parsed in the device's default time zone. An empty or
			// unparseable reply leaves both stored values as they were and returns null.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date tempServerDate;
			try {
				tempServerDate = dateFormat.parse(strServerDate);
				DensityUtil.log("parse server date success:" + tempServerDate.getTime());
				dataHelper.putLong("SERVER_DATE", tempServerDate.getTime());
				// Both values are stored together, so getServerDate can later add the elapsed
				// local time to the stored server time.
				dataHelper.putLong("LOCAL_DATE_WHEN_SAVING_SERVER_DATE", nowDateTime);
				serverDate = new DateInfo(tempServerDate);
			} catch (ParseException e) {
				DensityUtil.log("parse server date fail");
			}
		}

		return serverDate;
	}

	/**
	 * Without a login the demo summary is posted and needLoginCheck stays true, so the check runs
	 * again on the next refreshData. With a login the user list loads on a worker thread behind
	 * loadingBar and the flag is cleared.
	 */
	final void onLoginChecked() {
		if (!loginManager.isLoggedIn()) {
			runOnUiThread(new Runnable() {

				public void run() {
					showDemoSummary();
				}
			});
		} else {
			runOnUiThread(new Runnable() {

				public void run() {
					loadingBar.setVisibility(View.VISIBLE);
				}
			});

			new Thread(new Runnable() {

				public void run() {
					userList.load();
					runOnUiThread(new Runnable() {

						public void run() {
							loadingBar.setVisibility(View.GONE);
						}
					});
				}
			}).start();

			AppConfig2.needLoginCheck = false;
		}
	}

	/**
	 * Called 500 ms after afterInitOnAstro. If login is already finished it refreshes now.
	 * Otherwise loginListener runs the same three steps once login finishes.
	 */
	private void checkLogin() {
		if (loginManager.isLoginFinished()) {
			DensityUtil.log("Login Finished");
			refreshData();
			notifyWidgetRefresh();
			refreshUserInfo();
		} else {
			DensityUtil.log("setOnLoginFinishListener");
			loginManager.setOnLoginFinishListener(loginListener);
		}
	}

	/**
	 * Fills the summary from demo JSON and refreshes the tables using the demo summary's star
	 * position.
	 */
	private void showDemoSummary() {
		LuckSummary summary = new LuckSummary();
		summary.SetJsonString(DemoJsonData.summaryJson);
		luckSummaryText.setText(summary.text);
		refreshDayViewInBackground(summary.star);
	}

	/**
	 * Needs a current person. Without one nothing happens and the flag stays false. The spinner
	 * and flag set here are reset by uiHandler.
	 */
	private void startFetchPerson() {
		if (!isFetchingPerson) {
			PersonInfo person = getCurrentPerson();
			if (person != null) {
				luckSummaryText.setText(R.string.msg_loading);
				personLoadingBar.setVisibility(View.VISIBLE);
				personNameText.setText(person.sPersonName.replace("-", ""));
				isFetchingPerson = true;
				new Thread(personFetchRunnable).start();
			}
		}
	}

	@Override
	protected final void onUserChanged() {
		super.onUserChanged();
		refreshData();
	}

	@Override
	protected void initOnAstro() {

		// The demo summary is posted 10 ms later on this thread's looper, so the page shows data
		// before any person is loaded.
		AppInitializer.getInstance(context).init();

		new StringBuilder(String.valueOf(CalendarConverter.today().year)).toString();

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				showDemoSummary();
			}
		}, 10);

		super.initOnAstro();
	}

	@Override
	protected boolean onMenuPressed() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Always true once onCreate has run, so each resume re-runs the user-change refresh.
		if (isResumed) {
			this.onUserChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// A second back press within 2,000 ms of the first finishes all collected activities and
		// ends the process. The timer clears exitPending on its own thread and then cancels
		// itself.
		if (exitPending) {
			ActivityCollector.finishAll();
			System.exit(0);
		} else {
			exitPending = true;
			DensityUtil.toast(PeopleMain.this, R.string.msg_exit_app);
			final Timer exitTimer = new Timer();
			exitTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					exitPending = false;
					exitTimer.cancel();
				}
			}, 2 * 1000);
		}
	}

	boolean exitPending = false;

	/**
	 * Rounds to the nearest pixel. For example, 38 dp at density 1.5 gives 57.0 + 0.5 = 57.5, cast
	 * down to 57, and at density 2.0 gives 76.
	 */
	private static int dpToPx(Context ctx, float dp) {
		float scale = ctx.getResources().getDisplayMetrics().density;
		return (int) (scale * dp + 0.5f);
	}

	@Override
	public void onCreate(Bundle arg0) {
		// Sets needLoginCheck true, so the first refreshData runs the login check. Finds every
		// view used elsewhere in this class, adds the four inflated tables to their containers,
		// and fills hourNames last.
		super.onCreate(arg0);

		AppConfig2.pageIndex = 0;
		AppConfig2.needLoginCheck = true;
		resources = context.getResources();
		InfoModuleManager.getInstance().init(this);
		inflater = LayoutInflater.from(this);

		this.setContentView(R.layout.page_main);
		payService = calendarContext.getPayService();
		isResumed = true;
		AppConfig2.pageIndex = 0;

		titleText = (TextView) findViewById(R.id.summary_caption);

		personNameText = (TextView) findViewById(R.id.bar_third_label);
		personNameText.setBackgroundResource(R.drawable.bg_pressedhandle_white);
		personNameText.setOnClickListener(shareClickListener);
		personNameText.setVisibility(View.VISIBLE);
		actionButton = (TextView) findViewById(R.id.actionPanel_img_action);
		backButton = (TextView) findViewById(R.id.actionPanel_img_back);
		noDataText = (TextView) findViewById(R.id.all_texts_label_a);
		dayTextW = (TextView) findViewById(R.id.daily_desc);
		dayTextX = (TextView) findViewById(R.id.happy_desc);
		dayTextY = (TextView) findViewById(R.id.anger_desc);
		dayTextZ = (TextView) findViewById(R.id.shichen_desc);
		marriageTextA = (TextView) findViewById(R.id.hour_text);
		marriageTextB = (TextView) findViewById(R.id.best_text);
		marriageTextC = (TextView) findViewById(R.id.worst_text);
		marriageTextD = (TextView) findViewById(R.id.unlucky_text);

		actionButton2 = (Button) findViewById(R.id.marriageLabelD);
		actionButton2.setOnClickListener(actionClickListener2);
		weatherView = (AcclivitousView) findViewById(R.id.summary_avatar);
		weatherView.setTextColor(0xff834e2b);
		weatherView.setVisibility(View.INVISIBLE);
		weatherView.setGravity(Gravity.BOTTOM);

		if (AppConfig2.alertText.length() > 0) {
			actionButton.setBackgroundResource(R.drawable.ic_third_alert_selector);
		} else {
			actionButton.setBackgroundResource(R.drawable.ic_third_message_selector);
		}
		personNameText.setText(R.string.select_tip);
		starContainer = (LinearLayout) this.findViewById(R.id.star_container);
		tipText = (TextView) this.findViewById(R.id.tip_text);
		tipText.setVisibility(View.VISIBLE);
		dateText = (TextView) this.findViewById(R.id.bottom_bar_text);
		luckSummaryText = (TextView) this.findViewById(R.id.luck_summary_text);
		personLoadingBar = (ProgressBar) this.findViewById(R.id.luck_progress_bar);
		loadingBar = (ProgressBar) this.findViewById(R.id.loading_bar_for_time);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// For example, a reported width of 240 becomes 480, which is still below minScreenWidth,
		// so narrow mode applies.
		screenWidth = screenWidth < 300 ? 480 : screenWidth;

		View dayLuck = inflater.inflate(R.layout.table_day_luck, null);
		View hourLuck = inflater.inflate(R.layout.table_hour_luck, null);

		View dayLuckDetail = inflater.inflate(R.layout.table_day_luck_detail, null);
		View hourLuckDetail = inflater.inflate(R.layout.table_hour_luck_detail, null);

		((RelativeLayout) this.findViewById(R.id.day_luck_container)).addView(dayLuck);
		((RelativeLayout) this.findViewById(R.id.day_luck_date_container)).addView(dayLuckDetail);

		((RelativeLayout) this.findViewById(R.id.hour_luck_container)).addView(hourLuck);
		((RelativeLayout) this.findViewById(R.id.hour_luck_date_container)).addView(hourLuckDetail);

		// The cell tables and their detail tables must have matching rows and columns, because the
		// fill methods index both with the same i and j.
		dayLuckTable = (TableLayout) dayLuck;
		dayLuckDetailTable = (TableLayout) dayLuckDetail;

		hourLuckTable = (TableLayout) hourLuck;
		hourLuckDetailTable = (TableLayout) hourLuckDetail;

		LinearLayout hourInfoLink = (LinearLayout) this.findViewById(R.id.hour_info_lin);
		hourInfoLink.setOnClickListener(hourClickListener);

		bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);
		bottomContainer.setVisibility(View.VISIBLE);
		bottomContainer.setOnClickListener(starClickListener);

		findViewById(R.id.summary_main).setOnClickListener(backClickListener);

		findViewById(R.id.summary_button).setOnClickListener(refreshClickListener);
		hourNames = new ArrayList<String>();

		showAD();

		{
			// Twelve hour names in a fixed order. fillHourTable's shichen value, wrapped into 0 to
			// 11, indexes this list, and fillHourCell's lucky-index switch assumes this order.
			hourNames.clear();
			hourNames.add("青龙");
			hourNames.add("明堂");
			hourNames.add("天刑");
			hourNames.add("朱雀");
			hourNames.add("金匮");
			hourNames.add("天德");
			hourNames.add("白虎");
			hourNames.add("玉堂");
			hourNames.add("天牢");
			hourNames.add("玄武");
			hourNames.add("司命");
			hourNames.add("勾陈");
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false, so the touch still goes on to the view's own handling after the dialog is
		// dismissed.
		dismissDialog();
		return false;
	}
}
