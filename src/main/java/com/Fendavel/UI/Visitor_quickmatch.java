/*
 * A screen that compares two people in one of four modes, chosen from a tab bar. Mode 0 takes two
 * typed names. Modes 1 and 2 take two values picked from string-array lists, and mode 3 takes two
 * values picked from a calendar popup. In mode 0 the compute button hands the joined names to a
 * result activity, or falls back to a background NameMatchTask. Modes 1–3 run calendarContext's
 * match engine and draw score stars and text in place. The shared `mode` field decides what
 * setupInputs shows, which popup showOptions opens and which branch compute takes.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.R;
import com.Fendavel.CustomClass.View.ElasticScrollView;
import com.Fendavel.CustomClass.popup.CalendarPopup;
import com.Fendavel.CustomClass.popup.ListPopup;
import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.Entity.CoupleMatchResult;
import com.Fendavel.Entity.DateMatchResult;
import com.Fendavel.Entity.IntentKeys;
import com.Fendavel.Entity.NameMatchResult;
import com.Fendavel.Entity.PairMatchResult;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.data.ContextHelper;
import com.Fendavel.util.AppUtils;
import com.Fendavel.util.CalendarConverter;
import com.Fendavel.util.DensityUtil;
import com.Fendavel.util.LunarText;
import com.ralrazo.CommData.DateInfo;

import java.util.HashMap;

/**
 * One listener serves the tabs, pickers, back, confirm and compute; onClick dispatches on the view
 * id, while share goes to the base class's clickShare.
 */
public class Visitor_quickmatch extends BaseActivity implements View.OnClickListener {
	private TextView backButton;
    private TextView confirmButton;
    private TextView shareButton;
	private TextView titleView;
	
	private EditText firstNameInput;
    private EditText secondNameInput;
	/**
	 * Picker fields whose text holds the chosen value in modes 1–3; mode 3 later parses it as
	 * three dash-separated integers.
	 */
	private TextView firstInput;
	private TextView secondInput;
	private TextView firstLabel;
	private TextView secondLabel;
	private TextView resultFirst;
	private TextView resultSecond;
	private LinearLayout starContainer;
	private TextView resultText;
	
    private ElasticScrollView scrollView;
    private RelativeLayout inputPanel;
    private LinearLayout modeBar;
    
    /**
     * 当前模式：0 为姓名配对，3 为日期选择
     */
    private Integer mode = 0;
    
    private String[] defaultList = null;
    private String[] nameList = null;
    private String[] otherList = null;
    private String[] surnames;
    /**
     * Filled for keys 0, 1 and 2 in onCreate; mode 3 has no entry and uses the calendar popup
     * instead.
     */
    private HashMap<Integer, String[]> optionsByMode = new HashMap<Integer, String[]>();
    private ListPopup listDialog;
    private CalendarPopup calendarDialog;
    private ContextHelper requestClient;
    /**
     * Set to "first|second" by the compute branch and read by openResult, so it must be assigned
     * before openResult runs.
     */
    String namePair;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        setContentView(R.layout.quickmatch);
		
		AppConfig2.currentPage = 11;
        requestClient = new ContextHelper(context);

