/*
 * Runs the registration form. A click on the register button checks, in order, network, accepted
 * terms, the account pattern, the password pattern, the confirmation and the nickname. The first
 * failure sets AppState.errorCode and stops the checks, and the code is shown at the end. If every
 * check passes, RegistTask gets the account, password and nickname. Another button opens the web
 * registration screen with request 1009. The busy flag ignores clicks that arrive while a click is
 * being handled, and the terms checkbox state is kept in acceptedTerms.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Fendavel.ComFun.ActivityNav;
import com.Fendavel.ComFun.OtherHelp;
import com.Fendavel.CustomClass.BaseActivity;
import com.ralrazo.CommData.AppState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regist extends BaseActivity implements OnClickListener {
	private TextView titleView;
	private Pattern passwordPattern;
	private Pattern accountPattern;
	private Matcher matcher;
	private TextView backView;
	private Button registButton;
	private Button registOnlineButton;
	private EditText accountInput;
	private EditText nicknameInput;
	private EditText passwordInput;
	private EditText confirmInput;
	private TextView acceptView;
	
	private Boolean busy = false;
	private Boolean acceptedTerms = false;
	
	Context context = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.regist);
        
        ActivityNav.setNavTarget(AppState.navTarget);
        // The incoming navTarget goes to ActivityNav before it is replaced with 4.
        AppState.navTarget = 4;
        this.context = this;
        
        titleView = (TextView)findViewById(R.id.tvTitle);
        titleView.setText(R.string.login_regist);
        backView = (TextView)findViewById(R.id.tvBack);
        backView.setOnClickListener(this);
        backView.setVisibility(View.VISIBLE);
        
        accountInput = (EditText)findViewById(R.id.etAccount);
        
        nicknameInput = (EditText)findViewById(R.id.etNickname);
        
        passwordInput = (EditText)findViewById(R.id.etPassword);
        
        confirmInput = (EditText)findViewById(R.id.etConfirm);
        
        registButton = (Button)findViewById(R.id.btRegist);
        registButton.setOnClickListener(this);
        
        registOnlineButton = (Button)findViewById(R.id.btRegistOnline);
        registOnlineButton.setOnClickListener(this);
        
        // matches() must cover the whole string. A password needs 7–12 ASCII letters or digits, so
        // "abc1234" passes and "abc123" fails. An account needs 4–70 letters, digits, dots or @
        // signs.
        passwordPattern = Pattern.compile("[A-Za-z0-9]{7,12}");
        accountPattern = Pattern.compile("[A-Za-z0-9.@]{4,70}");
        
        //字符串
        ScrollView scrollView = (ScrollView)this.findViewById(R.id.svAccept);
        TextView body = new TextView(this);
        body.setText(R.string.accept);  
        body.setTextColor(getResources().getColor(R.color.astro_text));
        scrollView.addView(body);
        
        acceptView = (TextView)findViewById(R.id.tvAccept);
        acceptView.setOnClickListener(this);
    }

	
	@Override
	public void onClick(View view) {
		// busy is set for the length of this handler and cleared before the error display.
		if (busy) return;
		busy = true;
		switch(view.getId()){
		case R.id.tvAccept:
			if (acceptedTerms){
				acceptView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_unselect, 0);
				acceptedTerms = false;
			} else {
				acceptView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_select, 0);
				acceptedTerms = true;
			}
			break;
		case R.id.btRegistOnline:
			ActivityNav.startForResult(this, Regist_online.class, 1009);
			
			break;
		case R.id.btRegist:
			if (OtherHelp.checkNetwork(context) == false){
				AppState.errorCode = 1117;
				break;
			}
			
			// The terms are checked before any field, so with the box unticked, 1118 is shown even
			// for bad input.
			if (acceptedTerms == false){
				AppState.errorCode = 1118;
				break;
			}
			
			String account = accountInput.getText().toString().trim().trim();
			matcher = accountPattern.matcher(account);
			if (matcher.matches() == false){
				AppState.errorCode = 13;
				break;
			}	
			
			String pass = passwordInput.getText().toString().trim().trim();
			matcher = passwordPattern.matcher(pass);
			if (matcher.matches() == false){
				AppState.errorCode = 14;
				break;
			}
				
			String confirm = confirmInput.getText().toString().trim().trim();
			if (confirm.equals(pass) == false){
				AppState.errorCode = 15;
				break;
			}
			
			String defaultNickname = context.getResources().getString(R.string.regist_default_nickname);
			String nickname = defaultNickname;
			try{
				// The field's text replaces the default nickname. An empty value fails with code
				// 18.
				nickname = nicknameInput.getText().toString().trim().trim();
				if (nickname.length() <= 0){
					AppState.errorCode = 18;
					break;
				}
			} catch (Exception e) {
				AppState.errorCode = 18;
				break;
			}
			
			// The array order is account, password, nickname.
			String[] infos = {account, pass, nickname};
			new RegistTask(this).execute(infos);
			break;
		case R.id.tvBack:
			this.finish();
			break;
		default:
			break;
		}
		
		busy = false;
		if (AppState.errorCode != 0) OtherHelp.showError(context);
	}
}
