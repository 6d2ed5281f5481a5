/*
 * Builds share requests and opens the SNSEditWeiBo activity where they are edited and sent.
 * getInstance hands out one shared instance and rebinds it to the application context on every
 * call. The share paths end in the six-argument showEditBitmapBlog. It turns text, links and a
 * source tag into intent extras and keeps the bitmap in mSendBitmap, where getBitmap can read it.
 * Tag strings such as SNS_TYPE_INFO_DETAIL_TAG are passed as that source tag.
 */
package com.nd.ytz.business.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.Fendavel.data.CityManager;
import com.nd.ytz.R;
import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.snsshare.AuthPageActivity;
import com.nd.ytz.snsshare.SNSEditWeiBo;

public class SNSModule {
	public static final int SKIP_ITEM_WEA = 0;
	public static final int SKIP_ITEM_ALMANAC = 1;
	public static final int SKIP_ITEM_SCENE = 2;
	public static final int SKIP_ITEM_CALENDAR = 3;

	public static final String DOWNLOAD_URL_SINA = "【来自@example_weibo 】";
	public static final String DOWNLOAD_URL_TENCENT = "【来自@example_qq 】";

	public static final String SNS_SHENXIAO_WEB_URL = "http://api.example/backend/PlugInApp/ShareShxiao.php?";

	public static final String SNS_WEB_URL = "http://api.example/backend/PlugInApp/ShareWeather.php?";

	// 运程日
	public static final String SNS_TYPE_FORTUNE_DAY_TAG = "myl_t";
	// 运程明日
	public static final String SNS_TYPE_FORTUNE_TOM_TAG = "myl_tmr";

	// 运程月
	public static final String SNS_TYPE_FORTUNE_MONTH_TAG = "myl_m";
	// 运程年
	public static final String SNS_TYPE_FORTUNE_YEAR_TAG = "myl_y";

	// 名字测算
	public static final String SNS_TYPE_NAMETEST_TAG = "sm_xm";
	// 姓名匹配
	public static final String SNS_TYPE_NAMEMATCH_TAG = "sm_pd";

	// 解梦神算
	public static final String SNS_TYPE_DIVINE_TAG = "sm_mh";
	// 避凶趋吉
	public static final String SNS_TYPE_EXPLORE_TAG = "expl";

	// 指数类型
	public static final String SNS_TYPE_INDEX_LIVING_DETAIL_TAG = "w_inf_dtl";
	// 指数列表
	public static final String SNS_TYPE_INDEX_LIVING_LIST_TAG = "w_inf";
	// 温度
	public static final String SNS_TYPE_TEMPERATURE_TAG = "w_lin_t";
	// 天气生活
	public static final String SNS_TYPE_WEA_TAG = "w_wea";
	// 风速
	public static final String SNS_TYPE_WIND_TAG = "w_lin_w";
	// 天气预警
	public static final String SNS_TYPE_WEA_ALERT_TAG = "w_alt";

	// 生肖
	public static final String SNS_TYPE_SHENXIAO_TAG = "shenxiao";

	// 财神方位
	public static final String SNS_TYPE_CAI_DIRECTION_TAG = "js_cai";
	// 福神方位
	public static final String SNS_TYPE_FU_DIRECTION_TAG = "js_fu";

	// 喜神方位
	public static final String SNS_TYPE_XI_DIRECTION_TAG = "js_xi";
	// 男神方位
	public static final String SNS_TYPE_NAN_DIRECTION_TAG = "js_nan";
	// 女神方位
	public static final String SNS_TYPE_NV_DIRECTION_TAG = "js_nv";

	// 当天咨询详细信息
	public static final String SNS_TYPE_INFO_DETAIL_TAG = "info_detail";

	// 每日一历
	public static final String SNS_TYPE_HUANGLI_TAG = "huangli";

	/**
	 * Lazily created; getInstance is the only place that assigns it.
	 */
	private static SNSModule snsModule;

	/**
	 * Last bitmap given to showEditBitmapBlog or setBitMap; each later share overwrites it.
	 */
	private Bitmap mSendBitmap;

	private Context mContext;

	/**
	 * Rebinds on every call to the application context, or to the given context when that is null,
	 * so the singleton keeps no activity.
	 */
	public static SNSModule getInstance(Context context) {
		if (snsModule == null) {
			snsModule = new SNSModule();
		}
		snsModule.mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();

		return snsModule;
	}

