/*
 * Renders one day's almanac page inside an Activity and builds a matching AlmanacShare for
 * sharing. setInfo is the entry point: it stores the date, fills the text rows, zodiac icons, the
 * 12-slot circle and the direction table from a YjcInfo, and then starts two background loads. One
 * load returns an LjjDayScJx hourly overlay and the other a SanshaCalendar; each result is cached
 * in a field and reused while the date (or the quarter and year) stays the same. Taps on rows,
 * icons, circle segments and the direction table each build an AlmanacItem and open
 * UIHLiExplainAty.startWithDate for this view's date.
 */
package com.TortaRex;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.SanshaTipsDialog;
import com.Fendavel.CustomClass.View.TableView.HuangliGodDirectView;
import com.Fendavel.Entity.AccountConfig;
import com.Fendavel.Entity.AlmanacItem;
import com.Fendavel.Entity.LjjDayScJx;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.Entity.sansha.SanshaCalendar;
import com.Fendavel.UI.R;
import com.Fendavel.UI.pay.PayMain;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.cache.DbManager;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.fortune.AlmanacShare;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;
import com.TortaRex.almanac.Almanac;
import com.TortaRex.almanac2.AlmanacProvider;
import com.TortaRex.almanac2.FestivalHelper;
import com.TortaRex.calendar.CalendarHelper;
import com.ralrazo.CommData.DateInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click listener for the tip text and both clash icons, and as the
 * GodClickListener of the direction table.
 */
public class HuangLiItemView extends LinearLayout implements View.OnClickListener, HuangliGodDirectView.GodClickListener {
   private String[] HL_TITLE_LIST;
   private TextView tvCurJiXiong;
   private TextView tvNextJiXiong;
   private TextView tvCurJiXiongTitle;
   private TextView tvNextJiXiongTitle;
   /**
    * One slot per two-hour period, indexed as getIndex computes; slots stay null until
    * setArmCircleViewInfo fills them.
    */
   private final String[] arrayJX = new String[12];
   private TextView tvNongLiDate;
   private TextView tvChineseEra;
   private ImageView ivChineseEra;
   private TextView tvWeekInfo;
   private TextView tvXinLi;
   private TextView tvYiInfo;
   private TextView tvJiInfo;
   private TextView tvHolidaysInfo;
   private TextView tvJiShenInfo;
   private TextView tvChongInfo;
   private TextView tvTaiShenInfo;
   private TextView tvXiongShenInfo;
   private TextView tvPengzuInfo;
   private TextView tvBaziInfo;
   private ImageView ivClashA;
   private ImageView ivClashB;
   private HuangliCircleView mHuangliCircleView;
   private HuangliGodDirectView mTableView;
   private View firstView;
   private CheckBox cbLjjScjx;
   /**
    * Built once in initData; each map pairs an "EraName" key with two icon ids, "EraImage0" and
    * "EraImage1", which getShengXiaoResId reads.
    */
   private ArrayList<HashMap<String, Object>> lstImageItem;
   private AlmanacShare mShareEntity;
   private Activity mContext;
   private CoronaDecipherView coronaDecipherView;
   /**
    * Each row is {title view id, content view id, index}. The index selects both the HL_TITLE_LIST
    * label and the Almanac.Tables.clashIndexes entry; rows 0, 1 and 4 (yi, ji, chong) are also
    * referred to by position in the click handlers.
    */
   private final int[][] tvIdList = {{R.id.tv_yi, R.id.tv_yi_info, 0}, {R.id.tv_ji, R.id.tv_ji_info, 1},
         {R.id.tv_holidays, R.id.tv_holidays_info, 6}, {R.id.tv_jishen, R.id.tv_jishen_info, 9},
         {R.id.tv_chong, R.id.tv_chong_info, 2}, {R.id.tv_taishen, R.id.tv_taishen_info, 7},
         {R.id.tv_xiongshen, R.id.tv_xiongshen_info, 10}, {R.id.tv_bazi, R.id.tv_bazi_info, 0},
         {R.id.tv_pengzu, R.id.tv_pengzu_info, 8}};
   private DateInfo m_dateInfo;
   private OnHeightListener mOnListener;
   /**
    * Cached calendar, reused by initConsumeData only when it is paid and covers the requested
    * quarter and year.
    */
   private SanshaCalendar mSanShaDay;//三煞
   private View mConsumeView;
   private TextView mSanShaTips;
   public DbManager calendarContext;
   private LjjDayScJx mLjjDayScJx;
   /**
    * Filled by setInfo from the first entry of getNextDayJXiong before setCurNextJiXiongInfo reads
    * it.
    */
   private String strTomorrowStartJX = "";

