/*
 * Shows one luck reading for a target date in one of three modes chosen by setState: 0 shows star
 * ratings, 1 a histogram of per-item values and 2 a histogram of values with month names. Callers
 * set the mode and the target date, then pass data to setValueLuck, or use setDemoValue, or use
 * setLuckByStatement to show a placeholder message. setValueLuck first resets every field to a
 * placeholder and fills the date and bazi lines. For unpaid data it stops there and shows a
 * purchase panel; paid data goes on to fill the ratings or histogram and the four analysis texts.
 * mValueState, mFlowyearEXP and mTargetDate are shared by the display methods, the share text and
 * the purchase parameters.
 */
package com.Fendavel.CustomClass.Item;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.R;
import com.Fendavel.CustomClass.View.LuckHistogram;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.Entity.QueryResult;
import com.Fendavel.Entity.DemoJsonData;
import com.Fendavel.Entity.FlowYearExpData;
import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.Entity.LuckCategory;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.util.CalendarConverter;
import com.Fendavel.util.DensityUtil;
import com.Fendavel.util.LunarText;
import com.Fendavel.manager.PersonManager;
import com.Fendavel.data.ContextHelper;
import com.Fendavel.manager.AdManager;
import com.ralrazo.CommData.DateInfo;

public class ItemLuck extends LinearLayout {

	private final String YEAR = "年";
	private final String MONTH = "月";
	private final String DAY = "日";
	private final String TO = "到";
	/**
	 * Loaded from a string resource in initView; transDateFromat uses it both as a split delimiter
	 * and as the prefix of rebuilt date ranges.
	 */
	private String SOLAR;

	private TextView tvDate = null;
	private TextView tvBaziYuncheng = null;
	private TextView tvLiuri = null;
	private TextView tvLiuri_star = null;
	private TextView tvLiuri_star_detail = null;
	private TextView tvLiuri_remark = null;
	private TextView tvLuck_synthesize_analyse = null;
	private TextView tvHealthValue = null;
	private TextView tvCareerLuck = null;
	private TextView tvLoveLuck = null;
	private TextView tvRemark = null;
	private TextView tvType = null;
	private TextView tvConsume = null;
	private RelativeLayout rlMonthLuck = null;
	private RelativeLayout rlYearAndMonthLuck = null;
	private RelativeLayout rlRating = null;
	private LinearLayout llSynthesize = null;
	private LinearLayout llCarrer = null;
	private LinearLayout llLove = null;
	private LinearLayout llConsume = null;

	private LinearLayout llDate = null;

	private LuckHistogram mLuckHistogram;

	/**
	 * Drives setState, setValueLuck, compareBirthday, transDateFromat and setDemoValue; only 0, 1
	 * and 2 have branches.
	 */
	private int mState = 0;
	private int mValueState = 0; // 0表示已显示具体值，否则为提示文字的资源id
	private int mAppFunId = -1;
	/**
	 * Stays -1 until state 0 or 1 assigns it; state 2 never sets it, so it keeps -1 or the
	 * previous state's id.
	 */
	private int mFlowAppFunId = -1;
	// 界面去哪类型数据
	private int mDataType = 0;
	private int mRuleId = 0;
	private int mHeader = 0;

	private QueryResult mTitleEXP;

	private FlowYearExpData mFlowyearEXP; // 流年数据

	/**
	 * Histogram inputs rebuilt on each paid setValueLuck; Integer.MIN_VALUE entries mark periods
	 * before the birthday.
	 */
	private int MonthLuck[];
	private int YearLuck[];
	private String MonthName[]; // 农历月名称

	private DateInfo mTargetDate;

	/**
	 * 150dp converted to pixels once in initView and passed as the histogram height.
	 */
	private int mSvHeight = 0;

	/**
	 * Cached by getConsumeParam and keyed by person id.
	 */
	private ConsumeParam mConsumeParam;
	
	private Context mContext;

	public ItemLuck(Context context) {
		super(context);
		mContext=context;
		initView(context);
	}

