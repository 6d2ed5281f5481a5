/*
 * Reacts to screen, clock and connectivity broadcasts by refreshing weather data, then raises
 * reminders through NotifySender. onReceive first resolves a NotifyDao from CityManager, retrying
 * for a while. Only once it has that store does it compare LunarText values, check the gap since a
 * stored date, start an UpdateCheckThread and post tomorrow's text. A background thread then pulls
 * server notices and sends each one. The screenOff flag and the cached store live on the receiver
 * instance, so they carry over only between broadcasts delivered to the same object.
 */
package com.Fendavel.Notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.Fendavel.R;
import com.Fendavel.Widget.UserInfoHelper;
import com.Fendavel.dao.NotifyDao;
import com.Fendavel.logic.VersionChecker;
import com.Fendavel.data.CityManager;
import com.Fendavel.net.NoticeRequester;
import com.Fendavel.util.AppUtils;
import com.Fendavel.util.CalendarConverter;
import com.Fendavel.util.DensityUtil;
import com.Fendavel.util.LunarText;
import com.nd.common.util.NetworkUtils;
import com.nd.ytz.service.UpdateWeatherService;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定义广播接收类，可以接受到系统和自定义的事件
 *
 */
public class NotifyBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Cached once found and null until CityManager returns a store; getDateGap needs it set.
	 */
	private NotifyDao userModule;
	/**
	 * Set by screen-off and cleared by screen-on; while set, clock broadcasts skip the weather
	 * refresh.
	 */
	protected boolean screenOff = false;
	private Context appContext;

	/// <summary>
	/// 返回日期之间天数
	/// </summary>
	/// <param name="mydate">开始日期</param>
	/// <param name="datebeg">结束日期</param>
	private static long daysBetween(String mydate, String datebeg) {
		// Returns 0 when either input is null, empty or not in yyyy-MM-dd form. Otherwise it
		// returns the whole days from the first date to the second, truncated by integer division
		// and negative if the second is earlier. Example: a last date 30 days before today gives
		// 30 * 86,400,000 ms, which divides to 30.
		long days = 0;
		if (mydate != null && datebeg != null && mydate.length() != 0
				&& datebeg.length() != 0) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			try {
				Date dateBegin = simpleDateFormat.parse(mydate);
				Date dateEnd = simpleDateFormat.parse(datebeg);

				GregorianCalendar begin = new GregorianCalendar();
				GregorianCalendar end = new GregorianCalendar();
				// 设定开始的日期
				begin.setTime(dateBegin);
				// 设定结束的日期
				end.setTime(dateEnd);
				// 取得两者相差的毫秒数
				long between = end.getTimeInMillis() - begin.getTimeInMillis();
				// 转换为天
				days = between / (24 * 60 * 60 * 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return days;
	}

	/**
	 * 获取最新版本
	 */
	public static String getServerName() {
		// An empty string is returned when the version check fails; the server version code is
		// only logged.
		String serverName = "";
		VersionChecker checker = new VersionChecker();
		if (checker.check()) {
			int serverCode = checker.getServerVersionCode();
			serverName = checker.getServerVersionName();
			Log.i("NotifyBroadcastReceiver", "serversion:" + serverCode
					+ " name:" + serverName);
		}
		return serverName;
	}

	// 保存今天日期
	public static void saveCurrentDate(Context context, int type, String name,
			String constellation, String date) {
		CityManager m = CityManager.getInstance(context);
		NotifyDao user = m.getUserModule();
		// With no store nothing is written, and a record with the same type, name, constellation
		// and date is not inserted twice.
		if (null != user) {	
			if(!user.hasRecord(type, name, constellation, date)){
				// 记录本次执行时间
				boolean isInsert = user.insertRecord(type, name, constellation, date);
				String isExist = user.getLastDate(type);
				Log.i("NotifyBroadcastReceiver", "saveCurrentDate+type:" + type
						+ " isInsert:" + isInsert + " 取出的数据:" + isExist);

			}	
		}
	}

	// 服务器版本是否高于本地版本
	static boolean hasNewVersion(Context context) {
		// True only when the check succeeds and the server code is strictly greater than the
		// installed code; an equal code or a failed check gives false.
		VersionChecker checker = new VersionChecker();
		if (checker.check()) {
			int serverCode = checker.getServerVersionCode();
			int localCode = AppUtils.getVersionCode(context);
			DensityUtil.log("serverVersion:" + serverCode + " localVersion:"
					+ localCode);
			if (serverCode > localCode) {
				return true;
			}
		}
		return false;
	}

	// 获取日期间隔天数
	public final long getDateGap(int type) {
		// Without a stored date for this type, today is used, so the gap comes out 0. userModule
		// must already be set, as onReceive ensures before calling this.
		String mydate = userModule.getLastDate(type);
		if (null == mydate)
			mydate = CalendarConverter
					.formatToday("yyyy-MM-dd");
		String currentdate = CalendarConverter
				.formatToday("yyyy-MM-dd");
		long dateGap = daysBetween(mydate, currentdate);
		Log.i("NotifyBroadcastReceiver", "getDateGap:+type:" + type + " "
				+ dateGap + " last=" + mydate + " current=" + currentdate);
		return dateGap;
	}

	// 更新天气信息
	private static void updateWeather(Context context) {
		Log.i("NotifyBroadcastReceiver", "updateInfos");
		UpdateWeatherService.updateInfos(context);
	}
	
	// 从服务器获取通知并发送
	private static void fetchAndSaveNotifications(Context context){
			// Runs a blocking network request, so onReceive calls it from its own thread. Result 0
			// parses message as notices. Result -1 logs the message, or a can't-connect text when
			// it is empty. Any other code goes to DensityUtil.showError.
			StringBuffer message = new StringBuffer();
			int nVersionCode = AppUtils.getVersionCode(context);
			NoticeRequester user2 = new NoticeRequester();
			int result = user2.request(message, String.valueOf(nVersionCode));

			switch (result) {
			case 0:

				if (message.length() == 0)
					break;
				try {
					 // Expected as a JSON array of objects with autocode, stitle and sinfo. An
					 // item missing one of these throws, and the catch below ends the loop, so
					 // later items are not sent.
					 JSONArray tmpJSONArray = new JSONArray(
					 message.toString());
					 int size = tmpJSONArray.length();
					 
					 for (int i = 0; i < size; i++) {
					 JSONObject jsonobj = tmpJSONArray
					 .getJSONObject(i);
					 String name = jsonobj
					 .getString("autocode");
					 String stitle = jsonobj.getString("stitle");
					 String content = jsonobj
					 .getString("sinfo");
					
					 // Type 6 notice; sinfo is passed as both the second and the last argument.
					 new NotifySender(context).send(
					 6,
					 content, stitle, name, content);
					 
					 }
					
				} catch (Exception ex) {
					DensityUtil.log(ex.getMessage());
				}
				break;
			case -1:
				if (!TextUtils.isEmpty(message)) {
					DensityUtil.log(message
							.toString());
				} else {
					
						DensityUtil.log( context
								.getString(R.string.ERR_CANTCONNECT));
					
				}
				break;
			default:
				DensityUtil.showError(context,result);
				break;
			}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("NotifyBroadcastReceiver", "onReceive");
		if (intent!=null ) {
			 Context m_context = context;
			try {
				final String action = intent.getAction();
				// The application context replaces the receiver's context for every later step.
				m_context = context.getApplicationContext();

				if (Intent.ACTION_SCREEN_OFF.equals(action)) {
					// 屏幕关闭
					screenOff = true;
				} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
					// 屏幕点亮
					screenOff = false;
					updateWeather(m_context);
				} else if (Intent.ACTION_TIME_TICK.equals(action)
						|| Intent.ACTION_TIMEZONE_CHANGED.equals(action)
						|| Intent.ACTION_DATE_CHANGED.equals(action)
						|| Intent.ACTION_TIME_CHANGED.equals(action)) {
					// Clock broadcasts refresh weather only while the screen is on.
					if (!screenOff) {
						updateWeather(m_context);
					}
				} else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
					// The refresh happens only when the device reports it is online.
					boolean bIsOnline = NetworkUtils.isOnline(m_context);
					if (bIsOnline) {
						updateWeather(m_context);
					}
				}
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
       this.appContext=m_context;	  
	   DensityUtil.log("NotifyBroadcastReceiver onReceive ");
	   // Up to 10 tries, sleeping 500 ms after each miss, so a missing store delays this broadcast
	   // by about 5 seconds; an interrupt ends the waiting early.
	   for (int i=0;i< 10;i++)
		{
			Context tmpContext = this.appContext;
			boolean isSuc;
			if (userModule == null) {
				userModule = CityManager.getInstance(tmpContext).getUserModule();
				isSuc = userModule != null;
			} else {
				isSuc = true;
			}
			if (isSuc)
				break;
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
		}

		// Without the store, no reminder, update check or notice fetch happens.
		if (null != userModule) {
			final Context mContext = m_context;
			// 向桌面发出通知提醒
			UserInfoHelper userHelper = new UserInfoHelper(m_context);
			String hostname = userHelper.getHostName();
			String strTomorrowDegree =  UserInfoHelper.getTomorrowDegree(CalendarConverter.getToday());
			String mydate = CalendarConverter.formatToday("yyyy-MM-dd");
			String degree = userHelper.getDegree();// 读取主用户星座

			// 取得姓名
			if (!TextUtils.isEmpty(hostname)) {

				String birthTime = userHelper.getBirthTime();
				String partnerStar = userHelper.getPartnerStar();

				// Both sides drop the first four characters of the toLunarDate text before
				// comparing. A match between today and the value read by getDegree sends a type 4
				// reminder.
				String aunt_month_day1 = LunarText.toLunarDate(mydate)
						.substring(4);
				String month_day1 = LunarText
						.toLunarDate(degree).substring(4);

				if (month_day1.equals(aunt_month_day1)) {
					new NotifySender(m_context).send(
							4, "",
							hostname,
							mydate, degree);
				}
				
				// Same comparison between birthTime and partnerStar, sending a type 5 reminder.
				String aunt_month_day = LunarText
						.toLunarDate(birthTime).substring(4);
				String month_day = LunarText
						.toLunarDate(partnerStar).substring(4);

				if (month_day.equals(aunt_month_day)) {
					new NotifySender(m_context).send(
							5, "",
							hostname,
							birthTime, partnerStar);
				}
			} else {
				DensityUtil.log("null name");

				// Without a host name, a type 1 reminder goes out once at least 30 days lie
				// between the stored type 1 date and today; a gap of 29 sends nothing.
				long dateGap = getDateGap(1);
				Log.i("NotifyBroadcastReceiver",
						"doUnUseNotify:dateGap=" + dateGap
								+ " hostname:" + hostname);
				if (dateGap >= 30) {
					if (TextUtils.isEmpty(hostname)) {
						
						new NotifySender(m_context).send(
								1, "",
								hostname,
								mydate, degree);
					}
				
				}

				// Today's type 1 record is saved whether or not the reminder was sent.
				saveCurrentDate(appContext, 1, hostname,degree,mydate);
			}

			new UpdateCheckThread(this, m_context, hostname, "", mydate,
					degree).start();
			
			// Tomorrow's text is sent as type 3 unless it contains the no-main-user resource
			// string.
			if (!strTomorrowDegree
					.contains(m_context.getResources()
							.getString(R.string.NoMasterUserdegree))) {
				new NotifySender(mContext).send(
						3,
						strTomorrowDegree, hostname,
						mydate, degree);

			}

			// Notices are fetched only with a network, on their own thread.
			if (DensityUtil.isNetworkAvailable(m_context)) { 
				new Thread(new Runnable() {
					@Override
					public void run() {
						fetchAndSaveNotifications(mContext);
					}
				}).start();
			}
		}
			  else
	   		   DensityUtil.log("NotifyBroadcastReceiver get UserModule fail");
			
			
		}
	}


}
