/*
 * Lists almanac days in a mode chosen by the "nShowTpye" extra: 0 searches a keyword from today
 * onward, 1 searches a keyword within one month, and 2 searches marriage days within one month for
 * two Shenxiao strings. Each search fills two parallel vectors. Each pair of entries becomes a
 * RecordItem shown through YujiResultAdapter, and a message view appears when nothing is found.
 */
package com.Fendavel.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.Fendavel.ComFun.DateHelp;
import com.Fendavel.CustomClass.YujiResultAdapter;
import com.Fendavel.util2.LunarCalendar;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.RecordItem;
import com.Fendavel.Entity.YujiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class UIYujiSeachResAty extends UIBaseAty {
	private ListView resultList = null;
	private List results = null;
	private YujiResultAdapter resultAdapter = null;
	private String keyword;
	private Button backButton;
	private TextView titleText = null;
	/**
	 * Stays -1 until onCreate reads the extra. A value outside 0 to 2 runs no search and shows the
	 * empty message.
	 */
	private int showType = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yujiseachres);
		resultList = (ListView) findViewById(R.id.yujiinfolistId);
		backButton = (Button) findViewById(R.id.seachyujiInfobackId);
		titleText = (TextView) findViewById(R.id.yujietitleTextid);
		View rootView;
		rootView = findViewById(R.id.weathersetId);
		rootView.setBackgroundResource(R.drawable.as_main_background);
		backButton.setOnClickListener(new BackClickListener(this));

		this.keyword = getIntent().getStringExtra("strCon");
		// A missing extra is treated as mode 1.
		showType = getIntent().getIntExtra("nShowTpye", 1);
		Vector<YujiInfo> vecName;
		Vector<DateInfo> vecInfo;
		DateInfo dStart = new DateInfo();
		DateInfo dEnd = new DateInfo();
		vecInfo = new Vector<DateInfo>();
		vecName = new Vector<YujiInfo>();
		// Mode 0 always uses the "宜" title prefix and passes true as the flag.
		if (showType == 0) {
			titleText.setText("宜：" + this.keyword);

			LunarCalendar.getInstance();
			dStart = DateHelp.getEndDate(LunarCalendar.getToday());
			LunarCalendar.getInstance();
			dEnd = LunarCalendar.getToday();

			// Today is passed as the first date and the date from DateHelp.getEndDate as the
			// second, despite the variable names.
			dataStore.getAlmanac().searchYiJi(dEnd, dStart, keyword,
				true, vecName, vecInfo);
		} else
			if (showType == 1) {
				boolean cYiOrJi = getIntent()
					.getBooleanExtra("bIsyi", true);
				if (cYiOrJi)
					titleText.setText("宜：" + this.keyword);
				else
					titleText.setText("忌：" + this.keyword);
				// Modes 1 and 2 need the date extra that UICalendarHuLiMoreInfoAty sends. Only its
				// year and month are used.
				dStart = (DateInfo) getIntent().getSerializableExtra("com.ralrazo.UICalendarHuLiMoreInfoAty.userInfo");
				dStart.day = 1;

				dEnd.year = dStart.year;
				dEnd.month = dStart.month;
				LunarCalendar.getInstance();
				// The range runs from day 1 to the last day of the month. For a month of 30 days,
				// that is day 1 to 30.
				dEnd.day = LunarCalendar.getDaysInMonth(dStart.year, dStart.month);

				dataStore.getAlmanac().searchYiJi(dStart, dEnd, keyword,
					cYiOrJi, vecName, vecInfo);
			} else
				if (showType == 2) {
					titleText.setText("宜：" + getResources().getString(R.string.other_marriage));
					String strMen = getIntent().getStringExtra("strMen");
					String strWomen = getIntent().getStringExtra("strWomen");

					dStart = (DateInfo) getIntent().getSerializableExtra("com.ralrazo.UICalendarHuLiMoreInfoAty.userInfo");
					dStart.day = 1;

					dEnd.year = dStart.year;
					dEnd.month = dStart.month;
					LunarCalendar.getInstance();
					dEnd.day = LunarCalendar.getDaysInMonth(dStart.year, dStart.month);

					dataStore.getAlmanac().searchMarriage(dStart, dEnd, strMen,
						strWomen, vecName, vecInfo);
				}

		results = new ArrayList();
		YujiInfo yujiTemp;
		DateInfo dInfo;
		// The i-th entry of vecName pairs with the i-th date in vecInfo, so the search must fill
		// both to the same length.
		for (int i = 0; i < vecName.size(); i++) {
			String sYearName, sMonthName, sDayName, sText;
			RecordItem record = new RecordItem();
			yujiTemp = vecName.get(i);
			dInfo = vecInfo.get(i);
			sYearName = Integer.toString(dInfo.year);
			sMonthName = Integer.toString(dInfo.month);
			sDayName = Integer.toString(dInfo.day);
			// Dates are joined with dots and no zero padding, so month 3 and day 7 appear as "3"
			// and "7".
			sText = "" + sYearName + "." + sMonthName + "."
				+ sDayName;
			record.setText(sText);
			record.setDescription(yujiTemp.getDescription());
			record.setIndex(yujiTemp.getIndex());
			record.setSubText(yujiTemp.getSubText());
			record.setExtraText(yujiTemp.getExtraText());
			this.results.add(record);
		}

		resultAdapter = new YujiResultAdapter(
			this.resultList.getContext(), results);
		this.resultList.setAdapter(this.resultAdapter);

		// The message view is only ever made visible here and never hidden, so it relies on the
		// layout's starting state.
		if (this.results.size() <= 0)
			findViewById(R.id.mesTextId).setVisibility(View.VISIBLE);
	}
}