	/**
	 * Removes newlines and, if both 【 and 】 occur, rewrites the text as the bracketed title plus a
	 * full-width colon plus the tail. When more than 30 characters follow 】, only 27 are kept and
	 * "..." is added, so a 40-character tail shrinks to 27. Null or empty input gives null.
	 */
	private static String getNameDetailInfo(String info) {
		if (TextUtils.isEmpty(info)) {
			return null;
		}
		info = info.replace("\n", "");

		final String strPreSuff = "【】";
		final char strFirst = strPreSuff.charAt(0);
		StringBuilder sb = new StringBuilder();

		int index1 = info.indexOf(strFirst);
		if (index1 != -1) {
			final char strSecond = strPreSuff.charAt(1);
			int index2 = info.indexOf(strSecond);

			if (index2 != -1) {
				String firstTitle = info.substring(++index1, index2);

				if (info.length() - index2 - 1 > 30) {
					sb.append(firstTitle).append("：");
					sb.append(info.substring(index2 + 1, index2 + 28)).append(
							"...");
				} else {
					sb.append(firstTitle).append("：");
					sb.append(info.substring(++index2));
				}
				info = sb.toString();
			}
		}
		return info;
	}

	/**
	 * The base URL already ends in ?, so tag 3 yields the base followed by index=3.
	 */
	private String getSnsShengXiaoWebUrl(int tag) {
		StringBuilder builder = new StringBuilder();
		builder.append(SNS_SHENXIAO_WEB_URL);
		builder.append("index=").append("" + tag);
		return builder.toString();
	}

	/**
	 * viewType is passed as the sysShareUrl argument, so it becomes the SYS_SHARE_URL extra when
	 * non-empty.
	 */
	private void sendWeibo(Bitmap bitmap, String info, String dataUrl,
			String gotoDetail, String viewType) {

		showEditBitmapBlog(mContext, info, bitmap, dataUrl, gotoDetail,
				viewType);
	}

	/**
	 * Shares a screenshot of view; a null capture shows a retry toast instead of opening the
	 * editor.
	 */
	private void sendWeibo(View view, String info, String dataUrl,
			String gotoDetail) {
		Bitmap bitmap = null;

		try {
			bitmap = CityManager.getViewBitmap(view);
			if (bitmap != null) {
				showEditBitmapBlog(mContext, info, bitmap, dataUrl, gotoDetail);
			} else {
				Toast.makeText(view.getContext(), "生成截图失败，请重试！",
						Toast.LENGTH_LONG).show();
				System.gc();
			}

		} catch (OutOfMemoryError e) {
			// Out of memory while capturing or launching: recycles any capture already made,
			// requests a collection and shows the low-memory message.
			if (bitmap != null) {
				bitmap.recycle();
			}
			System.gc();

			Toast.makeText(view.getContext(), R.string.common_no_memory,
					Toast.LENGTH_LONG).show();

		}
	}

	public Bitmap getBitmap() {
		return mSendBitmap;
	}

	/**
	 * share_url goes in as both the SNS link and the system share URL, tagged as a news-detail
	 * share.
	 */
	public void sendInfoDetailShare(Bitmap bitmap, NewsItem info) {
		sendWeibo(
				bitmap,
				mContext.getString(R.string.news_sns_share_format, info.title),
				info.share_url, SNS_TYPE_INFO_DETAIL_TAG, info.share_url);
	}

	/**
	 * Shares with no source tag and no system share URL.
	 */
	public void sendWeibo(Bitmap bitmap, String info, String dataUrl) {
		showEditBitmapBlog(mContext, info, bitmap, dataUrl, (String) null);
	}

	public void setBitMap(Bitmap bitmap) {
		mSendBitmap = bitmap;
	}

	public void showEditBitmapBlog(Context context, String content,
			Bitmap bmap, String snsUrl, String gotoDetail) {
		showEditBitmapBlog(context, content, bmap, snsUrl, gotoDetail, null);
	}

	/**
	 * 打开分享编辑页面，空的链接参数不传入
	 */
	public void showEditBitmapBlog(Context context, String content,
			Bitmap bmap, String snsUrl, String gotoDetail, String sysShareUrl) {
		// Empty link or tag arguments add no extra, so the activity sees them as absent. The
		// bitmap is stored even if launching throws; that exception is only printed.
		try {
			Intent intent = new Intent(context, SNSEditWeiBo.class);
			intent.putExtra("SNS_CONTENT", content);
			if (!TextUtils.isEmpty(snsUrl)) {
				intent.putExtra("SNS_URL", snsUrl);
			}
			if (!TextUtils.isEmpty(gotoDetail)) {
				intent.putExtra("SNS_FROM_VIEW", gotoDetail);
			}

			if (!TextUtils.isEmpty(sysShareUrl)) {
				intent.putExtra("SYS_SHARE_URL", sysShareUrl);
			}

			mSendBitmap = bmap;

			// Required because mContext is normally the application context, and starting an
			// activity from outside an activity needs a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showWeiBoSet(Context context) {
		AuthPageActivity.startAuth(context);
	}

}
