/*
 * Runs a three-mode lookup screen (phone number, QQ number, car plate), chosen by tabs that set
 * queryType and reset the input area. The query button validates the trimmed input against the
 * current mode's pattern. Phone mode first tries requestManager.execute and otherwise starts a
 * LookupTask; QQ and car modes query calendarContext's number query and print into resultView. A
 * contact picker (request 1024) fills the input from the address book, and request 1005 saves the
 * current contact. queryType, contactName and contactInfo are shared by the click handler, the
 * result callbacks and sharing, so the mode must be set before any of them runs.
 */
package com.Fendavel.UI;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.R;
import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.data.ContextHelper;
import com.Fendavel.f.LoginHelper;
import com.Fendavel.f.ResultCallback;
import com.Fendavel.CustomClass.dialog.CustomDialog;
import com.Fendavel.Entity.ContactInfo;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.Entity.QueryResult;
import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.util.DensityUtil;
import com.Fendavel.util.LunarText;

import java.util.regex.Pattern;

public class Visitor_numbertest extends BaseActivity implements View.OnClickListener {

	private TextView phoneTab = null; // controls for tab
	private TextView qqTab = null;
	private TextView carTab = null;

	private TextView pickContactButton = null; // controls for phone input
	private TextView queryButton = null;

	private TextView closeButton = null;
	private TextView titleView = null;
	private TextView shareButton = null;

	TextView plateInput = null; // controls for car input
	private TextView plateLabel = null;

	TextView resultView = null;
	TextView phoneResultLayout = null;
	private TextView contactNameView = null; // controls for result
	private TextView phoneNumberView = null;
	private TextView actionView = null;
	private TextView loginActionView = null;

	private TextView modeLabel = null;

	private EditText inputField = null;
	RelativeLayout phoneLayout;
	private LinearLayout tabBar = null;
	private LinearLayout starContainer = null;

	QueryType queryType = null;

	Context appContext = null;

	Pattern digitPattern;
	String lastInput = "";
	/**
	 * Trimmed text of the selected tab, set on each tab switch and put before the typed number in
	 * the share header.
	 */
	private String prefix = "";
	String contactName;
	CustomDialog operatorDialog = null;
	/**
	 * Passed as the last argument of the phone query's execute call, sent again by saveContact,
	 * and rendered by showContactInfo.
	 */
	ContactInfo contactInfo = new ContactInfo();

	ContextHelper requestManager;
	LoginHelper statsReporter;

	/**
	 * Set only through markResultPending; processAfterSys sends the stats request only while it is
	 * true.
	 */
	boolean resultPending = false;

	/* Regex patterns */
	private Pattern phonePattern; // regex for phone no.
	private Pattern qqPattern;
	private Pattern carPattern;
	Pattern alnumPattern;

	/**
	 * The helper objects get this activity so they can reach its package-visible fields and static
	 * helpers.
	 */
	private TextWatcher inputWatcher = new InputWatcher(this);
	private View.OnClickListener tabClickListener = new PhoneTabClickListener(this);
	private ResultCallback requestCallback = new RequestCallback(this);

