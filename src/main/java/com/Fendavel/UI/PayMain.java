/*
 * Shows the total, balance and unit price for one billing rule and lets the user confirm a payment
 * through PayService. onCreate reads RuleId and CustomInfo from the intent extras and wires the
 * buttons. onResume, onActivityResult and the refresh button start a PayInfoLoadTask. The static
 * showPayInfo fills the amounts and the rule-specific title, message and button label, and decides
 * whether payment is allowed. Pressing pay when isPayable confirms with ruleIdText and pendingInfo
 * and finishes with RESULT_OK; otherwise the login check runs, which may refresh the token on a
 * background thread or post to loginHandler.
 */
package com.Fendavel.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.UI.pay.order.PayInfo;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.pay.PayService;
import com.Fendavel.util.AppUtils;
import com.Fendavel.util.DensityUtil;

import java.text.DecimalFormat;

public class PayMain extends BaseActivity implements View.OnClickListener{
	TextView totalText = null;	//待充金额
	TextView balanceText = null;	//余额
	TextView priceText = null;	//每条价格
	TextView messageText = null;	//描述信息
	TextView buttonLabelText = null;	//按钮文字
	private TextView backButton = null;	//返回按钮
	private TextView refreshButton = null;	//刷新按钮
	TextView payButtonView = null;	//充值按钮
	TextView cancelPayButton = null;	//取消本次查询
	TextView titleText = null;	//标题
	int ruleId = 0;	//计费ID
	String ruleIdText = "";	//计费ID-字符
	String customInfo = "";	//需要传递给请求付费的参数
	/**
	 * Set by showPayInfo and sent to confirmPayment; it stays null until showPayInfo has run.
	 */
	String pendingInfo;	//待购项目信息
	int payStatus = 0;
	boolean isPayable = false;	//是否可充值标识
	String payAmount = "0";	//支付金额
	PayService payService = null;	//付费服务
	
	//检测并登录
	private void checkLoginAndPay(){
		//1.是否登录
		if(!(this.loginManager.isLoggedIn())){
			// Not logged in: only a toast is shown and nothing else runs.
			this.showToast(R.string.toast_login_require);
			return;
		}
		//2.验证用户状态
		String token = this.loginManager.getSid();
		// The session id decides the path. Empty shows the login toast, the literal "EXPIRED"
		// shows a dialog and starts refreshTokenTask on a new thread, and any other value posts an
		// empty message with what 0 to loginHandler.
		if(TextUtils.isEmpty(token)){
			this.showToast(R.string.toast_login_require);
		}else if(token.equals("EXPIRED")){
			//刷新用户Token（自动登录）
			this.showPublicDialog(R.string.dialog_auto_relogin);
			new Thread(this.refreshTokenTask).start();	//开启登陆线程
		}else{
			this.loginHandler.sendEmptyMessage(0);
		}
	}
	
	//----------Handles----------
	Handler loginHandler = new PayMessageHandler(this);
	//----------Runnables-----------
	private Runnable refreshTokenTask = new LoginRefreshRunnable(this); //刷新登录凭证线程
	
	//根据计费信息显示金额和对应计费项目的描述文字
	static boolean showPayInfo(PayMain main, PayInfo payInfo){
		// Dashes are removed and the rest is split on '|', e.g. "a-b|c" gives ["ab", "c"]. The
		// rule cases below read infoParts[0], and 42009 also infoParts[1], so customInfo must hold
		// that many parts.
		String[] infoParts = main.customInfo.replace("-", "").split("\\|");
		// Every amount is shown with two decimals, e.g. 3.5 becomes 3.50.
		DecimalFormat format = new DecimalFormat("0.00");
		main.totalText.setText(main.getText(2131231533) + format.format(payInfo.totalFee));
		main.balanceText.setText(main.getText(2131231540) + format.format(payInfo.balance));
		main.priceText.setText(main.getText(2131231539) + format.format(payInfo.price));
		// The pay button shows only when the info is authorized; the cancel button shows either
		// way. payAmount keeps the formatted unit price, not the total.
		main.isPayable = payInfo.authorized;
		main.payAmount = format.format(payInfo.price);
		if(main.isPayable){
			main.payButtonView.setVisibility(View.VISIBLE);
			main.cancelPayButton.setVisibility(View.VISIBLE);
		}else{
			main.payButtonView.setVisibility(View.GONE);
			main.cancelPayButton.setVisibility(View.VISIBLE);
		}
		// pendingInfo defaults to the raw customInfo with its dashes kept. 42014 and 42015 drop
		// the first part and the '|' after it, e.g. "x|y|z" becomes "y|z".
		main.pendingInfo = main.customInfo;
		switch(main.ruleId){
			case 42004:{
				// Each rule puts its data into the "@_@" placeholder of its message text and sets
				// its own title and button label.
				String text = main.getText(2131231542).toString().replaceAll("@_@", infoParts[0]);
				main.messageText.setText(text);
				main.titleText.setText(main.getText(2131231541));
				main.buttonLabelText.setText(main.getText(2131231543));
				break;
			}
			case 42009:{
				// For 42009 the placeholder becomes the first part, a string resource and the
				// second part joined together.
				String text = main.getText(2131231545).toString()
						.replaceAll("@_@",
						new StringBuilder(String.valueOf(infoParts[0])).append(main.getResources().getString(2131231188))
						.append(infoParts[1]).toString());
				main.messageText.setText(text);
				main.titleText.setText(main.getText(2131231544));
				main.buttonLabelText.setText(main.getText(2131231546));
				break;
			}
			case 42013:{
				main.pendingInfo = main.customInfo;
				String text = main.getText(2131231560).toString().replaceAll("@_@", infoParts[0]);
				main.messageText.setText(text);
				main.titleText.setText(main.getText(2131231559));
				main.buttonLabelText.setText(main.getText(2131231561));
				break;
			}
			case 42014:{
				main.pendingInfo = main.customInfo.replace(new StringBuilder(String.valueOf(infoParts[0])).append("|").toString(), "");
				String text = main.getText(2131231557).toString().replaceAll("@_@", infoParts[0]);
				main.messageText.setText(text);
				main.titleText.setText(main.getText(2131231556));
				main.buttonLabelText.setText(main.getText(2131231558));
				break;
			}
			case 42015:{
				main.pendingInfo = main.customInfo.replace(new StringBuilder(String.valueOf(infoParts[0])).append("|").toString(), "");
				String text = main.getText(2131231554).toString().replaceAll("@_@", infoParts[0]);
				main.messageText.setText(text);
				main.titleText.setText(main.getText(2131231553));
				main.buttonLabelText.setText(main.getText(2131231555));
				break;
			}
			case 45010:{
				String text = main.getText(2131231551).toString().replaceAll("@_@", infoParts[0]);
				main.messageText.setText(text);
				main.titleText.setText(main.getText(2131231550));
				main.buttonLabelText.setText(main.getText(2131231552));
				break;
			}
			case 45011:{
				String text = main.getText(2131231548).toString().replaceAll("@_@", infoParts[0]);
				main.messageText.setText(text);
				main.titleText.setText(main.getText(2131231547));
				main.buttonLabelText.setText(main.getText(2131231549));
				break;
			}
			case 49001:{
				String text = main.getText(2131231563).toString().replaceAll("@_@", infoParts[0]);
				main.messageText.setText(text);
				main.titleText.setText(main.getText(2131231562));
				main.buttonLabelText.setText(main.getText(2131231565));
				break;
			}
			case 49002:{
				String text = main.getText(2131231564).toString().replaceAll("@_@", infoParts[0]);
				main.messageText.setText(text);
				main.titleText.setText(main.getText(2131231562));
				main.buttonLabelText.setText(main.getText(2131231565));
				break;
			}
			// An unlisted rule id leaves the title, message and button label as they were; the
			// amounts and buttons above are still updated.
			default:
				break;
		}
		// Always returns true.
		return true;
	}
	
