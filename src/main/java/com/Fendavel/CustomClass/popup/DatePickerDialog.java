/*
 * Shows a dialog with year, month and day wheels covering 1901-01-01 to 2099-12-31, and reads the
 * chosen date back from the wheel labels. initViews builds the wheels and seeds them with today.
 * After that, setDate or setDateString move the wheels, and every wheel change calls
 * updateDayRange so the day wheel holds the days of the chosen month. A detail line shows the
 * formatted date with its weekday, or a month prompt in month mode, where the day wheel is hidden
 * and getDateString returns only year and month. The OK button's handler comes from the caller
 * through setOkListener, while today and cancel are handled here.
 */
package com.Fendavel.CustomClass.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class DatePickerDialog implements View.OnClickListener, OnWheelChangedListener {


	private Dialog dialog;
	private Button okButton = null;
	private Button todayButton = null;
	private TextView detailText = null;
	private Context context = null;
	private WheelView monthWheel;
	private WheelView dayWheel;
	/**
	 * Starts as today; used when no date string is given and replaced when the today button is
	 * pressed.
	 */
	private DateInfo selectedDate;
	private WheelView yearWheel;

	/** 0: day; 1: month*/
	private int mode = 0;


	public DatePickerDialog(Context c) {
		context = c;
		initViews();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}


	/**
	 * Reads the numeric label of the current item, so "2024" gives 2024; an empty or non-digit
	 * label gives 0. The wheel's adapter must be a NumericWheelAdapter, as every adapter set in
	 * this class is.
	 */
	private int getWheelValue(WheelView wv) {

		String selectItem = (String) ((NumericWheelAdapter) wv.getViewAdapter()).getItemText(wv.getCurrentItem());

		if (!TextUtils.isEmpty(selectItem) && TextUtils.isDigitsOnly(selectItem)) {
			return Integer.parseInt(selectItem);
		} else {
			return 0;
		}
	}


	/**
	 * Wheel indexes are offsets from each wheel's first value: 2024-05-10 becomes year index 123,
	 * month index 4 and day index 9.
	 */
	private void applyDate(int y, int m, int d) {
		yearWheel.setCurrentItem(y - 1901);
		monthWheel.setCurrentItem(m - 1);
		dayWheel.setCurrentItem(d - 1);
	}

	/**
	 * 根据当前是哪一年(year)，哪一月（month)，更新日的范围
	 */
	private void updateDayRange(WheelView years, WheelView months, WheelView days) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, years.getCurrentItem() + 1901);
		// Calendar months are zero-based, so the month wheel index is used directly; index 4 is
		// May.
		c.set(Calendar.MONTH, months.getCurrentItem());
		// The day is set to 1 so a current day such as 31 cannot roll the month over before the
		// month length is read.
		c.set(Calendar.DAY_OF_MONTH, 1);
		// 获得这个月最大天数
		int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// 修改Day的范围
		int days1 = Math.min(lastDay, days.getCurrentItem() + 1);
		// The day labels are rebuilt as 1..lastDay and the old day is clamped to fit: day 31 with
		// February 2023 selected gives lastDay 28, so the wheel moves to index 27.
		days.setViewAdapter(new WheelItemAdapter(context, 1, lastDay, c.get(Calendar.DAY_OF_MONTH) - 1));
		// 重新给对于控件进行赋值！
		days.setCurrentItem(days1 - 1, true);
	}


	/**
	 * 初始化日期的显示
	 */
	private void initDate(DateInfo d) {
		// A null date falls back to the current date from CalendarUtil.
		if (d == null) {
			d = CalendarUtil.getCurrentDate();
		}
		updateDetail(d);
		// setDate clamps the date and refreshes the detail text again.
		setDate(d);
	}


	private void updateDetail(DateInfo d) {
		// Month mode shows a prompt instead of a date.
		if (mode == 1) {
			detailText.setText(R.string.please_select_month);
		} else {
			// Day mode shows the formatted date followed by its weekday name in Chinese.
			String dateInfoStr = d.getFormatDateStr() + " " + CalendarUtil.getWeekName(d, "Chinese");
			detailText.setText(dateInfoStr);
		}
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.popupdatepicker, null);
		dialog = new Dialog(context);
		dialog.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The window and content backgrounds are transparent, so only the layout's own drawing
		// shows.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		view.setBackgroundResource(android.R.color.transparent);

		detailText = (TextView) view.findViewById(R.id.tvDetail);
		okButton = (Button) view.findViewById(R.id.btOK);
		todayButton = (Button) view.findViewById(R.id.btToday);
		Button cancelButton = (Button) view.findViewById(R.id.btCancel);
		yearWheel = (WheelView) view.findViewById(R.id.wheel_year);
		monthWheel = (WheelView) view.findViewById(R.id.wheel_month);
		dayWheel = (WheelView) view.findViewById(R.id.wheel_day);
		selectedDate = DateInfo.getToday();

		// 添加change事件
		yearWheel.setViewAdapter(new WheelItemAdapter(context, 1901, 2099, 0));
		// Changes on the year and month wheels recompute the day range.
		yearWheel.addChangingListener(this);
		yearWheel.setVisibleItems(5);
		// 添加change事件
		monthWheel.setViewAdapter(new WheelItemAdapter(context, 1, 12, 0));
		monthWheel.addChangingListener(this);
		monthWheel.setVisibleItems(5);
		// The year and month adapters must be in place first, because this reads their current
		// items to size the day wheel.
		updateDayRange(yearWheel, monthWheel, dayWheel);
		dayWheel.addChangingListener(this);
		dayWheel.setVisibleItems(5);

		// Only today and cancel use this listener; OK is wired through setOkListener.
		todayButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		initDate(selectedDate);
	}


	/**
	 * 显示对话框
	 */
	public void show() {
		if (null != dialog) {
			dialog.show();
		}
	}


	/**
	 * Only mode 1 changes the views here: it shows the month prompt, hides the day wheel and
	 * relabels the today button.
	 */
	public void setMode(int m) {
		mode = m;
		if (mode == 1) {
			detailText.setText(R.string.please_select_month);
			dayWheel.setVisibility(View.GONE);
			todayButton.setText(R.string.astro_common_this_month);
		}
	}


	public void setOkListener(View.OnClickListener ok) {
		okButton.setOnClickListener(ok);
	}


	/**
	 * 设置日期，超出范围时取边界值
	 */
	public void setDate(DateInfo date) {
		// Null is ignored. A date that is clamped is changed in place: anything after the upper
		// bound becomes 2099-12-31 and anything before the lower bound becomes 1901-01-01.
		if (date != null) {
			int dateNumber = CalendarUtil.toDateNumber(date);

			if (dateNumber > 20991231) {
				date.setYear(2099);
				date.setMonth(12);
				date.setDay(31);
			} else if (dateNumber < 19010101) {
				date.setYear(1901);
				date.setMonth(1);
				date.setDay(1);
			}
			applyDate(date.getYear(), date.getMonth(), date.getDay());
			updateDetail(date);
		}

	}


	public void setDateString(String date) {
		// Null or empty text reseeds the wheels from selectedDate.
		if (date == null || date.length() == 0) {
			initDate(selectedDate);
			return;
		}

		// Non-empty text is parsed by DateInfo, then clamped and applied by setDate.
		DateInfo dateInfo = new DateInfo(date);
		setDate(dateInfo);
	}


	public String getDateString() {
		String result;

		// Mode 0 gives DateInfo's formatted date. Month mode gives the year and a two-digit month,
		// so 2024 and 5 become "2024-05".
		if (mode == 0) {
			result = getSelectedDate().getFormatDateStr();
		} else {
			DateInfo selected = getSelectedDate();
			result = String.valueOf(selected.year) + "-"
					 + String.format(Locale.getDefault(), "%02d", selected.month);
		}

		return result;
	}


	/**
	 * 判断所选日期是否不晚于今天
	 *
	 * @return boolean  true: 所选日期是今天或今天之前的日期
	 */
	public boolean isTodayOrEarlier() {
		// Compares year, then month, then day, using the wheel labels; equal dates keep true.
		// Today 2024-05-10 with 2024-05-11 selected gives false.
		boolean result = true;
		DateInfo today = DateInfo.getToday();

		int currY = today.getYear();
		int selYear = getWheelValue(yearWheel);
		if (currY != selYear) {
			result = currY > selYear;
		} else {
			int currM = today.getMonth();
			int selMon = getWheelValue(monthWheel);
			if (currM != selMon) {
				result = currM > selMon;
			} else {
				int currD = today.getDay();
				int selDay = getWheelValue(dayWheel);
				if (currD != selDay) {
					result = currD > selDay;
				}
			}
		}

		return result;
	}


	public DateInfo getSelectedDate() {
		// A new DateInfo is built from the three wheel labels on each call.
		DateInfo source = new DateInfo();
		source.setYear(getWheelValue(yearWheel));
		source.setMonth(getWheelValue(monthWheel));
		source.setDay(getWheelValue(dayWheel));
		return source;
	}


	public boolean dismissDialog() {
		boolean result = false;
		// Returns true only when a dialog that was showing got dismissed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			result = true;
		}
		return result;
	}


	public boolean cancel() {
		// cancel behaves exactly like dismissDialog.
		return dismissDialog();
	}


	/**
	 * Registered on all three wheels.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// 只有每一个选项有变化时，才更新天数的范围
		updateDayRange(yearWheel, monthWheel, dayWheel);
	}


	@Override
	public void onClick(View v) {
		// Focus moves to OK before any branch runs.
		okButton.requestFocus();
		int vid = v.getId();

		if (vid == R.id.btCancel) {
			dismissDialog();
		} else if (vid == R.id.btToday) {
			// Today replaces selectedDate and moves the wheels and detail text to it.
			selectedDate = DateInfo.getToday();
			setDate(selectedDate);
		} else {
			okButton.requestFocus();
		}
	}

	/**
	 * NumericWheelAdapter whose text size is fixed at 25 when it is built.
	 */
	public class WheelItemAdapter extends NumericWheelAdapter {
		int lastItem;
		int selected;

		WheelItemAdapter(Context context, int minValue, int maxValue, int curValue) {
			super(context, minValue, maxValue);
			selected = curValue;
			setTextSize(25);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		protected void configureTextView(TextView v) {
			super.configureTextView(v);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			lastItem = index;
			View view = super.getItem(index, cachedView, parent);
			return view;
		}
	}
}