	/**
	 * Maps a score to 1–5 stars in bands of 20: 75 gives 4, 20 gives 2, and 19 or any negative
	 * gives 1; 80 and above gives 5.
	 */
	private int getStarts(int score) {
		if (score >= 80)
			return 5;
		if (score >= 60)
			return 4;
		if (score >= 40)
			return 3;
		if (score >= 20)
			return 2;
		else
			return 1;
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.item_luck, this, true);
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvBaziYuncheng = (TextView) findViewById(R.id.tv_baziyuncheng_valune);
		tvLiuri = (TextView) findViewById(R.id.tv_liuri_value);
		tvLiuri_star = (TextView) findViewById(R.id.tv_liuri_star_value);
		tvLiuri_star_detail = (TextView) findViewById(R.id.tv_liuri_star_detail_value);
		tvLiuri_remark = (TextView) findViewById(R.id.tv_liuri_remark);
		tvLuck_synthesize_analyse = (TextView) findViewById(R.id.tv_luck_synthesize_analyse_2);
		tvHealthValue = (TextView) findViewById(R.id.tv_health_value);
		tvCareerLuck = (TextView) findViewById(R.id.tv_career_luck);
		tvLoveLuck = (TextView) findViewById(R.id.tv_love_luck);
		tvRemark = (TextView) findViewById(R.id.tv_history_compare_remark);
		tvRemark.setText(R.string.lrs_luck_1_rili_chushi);

