/*
 * Runs the login screen, which has account and password fields, save-password and auto-login
 * toggles, and a drop-down of stored accounts that filters as the user types. onCreate wires the
 * listeners, adjusts the navigation buttons for the calling page, caches the account names and
 * prefills the form from a stored account. The fillingForm flag lets fillForm set the fields
 * without the TextWatcher clearing the password or opening the drop-down. The login button
 * validates the input and starts LoginTask. The static saveAccount writes the toggles and password
 * to AccountStore, reloads, and acts on the returned login status through AppState and
 * SettingsState.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.ComFun.ActivityNav;
import com.Fendavel.ComFun.OtherHelp;
import com.Fendavel.ComFun.SessionHelper;
import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.CustomClass.account.AccountStore;
import com.Fendavel.CustomClass.account.CurrentUser;
import com.ralrazo.CommData.Account;
import com.ralrazo.CommData.AppState;
import com.ralrazo.CommData.SettingsState;

public class Login extends BaseActivity implements OnClickListener, OnFocusChangeListener, 
	OnLongClickListener, TextWatcher {

	private TextView moreView = null;
	private TextView homeView = null;
	private TextView titleView = null;
	private TextView forgetView = null;
	private TextView newView = null;
	private TextView backView = null;
	private TextView savePasswordView = null;
	private TextView autoLoginView = null;
	
	private Button registButton = null;
	private Button loginButton = null;
	private EditText accountInput = null;
	private EditText passwordInput = null;
	
	//添加下拉框用
	LinearLayout suggestionList = null;
	private RelativeLayout contextLayout = null;
	private RelativeLayout titleLayout = null;
	/**
	 * True only while fillForm writes the fields, so afterTextChanged ignores those writes.
	 */
	private Boolean fillingForm = false;
	/**
	 * Both toggles start on. The toggle icons mirror them, and saveAccount copies them into the
	 * stored Account.
	 */
	Boolean savePassword = true;
	Boolean autoLogin = true;
	boolean needsReload = false;
	
	
	Context context = null;
	
	/**
	 * Pixel position and width of the drop-down, filled by measurePopup.
	 */
	private int popupWidth, popupLeft, popupTop;
	/**
	 * Account strings in the same order as AppState.accounts, so a position here is also an index
	 * into that list.
	 */
	private String[] names;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // The pending AppState.navTarget is handed to ActivityNav before it is overwritten with 1,
        // so these two lines must stay in this order.
        ActivityNav.setNavTarget(AppState.navTarget);
        AppState.navTarget = 1;
        this.context = this;
        
        titleView = (TextView)findViewById(R.id.tvTitle);
        titleView.setText(R.string.login);
        
        backView = (TextView)findViewById(R.id.tvBack);
        backView.setOnClickListener(this);
        
        homeView = (TextView)findViewById(R.id.tvHome);
        homeView.setOnClickListener(this);
        homeView.setVisibility(View.VISIBLE);

        newView = (TextView)findViewById(R.id.tvNew);
        newView.setOnClickListener(this);
        newView.setVisibility(View.VISIBLE);
        
        moreView = (TextView)findViewById(R.id.tvMore);
        moreView.setOnClickListener(this);
        
        forgetView = (TextView)findViewById(R.id.tvForget);
        forgetView.setOnClickListener(this);
        
        registButton = (Button)findViewById(R.id.btRegist);
        registButton.setOnClickListener(this);
        
        loginButton = (Button)findViewById(R.id.btLogin);
        loginButton.setOnClickListener(this);
        
        accountInput = (EditText)findViewById(R.id.etAccount);
        accountInput.addTextChangedListener(this);
        accountInput.setOnFocusChangeListener(this);
        
        passwordInput = (EditText)findViewById(R.id.etPassword);
        
        contextLayout = (RelativeLayout)findViewById(R.id.rlContext);
        contextLayout.setOnClickListener(this);
        
        titleLayout = (RelativeLayout)findViewById(R.id.title);
        titleLayout.setOnClickListener(this);
        
        savePasswordView = (TextView)findViewById(R.id.tvSavePassword);
        autoLoginView = (TextView)findViewById(R.id.tvAutoLogin);
        savePasswordView.setOnClickListener(this);
        autoLoginView.setOnClickListener((OnClickListener) this);
        
        //传入Activity后，各按钮显示要有特殊处理
        switch (ActivityNav.currentPage()){
        // From pages 5–8 and 14 the new, home and register controls are hidden and only back is
        // shown.
        case 5:
        case 6:
        case 7:
        case 8:
        case 14:
        	newView.setVisibility(View.GONE);
        	homeView.setVisibility(View.GONE);
        	registButton.setVisibility(View.GONE);
        	backView.setVisibility(View.VISIBLE);
        	break;
        }
        
		// names must be built before any suggestion row is added.
		refreshNames();
		if (AppState.accounts.size() == 0)
			return;
		// An index of -1 falls back to the last used account id. An id of 0 means none was
		// recorded, and if no stored id matches, the form stays empty.
		if (AppState.accountIndex == -1) {
			if (SettingsState.lastAccountId != 0) {
				for (int i = 0; i < AppState.accounts.size(); i++) {
					Account a = (Account) AppState.accounts.get(i);
					if (a.id == SettingsState.lastAccountId) {
						fillForm(a);
						break;
					}
				}
			}
		} else {
			Account a = new Account();
			// With exactly one account, index 0 is used whatever accountIndex holds. Otherwise
			// accountIndex must be a valid position.
			if (AppState.accounts.size() == 1)
				a = (Account) AppState.accounts.get(0);
			else
				a = (Account) AppState.accounts.get(AppState.accountIndex);
			fillForm(a);
		}		
    }
	
	
	//添加历史账号函数
	private void addSuggestion(int i) {
		TextView tv = new TextView(this);
		tv.setText(names[i]);
		tv.setText(((Account) AppState.accounts.get(i)).account);
		tv.setTag(String.valueOf(i));
		tv.setTextSize(17);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (30 * AppState.density)));
		tv.setBackgroundResource(R.drawable.selector_dialogitem_select);
		tv.setTextColor(Color.BLACK);
		tv.setOnClickListener(new SuggestionClickListener(this));
		suggestionList.addView(tv);
	}
	
	//保存登录账号并处理登录结果
	static void saveAccount(Login login, Boolean isNew, String account, String password, int index) {
		Boolean changed = false;
		// CurrentUser.getId() must hold a decimal int string, or parseInt throws
		// NumberFormatException.
		long id = Integer.parseInt(CurrentUser.getId());
		if (isNew) {
			Account a = new Account();
			a.autoLogin = login.autoLogin;
			a.savePassword = login.savePassword;
			a.account = account;
			a.password = password;
			a.id = id;
			if (!AccountStore.insert(a)) {
				AppState.errorCode = 33;
				return;
			}
		} else {
			Account a = (Account) AppState.accounts.get(index);
			if (a.autoLogin != login.autoLogin || a.savePassword != login.savePassword) {
				a.autoLogin = login.autoLogin;
				a.savePassword = login.savePassword;
				changed = true;
			}
			// The stored password is replaced only while saving is on. With saving off, the old
			// stored value is kept.
			if (login.savePassword && !password.equals(a.password)) {
				a.password = password;
				changed = true;
			}
			// An existing account is written back only when one of its toggles or its saved
			// password changed.
			if (changed && !AccountStore.update((Account) AppState.accounts.get(index))) {
				AppState.errorCode = 34;
				return;
			}
		}
		//只允许一个账号自动登录
		if (login.autoLogin) {
			for (int i = 0; i < AppState.accounts.size(); i++) {
				Account other = (Account) AppState.accounts.get(i);
				if (other.autoLogin && i != index) {
					other.autoLogin = false;
					if (!AccountStore.update(other)) {
						AppState.errorCode = 34;
						return;
					}
					break;
				}
			}
		}
		// reload refreshes AppState.accounts. loginIndex ends at the last entry whose id equals
		// id, and stays unchanged if none matches.
		if (AccountStore.reload()) {
			for (int i = 0; i < AppState.accounts.size(); i++) {
				if (((Account) AppState.accounts.get(i)).id == id)
					AppState.loginIndex = i;
			}
			if (AccountStore.getLoginInfo().getUserId() == 0) {
				AppState.errorCode = 31;
				return;
			}
			SessionHelper.clear();
			switch (AccountStore.getLoginInfo().getStatus()) {
			// Statuses -3 and 1 count as success: the session starts and this id is saved as the
			// last account. -2 maps to 45, -1 to 44, and any other value to 43.
			case -3:
			case 1:
				SessionHelper.init(login.context);
				SettingsState.lastAccountId = (int) id;
				AccountStore.saveSettings();
				break;
			case -2:
				AppState.errorCode = 45;
				break;
			case -1:
				AppState.errorCode = 44;
				break;
			default:
				AppState.errorCode = 43;
				break;
			}
			if (AppState.errorCode != 0) OtherHelp.showError(login.context);
			return;
		}
		AppState.errorCode = 39;
	}
	
	//输入完帐号后自动填充密码
	private void fillForm(Account a) {
		if (a != null){
			fillingForm = true;
			accountInput.setText(a.account);
			autoLogin = a.autoLogin;
			savePassword = a.savePassword;
			if (savePassword)
				passwordInput.setText(a.password);
			else
				passwordInput.setText("");
			if (savePassword == false){
				savePasswordView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_unselect, 0);
				autoLoginView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_unselect, 0);
			}
			else
				savePasswordView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_select, 0);
			if (autoLogin == false)
				autoLoginView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_unselect, 0);
			else
				autoLoginView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_select, 0);
			fillingForm = false;
		}
	}
	
	/**
	 * The offsets scale with density, so at 1.5 the drop-down sits 42 px right of the field's left
	 * edge and 45 px below its bottom.
	 */
	private void measurePopup() {
		popupWidth = accountInput.getWidth();
		popupLeft = (int) (accountInput.getLeft() + 28 * AppState.density);
		popupTop = (int) (accountInput.getBottom() + 30 * AppState.density);
	}
	
	//添加阴影框
	private void showSuggestions() {
		
		if (this.suggestionList != null){
			this.suggestionList.setVisibility(View.VISIBLE);
			return;
		}
		measurePopup();
		
		suggestionList = new LinearLayout(this);
		suggestionList.setId(1);
		suggestionList.setOrientation(LinearLayout.VERTICAL);
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(popupWidth, LayoutParams.WRAP_CONTENT);
		params.leftMargin = popupLeft;
		params.topMargin = popupTop;
		suggestionList.setBackgroundColor(0x88888888);//阴影透明度
		suggestionList.setLayoutParams(params);

		contextLayout.addView(suggestionList);
	}
	
	@SuppressWarnings("unchecked")
	private void refreshNames() {
		int sz = AppState.accounts.size();
		String[] ns = new String[sz];
		for (int i = 0; i < sz; i++) {
			ns[i] = ((Account) AppState.accounts.get(i)).account;			
		}
		names = ns;
	}
	
	
	/**
	 * Does nothing if the drop-down was never built.
	 */
	private void hideSuggestions() {
		if (suggestionList != null){
			fillingForm = false;
			this.suggestionList.setVisibility(View.GONE);
		}

	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppState.navTarget = 1;
		// Result codes 3 and 2 are passed on to this screen's caller by finishing with the same
		// code.
		switch (resultCode) {
		case 3:
			setResult(3, this.getIntent());
			this.finish();
			break;
		case 2:
			setResult(2, this.getIntent());
			this.finish();
			break;
		case RESULT_OK:
			switch (requestCode) {
			// 1009 is the request used for registration. Dropping the drop-down reference makes
			// the next showSuggestions build a new one, and names is re-read.
			case 1009:
				this.suggestionList = null;
				refreshNames();
				needsReload = true;
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void        
    onClick(View view) {
		// Every click hides the drop-down first. The tvMore branch re-shows it and fills it with
		// all stored names, unfiltered.
		hideSuggestions();
		switch(view.getId()){
		case R.id.tvMore:
			if (suggestionList != null){
				suggestionList.removeAllViews();
				suggestionList.setVisibility(View.VISIBLE);
				accountInput.requestFocus();
			} else
				showSuggestions();
			for (int i = 0; i < names.length; i++) addSuggestion(i);
			break;
		case R.id.tvNew:
			// On page 3 this screen just closes instead of opening Input_birthday with request
			// 1006.
			if (ActivityNav.currentPage() == 3)
				this.finish();
			else
				ActivityNav.startForResult(this, Input_birthday.class, 1006);
			break;
		case R.id.tvHome:
			setResult(3, this.getIntent());
			this.finish();
			break;
		case R.id.tvBack:
			setResult(1, this.getIntent());
			this.finish();
			break;
		case R.id.btRegist:
			ActivityNav.startForResult(this, Regist.class, 1009);
			break;
		case R.id.btLogin:
			// Checks run in this order: network (1114), then empty account (16), then empty
			// password (17). The first failure skips LoginTask.
			if (OtherHelp.checkNetwork(context) == false){
				AppState.errorCode = 1114;
				break;
			}
			
			String name = accountInput.getText().toString().trim().trim();
			//去空格
			String pass = passwordInput.getText().toString().trim().trim();
			if(name.length() == 0){
				AppState.errorCode = 16;
				break;
			}
			if(pass.length() == 0){
				AppState.errorCode = 17;
				break;
			}
			
			// The array holds the account first and the password second.
			String[] infos = {accountInput.getText().toString().trim(), passwordInput.getText().toString().trim()};
			new LoginTask(this).execute(infos);
			break;
		case R.id.tvSavePassword:
			hideSuggestions();
			// Turning save-password off also turns auto-login off, and turning auto-login on also
			// turns save-password on, so auto-login never stays on without saving.
			if (savePassword){
				savePassword = false;
				savePasswordView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_unselect, 0);
				autoLogin = false;
				autoLoginView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_unselect, 0);
			} else{
				savePassword = true;
				savePasswordView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_select, 0);
			}
				break;
		case R.id.tvAutoLogin:
			hideSuggestions();
			if (autoLogin){
				autoLogin = false;
				autoLoginView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_unselect, 0);
			} else{
				autoLogin = true;
				autoLoginView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_select, 0);
				savePassword = true;
				savePasswordView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_select, 0);
			}
				break;
		case R.id.rlContext:
			hideSuggestions();
			break;
		case R.id.title:
			hideSuggestions();
			break;
		}
		// Shared error display for whichever branch set a code.
		if (AppState.errorCode != 0) OtherHelp.showError(context);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On losing focus, the password is filled from every stored account whose name matches the
		// trimmed input and whose password is saved. The last match wins.
		if (!hasFocus){
			hideSuggestions();
			int sz = AppState.accounts.size();
			for(int i = 0; i < sz; i++){
				Account a = (Account) AppState.accounts.get(i);
				if (a.account.equals(accountInput.getText().toString().trim()) && a.savePassword)
					passwordInput.setText(a.password);
			}
		}
	}

	@Override
	public boolean onLongClick(View arg0) {
        // The view must be an EditText for this cast. Returning false leaves the long press
        // unconsumed.
        EditText et = (EditText) arg0;    
        et.selectAll();
		return false;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Every edit by the user clears the password. Matching is a case-sensitive substring test,
		// so "ab" lists "xabc", and the drop-down is hidden when nothing matches.
		if(fillingForm) return;
		fillingForm = false;
		String key = s.toString().replace("\n", "");

		passwordInput.setText("");
		if (key.length() == 0) {
			hideSuggestions();
		} else {
			if (suggestionList == null) {
				measurePopup();
				showSuggestions();
			} else {
				suggestionList.removeAllViews();
			}
			for (int i = 0; i < names.length; i++) {
				if (names[i].indexOf(key) >= 0) addSuggestion(i);
			}
			if (suggestionList.getChildCount() == 0) {
				suggestionList.setVisibility(View.GONE);
			} else {
				suggestionList.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