	// / 得到联系人的电话
	private String getContactPhone(String cursor) {
		Cursor phone = null;
		Cursor cursor1 = null;
		String phoneNumber = "";
		try {
			ContentResolver reContentResolverol = getContentResolver();
			Uri uri = ContactsContract.Contacts.CONTENT_URI;

			// 条件为联系人ID
			String selection = ContactsContract.Contacts._ID + "=?";

			// 得到联系人ID
			cursor1 = reContentResolverol.query(uri, null, selection,
					new String[] { cursor }, null);
			// A null cursor returns an empty string directly, without going through
			// normalizeNumber.
			if (cursor1 == null) {
				return "";
			}

			int PhoneNum = 0;

			// No matching contact row leaves phoneNumber empty after the toast, so the caller
			// leaves the input unchanged.
			if (cursor1.moveToFirst()) {
				PhoneNum = cursor1 .getInt(cursor1.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

				// 判断有无电话
				if (PhoneNum > 0) {
					// 获得联系人的ID号
					String name11 = cursor1 .getString(cursor1.getColumnIndex(ContactsContract.Contacts._ID));

					// 获得联系人电话的cursor
					phone = reContentResolverol.query( Phone.CONTENT_URI,null,Phone.CONTACT_ID + " = " + name11, null, null);
					if (phone.moveToFirst()) {
						phoneNumber = phone.getString(phone.getColumnIndex(Phone.NUMBER));
					}
				}

			} else {
				// 单击通讯录里没有的联系人时提示框
				showToast("No contact found.");
			}

		} catch (Exception e) {
			// Any failure in either query also ends with an empty number; the finally block still
			// closes whichever cursors were opened.
			phoneNumber = "";
			e.printStackTrace();
		} finally {
			if (cursor1 != null) {
				cursor1.close();
			}

			if (phone != null) {
				phone.close();
			}
		}
		return LunarText.normalizeNumber(phoneNumber);

	}

	/**
	 * Unlocked contacts show their detail text and a star view built from starLevel. Locked ones
	 * show placeholder text and a login action whose label depends on whether the user is logged
	 * in.
	 */
	final void showContactInfo() {
		if (contactInfo == null) {
			return;
		}
		showView(phoneLayout);
		goneView(phoneResultLayout);

		contactNameView.setText(contactInfo.name);
		if (contactInfo.unlocked) {
			phoneNumberView.setText(contactInfo.detail);
			// Old stars are cleared first so repeated calls do not stack star views.
			starContainer.removeAllViews();
			starContainer.addView(getStar(context, contactInfo.starLevel));
			goneView(actionView);
			goneView(loginActionView);
			showView(starContainer);

		} else {
			phoneNumberView.setText(R.string.str_phone_www);
			actionView.setText(R.string.str_phone_www);
			showView(actionView);
			goneView(starContainer);
			showView(loginActionView);
			if (!loginManager.isLoggedIn()) {
				loginActionView .setText(R.string.str_phone_savas);
			}else{
				loginActionView .setText(R.string.str_phone_notsavas);
			}
		}
	}

	// Hides the result shown for the current query type.
	static void hideResult(Visitor_numbertest activity) {
		// Phone mode swaps the contact card back to the plain result text. QQ and car modes only
		// hide resultView.
		switch (activity.queryType) {
		case phone:
			activity.goneView(activity.phoneLayout);
			activity.showView(activity.phoneResultLayout);
			break;
		case QQ:
		case car:
			activity.goneView(activity.resultView);
			break;
		default:
			break;
		}
	}

	/**
	 * Called on every real tab change to clear the input and lastInput. It sets each mode's
	 * widgets: only car mode shows the plate prefix picker.
	 */
	private void resetInput() {

		inputField.setText(null);
		inputField.setHint(R.string.str_phone_input_hint);

		if (resultView.getVisibility() == View.VISIBLE) {
			resultView.setVisibility(View.GONE);
		}
		lastInput = "";
		switch (queryType) {
		case phone: // phone

			plateInput.setVisibility(View.GONE);
			plateLabel.setVisibility(View.GONE);

			showView(phoneResultLayout);
			break;
		case QQ: // QQ

			plateInput.setVisibility(View.GONE);
			plateLabel.setVisibility(View.GONE);

			goneView(phoneLayout);
			goneView(phoneResultLayout);
			break;
		case car: // car
			plateInput.setVisibility(View.VISIBLE);
			plateLabel.setVisibility(View.VISIBLE);
			// The picker is reset to its hint, arrow icon and empty text, so an earlier plate
			// prefix is not reused.
			plateInput.setTextSize(15);
			plateInput.setHint(R.string.str_phone_fillinprefix);
			plateInput.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_select_arrow_06, 0, 0, 0);
			plateInput.setText(null);
			goneView(phoneLayout);
			goneView(phoneResultLayout);
			break;
		default:
			break;

		}
	}