		llSynthesize = (LinearLayout) findViewById(R.id.ll_synthesize);
		llCarrer = (LinearLayout) findViewById(R.id.ll_carrer);
		llLove = (LinearLayout) findViewById(R.id.ll_love);
		llDate = (LinearLayout) findViewById(R.id.ll_date);
		llConsume=(LinearLayout) findViewById(R.id.llConsumeParent);
		tvRemark = (TextView) findViewById(R.id.tv_history_compare_remark);
		tvRemark.setText(R.string.lrs_luck_1_rili_chushi);
		rlMonthLuck = (RelativeLayout) findViewById(R.id.rl_month_luck);
		rlRating = (RelativeLayout) findViewById(R.id.rl_rating);
		rlYearAndMonthLuck = (RelativeLayout) findViewById(R.id.rl_year_and_month_luck);
		tvType = (TextView) findViewById(R.id.tv_type);
		tvConsume = (TextView) findViewById(R.id.tvClickToConsume);
		tvType = (TextView) findViewById(R.id.tv_type);
		SOLAR = context.getString(R.string.solar);
		// A single histogram instance is reused, and each show call redraws it into rlMonthLuck
		// and llDate.
		mLuckHistogram = new LuckHistogram(context);
		mSvHeight = DensityUtil.dip2px(context, 150f);
	}

	/**
	 * Rebuilds the data's date text for the header. The text is split on full-width parentheses
	 * into a head (keeping its first two characters), a lunar part split on the year marker, and a
	 * range part. Any exception, such as a missing part or a non-numeric month, returns sDate
	 * unchanged.
	 */
	private String transDateFromat(String sDate, int state) {
		String tmpDate;
		try {
			tmpDate = sDate.replace("）", "");
			String[] tmpStr = tmpDate.split("（");
			tmpStr[0] = tmpStr[0].substring(0, 2);
			String[] tmpStr2 = tmpStr[1].split(YEAR);
			// State 0: head, year, then lunar month and day names, with the third part on a new
			// line.
			switch (state) {
			case 0:
				tmpDate = tmpStr[0] + tmpStr2[0] + YEAR + TransDateFromat(tmpStr2[1]) + "\n" + tmpStr[2];
				break;
			case 1:
				// Removing TO and splitting on SOLAR gives [text before, start, end]; splitting
				// each of start and end on non-digits gives their numeric fields.
				String[] tmpStr3 = tmpStr[2].replace(TO, "").split(SOLAR);
				String[] startDay = tmpStr3[1].split("\\D+");
				String[] endDay = tmpStr3[2].split("\\D+");
				int month = Integer.parseInt(tmpStr2[1].replace(MONTH, "").trim());
				// Only the changing end fields are kept. Start (A,5,3) with end (A,5,9) ends in
				// just 9 and the day marker; end (A,6,2) ends in 6, the month marker, 2 and the
				// day marker; a different first field keeps the whole end.
				if (startDay[0].equals(endDay[0])) // 在一个月份内
				{
					if (startDay[1].equals(endDay[1]))
						tmpDate = LunarText.getMonthName(month) + "\n" + SOLAR + tmpStr3[1] + TO + endDay[2] + DAY;
					else
						tmpDate = LunarText.getMonthName(month) + "\n" + SOLAR + tmpStr3[1] + TO + endDay[1] + MONTH + endDay[2] + DAY;
				} else {
					tmpDate = LunarText.getMonthName(month) + "\n" + SOLAR + tmpStr3[1] + TO + tmpStr3[2];
				}
				tmpDate = tmpStr[0] + tmpStr2[0] + YEAR + tmpDate;
				break;
			// Same shortening as state 1, but only the first field is compared, so the end always
			// keeps month and day, and no lunar month name is added.
			case 2:
				String[] tmpStr4 = tmpStr[2].replace(TO, "").split(SOLAR);
				String[] startDay2 = tmpStr4[1].split("\\D+");
				String[] endDay2 = tmpStr4[2].split("\\D+");
				if (startDay2[0].equals(endDay2[0])) // 在一个月份内
				{
					tmpDate = SOLAR + tmpStr4[1] + TO + endDay2[1] + MONTH + endDay2[2] + DAY;

				} else
					tmpDate = SOLAR + tmpStr4[1] + TO + tmpStr4[2];
				tmpDate = tmpStr[0] + tmpStr2[0] + YEAR + "\n" + tmpDate;
				break;
			}
		} catch (Exception ex) {
			Log.d("debug", "trans date error," + ex.getMessage());
			tmpDate = sDate;
		}
		return tmpDate;
	}

	/**
	 * Turns text such as 5月3日 into LunarText's month name for 5 followed by its day name for 3;
	 * parse errors reach transDateFromat's catch.
	 */
	private String TransDateFromat(String sDate) {
		String[] tmpStr = sDate.split(MONTH);
		String tmpStr2 = tmpStr[1].replace(DAY, "").trim();
		tmpStr[0] = LunarText.getMonthName(Integer.parseInt(tmpStr[0]));
		tmpStr[1] = LunarText.getDayName(Integer.parseInt(tmpStr2));
		return tmpStr[0] + tmpStr[1];
	}

	public int compareBirthday(PersonInfo person) { // 比较生日：-1 生日在目标日期之后，0 相同，1 生日在目标日期之前
		// mTargetDate must be set first; its lunar form is computed even in state 0, which uses
		// only the solar day index.
		DateInfo data = CalendarConverter.toLunar(mTargetDate);

		int nBirthday = -1;

		switch (mState) {
		case 0: // 阳历
			int birthDay = CalendarConverter.toDayIndex(new DateInfo(person.iYear, person.iMonth, person.iDay));
			int targetDay = CalendarConverter.toDayIndex(mTargetDate);
			if (birthDay > targetDay) {
				nBirthday = -1;
				break;
			} else if (birthDay == targetDay) {
				nBirthday = 0;
				break;
			}
			nBirthday = 1;
			break;
		// Compares lunar year, then month. On an equal month number the leap flags decide: both
		// leap or both regular give 0, a leap birth month against a regular target month gives -1,
		// and the reverse gives 1.
		case 1: // 农历
			if (person.iLlYear > data.year) {
				nBirthday = -1;
				break;
			} else if (person.iLlYear == data.year) {
				if (person.iLlMonth > data.month) {
					nBirthday = -1;
					break;
				} else if (person.iLlMonth == data.month) {
					if (person.bLeap) {
						if (data.isRunYue)
							nBirthday = 0;
						else
							nBirthday = -1;
					} else {
						if (data.isRunYue)
							nBirthday = 1;
						else
							nBirthday = 0;
					}
					break;
				}
			}
			// Reached when the birth year is earlier, or when the year is the same and the birth
			// month is earlier.
			nBirthday = 1;
			break;
		// Only the lunar year is compared.
		case 2: // 农历
			if (person.iLlYear > data.year) {
				nBirthday = -1;
				break;
			} else if (person.iLlYear == data.year) {
				nBirthday = 0;
				break;
			}
			nBirthday = 1;
			break;
		// Any other state counts as the same period.
		default:
			nBirthday = 0;
			break;
		}
		return nBirthday;
	}

	public int getAppFunId() {
		return mAppFunId;
	}
	
	/**
	 * Rebuilt only when nothing is cached or the person id differs, so later calls for the same
	 * person return the cached object even if the state or target date has changed.
	 */
	public ConsumeParam getConsumeParam(PersonInfo person){
		if(this.mConsumeParam==null||person.iPeopleId!=this.mConsumeParam.peopleId){
			this.mConsumeParam =  new ConsumeParam(this);
			this.mConsumeParam.peopleId = person.iPeopleId;
			DateInfo date = getTargetDate();
			int dataType=this.mDataType;
			// In state 0 the title uses data type 103, the value state 1 uses, instead of
			// mDataType.
			if(mState==0){
				dataType=103;
			}
			String title;
			
			if (AppConfig2.titleFilter.length()>0) {
				title=ContextHelper.getTitle(dataType, person, date, null).replace(AppConfig2.titleFilter, "");
			}else{
				title=ContextHelper.getTitle(dataType, person, date, null);
			}
			// Removes every occurrence of the character at index 10; a title shorter than 11
			// characters makes substring throw.
			title=title.replace(title.substring(10,11), "");
			this.mConsumeParam.ruleId=String.valueOf(mRuleId);
			this.mConsumeParam.content = person.sPersonName+"|"+title;
		}
		return this.mConsumeParam;
	}

	public int getDataType() {
		return mDataType;
	}

	public int getFlowAppFunId() {
		return mFlowAppFunId;
	}

	public int getHeader() {
		return mHeader;
	}

	/**
	 * Null while a placeholder is shown (mValueState non-zero); otherwise the header date and the
	 * synthesis analysis joined by a colon.
	 */
	public String getShareContent() {
		String content, title, info;

		if (mValueState != 0)
			return null;

		title = tvDate.getText().toString().trim();
		info = tvLuck_synthesize_analyse.getText().toString().trim();

		content = title + ":" + info;

		return content;
	}

	public DateInfo getTargetDate() {
		return mTargetDate.copy();
	}

	/**
	 * Needs an earlier setValueLuck: it marks that stored data paid, redraws it fully and passes
	 * it, with the same type, person and date, to ContextHelper.loadData.
	 */
	public void refreshValue(PersonInfo person) {
		mFlowyearEXP.paid = true;
		setValueLuck(mFlowyearEXP, mTitleEXP);
		new ContextHelper(mContext).loadData(mDataType, person, mTargetDate, mFlowyearEXP);

	}

	public void setConsumedState(){
				if(!AdManager.getInstance(this.mContext).isConsumed()){
					tvConsume.setText(R.string.BtnClickToConsume);
				}else{
					tvConsume.setText(R.string.BtnClickToConsumed);
				}
	}
	
	/**
	 * Loads DemoJsonData for the current state and forces it paid, so the full view is drawn.
	 * State 2 loads no title, and setValueLuck does not read one in that state; any other state
	 * leaves both objects empty.
	 */
	public void setDemoValue() {
		FlowYearExpData demoEXP = new FlowYearExpData();
		QueryResult demoTitle = new QueryResult();

		switch (mState) {
		case 0:
			demoEXP.SetJsonString(DemoJsonData.dayLuck);
			demoTitle.SetJsonString(DemoJsonData.dayTitle);
			break;
		case 1:
			demoEXP.SetJsonString(DemoJsonData.monthLuck);
			demoTitle.SetJsonString(DemoJsonData.monthTitle);
			break;
		case 2:
			demoEXP.SetJsonString(DemoJsonData.yearLuck);
			break;
		}

		demoEXP.paid = true;
		setValueLuck(demoEXP, demoTitle);
	}

	/**
	 * Placeholder mode. strId becomes mValueState, so getShareContent returns null. The rating and
	 * histogram containers are emptied, every text field except the date header shows strId, and
	 * the purchase panel is hidden.
	 */
	public void setLuckByStatement(int strId) {
		mValueState = strId;

		rlMonthLuck.removeAllViews();
		llSynthesize.removeAllViews();
		llCarrer.removeAllViews();
		llLove.removeAllViews();

		tvLiuri_remark.setText(strId);
		tvDate.setText(CalendarConverter.getTitle(getTargetDate(), mState));
		tvBaziYuncheng.setText(strId);
		tvLiuri_star.setText(strId);
		tvLuck_synthesize_analyse.setText(strId);
		tvHealthValue.setText(strId);
		tvCareerLuck.setText(strId);
		tvLoveLuck.setText(strId);
		tvLiuri.setText("");
		tvLiuri_star_detail.setText("");
		
		this.llConsume.setVisibility(View.GONE);
		setConsumedState();
	}

	public void setOnConsumeClickListener(OnClickListener listener){
		this.tvConsume.setOnClickListener(listener);
	}
	
	public void setOnTouch(OnTouchListener touch) {
		findViewById(R.id.scrollView).setOnTouchListener(touch);
	}

	/**
	 * Run before showing data, since every display method branches on mState. It sets the header,
	 * rule and function ids, the data type, and which rating or histogram block is visible.
	 */
	public void setState(int state) {
		mState = state;
		switch (mState) {
		case 0:
			mHeader = R.string.Ciuyung_rili;
			mRuleId = 45011;
			mAppFunId = 5012;
			mFlowAppFunId = 5028;
			mDataType = 102;
			tvRemark.setText(R.string.lrs_luck_1_rili_chushi);
			tvRemark.setVisibility(View.VISIBLE);
			rlYearAndMonthLuck.setVisibility(View.GONE);
			rlRating.setVisibility(View.VISIBLE);
			tvType.setText(R.string.fate_labl_31);
			break;
		case 1:
			mHeader = R.string.Clexunh_rili;
			mRuleId = 45011;
			mDataType = 103;
			mAppFunId = 5011;
			mFlowAppFunId = 5023;
			tvRemark.setText(R.string.lrs_luck_1__rili_chushi);
			tvRemark.setVisibility(View.VISIBLE);
			rlYearAndMonthLuck.setVisibility(View.VISIBLE);
			rlRating.setVisibility(View.GONE);
			tvType.setText(R.string.fate_labl_32);
			break;
		case 2:
			mHeader = R.string.Clexunh_rili_month;
			mRuleId = 45010;
			mDataType = 104;
			mAppFunId = 5010;
			rlRating.setVisibility(View.GONE);
			tvRemark.setVisibility(View.GONE);
			rlYearAndMonthLuck.setVisibility(View.VISIBLE);
			tvType.setText(R.string.fate_labl_33);
			break;
		}
	}

	public void setTarget(DateInfo date) {
		mTargetDate = date;
	}

	/**
	 * Calls setLuckByStatement first, so unpaid data keeps the placeholder texts; only the date
	 * header and bazi lines are filled before the paid check.
	 */
	public void setValueLuck(FlowYearExpData highEXP, QueryResult highTitle) {
		mFlowyearEXP = highEXP;
		mTitleEXP = highTitle;

		setLuckByStatement(R.string.info_sured_pay);

		String title = transDateFromat(highEXP.dateText, mState);
		tvDate.setText(title);

		tvBaziYuncheng.setText(highEXP.baziInfo.yuncheng);
		tvLiuri.setText(highEXP.baziInfo.liuri);
		tvLiuri_star.setText(highEXP.baziInfo.liuriStar);
		tvLiuri_star_detail.setText(highEXP.baziInfo.liuriStarDetail);

		// Unpaid: the purchase panel is shown, the histogram block is hidden, and mValueState
		// stays non-zero.
		if (!highEXP.paid) {
			this.llConsume.setVisibility(View.VISIBLE);
			this.rlYearAndMonthLuck.setVisibility(View.GONE);
			return;
		}

		mValueState = 0;
		// May be null; birthday blanking is then skipped.
		PersonInfo person = PersonManager.getInstance(mContext).getCurrentPerson();

		switch (mState) {

		case 0:
			tvLiuri_remark.setVisibility(View.VISIBLE);
			tvLiuri_remark.setText(mTitleEXP.remark);

			// Each score becomes a 1–5 star row from BaseActivity.getStar; the containers are
			// emptied first so stars never accumulate.
			LinearLayout SynthesizeLL = BaseActivity.getStar(mContext, getStarts(highEXP.rating.synthesize));
			LinearLayout CarrerLL = BaseActivity.getStar(mContext, getStarts(highEXP.rating.career));
			LinearLayout LoveLL = BaseActivity.getStar(mContext, getStarts(highEXP.rating.love));

			llSynthesize.removeAllViews();
			llCarrer.removeAllViews();
			llLove.removeAllViews();

			llSynthesize.addView(SynthesizeLL);
			llCarrer.addView(CarrerLL);
			llLove.addView(LoveLL);
			break;
		case 1:
			rlYearAndMonthLuck.setVisibility(View.VISIBLE);
			tvLiuri_remark.setVisibility(View.VISIBLE);
			tvLiuri_remark.setText(mTitleEXP.remark);

			// One histogram value per luck item, in list order.
			int days = highEXP.luckItems.size();
			MonthLuck = new int[days];
			for (int i = 0; i < days; i++) {
				MonthLuck[i] = highEXP.luckItems.get(i).value;
			}
			
			// 出生前的日期不显示运势
			if (person != null) {
				int result = compareBirthday(person);
				// Entries are blanked only when compareBirthday returns 0 (birthday inside the
				// target period); -1 and 1 leave every value.
				if (result == 0) {
					DateInfo date = CalendarConverter.getLunarBirthday(person);
					// Integer.MIN_VALUE marks entries that must show no value. Born on lunar day 5
					// blanks indices 0–3; day 1 blanks none.
					if (date.day > 1) {
						for (int i = 0; i < date.day - 1; i++) {
							MonthLuck[i] = Integer.MIN_VALUE;
						}
					}
				}
			}

			mLuckHistogram.setData(MonthLuck, mTargetDate, null);
			mLuckHistogram.show(mSvHeight, rlMonthLuck, llDate);
			break;
		case 2:
			rlYearAndMonthLuck.setVisibility(View.VISIBLE);
			tvLiuri_remark.setVisibility(View.GONE);

			int month = highEXP.luckItems.size();
			YearLuck = new int[month];
			MonthName = new String[month];
			for (int i = 0; i < month; i++) {
				YearLuck[i] = highEXP.luckItems.get(i).value;
				MonthName[i] = highEXP.luckItems.get(i).name;
			}

			// 出生前的月份不显示运势
			if (person != null) {
				int result = compareBirthday(person);
				if (result == 0) {
					DateInfo date = CalendarConverter.getLunarBirthday(person);
					// Months are walked in list order up to the birth month. Born in regular month
					// 4, months 1–3 are blanked. Born in leap month 4, months 1–3 and the first
					// entry numbered 4 are blanked, and the walk then stops.
					for (int i = 0; i < month; i++) {
						int nMonth = Integer.valueOf(LunarText.getMonthNumber(MonthName[i]));
						if (date.isRunYue) {
							if (nMonth < date.month) {
								YearLuck[i] = Integer.MIN_VALUE;
								continue;
							} else if(nMonth == date.month){
								YearLuck[i] = Integer.MIN_VALUE;
							}
							break;
						} else {
							if (nMonth < date.month)
								YearLuck[i] = Integer.MIN_VALUE;
							else
								break;
							}
						}
					}
				}

			mLuckHistogram.setData(YearLuck, mTargetDate, MonthName);
			mLuckHistogram.show(mSvHeight, rlMonthLuck, llDate);
			break;
		}

		// Reached only for paid data; the four analysis texts are looked up in highEXP.analyses by
		// category.
		tvLuck_synthesize_analyse.setText(highEXP.analyses.get(LuckCategory.SYNTHESIZE).content);
		tvHealthValue.setText(highEXP.analyses.get(LuckCategory.HEALTH).content);
		tvCareerLuck.setText(highEXP.analyses.get(LuckCategory.CAREER).content);
		tvLoveLuck.setText(highEXP.analyses.get(LuckCategory.LOVE).content);
	}
}