   /**
    * The order matters: the layout must be inflated before setCtrl looks up views, and setCtrl
    * must run before initData, which uses mHuangliCircleView and findViewById through setListener.
    */
   public HuangLiItemView(Activity context, OnHeightListener onListener) {
	  super(context);
	  this.mContext = context;
	  this.mOnListener = onListener;
	  //加载布局
	  LayoutInflater.from(context).inflate(R.layout.astro_activity_huangli, this);
	  //初始化默认黄历时间
	  m_dateInfo = new DateInfo();
	  // The label table follows the language module, so every title lookup below reads from either
	  // the simplified or the traditional set.
	  if (!ModuleProvider.getLanguageModule().isTraditional()) {
		 HL_TITLE_LIST = Almanac.Tables.auspiciousLabels;
	  } else {
		 HL_TITLE_LIST = Almanac.Tables.tradAuspiciousLabels;
	  }
	  calendarContext = DbManager.getInstance(context);
	  setCtrl();
	  initData();
   }

   /**
    * While the calendar is unpaid, only a payment prompt is shown and the day lookup is skipped;
    * the prompt's click opens PayMain with the calendar's payment detail.
    */
   private void checkDateSanSha(DateInfo date, @NonNull final SanshaCalendar calendar) {
	  if (!calendar.isConsumed()) {
		 mSanShaTips.setText(R.string.astro_common_pay_for_detail);
		 mConsumeView.setVisibility(VISIBLE);
		 mConsumeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			   PayMain.start(mContext, calendar.getPaymentDetail(), "");
			}
		 });
		 return;
	  }
	  // The day lookup runs only after payment is confirmed. A null result means the date has no
	  // entry, and the no-tips string is shown instead.
	  final SanshaCalendar.SanshaDay day = calendar.getTargetDate(date);
	  mConsumeView.setVisibility(GONE);
	  if (day != null) {
		 mSanShaTips.setText(day.getShowExplain(getContext()));
	  } else {
		 mSanShaTips.setText(R.string.astro_huangli_sansha_no_tips);
	  }
   }

   /**
    * Sets the era text and icon, then the two clash icons: the first one from the yellow set and
    * the second from the brown set.
    */
   private void drawShengXiaoImage(YjcInfo yi) {
	  //生肖
	  tvChineseEra.setText(yi.getStrChineseEra());
	  // Only the second character of the era string is looked up against the branch names; a miss
	  // (-1) leaves the previous icon in place.
	  String strChineseEra = yi.getStrChineseEra().substring(1, 2);
	  int nEraRes = getShengXiaoResId(strChineseEra, 0);
	  if (nEraRes != -1) {
		 ivChineseEra.setImageResource(nEraRes);
	  }
	  // 冲
	  String str = yi.getStrChong();
	  int iIndex = str.lastIndexOf("(");
	  // Requires at least four characters after the last "(" before it reads the two characters
	  // right after it.
	  if (iIndex != -1 && iIndex + 4 < str.length()) {
		 String strChong1 = str.substring(iIndex + 1, iIndex + 2);
		 String strChong2 = str.substring(iIndex + 2, iIndex + 3);
		 int nClashRes1 = getShengXiaoResId(strChong1, 0);
		 if (nClashRes1 != -1) {
			ivClashA.setImageResource(nClashRes1);
		 }
		 // The same variable is reused for the second clash character, looked up with type 1 so
		 // that it gets the brown icon.
		 nClashRes1 = getShengXiaoResId(strChong2, 1);
		 if (nClashRes1 != -1) {
			ivClashB.setImageResource(nClashRes1);
		 }
	  }
   }

   /**
    * Maps an hour of the day to one of 12 two-hour slots. Hour 23 is folded to 0 so that
    * 23:00–00:59 share slot 0; for example 1 gives (1+1)/2 = 1, 2 gives 1, and 22 gives 11.
    */
   private int getIndex(int iCurTime) {
	  if (iCurTime == 23) {
		 iCurTime = 0;
	  }
	  return (iCurTime + 1) / 2;
   }

   /**
    * Returns the icon for a matching branch name, picking the yellow set for iType 0 and the brown
    * set otherwise. It returns -1 when no entry matches.
    */
   private int getShengXiaoResId(String str1, int iType) {
	  int nEraRes = -1;
	  for (int i = 0; i < lstImageItem.size(); i++) {
		 if (str1.equals(lstImageItem.get(i).get("EraName"))) {
			if (iType == 0) {
			   nEraRes = (Integer) lstImageItem.get(i).get("EraImage0");
			} else {
			   nEraRes = (Integer) lstImageItem.get(i).get("EraImage1");
			}
			break;
		 }
	  }
	  return nEraRes;
   }

   /**
    * The "吉" check comes first, so a string that holds both characters gets the first color; a
    * string with neither stays dark gray.
    */
   private int getTextColor(String str) {
	  int color = getResources().getColor(android.R.color.darker_gray);
	  if (str.lastIndexOf("吉") != -1) {
		 color = -2472136;
	  } else if (str.lastIndexOf("凶") != -1) {
		 color = getResources().getColor(R.color.astro_color_xiong);
	  }
	  return color;
   }

   /**
    * Starts mLjjDayScJx as an empty instance, passes the still-empty arrayJX to the circle, and
    * wires the row listeners.
    */
   private void initData() {
	  mLjjDayScJx = new LjjDayScJx();
	  mHuangliCircleView.setData(arrayJX, m_dateInfo.isToday());
	  setListener();
	  //配置生肖图标对应资源ID
	  lstImageItem = new ArrayList<>();
	  String[] sEraName = getResources().getStringArray(R.array.twelve_animals);
	  IconMapper mapper = IconMapper.getInstance();
	  // Pairs DI_ZHI_NAMES[i] with the icons named by twelve_animals[i], so both arrays must list
	  // entries in the same order, and DI_ZHI_NAMES needs at least as many entries as the resource
	  // array.
	  for (int i = 0; i < sEraName.length; i++) {
		 HashMap<String, Object> map = new HashMap<>();
		 map.put("EraName", CalendarHelper.DI_ZHI_NAMES[i]);
		 map.put("EraImage0", mapper.getIconId(sEraName[i], IconPrefix.SHENGXIAO_ICON_YELLOW));
		 map.put("EraImage1", mapper.getIconId(sEraName[i], IconPrefix.SHENGXIAO_ICON_BROWN));
		 lstImageItem.add(map);
	  }
   }

   /**
    * Does nothing while arrHourJx is null. Otherwise it refreshes the current and next labels,
    * then sends the hourly values to both views or, with the checkbox off, an empty Vector that
    * clears the overlay.
    */
   private void refreshLjjDayHour(LjjDayScJx ljjScJx) {
	  if (ljjScJx.arrHourJx != null) {
		 setCurNextJiXiongInfo();
		 if (cbLjjScjx.isChecked()) {
			coronaDecipherView.setljjscjx(ljjScJx.arrHourJx);
			mHuangliCircleView.combineLjjScJx(ljjScJx.arrHourJx);
		 } else {
			coronaDecipherView.setljjscjx(new Vector<String>());
			mHuangliCircleView.combineLjjScJx(new Vector<String>());
		 }
	  }
   }

   /**
    * A cached result is reapplied at once; without one, the data module loads it in the background
    * for m_dateInfo, and the success listener caches it for later calls.
    */
   private void requestLjjDay() {
	  if (mLjjDayScJx != null) {
		 refreshLjjDayHour(mLjjDayScJx);
	  } else {
		 TaskBuilder.ofType(LjjDayScJx.class).setWork(new Work() {
			@Override
			public Object call() {
			   return loadLjjDay();
			}

			public LjjDayScJx loadLjjDay() {
			   return ModuleProvider.getDataModule().getDataByDateInfo(LjjDayScJx.class, m_dateInfo);
			}
		 }).addSuccessListener(new ResultListener<LjjDayScJx>() {
			@Override
			public void onSuccess(LjjDayScJx ljjScJx) {
			   mLjjDayScJx = ljjScJx;
			   if (!"".equals(ljjScJx.getError())) {
				  refreshLjjDayHour(ljjScJx);
			   }
			}
		 }).addErrorListener(new ThrowableHandler()).execute();
	  }
   }

   /**
    * Fills arrayJX from index 0 with the part StringUtils2.extractInsideParentheses returns. The
    * list may hold at most 12 entries, and slots past its size keep their earlier values.
    */
   private void setArmCircleViewInfo(ArrayList<String> listJXiong) {
	  if (listJXiong != null) {
		 int size = listJXiong.size();
		 for (int i = 0; i < size; i++) {
			String str = listJXiong.get(i);
			String substr = StringUtils2.extractInsideParentheses(str);
			arrayJX[i] = substr;
		 }
	  }
	  mHuangliCircleView.setData(arrayJX, m_dateInfo.isToday());
   }

   /**
    * Also assigns the coronaDecipherView field that refreshLjjDayHour writes to, which is why
    * setInfo calls this before requestLjjDay.
    */
   private void setCoronaDecipherViewInfo(YjcInfo yjcInfo) {
	  coronaDecipherView = (CoronaDecipherView) findViewById(R.id.cdv_view);
	  ArrayList<String> arr = yjcInfo.getArrayJiXiong();
	  Log.i("HuangLiItem", "时辰：" + arr);
	  coronaDecipherView.init(arr);
	  coronaDecipherView.setDayTianGan(yjcInfo.getHourTianGan());
	  coronaDecipherView.setOnClickListener(mOnCDVClick);
   }

   /**
    * Looks up every child view once; the other methods use these fields and do not search again.
    */
   private void setCtrl() {
	  firstView = findViewById(R.id.first_view);
	  tvCurJiXiong = (TextView) findViewById(R.id.tv_cur_jixiong);
	  tvNextJiXiong = (TextView) findViewById(R.id.tv_next_jixiong);
	  tvCurJiXiongTitle = (TextView) findViewById(R.id.tv_current_luck);
	  tvNextJiXiongTitle = (TextView) findViewById(R.id.tv_next_luck);
	  tvNongLiDate = (TextView) findViewById(R.id.tv_nongli_date);
	  ivChineseEra = (ImageView) findViewById(R.id.iv_chinese_era);
	  tvChineseEra = (TextView) findViewById(R.id.tv_chinese_era);
	  tvWeekInfo = (TextView) findViewById(R.id.tv_week_info);
	  tvXinLi = (TextView) findViewById(R.id.tv_xinli_day);
	  tvYiInfo = (TextView) findViewById(R.id.tv_yi_info);
	  tvJiInfo = (TextView) findViewById(R.id.tv_ji_info);
	  tvHolidaysInfo = (TextView) findViewById(R.id.tv_holidays_info);
	  tvJiShenInfo = (TextView) findViewById(R.id.tv_jishen_info);
	  tvChongInfo = (TextView) findViewById(R.id.tv_chong_info);
	  tvTaiShenInfo = (TextView) findViewById(R.id.tv_taishen_info);
	  tvXiongShenInfo = (TextView) findViewById(R.id.tv_xiongshen_info);
	  tvBaziInfo = (TextView) findViewById(R.id.tv_bazi_info);
	  tvPengzuInfo = (TextView) findViewById(R.id.tv_pengzu_info);

	  cbLjjScjx = (CheckBox) findViewById(R.id.cbLjjScjx);
	  AccountConfig accountConfig = ModuleProvider.getConfigModule().getAccountConfig();
	  // The saved state is applied before the listener is attached, so this first setChecked does
	  // not persist the value again or trigger a reload.
	  cbLjjScjx.setChecked(accountConfig.isOpenLjjSCJX());
	  cbLjjScjx.setOnCheckedChangeListener(changeLjjSCJX);

	  ivClashA = (ImageView) findViewById(R.id.iv_clash_a);
	  ivClashB = (ImageView) findViewById(R.id.iv_clash_b);
	  TextView tvTipInfo = (TextView) findViewById(R.id.tv_tip_info);

	  mHuangliCircleView = (HuangliCircleView) findViewById(R.id.hcv_circle);
	  tvTipInfo.setOnClickListener(this);
	  ivClashA.setOnClickListener(this);
	  ivClashB.setOnClickListener(this);
	  mConsumeView = findViewById(R.id.tv_consume);
	  mSanShaTips = (TextView) findViewById(R.id.tv_content);
	  mTableView = (HuangliGodDirectView) findViewById(R.id.dv_god);
	  mTableView.setClickGodListener(this);

	  findViewById(R.id.tv_important_tips).setOnClickListener(new OnClickListener() {
		 @Override
		 public void onClick(View v) {
			SanshaTipsDialog dialog = new SanshaTipsDialog(getContext());
			dialog.show();
		 }
	  });
   }

   /**
    * For today only, shows the current and next slot values; any other date hides both titles and
    * clears the labels.
    */
   private void setCurNextJiXiongInfo() {
	  //根据时间 设置当前吉凶和后一个时辰吉凶
	  if (isCurDay()) {
		 tvCurJiXiongTitle.setVisibility(View.VISIBLE);
		 tvNextJiXiongTitle.setVisibility(View.VISIBLE);
		 Calendar now = Calendar.getInstance();
		 int hour = now.get(Calendar.HOUR_OF_DAY);//获取当前小时
		 // 23:00到次日1:00都为子时
		 int index = getIndex(hour);
		 if (index < arrayJX.length) {
			// The last period of the day (index 11) has no following entry in arrayJX, so the next
			// value comes from strTomorrowStartJX. That field belongs to this instance and holds
			// what setInfo stored for this view's date.
			if (index == arrayJX.length - 1) {
			   tvCurJiXiong.setTextColor(getTextColor(arrayJX[index]));
			   tvCurJiXiong.setText(arrayJX[index]);
			   tvNextJiXiong.setTextColor(getTextColor(strTomorrowStartJX));
			   tvNextJiXiong.setText(strTomorrowStartJX);

			   if (cbLjjScjx.isChecked() && mLjjDayScJx != null) {
				  // With the overlay on, its value replaces the base one unless it is "平".
				  if (!mLjjDayScJx.arrHourJx.get(index).equals("平")) {
					 tvCurJiXiong.setTextColor(getTextColor(mLjjDayScJx.arrHourJx.get(index)));
					 tvCurJiXiong.setText(mLjjDayScJx.arrHourJx.get(index));
				  }
				  // The next value falls back to strTomorrowStartJX when nextZhiShi is "平" or
				  // empty.
				  if (mLjjDayScJx.nextZhiShi.equals("平") || mLjjDayScJx.nextZhiShi.equals("")) {
					 tvNextJiXiong.setTextColor(getTextColor(strTomorrowStartJX));
					 tvNextJiXiong.setText(strTomorrowStartJX);
				  } else {
					 tvNextJiXiong.setTextColor(getTextColor(mLjjDayScJx.nextZhiShi));
					 tvNextJiXiong.setText(mLjjDayScJx.nextZhiShi);
				  }
			   }
			} else {
			   tvCurJiXiong.setTextColor(getTextColor(arrayJX[index]));
			   tvCurJiXiong.setText(arrayJX[index]);
			   tvNextJiXiong.setTextColor(getTextColor(arrayJX[index + 1]));
			   tvNextJiXiong.setText(arrayJX[index + 1]);

			   // Same overlay rule as the last-slot branch, but the next value comes from overlay
			   // slot index + 1.
			   if (cbLjjScjx.isChecked() && mLjjDayScJx != null) {
				  if (!mLjjDayScJx.arrHourJx.get(index).equals("平")) {
					 tvCurJiXiong.setTextColor(getTextColor(mLjjDayScJx.arrHourJx.get(index)));
					 tvCurJiXiong.setText(mLjjDayScJx.arrHourJx.get(index));
				  }
				  if (!mLjjDayScJx.arrHourJx.get(index + 1).equals("平")) {
					 tvNextJiXiong.setTextColor(getTextColor(mLjjDayScJx.arrHourJx.get(index + 1)));
					 tvNextJiXiong.setText(mLjjDayScJx.arrHourJx.get(index + 1));
				  }
			   }
			}
		 }
	  } else {
		 tvCurJiXiongTitle.setVisibility(View.INVISIBLE);
		 tvNextJiXiongTitle.setVisibility(View.INVISIBLE);
		 tvCurJiXiong.setText("");
		 tvNextJiXiong.setText("");
	  }
   }

   /**
    * 设置节气节日
    */
   private void setFestivalInfo(DateInfo solar, YjcInfo yjcInfo) {
	  // The lunar festival name goes before the calendar festival text, separated by a comma; the
	  // solar-term string then takes the first line and any festival text the second.
	  String strJieRi = CalendarHelper.getInstance().getFestivalText(solar);
	  String lunar = FestivalHelper.getFestivalName(solar);
	  if (lunar != null) {
		 if (strJieRi != null && strJieRi.length() > 0) {
			strJieRi = lunar + ',' + strJieRi;
		 } else {
			strJieRi = lunar;
		 }
	  }

	  String strJieqi = StringUtils2.toTraditionalChars(yjcInfo.getStrJieQi());
	  strJieRi = StringUtils2.toTraditionalChars(strJieRi);
	  if (TextUtils.isEmpty(strJieRi)) {
		 tvHolidaysInfo.setText(strJieqi);
	  } else {
		 strJieRi = strJieqi + '\n' + strJieRi;
		 tvHolidaysInfo.setText(strJieRi);
	  }
	  // The share entity is created lazily here. setViewInfo calls this method before its own
	  // setGoodThings and setBadThings calls, and those calls depend on the entity existing.
	  if (mShareEntity == null) {
		 mShareEntity = new AlmanacShare();
	  }
	  mShareEntity.setFestival(tvHolidaysInfo.getText().toString());
   }

   private void setListener() {
	  for (int[] tvItem : tvIdList) {
		 findViewById(tvItem[0]).setOnClickListener(viewClickListener);
		 findViewById(tvItem[1]).setOnClickListener(viewClickListener);
	  }
   }

   /**
    * Fills every text row for one date and copies the same values into mShareEntity, so the share
    * content always matches what the view shows.
    */
   private void setViewInfo(DateInfo solar, YjcInfo yjcInfo) {
	  String sWeek = AlmanacProvider.getWeekText(false, solar);
	  // 设置日期周
	  tvWeekInfo.setText(sWeek);
	  tvXinLi.setText(String.valueOf(solar.getDay()));
	  //设置节气
	  setFestivalInfo(solar, yjcInfo);
	  // 宜
	  String sYi = yjcInfo.getStrYi();
	  tvYiInfo.setText(sYi);
	  // 忌
	  String sJi = yjcInfo.getStrJi();
	  tvJiInfo.setText(sJi);
	  mShareEntity.setGoodThings(sYi);
	  mShareEntity.setBadThings(sJi);
	  // 农历
	  String sNongLi = yjcInfo.getStrNoliInfo();
	  // Drops everything up to and including "年" and the one character after it; without "年" the
	  // lunar date view keeps its earlier text.
	  int posNongLi = sNongLi.indexOf("年");
	  if (posNongLi != -1) {
		 tvNongLiDate.setText(sNongLi.substring(posNongLi + 2));
	  }

	  mTableView.setData(yjcInfo.getStrXiShen(), yjcInfo.getStrFuShen(), yjcInfo.getStrCaiShen(), yjcInfo.getStrMenVIP(),
		  yjcInfo.getStrWomenVIP());

	  // 吉神
	  String strJiSheng = formatStringToView(yjcInfo.getStrJiSheng(), " ", 2);
	  // Gods, eight-characters and taboo rows are laid out by formatStringToView: two short
	  // entries per line for the first three, and one per line for the taboo row.
	  tvJiShenInfo.setText(strJiSheng);
	  // 冲
	  String strChong = yjcInfo.getStrChong();
	  tvChongInfo.setText(strChong);
	  // 胎神
	  String strTaiShen = yjcInfo.getStrTaiSheng();
	  tvTaiShenInfo.setText(strTaiShen);
	  // 凶神
	  String strXiongShen = formatStringToView(yjcInfo.getStrXiongSheng(), " ", 2);
	  tvXiongShenInfo.setText(strXiongShen);
	  // 八字
	  String strBazi = formatStringToView(yjcInfo.getStrBaZi(), " ", 2);
	  tvBaziInfo.setText(strBazi);
	  // 彭祖
	  String strPeng = formatStringToView(yjcInfo.getStrPenZu(), " ", 1);
	  tvPengzuInfo.setText(strPeng);
	  //生肖
	  drawShengXiaoImage(yjcInfo);

	  // Builds the share lunar date from the text the view now holds, so it reflects the trimming
	  // done above.
	  mShareEntity.setLunarDate(tvNongLiDate.getText().toString() + " " + yjcInfo.getStrChineseEra());
	  mShareEntity.setDirectXi(yjcInfo.getStrXiShen());
	  mShareEntity.setDirectFu(yjcInfo.getStrFuShen());
	  mShareEntity.setDirectCai(yjcInfo.getStrCaiShen());
	  mShareEntity.setDirectMale(yjcInfo.getStrMenVIP());
	  mShareEntity.setDirectFemale(yjcInfo.getStrWomenVIP());
	  mShareEntity.setSolarDate(solar.getWordDateStr());
   }

   /**
    * Saves the new checkbox state to the account config, then reapplies or reloads the hourly
    * overlay.
    */
   private CompoundButton.OnCheckedChangeListener changeLjjSCJX = new CompoundButton.OnCheckedChangeListener() {
	  @Override
	  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		 AccountConfig accountConfig = ModuleProvider.getConfigModule().getAccountConfig();
		 accountConfig.setOpenLjjSCJX(isChecked);
		 requestLjjDay();
	  }
   };

   /**
    * The eight-characters row, tvIdList[7], does not react. A title tap always uses measure 1; a
    * content tap takes its measure from clashIndexes, and -1 there cancels the tap.
    */
   private OnClickListener viewClickListener = new OnClickListener() {
	  @Override
	  public void onClick(View v) {
		 int check = v.getId();
		 if (tvIdList[7][0] == check || tvIdList[7][1] == check) {
			return;
		 }
		 AlmanacItem package_title = null;
		 int iMeasure = -1;
		 // 先匹配标题
		 for (int[] iTv : tvIdList) {
			if (iTv[0] == check) {
			   package_title = new AlmanacItem();
			   // An index beyond the label table falls back to label 0.
			   if (iTv[2] < HL_TITLE_LIST.length) {
				  package_title.setTitle(HL_TITLE_LIST[iTv[2]]);
			   } else {
				  package_title.setTitle(HL_TITLE_LIST[0]);
			   }
			   package_title.setExtObject(iTv[2]);
			   iMeasure = 1;
			   break;
			}
		 }
		 // 再匹配内容
		 if (iMeasure == -1) {
			// Content taps also copy the shown text, with tabs and newlines turned into spaces,
			// and mark yi, ji and chong with types 1, 2 and 3.
			for (int[] iTv : tvIdList) {
			   if (iTv[1] == check && iTv[2] < Almanac.Tables.clashIndexes.length) {
				  iMeasure = Almanac.Tables.clashIndexes[iTv[2]];
				  if (iMeasure == -1) {
					 return;
				  }
				  package_title = new AlmanacItem();
				  package_title.setTitle(HL_TITLE_LIST[iTv[2]]);
				  package_title.setContent(formatStringToData(((TextView) findViewById(iTv[1])).getText().toString()));
				  if (tvIdList[0][1] == check) {
					 package_title.setHuangliType(1);
				  } else if (tvIdList[1][1] == check) {
					 package_title.setHuangliType(2);
				  } else if (tvIdList[4][1] == check) {
					 // 特殊处理“冲”字，包含生肖
					 package_title.setHuangliType(3);
				  }
				  break;
			   }
			}
		 }
		 UIHLiExplainAty.startWithDate(mContext, iMeasure, package_title, m_dateInfo);
	  }
   };

   /**
    * 十二时辰相生相克界面按钮监听
    */
   CoronaDecipherView.OnItemClickListener mOnCDVClick = new CoronaDecipherView.OnItemClickListener() {
	  @Override
	  public void onItemClick(ArrayList<String> strList, int position) {
		 // The segment tap sends label 12, type 11 and the tapped position, and joins the first
		 // two characters of each entry with spaces; each entry must therefore hold at least two
		 // characters.
		 StringBuilder sContent = new StringBuilder();
		 AlmanacItem package_title = new AlmanacItem();
		 package_title.setTitle(HL_TITLE_LIST[12]);

		 for (int i = 0, size = strList.size(); i < size; i++) {
			if (sContent.length() > 0) {
			   sContent.append(" ");
			}
			sContent.append(strList.get(i).substring(0, 2));
		 }

		 package_title.setContent(sContent.toString());
		 package_title.setHuangliType(11);
		 package_title.setExtObject(position);
		 UIHLiExplainAty.startWithDate(mContext, 11, package_title, m_dateInfo);
	  }
   };

   /**
    * A title tap on the direction table opens label 11 with measure 1, whatever title text the
    * table passes in.
    */
   @Override
   public void onClickTitle(String title) {
	  AlmanacItem package_title = new AlmanacItem();
	  package_title.setTitle(HL_TITLE_LIST[11]);
	  package_title.setExtObject(11);
	  UIHLiExplainAty.startWithDate(mContext, 1, package_title, m_dateInfo);
   }

   /**
    * A content tap on the direction table uses the clashIndexes value for slot 11 as its measure
    * and passes the tapped text as content.
    */
   @Override
   public void onClickContent(String content) {
	  AlmanacItem package_title = new AlmanacItem();
	  package_title.setTitle(HL_TITLE_LIST[11]);
	  package_title.setContent(content);
	  UIHLiExplainAty.startWithDate(mContext, Almanac.Tables.clashIndexes[11], package_title, m_dateInfo);
   }

   /**
    * The tip text reports the first view's height to the listener with 0 as the current draw;
    * either clash icon behaves like a tap on the chong content row.
    */
   @Override
   public void onClick(View v) {
	  int id = v.getId();
	  if (id == R.id.tv_tip_info) {
		 int firstViewHeight = firstView.getHeight();
		 if (mOnListener != null) {
			mOnListener.onHeightChanged(0, firstViewHeight);
		 }
	  } else if (id == R.id.iv_clash_a || id == R.id.iv_clash_b) {
		 int iMeasure = Almanac.Tables.clashIndexes[tvIdList[4][2]];
		 if (iMeasure != -1) {
			AlmanacItem package_title = new AlmanacItem();
			package_title.setTitle(HL_TITLE_LIST[tvIdList[4][2]]);
			package_title.setContent(formatStringToData(((TextView) findViewById(tvIdList[4][1])).getText().toString()));
			// 特殊处理“冲”字，包含生肖
			package_title.setHuangliType(3);
			UIHLiExplainAty.startWithDate(mContext, iMeasure, package_title, m_dateInfo);
		 }
	  }
   }

   /**
    * Reverses the tab and newline layout from formatStringToView, so the explanation screen
    * receives a single line of space-separated text.
    */
   public String formatStringToData(String s) {
	  Pattern p = Pattern.compile("[\t\n]");
	  Matcher m = p.matcher(s);
	  s = m.replaceAll(" ");
	  return s;
   }

   /**
    * Splits on flag, sorts the pieces by length from shortest to longest, and lays them out.
    * Pieces of length two join with a tab, except that every size-th piece starts a new line; any
    * other length always starts a new line. For example, "AB CDE FG HI" with size 2 sorts to AB HI
    * FG CDE and becomes "AB\tHI\nFG\nCDE".
    */
   public String formatStringToView(String str, String flag, int size) {
	  if (TextUtils.isEmpty(str) || flag == null) {
		 return "";
	  }
	  StringBuilder sb = new StringBuilder();
	  String[] str_strings = str.split(flag);
	  // 按长度升序排序
	  for (int i = 0; i < str_strings.length; i++) {
		 // Swaps are not stable, so pieces of equal length may come out in a different order.
		 for (int j = str_strings.length - 1; j > i; j--) {
			if (str_strings[i].length() > str_strings[j].length()) {
			   String temp = str_strings[i];
			   str_strings[i] = str_strings[j];
			   str_strings[j] = temp;
			}
		 }
	  }

	  if (str_strings.length > 0) {
		 sb.append(str_strings[0]);
	  }
	  for (int i = 1; i < str_strings.length; i++) {
		 if (str_strings[i].length() == 2) {
			if (i % size == 0) {
			   sb.append("\n").append(str_strings[i]);
			} else {
			   sb.append("\t").append(str_strings[i]);
			}
		 } else {
			sb.append("\n").append(str_strings[i]);
		 }
	  }
	  return sb.toString();
   }

   /**
    * Returns null until setInfo has run at least once.
    */
   public AlmanacShare getShareEntity() {
	  return mShareEntity;
   }

   /**
    * The sansha data is grouped by quarter and year, so a paid cache for the same quarter and year
    * is reused without a reload; an unpaid cache is always reloaded so that a payment made since
    * is picked up.
    */
   public void initConsumeData(final DateInfo dateInfo, final boolean forceRefresh) {
	  final int quarter = CommonUtils.monthToQuarter(dateInfo.getMonth());
	  if (mSanShaDay != null && mSanShaDay.getQuarterNum() == quarter && mSanShaDay.getTargetYear() == dateInfo.getYear() && mSanShaDay.isConsumed()) {
		 //只有已经支付后，才根据这支付的内容展示处理
		 checkDateSanSha(dateInfo, mSanShaDay);
		 return;
	  }
	  TaskBuilder.ofType(SanshaCalendar.class).setWork(new Work() {
		 @Override
		 public Object call() {
			return loadSansha();
		 }

		 public SanshaCalendar loadSansha() {
			// forceRefresh is passed straight through; setInfo always passes false.
			return SanshaCalendar.getData(dateInfo, forceRefresh);
		 }
	  }).addSuccessListener(new ResultListener<SanshaCalendar>() {
		 @Override
		 public void onSuccess(SanshaCalendar into) {
			mSanShaDay = into;
			checkDateSanSha(dateInfo, into);
		 }
	  }).addErrorListener(new ErrorListener() {
		 @Override
		 public void onError(Throwable throwable) {
			throwable.printStackTrace();
		 }
	  }).execute();
   }

   /**
    * False when no date is set as well as when the date is not today.
    */
   protected boolean isCurDay() {
	  return m_dateInfo != null && m_dateInfo.isToday();
   }

   /**
    * 判断当前是否为次日零点
    */
   protected boolean isNextDayStart() {
	  // True only in the 00:00 hour of the day after this view's date.
	  CalendarHelper helper = CalendarHelper.getInstance();
	  DateInfo dateInfoNow = helper.getToday();
	  // Day numbers count across month and year ends, so the 31st followed by the 1st matches too.
	  return m_dateInfo != null && helper.toDayNumber(m_dateInfo) + 1 == helper.toDayNumber(dateInfoNow)
		  && dateInfoNow.getHour() == 0;
   }

   /**
    * Order matters: strTomorrowStartJX and arrayJX must be filled before setCurNextJiXiongInfo
    * runs, and the corona view must be bound before requestLjjDay writes to it.
    */
   public void setInfo(DateInfo solarDate, DateInfo lunarDate, YjcInfo info) {
	  // A different date drops the cached hourly overlay, so that requestLjjDay loads data for the
	  // new day.
	  if (!lunarDate.equals(m_dateInfo)) {
		 mLjjDayScJx = null;
	  }
	  // A copy is stored, so later changes to the caller's object do not change this view's date.
	  m_dateInfo = lunarDate.copy();
	  //保存明天00:00点吉凶状态信息
	  strTomorrowStartJX = StringUtils2.extractInsideParentheses((String) info.getNextDayJXiong().get(0));
	  setViewInfo(solarDate, info);
	  setArmCircleViewInfo(info.getArrayJiXiong());
	  setCurNextJiXiongInfo();
	  setCoronaDecipherViewInfo(info);
	  requestLjjDay();
	  // The sansha check is keyed on the solar date, while the other lookups use the stored
	  // lunarDate copy.
	  initConsumeData(solarDate, false);
   }

   /**
    * Receives the current draw offset and the full height when the tip text is tapped.
    */
   public interface OnHeightListener {
	  void onHeightChanged(int currentDraw, int allHeight);
   }
}
