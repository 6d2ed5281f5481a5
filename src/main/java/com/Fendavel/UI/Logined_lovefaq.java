/*
 * Shows a logged-in user's love-timing results as rows of years, collects their yes/no answers
 * about past years, and sends that feedback through background tasks. loadData picks where the
 * data comes from: bundled sample JSON for a person id of -1, a cached result, or a network task.
 * bindFaqResult then fills the form step. submitForm checks the answers and moves to the result
 * step, where one of four list builders fills topContainer and bottomContainer according to
 * selectedType. nextStep checks those answers and any required date fields, then moves to the
 * complete step. The answer vectors are shared state: each builder clears and refills them, and
 * the validators and collectAnswers read them.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Fendavel.CustomClass.dialog.LoadingDialog;
import com.Fendavel.Entity.AppConfig;
import com.Fendavel.Entity.AppConstants;
import com.Fendavel.Entity.FaqResult;
import com.Fendavel.Entity.UserInfo;
import com.Fendavel.UI.Base.LoginedActivity;
import com.Fendavel.util.NetworkUtils;
import com.ralrazo.CommData.DateInfo;

import java.util.Vector;

public class Logined_lovefaq extends LoginedActivity implements View.OnTouchListener {
	
	/**
	 * Account id read from the login manager in onCreate.
	 */
	long uapUid;
	
	/**
	 * The user whose data was last loaded; processAfterSys compares its iPeopleId with the current
	 * user to detect a switch of person.
	 */
	UserInfo currentUser;

	private TextView shareText = null;


	private LinearLayout itemContainer = null;
	LinearLayout topContainer = null;
	private LinearLayout bottomContainer = null;

	private TextView titleText = null;
	private LinearLayout headerLayout = null;
	private String indent_e = "    ";
	/**
	 * Filled from a string resource in onCreate.
	 */
	private String subtitle = null;

	
	/**
	 * The three step layouts. onCreate hides the last two so only the form shows at first.
	 * submitForm switches to resultLayout, and nextStep switches to completeLayout.
	 */
	LinearLayout formLayout = null;
	LinearLayout resultLayout = null;
	LinearLayout completeLayout = null;
	private LinearLayout bottomLayout = null;
	
 
	LinearLayout optionLayout1 = null;
	LinearLayout optionLayout2 = null;
	LinearLayout optionLayout3 = null;

	
	/**
	 * Holds the rating stars and texts that bindSummary fills; it is hidden whenever a step
	 * changes.
	 */
	LinearLayout summaryLayout = null;
	
	Button submitButton = null;
	private Button nextButton = null;
	private Button backButton = null;
	Button cancelButton = null;
	private Button shareButton = null;
	private Button cancelButton2 = null;
	private Button finishButton = null;
	
 
	private RadioButton optionRadio1 = null;
	private RadioButton optionRadio2 = null;
	private RadioButton optionRadio3 = null;	
	private RadioButton optionRadio4 = null;
	
	
	private LinearLayout starContainer = null;
	private TextView nameText = null;
	
	/**
	 * Set just before each SubmitFeedbackTask starts: 0 from submitForm, 5 from nextStep when
	 * selectedType is 0, otherwise equal to selectedType.
	 */
	int requestType = 0;
	/**
	 * Chooses the branch in submitForm's switch (0 to 3) and which date fields nextStep requires
	 * (2 or 3).
	 */
	int selectedType = 0;
	
	int retryCounter = 0;
	int pageCounter;	
	
	EditText feedbackEdit = null;

	TextView introText = null;
	TextView firstDateText = null;
	TextView secondDateText = null;
	TextView marriageDateText = null;
	TextView loveTimeText = null;
	TextView weddingDrinkText = null;
	TextView partnerBirthText = null;
	TextView marriageCertText = null;
	TextView divorceDateText = null;
	TextView partnerBirthDateText = null;
	
	TextView labelText = null;

	
	TextView summaryNameText = null;
	TextView summaryInfoText = null;
	private TextView unusedText = null;
	TextView summaryDetailText = null;
	
	/**
	 * Rows from the form step built by bindFaqResult. topAnswers and bottomAnswers hold the rows
	 * of the result step built by the list builders. All three are created in onCreate before
	 * loadData, because every builder clears them first.
	 */
	Vector<AnswerItem> answerItems = null;
	Vector<AnswerItem> topAnswers = null;
	Vector<AnswerItem> bottomAnswers = null;
	
	LoadingDialog loadingDialog = null;
	LayoutInflater inflater;
	Context hostContext;
	
	/**
	 * The result that submitForm's list builders read. It starts empty in onCreate and is replaced
	 * on a cache hit in submitForm.
	 */
	FaqResult loveInfo = null;
	FaqResult tempInfo = null;

	DateInfo dateInfo = null;
	
	/**
	 * Converts 12dp to whole pixels by rounding to nearest: density 1.5 gives 18 + 0.5 = 18.5,
	 * truncated to 18, and density 1.33 gives 15.96 + 0.5 = 16.46, truncated to 16.
	 */
	private static int toDp12Px(Context paramContext)
	{
		return (int)(12.0F*paramContext.getResources().getDisplayMetrics().density + 0.5F);
	}
	

	
	private void showStringRes(int paramInt)
	{
		getResources().getString(paramInt);
		new LinearLayout.LayoutParams(-1, -1);
	}
	
	/**
	 * Rebuilds the form list from a result. Each year before maxYear becomes an answer row with
	 * three radio buttons, added to answerItems in list order. Each later year becomes a future
	 * row whose stars come from futureStars. If today's year is Y, maxYear is Y+1, so the year Y
	 * itself still counts as past.
	 */
	private void bindFaqResult(FaqResult baseInfo)
	{
		int maxYear = DateInfo.getToday().year + 1;
		
		nameText.setText(baseInfo.title);
		// The overall star level of the result goes into the fixed star container above the list.
		LinearLayout local = getStar(context, baseInfo.starLevel);
		starContainer.removeAllViews();
		starContainer.addView(local);
		// Both views and answer rows are cleared, so binding again after a reload or a sync
		// replaces the list instead of adding a second copy.
		itemContainer.removeAllViews();
		answerItems.clear();
		for(int i = 0; i < baseInfo.loveYears.size(); i++)
        {
			View localview;
			
			if(baseInfo.loveYears.get(i).year < maxYear)
			{
				localview = inflater.inflate(R.layout.love_answer_item, null);
				AnswerItem item = new AnswerItem(this, (byte) 0);
				item.index = i;
				item.year = baseInfo.loveYears.get(i).year;
				item.level = baseInfo.loveYears.get(i).level;
				item.firstOption = (RadioButton)localview.findViewById(R.id.love_option_radio_yes);
				item.secondOption = (RadioButton)localview.findViewById(R.id.love_option_radio_no);
				item.thirdOption = (RadioButton)localview.findViewById(R.id.love_option_radio_unknow);
				answerItems.add(item);
			}
			else
			{
				localview = inflater.inflate(R.layout.love_future_item, null);
				LinearLayout dynstar = (LinearLayout)localview.findViewById(R.id.awesome_container);
				LinearLayout starview = getStar(context, baseInfo.loveYears.get(i).futureStars);
				dynstar.removeAllViews();
				dynstar.addView(starview);
			}
			
			TextView localTextView = (TextView)localview.findViewById(R.id.year_text);
			localTextView.setText(String.valueOf(baseInfo.loveYears.get(i).year));
			
			// Past rows get their own star count here from stars. Future rows already had their
			// star container filled from futureStars above.
			if(baseInfo.loveYears.get(i).year < maxYear)
			{
				LinearLayout levelstar = (LinearLayout)localview.findViewById(R.id.awesome_container);
				LinearLayout levelview = getStar(context, baseInfo.loveYears.get(i).stars);
				levelstar.removeAllViews();
				levelstar.addView(levelview);
			}
			
			itemContainer.addView(localview);
        }
	}

	/**
	 * Does the same user checks as loadData, but skips the cache: a real person always triggers
	 * ReloadLoveInfoTask when connected.
	 */
	void reloadForUser(UserInfo user)
	{
		if(user == null)
		{
			showToast(R.string.dialog_not_yet_final_layout_login);
			finish();
		}
		else
		{
			currentUser = user;
			sAbstract = "";
			if (user.iPeopleId == -1)
			{
				loadLocalData();
			}
			else if(NetworkUtils.isConnected(hostContext))
			{
				new ReloadLoveInfoTask(this, (byte) 0).execute(new Void[0]);
			}
			else
			{
				showStringRes(R.string.connection_text);
			}
		}
	}
	
	/**
	 * Builds both result lists from loveYears (top) and troubleYears (bottom). Only levels 1 and 2
	 * are kept. A red header is inserted whenever the level differs from the previous kept row.
	 * level starts at 0, so the first kept row always gets one, and a list not grouped by level
	 * would repeat headers.
	 */
	final void fillTopList(FaqResult baseInfo)
	{
		int i = 0;
		int level = 0;
		int maxYear = DateInfo.getToday().year + 1;
		View quesview;

		topContainer.removeAllViews();
		topAnswers.clear();
		level = 0; 
		for(i = 0; i < baseInfo.loveYears.size() ; i++)
		{
			if(baseInfo.loveYears.get(i).level > 2 )
				continue;
			
			if(level != baseInfo.loveYears.get(i).level){
				TextView levelTextView = new TextView(hostContext) ;
				// Because of the filter above, only levels 1 and 2 reach this switch. Any other
				// value would leave the header's text unset while still adding it.
				switch (baseInfo.loveYears.get(i).level) {
				case 1:
					levelTextView.setText("可能性最大的年份") ;
					break;
				case 2:
					levelTextView.setText("可能性次大的年份") ;
					break;
				case 3:
					levelTextView.setText("可能性为中的年份") ;
					break;
				case 4:
					levelTextView.setText("其他可能的年份") ;
					break;
				default:
					break;
				}
				// The size is already converted to pixels, so it is passed as COMPLEX_UNIT_PX and
				// is not scaled a second time.
				levelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toDp12Px(hostContext));
				levelTextView.setTextColor(getResources().getColor(R.color.red_color));
				levelTextView.setVisibility(ViewGroup.VISIBLE);
				topContainer.addView(levelTextView);
				level =  baseInfo.loveYears.get(i).level;
			}       
			
			if(baseInfo.loveYears.get(i).year < maxYear)
			{
				quesview = inflater.inflate(R.layout.love_answer_item_ignore, null);
				AnswerItem item = new AnswerItem(this, (byte) 0);
				item.index = i;
				item.year = baseInfo.loveYears.get(i).year;
				item.level = baseInfo.loveYears.get(i).level;
				item.firstOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_yes);	
				// In this list the first two options are relabelled as in love and broken up.
				// collectAnswers later stores this visible text as the answer.
				item.firstOption.setText("恋爱");
				item.secondOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_unknow);
				item.secondOption.setText("分手");
				item.thirdOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_ignore);
				topAnswers.add(item);			
			}
			else
			{
				quesview = inflater.inflate(R.layout.love_future_item, null);
				LinearLayout dynstar = (LinearLayout)quesview.findViewById(R.id.awesome_container);
				LinearLayout starview = getStar(context, baseInfo.loveYears.get(i).futureStars);
				dynstar.removeAllViews();
				dynstar.addView(starview);
				
			}
			
			TextView localTextView = (TextView)quesview.findViewById(R.id.year_text);
			localTextView.setText(String.valueOf(baseInfo.loveYears.get(i).year));
			localTextView = (TextView)quesview.findViewById(R.id.message_text);
			localTextView.setText(String.valueOf(baseInfo.loveYears.get(i).message));
			// Future love rows are inflated and filled, but only past rows are added to
			// topContainer.
			if(baseInfo.loveYears.get(i).year < maxYear)
				topContainer.addView(quesview);			
		}

		bottomContainer.removeAllViews();
		
		level = 0;
		bottomAnswers.clear();
		int indent = 0;
		// The bottom list counts future rows in indent and checks it at the top of each pass.
		// After the second future row, the next pass breaks, so at most two future rows appear.
		// Years at maxYear + 10 or later are skipped, for example any year from Y+11 on when
		// today's year is Y.
		for(i = 0; i < baseInfo.troubleYears.size(); i++)
		{
			if(indent > 1)
				break;
			
			if(baseInfo.troubleYears.get(i).level > 2 )
				continue;
			
			if(baseInfo.troubleYears.get(i).year >= maxYear + 10)
				continue;
			
			if(level != baseInfo.troubleYears.get(i).level){
				TextView levelTextView = new TextView(hostContext) ;
				switch (baseInfo.troubleYears.get(i).level) {
				case 1:
					levelTextView.setText("可能性最大的年份") ;
					break;
				case 2:
					levelTextView.setText("可能性次大的年份") ;
					break;
				case 3:
					levelTextView.setText("可能性为中的年份") ;
					break;
				case 4:
					levelTextView.setText("其他可能的年份") ;
					break;
				default:
					break;
				}
				levelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toDp12Px(hostContext));
				levelTextView.setTextColor(getResources().getColor(R.color.red_color));
				levelTextView.setVisibility(ViewGroup.VISIBLE);
				bottomContainer.addView(levelTextView);
				level =  baseInfo.troubleYears.get(i).level;
			}       
			
			// Past trouble rows still create entries in bottomAnswers, yet the check below adds
			// only rows with year at or after maxYear to bottomContainer.
			if(baseInfo.troubleYears.get(i).year < maxYear)
			{
				quesview = inflater.inflate(R.layout.love_answer_item_ignore, null);
				AnswerItem item = new AnswerItem(this, (byte) 0);
				item.index = i;
				item.year = baseInfo.troubleYears.get(i).year;
				item.level = baseInfo.troubleYears.get(i).level;
				item.firstOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_yes);				
				item.secondOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_unknow);	
				item.thirdOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_ignore);
				bottomAnswers.add(item);
			}
			else
			{
				indent++;
				quesview = inflater.inflate(R.layout.love_future_item, null);
				LinearLayout dynstar = (LinearLayout)quesview.findViewById(R.id.awesome_container);
				LinearLayout starview = getStar(context, baseInfo.troubleYears.get(i).futureStars);
				dynstar.removeAllViews();
				dynstar.addView(starview);
			}
			
			TextView localTextView = (TextView)quesview.findViewById(R.id.year_text);
			localTextView.setText(String.valueOf(baseInfo.troubleYears.get(i).year));
			localTextView = (TextView)quesview.findViewById(R.id.message_text);
			localTextView.setText(String.valueOf(baseInfo.troubleYears.get(i).message));
			if(baseInfo.troubleYears.get(i).year >= maxYear)
				bottomContainer.addView(quesview);			
		}
		
		// When no future trouble row was shown, a single placeholder row is added with zero stars,
		// the year text for none yet, and a message that no later unfavourable year was found.
		if(indent == 0){
			quesview = inflater.inflate(R.layout.love_future_item, null);
			LinearLayout dynstar = (LinearLayout)quesview.findViewById(R.id.awesome_container);
			LinearLayout starview = getStar(context, 0);
			dynstar.removeAllViews();
			dynstar.addView(starview);
			TextView dynYear = (TextView)quesview.findViewById(R.id.year_text);
			dynYear.setText("暂无");
			dynYear = (TextView)quesview.findViewById(R.id.message_text);
			dynYear.setText("恭喜你，己有算法中找不到后续不顺的年份！");	
			bottomContainer.addView(quesview);
		}
	}


	/**
	 * Works like fillTopList with three differences. The love list keeps only level 1 rows. The
	 * trouble list has no level filter, so headers for levels 3 and 4 can appear. The radio labels
	 * keep their layout text.
	 */
	final void fillRecentList(FaqResult baseInfo)
	{
		int i = 0;
		int level = 0;
		int maxYear = DateInfo.getToday().year + 1;
		View quesview;

		topContainer.removeAllViews();
		topAnswers.clear();
		level = 0;
		for(i = 0; i < baseInfo.loveYears.size() ; i++)
		{
			if(baseInfo.loveYears.get(i).level > 1 )
				continue;
			
			if(level != baseInfo.loveYears.get(i).level){
				
				TextView localTextView = new TextView(hostContext) ;
				switch (baseInfo.loveYears.get(i).level) {
				case 1:
					localTextView.setText("可能性最大的年份") ;
					break;
				case 2:
					localTextView.setText("可能性次大的年份") ;
					break;
				case 3:
					localTextView.setText("可能性为中的年份") ;
					break;
				case 4:
					localTextView.setText("其他可能的年份") ;
					break;
				default:
					break;
				}
				localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toDp12Px(hostContext));
				localTextView.setTextColor(getResources().getColor(R.color.red_color));
				localTextView.setVisibility(ViewGroup.VISIBLE);
				topContainer.addView(localTextView);
				level =  baseInfo.loveYears.get(i).level;
			}       
			
			if(baseInfo.loveYears.get(i).year < maxYear)
			{
				quesview = inflater.inflate(R.layout.love_answer_item_ignore, null);
				AnswerItem item = new AnswerItem(this, (byte) 0);
				item.index = i;
				item.year = baseInfo.loveYears.get(i).year;
				item.level = baseInfo.loveYears.get(i).level;
				item.firstOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_yes);				
				item.secondOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_unknow);				
				item.thirdOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_ignore);
				topAnswers.add(item);			
			}
			else
			{
				quesview = inflater.inflate(R.layout.love_future_item, null);
				LinearLayout dynstar = (LinearLayout)quesview.findViewById(R.id.awesome_container);
				LinearLayout starview = getStar(context, baseInfo.loveYears.get(i).futureStars);
				dynstar.removeAllViews();
				dynstar.addView(starview);
				
			}
			
			TextView localTextView = (TextView)quesview.findViewById(R.id.year_text);
			localTextView.setText(String.valueOf(baseInfo.loveYears.get(i).year));
			localTextView = (TextView)quesview.findViewById(R.id.message_text);
			localTextView.setText(String.valueOf(baseInfo.loveYears.get(i).message));
			if(baseInfo.loveYears.get(i).year < maxYear)
				topContainer.addView(quesview);			
		}

		bottomContainer.removeAllViews();
		
		level = 0;
		bottomAnswers.clear();
		int indent = 0;
		for(i = 0; i < baseInfo.troubleYears.size(); i++)
		{
			if(indent > 1)
				break;
			
			// Only the ten-year limit applies here. Every level passes, and headers change as
			// levels change.
			if(baseInfo.troubleYears.get(i).year >= maxYear + 10)
				continue;
			
			if(level != baseInfo.troubleYears.get(i).level){
				TextView localTextView = new TextView(hostContext) ;
				switch (baseInfo.troubleYears.get(i).level) {
				case 1:
					localTextView.setText("可能性最大的年份") ;
					break;
				case 2:
					localTextView.setText("可能性次大的年份") ;
					break;
				case 3:
					localTextView.setText("可能性为中的年份") ;
					break;
				case 4:
					localTextView.setText("其他可能的年份") ;
					break;
				default:
					break;
				}
				localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toDp12Px(hostContext));
				localTextView.setTextColor(getResources().getColor(R.color.red_color));
				localTextView.setVisibility(ViewGroup.VISIBLE);
				bottomContainer.addView(localTextView);
				level =  baseInfo.troubleYears.get(i).level;
			}       
			
			if(baseInfo.troubleYears.get(i).year < maxYear)
			{
				quesview = inflater.inflate(R.layout.love_answer_item_ignore, null);
				AnswerItem item = new AnswerItem(this, (byte) 0);
				item.index = i;
				item.year = baseInfo.troubleYears.get(i).year;
				item.level = baseInfo.troubleYears.get(i).level;
				item.firstOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_yes);				
				item.secondOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_unknow);	
				item.thirdOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_ignore);
				bottomAnswers.add(item);
			}
			else
			{
				indent++;
				quesview = inflater.inflate(R.layout.love_future_item, null);
				LinearLayout dynstar = (LinearLayout)quesview.findViewById(R.id.awesome_container);
				LinearLayout starview = getStar(context, baseInfo.troubleYears.get(i).futureStars);
				dynstar.removeAllViews();
				dynstar.addView(starview);
			}
			
			TextView localTextView = (TextView)quesview.findViewById(R.id.year_text);
			localTextView.setText(String.valueOf(baseInfo.troubleYears.get(i).year));
			localTextView = (TextView)quesview.findViewById(R.id.message_text);
			localTextView.setText(String.valueOf(baseInfo.troubleYears.get(i).message));
			if(baseInfo.troubleYears.get(i).year >= maxYear)
				bottomContainer.addView(quesview);			
		}
		
		if(indent == 0){
			quesview = inflater.inflate(R.layout.love_future_item, null);
			LinearLayout dynstar = (LinearLayout)quesview.findViewById(R.id.awesome_container);
			LinearLayout starview = getStar(context, 0);
			dynstar.removeAllViews();
			dynstar.addView(starview);
			TextView dynYear = (TextView)quesview.findViewById(R.id.year_text);
			dynYear.setText("暂无");
			dynYear = (TextView)quesview.findViewById(R.id.message_text);
			dynYear.setText("恭喜你，己有算法中找不到后续不顺的年份！");	
			bottomContainer.addView(quesview);
		}
	}	

	/**
	 * Fills the summary layout: title and summary text, two star ratings and the detail text. Each
	 * rating is clamped before drawing, so a rating of 0 or less draws 1 star and 7 draws 5.
	 */
	void bindSummary(FaqResult baseInfo)
	{
		LinearLayout firstStars = (LinearLayout)summaryLayout.findViewById(2131493269);
		// ratings are shown with 1 to 5 stars
		int firstRating = baseInfo.firstRating;
		if(firstRating <= 0)
			firstRating = 1;
		if(firstRating > 5)
			firstRating = 5;
		LinearLayout firstView = getStar(context, firstRating);
		firstStars.removeAllViews();
		firstStars.addView(firstView);
		summaryNameText.setText(baseInfo.title);
		summaryInfoText.setText(baseInfo.summary);
		LinearLayout secondStars = (LinearLayout)summaryLayout.findViewById(2131493277);
		int secondRating = baseInfo.secondRating;
		if(secondRating <= 0)
			secondRating = 1;
		if(secondRating > 5)
			secondRating = 5;
		LinearLayout secondView = getStar(context, secondRating);
		secondStars.removeAllViews();
		secondStars.addView(secondView);
		summaryDetailText.setText(baseInfo.detail);
	}

	/**
	 * Used for a person id of -1. It parses the bundled sample JSON into a new result and binds
	 * it, with no cache or network access.
	 */
	final void loadLocalData()
	{	
		FaqResult local = new FaqResult();
		local.SetJsonString(AppConstants.sampleLoveJson);
		userList.getCurrentUser();
		bindFaqResult(local);
	}
	
    
    /**
     * Swaps the roles of the two sources: troubleYears fill the top list and loveYears the bottom
     * list, both limited to levels 1 and 2. No placeholder row is added when no future love year
     * shows up.
     */
    final void fillBottomList(FaqResult baseInfo)
	{
		int i = 0;
		int level = 0;
		int maxYear = DateInfo.getToday().year + 1;
		View quesview;

		topContainer.removeAllViews();
		topAnswers.clear();
		level = 0;
		for(i = 0; i < baseInfo.troubleYears.size() ; i++)
		{
			if(baseInfo.troubleYears.get(i).level > 2 )
				continue;
			
			if(level != baseInfo.troubleYears.get(i).level){
				
				TextView localTextView = new TextView(hostContext) ;
				switch (baseInfo.troubleYears.get(i).level) {
				case 1:
					localTextView.setText("可能性最大的年份") ;
					break;
				case 2:
					localTextView.setText("可能性次大的年份") ;
					break;
				case 3:
					localTextView.setText("可能性为中的年份") ;
					break;
				case 4:
					localTextView.setText("其他可能的年份") ;
					break;
				default:
					break;
				}
				localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toDp12Px(hostContext));
				localTextView.setTextColor(getResources().getColor(R.color.red_color));
				localTextView.setVisibility(ViewGroup.VISIBLE);
				topContainer.addView(localTextView);
				level =  baseInfo.troubleYears.get(i).level;
			}       
			
			if(baseInfo.troubleYears.get(i).year < maxYear)
			{
				quesview = inflater.inflate(R.layout.love_answer_item_ignore, null);
				AnswerItem item = new AnswerItem(this, (byte) 0);
				item.index = i;
				item.year = baseInfo.troubleYears.get(i).year;
				item.level = baseInfo.troubleYears.get(i).level;
				item.firstOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_yes);				
				item.secondOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_unknow);				
				item.thirdOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_ignore);
				topAnswers.add(item);			
			}
			else
			{
				quesview = inflater.inflate(R.layout.love_future_item, null);
				LinearLayout dynstar = (LinearLayout)quesview.findViewById(R.id.awesome_container);
				LinearLayout starview = getStar(context, baseInfo.troubleYears.get(i).futureStars);
				dynstar.removeAllViews();
				dynstar.addView(starview);
				
			}
			
			TextView localTextView = (TextView)quesview.findViewById(R.id.year_text);
			localTextView.setText(String.valueOf(baseInfo.troubleYears.get(i).year));
			localTextView = (TextView)quesview.findViewById(R.id.message_text);
			localTextView.setText(String.valueOf(baseInfo.troubleYears.get(i).message));
			// This test uses <=, so a row for exactly maxYear is added to the top list here as
			// well as past years.
			if(baseInfo.troubleYears.get(i).year <= maxYear)
				topContainer.addView(quesview);			
		}

		bottomContainer.removeAllViews();
		
		level = 0;
		bottomAnswers.clear();
		int indent = 0;
		for(i = 0; i < baseInfo.loveYears.size(); i++)
		{
			if(indent > 1)
				break;
			
			if(baseInfo.loveYears.get(i).level > 2 )
				continue;
			
			if(level != baseInfo.loveYears.get(i).level){
				TextView localTextView = new TextView(hostContext) ;
				switch (baseInfo.loveYears.get(i).level) {
				case 1:
					localTextView.setText("可能性最大的年份") ;
					break;
				case 2:
					localTextView.setText("可能性次大的年份") ;
					break;
				case 3:
					localTextView.setText("可能性为中的年份") ;
					break;
				case 4:
					localTextView.setText("其他可能的年份") ;
					break;
				default:
					break;
				}
				localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toDp12Px(hostContext));
				localTextView.setTextColor(getResources().getColor(R.color.red_color));
				localTextView.setVisibility(ViewGroup.VISIBLE);
				bottomContainer.addView(localTextView);
				level =  baseInfo.loveYears.get(i).level;
			}       
			
			if(baseInfo.loveYears.get(i).year < maxYear)
			{
				quesview = inflater.inflate(R.layout.love_answer_item_ignore, null);
				AnswerItem item = new AnswerItem(this, (byte) 0);
				item.index = i;
				item.year = baseInfo.loveYears.get(i).year;
				item.level = baseInfo.loveYears.get(i).level;
				item.firstOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_yes);				
				item.secondOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_unknow);	
				item.thirdOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_ignore);
				bottomAnswers.add(item);
			}
			else
			{
				indent++;
				quesview = inflater.inflate(R.layout.love_future_item, null);
				LinearLayout dynstar = (LinearLayout)quesview.findViewById(R.id.awesome_container);
				LinearLayout starview = getStar(context, baseInfo.loveYears.get(i).futureStars);
				dynstar.removeAllViews();
				dynstar.addView(starview);
			}
			
			TextView localTextView = (TextView)quesview.findViewById(R.id.year_text);
			localTextView.setText(String.valueOf(baseInfo.loveYears.get(i).year));
			localTextView = (TextView)quesview.findViewById(R.id.message_text);
			localTextView.setText(String.valueOf(baseInfo.loveYears.get(i).message));
			// Like the other bottom lists, only rows at or after maxYear are added to the
			// container, and the loop stops after two future rows.
			if(baseInfo.loveYears.get(i).year >= maxYear)
				bottomContainer.addView(quesview);			
		}
	}

	/**
	 * Handles the form step's submit. Without a login it goes to the login screen. Otherwise it
	 * requires every form row to have one option checked, and feedback text whenever there is at
	 * least one row. It then starts SubmitFeedbackTask and shows the result layout. If loveInfo
	 * has no trouble years, it tries to fetch a follow-up result. Finally it fills the result
	 * lists for selectedType.
	 */
	void submitForm()
	{
		if(!loginManager.isLoggedIn())
		{
			switchToLogin();
			return;
		}
		for(int i = 0; i < answerItems.size(); i++)
		{
			AnswerItem item = answerItems.get(i);
			// The first row with no option checked stops submission, and the toast names that
			// row's year.
			if(!item.firstOption.isChecked() && !item.secondOption.isChecked() && !item.thirdOption.isChecked())
			{
				showToast(String.format("请先完成%d年的选项，再继续下一步操作", Integer.valueOf(item.year)));
				return;
			}
		}
		// The feedback text is required only when answer rows exist. An empty form list can be
		// submitted without it.
		if(answerItems.size() > 0 && feedbackEdit.getText().toString().equals(""))
		{
			showToast("请先完成早恋情况的反馈，再继续下一步操作");
			return;
		}
		requestType = 0;
		new SubmitFeedbackTask(this, (byte) 0).execute(new Void[0]);
		formLayout.setVisibility(ViewGroup.GONE);
		resultLayout.setVisibility(ViewGroup.VISIBLE);
		completeLayout.setVisibility(ViewGroup.GONE);
		summaryLayout.setVisibility(ViewGroup.GONE);
		// The follow-up load runs only while loveInfo has no trouble years. A cache hit replaces
		// loveInfo at once. LoadFollowUpTask runs in the background, so the switch below still
		// builds from loveInfo as it stands now.
		if(loveInfo.troubleYears.size() == 0)
		{
			UserInfo user = userList.getCurrentUser();
			if(user == null)
			{
				showToast(R.string.dialog_not_yet_final_layout_login);
				finish();
			}
			else
			{
				currentUser = user;
				sAbstract = "";
				if(user.iPeopleId == -1)
				{
					loadLocalData();
				}
				else
				{
					FaqResult baseInfo = new FaqResult();
					if(mAgent.queryCache(15011, user, null, baseInfo))
					{
						loveInfo = baseInfo;
					}
					else if(NetworkUtils.isConnected(hostContext))
					{
						new LoadFollowUpTask(this, (byte) 0).execute(new Void[0]);
					}
					else
					{
						showStringRes(R.string.connection_text);
					}
				}
			}
		}
		switch (selectedType) {
		case 0:
		{
			// Case 0 builds only the top list from loveYears of levels 1 and 2, stopping after two
			// future rows. Unlike fillTopList, both past and future rows are added to
			// topContainer. bottomContainer and bottomAnswers are left as they were.
			FaqResult baseInfo = loveInfo;
			userList.getCurrentUser();
			int maxYear = DateInfo.getToday().year + 1;
			topContainer.removeAllViews();
			topAnswers.clear();
			int indent = 0;
			int level = 0;
			for(int i = 0; i < baseInfo.loveYears.size(); i++)
			{
				if(indent > 1)
					break;
				
				if(baseInfo.loveYears.get(i).level > 2 )
					continue;
				
				if(level != baseInfo.loveYears.get(i).level){
					TextView levelTextView = new TextView(hostContext) ;
					switch (baseInfo.loveYears.get(i).level) {
					case 1:
						levelTextView.setText("可能性最大的年份") ;
						break;
					case 2:
						levelTextView.setText("可能性次大的年份") ;
						break;
					case 3:
						levelTextView.setText("可能性为中的年份") ;
						break;
					case 4:
						levelTextView.setText("其他可能的年份") ;
						break;
					default:
						break;
					}
					levelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toDp12Px(hostContext));
					levelTextView.setTextColor(getResources().getColor(R.color.red_color));
					levelTextView.setVisibility(ViewGroup.VISIBLE);
					topContainer.addView(levelTextView);
					level =  baseInfo.loveYears.get(i).level;
				}
				
				View quesview;
				if(baseInfo.loveYears.get(i).year < maxYear)
				{
					quesview = inflater.inflate(R.layout.love_answer_item_ignore, null);
					AnswerItem item = new AnswerItem(this, (byte) 0);
					item.index = i;
					item.year = baseInfo.loveYears.get(i).year;
					item.level = baseInfo.loveYears.get(i).level;
					item.firstOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_yes);
					item.firstOption.setText("恋爱");
					item.secondOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_unknow);
					item.secondOption.setText("分手");
					item.thirdOption = (RadioButton)quesview.findViewById(R.id.love_option_radio_ignore);
					topAnswers.add(item);
				}
				else
				{
					quesview = inflater.inflate(R.layout.love_future_item, null);
					LinearLayout dynstar = (LinearLayout)quesview.findViewById(R.id.awesome_container);
					LinearLayout starview = getStar(context, baseInfo.loveYears.get(i).futureStars);
					dynstar.removeAllViews();
					dynstar.addView(starview);
					// Counting future rows here limits the list: the check at the top of the next
					// pass breaks once two have been added.
					indent++;
				}
				
				TextView localTextView = (TextView)quesview.findViewById(R.id.year_text);
				localTextView.setText(String.valueOf(baseInfo.loveYears.get(i).year));
				localTextView = (TextView)quesview.findViewById(R.id.message_text);
				localTextView.setText(String.valueOf(baseInfo.loveYears.get(i).message));
				topContainer.addView(quesview);
			}
			break;
		}
		case 1:
		{
			FaqResult baseInfo = loveInfo;
			userList.getCurrentUser();
			fillTopList(baseInfo);
			break;
		}
		case 2:
		{
			FaqResult baseInfo = loveInfo;
			userList.getCurrentUser();
			fillRecentList(baseInfo);
			break;
		}
		case 3:
		{
			FaqResult baseInfo = loveInfo;
			userList.getCurrentUser();
			fillBottomList(baseInfo);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Handles the result step. Every top row must have an option checked. When there is at least
	 * one top row, selectedType 2 requires four date fields and selectedType 3 requires three,
	 * checked in order with the first empty one reported. Type 0 sends requestType 5, shows a
	 * thanks toast and stays on the result step. Types 1 to 3 send their own number and show the
	 * complete step.
	 */
	void nextStep()
	{
		for(int i = 0; i < topAnswers.size(); i++)
		{
			AnswerItem item = topAnswers.get(i);
			if(!item.firstOption.isChecked() && !item.secondOption.isChecked() && !item.thirdOption.isChecked())
			{
				showToast(String.format("请先完成%d年的选项，再继续下一步操作", Integer.valueOf(item.year)));
				return;
			}
		}
		// With no top rows the date fields are not checked at all, so the feedback is sent without
		// them.
		if(topAnswers.size() > 0)
		{
			if(selectedType == 2)
			{
				if(loveTimeText.getText().toString().equals(""))
				{
					showToast("请输入与配偶恋爱的时间，再继续下一步操作");
					return;
				}
				if(marriageDateText.getText().toString().equals(""))
				{
					showToast("请输入结婚领证的时间，再继续下一步操作");
					return;
				}
				if(weddingDrinkText.getText().toString().equals(""))
				{
					showToast("请输入结婚办酒的时间，再继续下一步操作");
					return;
				}
				if(partnerBirthText.getText().toString().equals(""))
				{
					showToast("请输入配偶的出生时间，再继续下一步操作");
					return;
				}
			}
			if(selectedType == 3)
			{
				if(marriageCertText.getText().toString().equals(""))
				{
					showToast("请输入结婚领证的时间，再继续下一步操作");
					return;
				}
				if(divorceDateText.getText().toString().equals(""))
				{
					showToast("请输入离婚的时间，再继续下一步操作");
					return;
				}
				if(partnerBirthDateText.getText().toString().equals(""))
				{
					showToast("请输入配偶出生的时间，再继续下一步操作");
					return;
				}
			}
		}
		if(selectedType == 0)
		{
			requestType = 5;
			new SubmitFeedbackTask(this, (byte) 0).execute(new Void[0]);
			showToast("感谢您的反馈，预祝您早日获得美满的爱情！");
		}
		else
		{
			requestType = selectedType;
			new SubmitFeedbackTask(this, (byte) 0).execute(new Void[0]);
			formLayout.setVisibility(ViewGroup.GONE);
			resultLayout.setVisibility(ViewGroup.GONE);
			summaryLayout.setVisibility(ViewGroup.GONE);
			completeLayout.setVisibility(ViewGroup.VISIBLE);
		}
	}

	// stores the text of the checked option of every answer row
	void collectAnswers()
	{
		// If more than one option is checked, the last test wins: the third beats the second,
		// which beats the first. A row with none checked keeps whatever answer it held before.
		for(int i = 0; i < answerItems.size(); i++)
		{
			AnswerItem item = answerItems.get(i);
			if(item.firstOption.isChecked())
				item.answer = item.firstOption.getText().toString();
			if(item.secondOption.isChecked())
				item.answer = item.secondOption.getText().toString();
			if(item.thirdOption.isChecked())
				item.answer = item.thirdOption.getText().toString();
		}
		for(int i = 0; i < topAnswers.size(); i++)
		{
			AnswerItem item = topAnswers.get(i);
			if(item.firstOption.isChecked())
				item.answer = item.firstOption.getText().toString();
			if(item.secondOption.isChecked())
				item.answer = item.secondOption.getText().toString();
			if(item.thirdOption.isChecked())
				item.answer = item.thirdOption.getText().toString();
		}
		for(int i = 0; i < bottomAnswers.size(); i++)
		{
			AnswerItem item = bottomAnswers.get(i);
			if(item.firstOption.isChecked())
				item.answer = item.firstOption.getText().toString();
			if(item.secondOption.isChecked())
				item.answer = item.secondOption.getText().toString();
			if(item.thirdOption.isChecked())
				item.answer = item.thirdOption.getText().toString();
		}
	}
    
	/**
	 * Resolves the current user after the base class loads. With no user it shows a toast and
	 * closes the activity. A person id of -1 gets the sample data. A cached result is bound
	 * directly. Otherwise LoadLoveInfoTask is started, but only when the network is connected.
	 */
	@Override
	protected final void loadData()
	{
		super.loadData();
		UserInfo user = userList.getCurrentUser();
		if(user == null)
		{
			showToast(R.string.dialog_not_yet_final_layout_login);
			finish();
		}
		else
		{
			currentUser = user;
			sAbstract = "";
			if (user.iPeopleId == -1)
			{
				loadLocalData();
			}
			else
			{
				FaqResult baseInfo = new FaqResult();
				if(mAgent.queryCache(15010, user, null, baseInfo))
				{
					bindFaqResult(baseInfo);
				}
				else
				{
					if(NetworkUtils.isConnected(hostContext))
					{
						new LoadLoveInfoTask(this, (byte) 0).execute(new Void[0]);
					}
					else
					{
						showStringRes(R.string.connection_text);
					}			
				}					
			}
		}
	}
	
	/**
	 * Wires every view and listener before calling loadData last. The binding methods use
	 * inflater, the containers and the three vectors, so all of them must be set first.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.love_timing);
		
		AppConfig.currentPage = 27;
		// hostContext is the activity itself; the headers built in the list methods and the
		// network checks use it.
		hostContext = this ;
		uapUid = loginManager.getAccount().getUapUid();
		
		titleResId = 2131231299;
		inflater = LayoutInflater.from(this);
       
		loveInfo = new FaqResult();
		tempInfo = new FaqResult();
		dateInfo = new DateInfo();
      
		initTitleBar();
		subtitle = getResources().getString(R.string.assist_invest_bar_merage);
		titleBarText.setText(R.string.astro_love_timing);
		// The top-right text acts as the share action and uses the inherited clickShare listener.
		shareText = (TextView)findViewById(R.id.top_right_text);
		
		shareText.setVisibility(View.VISIBLE);
		shareText.setOnClickListener(clickShare);
		titleLeftButton.setOnClickListener(helpListener);
	
		headerLayout = (LinearLayout)findViewById(R.id.bazi_header_bar);	
		// Touches on the header bar and on the mask layer go to onTouch, which hides the soft
		// keyboard.
		headerLayout.setOnTouchListener(this);
		formLayout = (LinearLayout)findViewById(R.id.assistance_form_layout);	
		resultLayout = (LinearLayout)findViewById(R.id.assist_result_layout);
		completeLayout = (LinearLayout)findViewById(R.id.question_complete_layout);
		summaryLayout = (LinearLayout)findViewById(R.id.assist_summary_layout);
		titleText = (TextView)findViewById(R.id.assistance_form_title);
		bottomLayout = (LinearLayout)findViewById(R.id.mask_layer);
		bottomLayout.setOnTouchListener(this);
	
		summaryNameText = (TextView)findViewById(R.id.assist_summary_name);
		summaryInfoText = (TextView)findViewById(R.id.assist_summary_info);
		unusedText = (TextView)findViewById(R.id.assist_summary_request1);
		summaryDetailText = (TextView)findViewById(R.id.assist_summary_request2);

		starContainer = (LinearLayout)findViewById(R.id.assist_star_container);
		nameText = (TextView)findViewById(R.id.assist_user_name);
		optionRadio1 = (RadioButton)findViewById(R.id.option_radio1);
		optionRadio2 = (RadioButton)findViewById(R.id.option_radio2);
		optionRadio3 = (RadioButton)findViewById(R.id.option_radio3);
		optionRadio4 = (RadioButton)findViewById(R.id.option_radio4);
		optionRadio1.setOnClickListener(optionListener);
		optionRadio2.setOnClickListener(optionListener);
		optionRadio3.setOnClickListener(optionListener);
		optionRadio4.setOnClickListener(optionListener);
		introText = (TextView)findViewById(R.id.assist_form_intro);
		labelText = (TextView)findViewById(R.id.question_label);
		optionLayout3 = (LinearLayout)findViewById(R.id.question_option3);
		optionLayout1 = (LinearLayout)findViewById(R.id.question_option1);
		optionLayout2 = (LinearLayout)findViewById(R.id.question_option2);		
		// Only the form step is visible at start; the other step layouts stay hidden until
		// submitForm and nextStep reveal them.
		resultLayout.setVisibility(ViewGroup.GONE);
		completeLayout.setVisibility(ViewGroup.GONE);
		summaryLayout.setVisibility(ViewGroup.GONE);

		itemContainer = (LinearLayout)findViewById(R.id.assist_container);
		topContainer = (LinearLayout)findViewById(R.id.topQuestion);
		bottomContainer = (LinearLayout)findViewById(R.id.bottomQuestion);		
		feedbackEdit = (EditText)findViewById(R.id.feedback_edittext);
		
		firstDateText = (TextView)findViewById(R.id.first_date_input); 
		secondDateText = (TextView)findViewById(R.id.second_date_input);
		loveTimeText = (TextView)findViewById(R.id.love_time_input);
		marriageDateText = (TextView)findViewById(R.id.marriage_date_input);
		weddingDrinkText = (TextView)findViewById(R.id.wedding_drink_input);
		partnerBirthText = (TextView)findViewById(R.id.partner_birth_input);
		marriageCertText = (TextView)findViewById(R.id.marriage_cert_input);
		divorceDateText = (TextView)findViewById(R.id.divorce_date_input);
		partnerBirthDateText = (TextView)findViewById(R.id.partner_birth_date_input);
		
		// All nine date fields share one click listener.
		firstDateText.setOnClickListener(dateListener);
		secondDateText.setOnClickListener(dateListener);
		loveTimeText.setOnClickListener(dateListener);
		marriageDateText.setOnClickListener(dateListener);
		weddingDrinkText.setOnClickListener(dateListener);
		partnerBirthText.setOnClickListener(dateListener);
		marriageCertText.setOnClickListener(dateListener);
		divorceDateText.setOnClickListener(dateListener);
		partnerBirthDateText.setOnClickListener(dateListener);
				
		submitButton = (Button)findViewById(R.id.option_submit);
		submitButton.setOnClickListener(submitListener);
		nextButton = (Button)findViewById(R.id.option_next);
		nextButton.setOnClickListener(nextListener);		
		backButton = (Button)findViewById(R.id.assist_back);
		backButton.setOnClickListener(backListener);
		cancelButton = (Button)findViewById(R.id.assist_cancel);
		cancelButton.setOnClickListener(cancelListener);
		shareButton = (Button)findViewById(R.id.assist_share);
		shareButton.setOnClickListener(shareListener);
		// The second cancel button shares cancelListener with the first.
		cancelButton2 = (Button)findViewById(R.id.assist_cancel2);
		cancelButton2.setOnClickListener(cancelListener);
		finishButton = (Button)findViewById(R.id.assist_finish);
		finishButton.setOnClickListener(finishListener);
		
		// The answer vectors are created just before loadData, which may bind rows into them right
		// away.
		answerItems = new Vector<AnswerItem>();
		topAnswers = new Vector<AnswerItem>();
		bottomAnswers = new Vector<AnswerItem>();
		
		loadData();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		CommitOperatorLog("Love_Blossom");
	}
	
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		// Returns false so the touch is not consumed and still reaches any other handling.
		hideSoftInput();
		return false;
	}

	
	
	@Override
	protected boolean processAfterSys(int dataStamp)
	{
		// When the base class does not handle the sync result itself, the activity warns if the
		// current person changed since the last load and then reloads. It reports the stamp as
		// handled in every case.
		if(!super.processAfterSys(dataStamp))
		{
			UserInfo user = userList.getCurrentUser();
			if(user != null && currentUser != null && user.iPeopleId != currentUser.iPeopleId){
				showToast(R.string.toast_user_changed);
			}
			loadData();
		}
		return true;
	}
	
	
	@Override
	protected void sendMicroBlog() {

	}

	/**
	 * These listeners are field initialisers, so they exist once the activity object is
	 * constructed and before onCreate attaches them to the views.
	 */
	public View.OnClickListener dateListener = new DateClickListener(this);
	
	public View.OnClickListener shareListener = new ShareClickListener(this);
	
	public View.OnClickListener finishListener = new FinishClickListener(this);

	public View.OnClickListener optionListener = new OptionClickListener(this);
	public View.OnClickListener submitListener = new SubmitClickListener(this);
	
	public View.OnClickListener backListener = new BackClickListener(this);
	
	public View.OnClickListener nextListener = new NextClickListener(this);

	public View.OnClickListener cancelListener = new CancelClickListener(this);
	
	/**
	 * Attached to the left title button in onCreate.
	 */
	private View.OnClickListener helpListener = new HelpClickListener(this);
}