	/**
	 * Marks the contact unlocked before calling execute with code 115, with contactInfo and a
	 * PersonInfo named after the queried number swapped compared with the query call. It then
	 * redraws the card as unlocked.
	 */
	final void saveContact() {
		contactInfo.unlocked = true;
		PersonInfo person = new PersonInfo();
		person.sPersonName = contactName;
		requestManager.execute(115, contactInfo, person, null);
		showContactInfo();
	}

	static void markResultPending(Visitor_numbertest activity) {
		activity.resultPending = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 1005 results trigger saveContact; 1024 is the contact pick started from the call button.
		if (requestCode == 1005 && resultCode == RESULT_OK) {
			saveContact();
		} else if (requestCode == 1024 && resultCode == RESULT_OK && data != null) {
			Uri reContactUri = data.getData();
			// The picked contact URI's last path segment is used as the contact ID, for example a
			// URI ending in /42 gives "42".
			String contact_id = reContactUri.getLastPathSegment();
			String phoneNumber = getContactPhone(contact_id);
			// An empty result keeps whatever the user had typed.
			if (!TextUtils.isEmpty(phoneNumber)) {
				inputField.setText(phoneNumber);
			}
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.action:
			CommitOperatorLog("phone test consumed");
			break;
		case R.id.plate:
			hideInput();

			// The prefix dialog and its grid are built once and reused; later clicks only show it
			// again when it is hidden.
			if (operatorDialog == null) {
				operatorDialog = new CustomDialog(appContext);
				operatorDialog.showAt(queryButton);

				operatorDialog.setTitle(2131231466);

				GridView gridView = new GridView(appContext);

				LinearLayout.LayoutParams gridViewParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				gridViewParam.setMargins(0, 10, 0, 10);
				gridView.setLayoutParams(gridViewParam);
				gridView.setNumColumns(GridView.AUTO_FIT);// 自动适应列数
				gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				// Columns are a fifth of the screen width, for example 216 px on a 1080 px wide
				// screen.
				gridView.setColumnWidth(AppConfig2.screenWidth / 5); // 列宽
				gridView.setHorizontalSpacing(2); // 水平间隔
				gridView.setVerticalSpacing(2); // 垂直间隔

				gridView.setAdapter(new ContactGridAdapter(this));
				gridView.setOnItemClickListener(new ContactGridItemClickListener(this));
				operatorDialog.setContent(gridView);
			} else if (!operatorDialog.isShowing()) {
				operatorDialog.showAt(queryButton);
			}
			break;

		case R.id.btnClose:
			// Closing returns RESULT_OK with the launching intent to the caller.
			setResult(RESULT_OK, getIntent());
			finish();
			break;
		case R.id.mode_h:
			// Each tab acts only when the mode changes, so tapping the current tab keeps the
			// input.
			if (queryType != QueryType.phone) {
				queryType = QueryType.phone;
				showView(pickContactButton);
				tabBar.setBackgroundResource(R.drawable.bg_phone_03);
				modeLabel.setText(getResources().getString(
						R.string.str_phone_selector_label));
				prefix = phoneTab.getText().toString().trim();
				resetInput();
			}
			break;
		case R.id.mode_q:
			if (queryType != QueryType.QQ) {
				goneView(pickContactButton);
				queryType = QueryType.QQ;
				tabBar.setBackgroundResource(R.drawable.bg_phone_02);
				modeLabel.setText(getResources().getString(
						R.string.str_QQ_selector_label));
				prefix = qqTab.getText().toString().trim();
				resetInput();
			}
			break;
		case R.id.mode_c:
			if (queryType != QueryType.car) {
				goneView(pickContactButton);
				queryType = QueryType.car;
				tabBar.setBackgroundResource(R.drawable.bg_phone_01);
				modeLabel.setText(getResources().getString(
						R.string.str_car_selector_label));
				prefix = carTab.getText().toString().trim();
				resetInput();
			}
			break;
		case R.id.call:
			v.startAnimation(animation);
			Intent cIntent = new Intent();
			
			cIntent.setAction(Intent.ACTION_PICK);
			cIntent.setData(ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(cIntent, 1024);

			break;
		case R.id.query:
			hideInput();
			String phoneNum = inputField.getText().toString().trim().trim();
			// Blank input stops here for every mode.
			if (phoneNum.length() == 0) {
				showToast(2131230882);
				return;
			}

			
			switch (queryType) {
			case phone:
				if (!DensityUtil.isNetworkAvailable(context)) {
					showToast(2131230956);
					return;
				}
				// phonePattern accepts digits only, including the empty string, so the length
				// check adds a minimum of four: "1234" passes, "123" and "12a4" do not.
				if (!phonePattern.matcher(phoneNum).matches()
						|| phoneNum.length() < 4) {
					showToast(2131230881);
					return;
				}

				// Kept for saveContact and for the stats request in processAfterSys.
				contactName = phoneNum;
				PersonInfo person = new PersonInfo();
				person.sPersonName = contactName;
				// A true return means contactInfo can be shown at once; otherwise the lookup runs
				// in a LookupTask.
				if (requestManager.execute(115, person, null, contactInfo)) {
					showContactInfo();
				} else {
					(new LookupTask(this)).execute();
				}
				break;

			case QQ:
				// QQ numbers must be 5 to 11 digits, so "1234" and "123456789012" are rejected.
				if (!qqPattern.matcher(phoneNum).matches()) {
					showToast(2131230883);
					return;
				}
				QueryResult result = new QueryResult();
				calendarContext.getNumberQuery().queryQQ(phoneNum, result);
				resultView
						.setText(getResources().getString(
								R.string.str_phone_resultlabel)
								+ "\n"
								+ result.title
								+ "\n"
								+ result.detail);
				hideInput();
				resultView.setVisibility(View.VISIBLE);
				break;

			case car:
				// Without a chosen prefix the whole alphanumeric input goes to queryCar. With a
				// prefix it must be exactly six alphanumerics, split into a first character and
				// the rest: "A12345" gives "A" and "12345".
				if (!phoneNum.matches("[0-9a-zA-Z]*")) {
					showToast(R.string.str_plate_err);
					return;
				}
				String plateNo = plateInput.getText().toString().trim();
				String carMsg = "";
				if (TextUtils.isEmpty(plateNo)) {
					carMsg = calendarContext.getNumberQuery().queryCar(phoneNum);
				} else {
					if (!carPattern.matcher(phoneNum).matches()) {
						showToast(R.string.str_plate_err);
						return;
					}
					
					String letters = phoneNum.substring(0, 1);
					String numbers = phoneNum.substring(1);
					carMsg = calendarContext.getNumberQuery().queryCarWithPrefix(plateNo, letters, numbers);
				}

				// An empty reply or the literal "error res" is replaced by the localized error
				// text.
				if (TextUtils.isEmpty(carMsg) || carMsg.equals("error res")) {
					carMsg = getResources().getString(
							R.string.str_phone_result_error);
				}
				resultView.setText(getResources().getString(
						R.string.str_phone_resultlabel)
						+ "\n\n"
						+ carMsg);
				hideInput();
				resultView.setVisibility(View.VISIBLE);
				
				break;
			}

			break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_phone);
		// Records this screen in the global AppConfig2 page marker.
		AppConfig2.currentPage = 10;
		requestManager = new ContextHelper(context);

		// The stats helper is wired to the login manager and the result callback before any query
		// can be made.
		statsReporter = new LoginHelper(context);
		statsReporter.setLoginManager(loginManager);
		statsReporter.setCallback(requestCallback);
		
		 showAD();

		digitPattern = Pattern.compile("[0-9]*");
		phonePattern = Pattern.compile("[0-9]*");
		qqPattern = Pattern.compile("[0-9]{5,11}");
		alnumPattern = Pattern.compile("[A-Za-z0-9]*");
		carPattern = Pattern.compile("[A-Za-z0-9]{6}");

		phoneTab = (TextView) findViewById(R.id.mode_h);
		phoneTab.setOnClickListener(this);
		qqTab = (TextView) findViewById(R.id.mode_q);
		qqTab.setOnClickListener(this);
		carTab = (TextView) findViewById(R.id.mode_c);
		carTab.setOnClickListener(this);

		plateInput = (TextView) findViewById(R.id.plate);
		plateInput.setOnClickListener(this);
		plateLabel = (TextView) findViewById(R.id.plate_label);

		modeLabel = (TextView) findViewById(R.id.mode_label);
		modeLabel.setOnClickListener(this);

		closeButton = (TextView) findViewById(R.id.btnClose);
		closeButton.setOnClickListener(this);
		closeButton.setVisibility(View.VISIBLE);

		shareButton = (TextView) findViewById(R.id.shareButton);
		shareButton.setOnClickListener(clickShare);
		shareButton.setVisibility(View.VISIBLE);

		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText(R.string.phonenumber_test);
		pickContactButton = (TextView) findViewById(R.id.call);
		pickContactButton.setOnClickListener(this);

		resultView = (TextView) findViewById(R.id.resultview);

		queryButton = (TextView) findViewById(R.id.query);
		queryButton.setOnClickListener(this);

		tabBar = (LinearLayout) findViewById(R.id.mode_selector);

		inputField = (EditText) findViewById(R.id.phone);
		inputField.addTextChangedListener(inputWatcher);

		phoneResultLayout = getTextView(R.id.chaxun_contenttext);
		contactNameView = getTextView(R.id.contactName);
		phoneNumberView = getTextView(R.id.phoneNumber);
		actionView = getTextView(2131493636);
		// loginActionView is registered with tabClickListener rather than this activity's onClick.
		loginActionView = getTextView(R.id.action, tabClickListener);
		starContainer = getLinearLayout(R.id.sCon);

		phoneLayout = (RelativeLayout) findViewById(R.id.rl);
		// Starts in phone mode with the contact card hidden until a lookup succeeds.
		goneView(phoneLayout);

		queryType = QueryType.phone;

		prefix = phoneTab.getText().toString().trim();

		// Kept as the context for the lazily built prefix dialog.
		appContext = this;

	}

	@Override
	public void onStart() {
		super.onStart();
		// Logged on every start, not only on first creation.
		CommitOperatorLog("Number_Test");
	}

	@Override
	protected boolean processAfterSys(int retCode) {
		// The login label and the pending stats send run only when the base class returns false;
		// this override reports true in every case.
		if (!super.processAfterSys(retCode)) {
			loginActionView.setText(R.string.str_phone_notsavas);
			if (resultPending) {
				// The stats request carries the last queried number as contactName.
				statsReporter.setRequest(String.valueOf(42013),
						contactName, "");
				statsReporter.send();
			}
		}

		return true;
	}

	@Override
	protected void sendMicroBlog() {

		String phoneNo = inputField.getText().toString().trim();
		String message = "";
		View resultLayout = null;
		if (queryType == QueryType.phone) {
			resultLayout = phoneLayout;
			message = contactNameView.getText().toString().trim();
		} else {
			resultLayout = resultView;
			message = resultView.getText().toString().trim();
		}
		if (resultLayout.getVisibility() == View.VISIBLE
				&& message.length() >= 4) {

			sAbstract = getHeader(titleView.getText().toString(), null, prefix
					+ phoneNo) + message;
			super.sendMicroBlog();
		} else {
			// Otherwise only a toast is shown and nothing is shared.
			DensityUtil.showToast(this, 2131231615);
		}
	}

}