		// These views only need this activity as click listener, so no reference is kept.
		getTextView(R.id.mode_bazi, this);
		getTextView(R.id.mode_star, this);
		getTextView(R.id.mode_baziMatching, this);
		getTextView(R.id.mode_nameMatching, this);
		getTextView(R.id.btn_compute, this);
		backButton = getTextView(R.id.back, this);
		backButton.setVisibility(View.VISIBLE);
		confirmButton = getTextView(R.id.confirm, this);
        shareButton = getTextView(R.id.share, this.clickShare);
		firstLabel = (TextView) findViewById(R.id.person_one);
        secondLabel = (TextView) findViewById(R.id.person_two);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.MatchingTitle);
		firstInput = getTextView(R.id.personOneBirthdayInput, this);
	    secondInput = getTextView(R.id.personTwoBirthdayInput, this);
	    resultFirst = (TextView) findViewById(R.id.person_one_result);
	    resultSecond = (TextView) findViewById(R.id.person_two_result);
	    starContainer = (LinearLayout) findViewById(R.id.star_container);
	    resultText = (TextView) findViewById(R.id.txtResult);
		
	    scrollView = (ElasticScrollView) findViewById(R.id.person_contentLayout);
	    // Starts in mode 0, and the blue bar matches what the name-matching tab sets.
	    mode = 0;
		modeBar = (LinearLayout) findViewById(R.id.mode_color_bar);
		modeBar.setBackgroundResource(R.drawable.blue_bar);
		inputPanel = (RelativeLayout) findViewById(R.id.topLayout);
		firstNameInput = (EditText) findViewById(R.id.personOneNameInput);
		secondNameInput = (EditText) findViewById(R.id.personTwoNameInput);
		
		defaultList = DensityUtil.getDefaultOptions(this);
		nameList = getResources().getStringArray(R.array.nameMatching);
		otherList = getResources().getStringArray(R.array.other);
		surnames = getResources().getStringArray(R.array.surnames);
		optionsByMode.put(0, defaultList);
		optionsByMode.put(1, nameList);
		optionsByMode.put(2, otherList);
		
		// Runs last because it writes into the name inputs found above.
		fillFromUser();
    }
    
    /**
     * 填充用户本人的名字
     */
    private void fillFromUser() {
    	// The owner's name goes into the first field when the owner's sex equals "男", otherwise
    	// into the second, with every "-" removed (for example "A-B" becomes "AB"). Focus then
    	// moves to the other field; with no owner nothing changes.
    	PersonInfo u = userList.getOwner();
    	if (u!=null){
    		if (u.sSex.equals("男")){
    			firstNameInput.setText(u.sPersonName.replace("-", ""));
    			secondNameInput.requestFocus();
    		}else{
    			secondNameInput.setText(u.sPersonName.replace("-", ""));
    			firstNameInput.requestFocus();
    		}
    	}
    }
    
    /**
     * Reads `mode`, so callers assign the new mode first. Both picker texts are always cleared.
     * Mode 0 shows and empties the name edits, puts the hint on them and clears the picker hints;
     * other modes hide the name edits and put the hint on the pickers.
     */
    private void setupInputs(int labelB, int labelC, int labelD) {
    	firstLabel.setText(labelB);
    	secondLabel.setText(labelC);
    	firstInput.setText(null);
	    secondInput.setText(null);
    	if (mode.intValue() == 0){
    		showView(firstNameInput);
    	    showView(secondNameInput);
    		firstNameInput.setText("");
    		secondNameInput.setText("");
    		firstNameInput.setHint(labelD);
    		secondNameInput.setHint(labelD);
    		firstInput.setHint(null);
    		secondInput.setHint(null);
    	}else{
    		goneView(secondNameInput);
    		goneView(firstNameInput);
    		firstInput.setHint(labelD);
    		secondInput.setHint(labelD);
    	}
    }
    
    /**
	 * 显示选择列表
	 */
	private void showOptions(View view){
		// The calendar popup is created once and reset to today on every show. Other modes reuse
		// one list popup whose items are replaced each time; a missing or empty list only shows a
		// failure toast.
		if(mode == 3){
			if(calendarDialog == null){
				calendarDialog = new CalendarPopup(this);
			}
			calendarDialog.setDate(CalendarConverter.getToday());
			calendarDialog.show(view);
		}else{
			String[] list = optionsByMode.get(mode);
			if(list != null && list.length != 0){
				if(listDialog == null){
					listDialog = new ListPopup(context);
				}
				listDialog.setItems(list);
				listDialog.show(view);
			}else{
				showToast(R.string.failed);
			}
		}
		
	}
	
	/**
	 * Exact, case-sensitive match against the loaded surname array; returns false when nothing
	 * matches.
	 */
	private boolean isSurname(String str){
		boolean ret = false;
		for(String s : surnames){
			if(str.equals(s)){
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	final void openResult(String str) {
	    // The result activity receives the matcher's JSON text together with the joined name pair.
	    Bundle params = new Bundle();
	    params.putString(IntentKeys.RESULT, str);
	    params.putString(IntentKeys.NAMES, namePair);
	    AppUtils.startActivity(context, Logined_nameMatchingResult.class, params);
	}
	
	@Override
	public void onClick(View view) {
		// Every click first hides the soft keyboard; any view of this window supplies a valid
		// token.
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(backButton.getWindowToken(), 0);
		
		int id = view.getId();
		switch (id) {
		case R.id.back:
			// Returns -1, Android's RESULT_OK, to the caller before closing.
			this.setResult(-1, this.getIntent());
			finish();
			break;
		case R.id.confirm:
			// Leaves the result view: hides share, results and confirm, and shows the input panel
			// and back button again.
			shareButton.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
			inputPanel.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
			break;
		case R.id.mode_nameMatching:
			// Unlike the other tabs there is no early return, so tapping this tab again still
			// clears and refills the names. It also leaves the scroll view's visibility as it is.
			if(mode.intValue() != 0){
				mode = 0;
			}
			setupInputs(R.string.personOneBirthday, R.string.personTwoBirthday, R.string.birthday_hint);
			fillFromUser();
			modeBar.setBackgroundResource(R.drawable.blue_bar);
			break;
		case R.id.mode_bazi:
			// Tapping the active tab returns at once, keeping what was entered.
			if(mode == 1){
				return;
			}
			mode = 1;
			setupInputs(R.string.personOneName, R.string.personTwoName, R.string.name_hint);
			modeBar.setBackgroundResource(R.drawable.pink_bar);
		    scrollView.setVisibility(View.GONE);
			break;
		case R.id.mode_star:
			if(mode == 2){
				return;
			}
			mode = 2;
			setupInputs(R.string.personNameOne, R.string.personNameTwo, R.string.star_hint);
			modeBar.setBackgroundResource(R.drawable.green_bar);
	        scrollView.setVisibility(View.GONE);
			break;
		case R.id.mode_baziMatching:
			if(mode == 3){
				return;
			}
			mode = 3;
			setupInputs(R.string.personBirthdayOne, R.string.personBirthdayTwo, R.string.birthday_hint1);
			modeBar.setBackgroundResource(R.drawable.yellow_bar);
	        scrollView.setVisibility(View.GONE);
			break;
		case R.id.personOneBirthdayInput:
			// In mode 0 the popup is anchored to the matching name field rather than the tapped
			// picker.
			if (mode.intValue() == 0) {
				showOptions(firstNameInput);
				break;
			}
			showOptions(view);
			break;
		case R.id.personTwoBirthdayInput:
			if (mode.intValue() == 0) {
				showOptions(secondNameInput);
				break;
			}
			showOptions(view);
			break;
		case R.id.btn_compute:
		    if (mode.intValue() == 0) {
		    	String str1 = firstNameInput.getText().toString().trim();
			      boolean isSurname = false;
			      // The surname test runs only for names longer than two characters and checks
			      // their first two. For example "ABCD" tests "AB", while a two-character name
			      // passes false.
			      if (str1.length() > 2) {
			        isSurname = isSurname(str1.substring(0, 2));
			      }
			      str1 = LunarText.normalizeName(str1, Boolean.valueOf(isSurname), context);
			      // An empty normalized name stops the computation without a message.
			      if (!TextUtils.isEmpty(str1)) {
			        String str2 = secondNameInput.getText().toString().trim();
			        isSurname = false;
			        if (str2.length() > 2) {
			          isSurname = isSurname(str2.substring(0, 2));
			        }
			        str2 = LunarText.normalizeName(str2, Boolean.valueOf(isSurname), context);
			        if (!TextUtils.isEmpty(str2)) {
			          // For example "AB" and "CD" become "AB|CD", which is also the name sent in
			          // the query.
			          this.namePair = (str1 + "|" + str2);
			          NameMatchResult result = new NameMatchResult();
			          PersonInfo persons = new PersonInfo();
			          persons.sPersonName = this.namePair;
			          // A true return means the result was filled at once and opens immediately.
			          // Otherwise the task runs only when the network is available, and without it
			          // a connection error toast is shown.
			          if (requestClient.query(110, persons, null, result)) {
			            openResult(result.ToJsonObject().toString());
			          }
			          else if (DensityUtil.isNetworkAvailable(context)) {
			            new NameMatchTask(this, (byte) 0).execute(new String[0]);
			          }
			          else {
			            showToast(R.string.connet_error);
			          }
			        }
		    	}
		    	// Ends mode 0 here, so the checks and result view below serve modes 1–3 only.
		    	break;
		    }
			String firstDate = firstInput.getText().toString().trim();
	        // The message joins the "please input" text with the first field's label.
	        if (firstDate.equals("") || firstDate==null){
	        	DensityUtil.showMessage(context,getResources().getString(R.string.pleaseInput)+firstLabel.getText().toString().trim());
	    	    return;
	        }
	        String secondDate = secondInput.getText().toString().trim();
	        if (secondDate.equals("") || secondDate==null){
	        	DensityUtil.showMessage(context,getResources().getString(R.string.pleaseInput)+secondLabel.getText().toString().trim());
	    	    return;
	        }
	        // Swaps to the result view; onKeyDown uses the share button's visibility to know this
	        // view is showing.
	        inputPanel.setVisibility(View.GONE);
		    confirmButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
		    scrollView.setVisibility(View.VISIBLE);
			switch(this.mode){
			case 1:
				// Both picked texts go to the engine as strings; the score becomes a star row that
				// replaces any earlier one.
				String persons = firstInput.getText().toString().trim();
				String person1 = secondInput.getText().toString().trim();
				PairMatchResult aoBaziMatch = new PairMatchResult();
				calendarContext.getMatchEngine().match(persons, person1, aoBaziMatch);
				this.resultFirst.setText(persons);
				this.resultSecond.setText(person1);
				LinearLayout startMatchLayout = getStar(context, aoBaziMatch.score);
		        starContainer.removeAllViews();
		        starContainer.addView(startMatchLayout);
		        String str = aoBaziMatch.summary;
		        String strTem = aoBaziMatch.detail;
				this.resultText.setText(str + "\n" + strTem);
				break;
				
			case 2:
				String information1 = firstInput.getText().toString().trim();
				String information2 = secondInput.getText().toString().trim();
				CoupleMatchResult aoStarMatch = new CoupleMatchResult();
				calendarContext.getMatchEngine().match(information1,information2, aoStarMatch);
				this.resultFirst.setText(information1);
				this.resultSecond.setText(information2);
				LinearLayout starMatchLayout2 = getStar(context,aoStarMatch.score);
				starContainer.removeAllViews();
				starContainer.addView(starMatchLayout2);
		        String str1 = aoStarMatch.maleText;
		        String str2 = aoStarMatch.femaleText;
		        String str3 = aoStarMatch.conclusion;
		        // The conclusion loses "</p>" tags and gets two fixed text replacements before
		        // display.
		        str3 = str3.replace("</p>", "");
		        str3 = str3.replace("关几", "关已");
		        str3 = str3.replace("關幾", "關已");
				// The two per-person texts lose "<BR>" tags and are shown under gender headers,
				// followed by the conclusion.
				this.resultText.setText(new StringBuilder().append("[男生]\n").
				        append(str1.replace("<BR>", "")).append("\n[女生]\n")
				        .append(str2.replace("<BR>", "")).append("\n").append(str3).toString());
				break;
			case 3:
				String personA = this.firstInput.getText().toString().trim();
				// Each date text must split on "-" into year, month and day in that order; fewer
				// parts or non-numeric parts make the parsing throw.
				String[] information1s = personA.split("-");
			    DateInfo dateInfo1 = new DateInfo();
				dateInfo1.setYear(Integer.parseInt(information1s[0]));
				dateInfo1.setMonth(Integer.parseInt(information1s[1]));
				dateInfo1.setDay(Integer.parseInt(information1s[2]));
		        String personB = this.secondInput.getText().toString().trim();
		        String[] information2s = personB.split("-");
		        DateInfo dateInfo2 = new DateInfo();
		        dateInfo2.setYear(Integer.parseInt(information2s[0]));
		        dateInfo2.setMonth(Integer.parseInt(information2s[1]));
		        dateInfo2.setDay(Integer.parseInt(information2s[2]));
				DateMatchResult aoMatch = new DateMatchResult();
				calendarContext.getMatchEngine().match(dateInfo1, dateInfo2, aoMatch);
				// The raw trimmed texts are shown, not the parsed dates.
				this.resultFirst.setText(firstDate);
				this.resultSecond.setText(secondDate);
				LinearLayout starMatchLayout3 = getStar(context, aoMatch.score);
				starContainer.removeAllViews();
				starContainer.addView(starMatchLayout3);
		        String strBD1 = aoMatch.summary;
		        String strBD2 = aoMatch.detail;
		        String strBD3 = aoMatch.conclusion;
		        // Summary and detail are separated by a newline, but detail and conclusion are
		        // joined directly.
		        this.resultText.setText(strBD1 + "\n" + strBD2 + strBD3);
				break;
			case 0:
				
				break;
			}
			break;
		}
	}
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	  {
	    // While results are shown, any key acts like the confirm button and returns to the input
	    // panel. Returning false keeps the key from closing the screen.
	    if (this.shareButton.getVisibility()==View.VISIBLE)
	    {
	    	this.confirmButton.performClick();
	      return false;
	    }
	    return super.onKeyDown(keyCode, event);
	  }
	
	@Override
	  public void onStart()
	  {
	    super.onStart();
	    // Logs the screen name on every start, not only the first.
	    CommitOperatorLog("Quick_Match");
	  }
	
	@Override
	  protected void sendMicroBlog()
	  {
		String persons = this.getResources().getString(R.string.personOne);
	    String person1 = this.getResources().getString(R.string.personTwo);
	    
	   // The shared text is a header built from the title and both person labels with their shown
	   // results, followed by the result text; the base method then sends it.
	   this.sAbstract = getHeader(titleView.getText().toString(), null, persons + ":" + resultFirst.getText().toString().trim() + "," + person1 + ":" + resultSecond.getText().toString().trim()) + resultText.getText();
	    super.sendMicroBlog();
	  }
	
}