	//----------Event Handlers-----------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Pay info is reloaded whenever a launched activity returns, whatever the request or
		// result code.
		new PayInfoLoadTask(this).execute();
	}
	
	@Override
	public void onClick(View v){
		switch(v.getId()){
			case R.id.title_btnback:
				// Back returns RESULT_CANCELED with the launching intent.
				setResult(Activity.RESULT_CANCELED,this.getIntent());
				finish();
				break;
			case R.id.btn_pay_refresh:
				new PayInfoLoadTask(this).execute();
				break;
			case R.id.btn_pay_init:
				if(this.isPayable){
					DensityUtil.logInfo(pendingInfo);
					// Zero from confirmPayment means success; any other value goes to showToast
					// and the screen stays open.
					int ret = payService.confirmPayment(ruleIdText,pendingInfo);
					if(ret == 0){
						setResult(Activity.RESULT_OK,this.getIntent());
						this.refreshButton.setVisibility(View.GONE);
						finish();
					}else{
						showToast(ret);
					}
				}else{
					checkLoginAndPay();
				}
				break;
			// The cancel button runs the same login check as a pay press while payment is not
			// allowed.
			case R.id.btn_pay_cancel:
				checkLoginAndPay();
				break;
		}
	}
	
	//----------Act Events-----------
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paymain_layout);
		// Flag kept in shared config while this window is open.
		AppConfig2.payWindowOpen = true;	//付费窗口打开中标识
		this.payService = this.calendarContext.getPayService();
		AppUtils.recordActivityCode(AppConfig2.activityCode);
		AppConfig2.activityCode = 2;
		Bundle bundle = getIntent().getExtras();
		// RuleId must be present and numeric, since parseInt throws otherwise; a missing extras
		// bundle fails already at this getString.
		this.ruleIdText = bundle.getString("RuleId");
		this.ruleId = Integer.parseInt(this.ruleIdText);
		this.customInfo = bundle.getString("CustomInfo");
		
		this.totalText =  (TextView)findViewById(R.id.tv_pay_totalfee);
		this.balanceText =  (TextView)findViewById(R.id.tv_pay_balance);
		this.priceText =  (TextView)findViewById(R.id.tv_pay_price);
		this.messageText = ((TextView)findViewById(R.id.tv_pay_message));
		this.buttonLabelText =  (TextView)findViewById(R.id.tv_pay_btntext);
		this.titleText = ((TextView)findViewById(R.id.action_bar_title));
		this.backButton = ((TextView)findViewById(R.id.title_btnback));
		this.backButton.setOnClickListener(this);
		this.backButton.setVisibility(View.VISIBLE);
		this.refreshButton = ((TextView)findViewById(R.id.btn_pay_refresh));
		this.refreshButton.setOnClickListener(this);
		this.refreshButton.setVisibility(View.VISIBLE);
		this.payButtonView = (TextView)findViewById(R.id.btn_pay_init);
		this.payButtonView.setOnClickListener(this);
		this.cancelPayButton = (TextView)findViewById(R.id.btn_pay_cancel);
		this.cancelPayButton.setOnClickListener(this);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// The reload is skipped while activityCode is -1.
		if(AppConfig2.activityCode != -1){
			new PayInfoLoadTask(this).execute();
		}
	}
}
