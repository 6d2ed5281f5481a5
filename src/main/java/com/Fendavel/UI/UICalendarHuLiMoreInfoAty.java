/*
 * Shows a screen with two tabs for searching an almanac: one by keyword and one by a man's and a
 * woman's Shenxiao. The results always open in UIYujiSeachResAty. onCreate wires every control to
 * onClick and sets both dates to today. onClick then opens one of three popups: a keyword list, a
 * date picker or a 12-icon zodiac grid. It can also launch the result screen with "nShowTpye" 0, 1
 * or 2 plus the matching extras. The tab index in selectionMode is shared state. It decides which
 * panel is visible and which of the two dates the date picker edits.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;

import com.Fendavel.ComFun.OtherHelp;
import com.Fendavel.ComFun.WeatherText;
import com.Fendavel.CustomClass.DatePickerPopup;
import com.Fendavel.CustomClass.RecordAdapter;
import com.Fendavel.util2.LunarCalendar;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.RecordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class UICalendarHuLiMoreInfoAty extends UIBaseAty
implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private Button backButton, marriageButton, yujiButton,
			marriageSearchButton, yujiSearchButton;
	Button yujiDateButton, yujiSelectButton, marriageDateButton;
	private ImageButton dropdownSearchButton, searchButton;
	ImageButton manZodiacButton, womanZodiacButton;
	private RadioGroup radioGroup;
	private RadioButton radioYes, radioNo;
	/**
	 * Sent as the "bIsyi" extra with the tab-0 search. It starts true, and the radio group changes
	 * it through onCheckedChanged.
	 */
	private boolean isYi = true;
	/**
	 * Holds three recent-keyword slots read from the "Yuji" preferences under keys Yuji0 to Yuji2.
	 * Each popup or search reloads them from storage instead of trusting this array.
	 */
	private String[] yujiRecords;
	/**
	 * Holds 0 for the yuji tab and 1 for the marriage tab. updateTabs writes it and showDatePopup
	 * reads it to pick which date to edit.
	 */
	int selectionMode = 0;
	/**
	 * Set to false when the list popup opens from the dropdown-search button and to true when it
	 * opens from the selection button. The popup's listener receives this activity.
	 */
	boolean yujiPicking = false;
	/**
	 * Set to true just before the shared zodiac popup opens from the man's button. The matching
	 * flag below is set from the woman's button. Both popups share one grid and one listener
	 * class.
	 */
	boolean manSelected = false;
	boolean womanSelected = false;
	String manShenxiao;
	String womanShenxiao;
	/**
	 * Each of these two dates starts as today in onCreate. Each is sent to the result screen as a
	 * serializable extra under the same key, by whichever search button belongs to its tab.
	 */
	DateInfo yujiDate;
	DateInfo marriageDate;
	/**
	 * Holds 12 icons in the order used by WeatherText.getShenxiaoIndex. showShengxiaoPopup fills
	 * its grid in this same order, so a grid position equals an index into this array.
	 */
	public static final int zodiacIcons[] = { R.drawable.rat, R.drawable.cattle,
		R.drawable.tiger, R.drawable.rabbit, R.drawable.dragon, R.drawable.snake,
		R.drawable.horse, R.drawable.sheep, R.drawable.monkey, R.drawable.chicken,
		R.drawable.dog, R.drawable.pig };

	/**
	 * Only 0 and 1 select a panel. For index 0 the yuji panel is shown and its tab button stops
	 * being clickable, while the marriage panel is hidden and its button stays clickable. Index 1
	 * is the mirror case. Any other value hides both panels and leaves both buttons clickable.
	 */
	private void updateTabs(int nSelectIndex) {
		selectionMode = nSelectIndex;

		yujiButton.setClickable(nSelectIndex != 0);
		if (nSelectIndex == 0) {
			yujiButton.setBackgroundResource(R.drawable.noxuanzhong);
			findViewById(R.id.yujishowId).setVisibility(View.VISIBLE);
		} else {
			yujiButton.setBackgroundResource(R.drawable.xuanzhong);
			findViewById(R.id.yujishowId).setVisibility(View.GONE);
		}
		marriageButton.setClickable(nSelectIndex != 1);
		if (nSelectIndex == 1) {
			marriageButton.setBackgroundResource(R.drawable.noxuanzhong);
			findViewById(R.id.jiehunshowId).setVisibility(View.VISIBLE);
		} else {
			marriageButton.setBackgroundResource(R.drawable.xuanzhong);
			findViewById(R.id.jiehunshowId).setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a focusable popup that lists the stored recent keywords first and then the almanac's
	 * keyword list. A click on a row goes to YujiItemClickListener, which receives the same list
	 * and this popup window.
	 */
	private void showYujiPopup(View anchor) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View yujiList =layoutInflater.inflate(R.layout.yujilist, null, false);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int nHeight = dm.heightPixels;

		int nYTile = 0;
		Rect frame = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		nYTile = frame.top;
		int nTwoGridW = OtherHelp.dipToPx(this, 314f);
		// The popup height is the screen height minus the top of the visible frame minus 40dp. For
		// example, with a height of 1920 px, a frame top of 72 px and 40dp converted to 120 px,
		// the height is 1728 px.
		int nTwoGridH = nHeight - nYTile - OtherHelp.dipToPx(this, 40f);
		PopupWindow yujiWindow = new PopupWindow(yujiList, nTwoGridW, nTwoGridH,
			false);
		yujiWindow.setBackgroundDrawable(this.getResources().getDrawable(
			R.drawable.rounded_corners_pop));
		yujiWindow.setFocusable(true);
		int nGapH = OtherHelp.dipToPx(this, 65f);
		// The popup is centered horizontally, and its top sits 65dp below the top of the anchor's
		// window.
		yujiWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, nGapH);

		ListView yujiListView = (ListView) yujiList.findViewById(R.id.yujilisetId);
		List availableYuji = new ArrayList();

		Vector<String> historyYujiArr = new Vector<String>();
		SharedPreferences sp = getSharedPreferences("Yuji", MODE_PRIVATE);
		yujiRecords = new String[3];
		RecordItem rc;
		// Entries from storage get type 1, and empty slots are skipped. So with only Yuji0 saved,
		// the list starts with one recent row.
		for (int i = 0; i < 3; i++) {
			yujiRecords[i] = new String();
			String sKey = "Yuji" + Integer.toString(i);
			yujiRecords[i] = sp.getString(sKey, "");
			rc = new RecordItem();
			rc.setText(yujiRecords[i]);
			rc.setType(1);
			if (!yujiRecords[i].equals("") && yujiRecords[i].length() > 0)
				availableYuji.add(rc);
		}

		// Almanac keywords get type 0 and are appended after the recent entries, so recent rows
		// always come first.
		dataStore.getAlmanac().getKeywords(historyYujiArr);
		for (int i = 0; i < historyYujiArr.size(); i++) {
			rc = new RecordItem();
			rc.setText((String) historyYujiArr.get(i));
			rc.setType(0);
			availableYuji.add(rc);
		}

		RecordAdapter rcAdapter = new RecordAdapter(yujiListView.getContext(),
			availableYuji);
		// Each row fades in over 50 ms and at the same time slides down over 100 ms from one row
		// height above its place.
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);
		animation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, -1.0f,
			Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(100);
		set.addAnimation(animation);
		// A delay of 0.5 starts each row half an animation length after the row before it, so the
		// rows cascade in.
		LayoutAnimationController controller = new LayoutAnimationController(
			set, 0.5f);
		yujiListView.setLayoutAnimation(controller);
		yujiListView.setAdapter(rcAdapter);
		rcAdapter.refresh();
		yujiListView
			.setOnItemClickListener(new YujiItemClickListener(this, availableYuji, yujiWindow));
	}

	private void showDatePopup(View anchor) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View view = layoutInflater.inflate(R.layout.datectrl, null, false);
		// An alpha of 221 out of 255 makes the picker background slightly see-through.
		view.getBackground().setAlpha(221);
		DatePickerPopup pickerPopup = new DatePickerPopup(view, OtherHelp.dipToPx(this, 300f));
		pickerPopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.calendardatectrl));
		pickerPopup.setFocusable(true);
		pickerPopup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
			0, OtherHelp.dipToPx(this, 5f));
		// The picker starts on the date of the visible tab. The listeners below receive this
		// activity and the popup to apply the choice.
		if (selectionMode == 0)
			pickerPopup.setDate(yujiDate);
		else
			pickerPopup.setDate(marriageDate);
		Button setDateButton = (Button) view.findViewById(R.id.setdateId);
		setDateButton.setOnClickListener(
			new DateSetListener(this, pickerPopup));
		Button setTodayButton = (Button) view.findViewById(R.id.setTodaydateId);
		setTodayButton
			.setOnClickListener(new TodayDateListener(this, pickerPopup));
	}

	/**
	 * Opens a 310dp-wide zodiac grid at the bottom of the screen. A tap on an icon goes to
	 * ShengxiaoItemClickListener with this popup. Closing the popup goes to PopupDismissListener.
	 */
	private void showShengxiaoPopup(View anchor) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View view = layoutInflater.inflate(R.layout.shenxiaoselect, null, false);

		PopupWindow pw = new PopupWindow(
			view,
			OtherHelp.dipToPx(this, 310f),
			WindowManager.LayoutParams.WRAP_CONTENT, false);
		pw.setBackgroundDrawable(this.getResources().getDrawable(
			R.drawable.rounded_corners_pop));
		pw.setFocusable(true);
		pw.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
			0, OtherHelp.dipToPx(this, 5f));

		GridView shengxiaoGrid = (GridView) view
			.findViewById(R.id.selectGridShenxiaoId);
		ArrayList<HashMap<String, Object>> iconsList =
			new ArrayList<HashMap<String, Object>>();
		// Each map holds only a drawable id. SimpleAdapter binds the "ItemImage" key to the view
		// with id ItemImage in each grid cell.
		for (int i = 0; i < 12; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", zodiacIcons[i]);
			iconsList.add(map);
		}

		SimpleAdapter saIconItems = new SimpleAdapter(this, iconsList,
			R.layout.shengxiaoitem, new String[] { "ItemImage" },
			new int[] { R.id.ItemImage });

		shengxiaoGrid.setAdapter(saIconItems);
		shengxiaoGrid.setOnItemClickListener(new ShengxiaoItemClickListener(this, pw));
		pw.setOnDismissListener(new PopupDismissListener(this));
	}

	/**
	 * Loads the three stored keyword slots and passes them with the new keyword to
	 * WeatherText.pushRecent. It writes all three slots back and then opens the result screen in
	 * mode 0 with the keyword as "strCon".
	 */
	public final void searchYuji(String strKeyword) {
		yujiRecords = new String[3];
		SharedPreferences sp = getSharedPreferences("Yuji", MODE_PRIVATE);
		yujiRecords = new String[3];
		for (int i = 0; i < 3; i++) {
			yujiRecords[i] = new String();
			String sKey = "Yuji" + Integer.toString(i);
			yujiRecords[i] = sp.getString(sKey, "");
		}
		// pushRecent changes the array in place. The loop below persists whatever it leaves in the
		// three slots.
		WeatherText.pushRecent(yujiRecords, strKeyword, 0, true);
		SharedPreferences.Editor editor = sp.edit();
		// Every slot is written and committed on its own, so the three keys are always rewritten,
		// even when they are unchanged.
		for (int i = 0; i < 3; i++) {
			String sKey = "Yuji" + Integer.toString(i);
			editor.putString(sKey, yujiRecords[i])
				.commit();
		}
		Intent intent = new Intent(UICalendarHuLiMoreInfoAty.this, UIYujiSeachResAty.class);
		intent.putExtra("nShowTpye", 0);
		intent.putExtra("strCon", strKeyword);
		// All three launches use request code 1.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id that matches neither radio button leaves isYi as it was.
		if (checkedId == this.radioYes.getId())
			isYi = true;
		else
			if (checkedId == this.radioNo.getId())
				isYi = false;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.xialaSeachId:
				yujiPicking = false;
				showYujiPopup(this.findViewById(R.id.morehuanliinfoId));
				break;
			case R.id.jiehunId:
				updateTabs(1);
				// Switching tabs also starts runAsync with a task name for the tab just selected.
				runAsync("JieHunJiRi");
				break;
			case R.id.yujiId: {
				updateTabs(0);
				runAsync("YiJiSeach");
			}
				break;
			case R.id.huanlibackId:
				finish();
				break;
			case R.id.huanliseachId: {
				EditText etKeyword = (EditText) findViewById(R.id.seacheidtId);
				Editable keyword = etKeyword.getEditableText();
				String strKeyword = keyword.toString();
				// Only keywords of 1 to 5 characters are searched. An empty field and a field of
				// six or more characters each show a different toast, and nothing is saved.
				if (strKeyword.length() > 0) {
					if (strKeyword.length() < 6)
						searchYuji(strKeyword);
					else
						OtherHelp.showToast(this, R.string.other_please_input_frequency_less);
				} else {
					OtherHelp.showToast(this, R.string.other_please_input_frequency);
				}
			}
				break;
			case R.id.seletyujiId:
				yujiPicking = true;
				showYujiPopup(this.findViewById(R.id.morehuanliinfoId));
				break;
			case R.id.seletjiehundateId:
				showDatePopup(this.findViewById(R.id.seletyujidateId));
				break;
			case R.id.seletyujidateId:
				showDatePopup(this.findViewById(R.id.seletyujidateId));
				break;
			case R.id.seletManId:
				manSelected = true;
				showShengxiaoPopup(this.findViewById(R.id.morehuanliinfoId));
				break;
			case R.id.seletWumenId:
				womanSelected = true;
				showShengxiaoPopup(this.findViewById(R.id.morehuanliinfoId));
				break;
			case R.id.seletjiehunSeachId: {
				intent = new Intent(this, UIYujiSeachResAty.class);
				intent.putExtra("nShowTpye", 2);
				intent.putExtra("strMen", manShenxiao);
				intent.putExtra("strWomen", womanShenxiao);
				// The marriage search always sends bIsyi as true, no matter which radio button is
				// selected.
				intent.putExtra("bIsyi", true);
				Bundle bundle = new Bundle();
				bundle.putSerializable("com.ralrazo.UICalendarHuLiMoreInfoAty.userInfo", marriageDate);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}
				break;
			case R.id.seletyujiSeachId: {
				intent = new Intent(this, UIYujiSeachResAty.class);
				intent.putExtra("nShowTpye", 1);
				// The keyword is the selection button's current text, trimmed. Until the user
				// picks another, it is the preset text set in onCreate.
				String keyword = yujiSelectButton.getText().toString()
					.trim();
				intent.putExtra("strCon", keyword);
				intent.putExtra("bIsyi", isYi);
				Bundle bundle = new Bundle();
				bundle.putSerializable("com.ralrazo.UICalendarHuLiMoreInfoAty.userInfo", yujiDate);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.morehuanliinfo);

		dropdownSearchButton = (ImageButton) this.findViewById(R.id.xialaSeachId);
		marriageButton = (Button) this.findViewById(R.id.jiehunId);
		yujiButton = (Button) this.findViewById(R.id.yujiId);
		backButton = (Button) this.findViewById(R.id.huanlibackId);
		yujiDateButton = (Button) this.findViewById(R.id.seletyujidateId);
		yujiSelectButton = (Button) this.findViewById(R.id.seletyujiId);
		yujiSearchButton = (Button) this.findViewById(R.id.seletyujiSeachId);
		marriageSearchButton = (Button) this.findViewById(R.id.seletjiehunSeachId);
		manZodiacButton = (ImageButton) this.findViewById(R.id.seletManId);
		womanZodiacButton = (ImageButton) this.findViewById(R.id.seletWumenId);
		marriageDateButton = (Button) this.findViewById(R.id.seletjiehundateId);
		searchButton = (ImageButton) this.findViewById(R.id.huanliseachId);
		radioGroup = (RadioGroup) this.findViewById(R.id.RadioGroupId);
		radioYes = (RadioButton) this.findViewById(R.id.RadioOne);
		radioNo = (RadioButton) this.findViewById(R.id.RadioTwo);

		dropdownSearchButton.setOnClickListener(this);
		marriageButton.setOnClickListener(this);
		yujiButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		yujiDateButton.setOnClickListener(this);

		yujiSelectButton.setOnClickListener(this);
		yujiSearchButton.setOnClickListener(this);
		marriageSearchButton.setOnClickListener(this);

		manZodiacButton.setOnClickListener(this);
		womanZodiacButton.setOnClickListener(this);
		marriageDateButton.setOnClickListener(this);

		radioGroup.setOnCheckedChangeListener(this);

		// Starts on tab 0 with the first radio button checked. This keeps the radio group in step
		// with isYi, which starts true.
		updateTabs(0);
		radioYes.setChecked(true);
		radioNo.setChecked(false);

		// getInstance is called before each static getToday. The two calls give two separate
		// DateInfo objects, so editing one date leaves the other unchanged.
		LunarCalendar.getInstance();
		yujiDate = LunarCalendar.getToday();
		LunarCalendar.getInstance();
		marriageDate = LunarCalendar.getToday();

		String sYearName = Integer.toString(yujiDate.year);
		String sMonthName = Integer.toString(yujiDate.month);
		// The button label is the year followed by "年" and then the month followed by "月", with no
		// day, because the searches cover a whole month.
		yujiDateButton.setText("" + sYearName + "年" + sMonthName + "月");
		yujiSelectButton.setText("洗澡");
		// Both zodiac choices start from today's lunar Shenxiao. The index from getShenxiaoIndex
		// must fall in 0 to 11 to address zodiacIcons.
		LunarInfo lunarInfo = LunarCalendar.getInstance().getLunarInfo(yujiDate);
		manShenxiao = lunarInfo.getShenxiao();
		womanShenxiao = lunarInfo.getShenxiao();
		int nIndex = WeatherText.getShenxiaoIndex(lunarInfo.getShenxiao());
		manZodiacButton.setImageResource(zodiacIcons[nIndex]);
		womanZodiacButton.setImageResource(zodiacIcons[nIndex]);

		sYearName = Integer.toString(marriageDate.year);
		sMonthName = Integer.toString(marriageDate.month);
		marriageDateButton.setText("" + sYearName + "年" + sMonthName + "月");
	}
}
