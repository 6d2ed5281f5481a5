/*
 * Runs the feedback screen: a content box limited to 140 characters, a contact box, a list of
 * suggestions, and back and submit buttons. onCreate reads the user id, product id and product
 * name from the Intent, binds a cleared suggestion list to a SuggestListAdapter that holds the
 * same ArrayList, and starts an OpinionLoadTask. The activity is its own click listener. Submit
 * checks the trimmed text and starts an OpinionSubmitTask only when that text is non-empty and at
 * most 140 characters. Both back paths hide the soft keyboard before leaving.
 */
package com.nd.rj.common.suggest.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResId;
import com.nd.rj.common.suggest.model.SuggestInfo;

import java.util.ArrayList;

/**
 * 意见反馈界面
 */
public class UISubmitOpinionAty extends Activity implements View.OnClickListener 
{

	TextView 	titleView;		//标题View
	TextView 	backButton;		//返回
	TextView	submitButton;	//提交
	
	EditText 	contentEdit;	// 反馈内容
	EditText 	contactEdit;	// 联系方式
	
	ListView 	suggestList;	// 建议列表
	
	TextView 	hintView;		// 提示View
	
	long 			userId; 	//用户id
	String 		prodId; 	//产品号
	String 		prodName; 	//产品名
	ArrayList<SuggestInfo> infos = null;  //建议列表数据
	SuggestListAdapter adapter = null;
	
	/*
	 * 输入内容时触发
	 */
	private TextWatcher textWatcher = new TextChangeWatcher(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.submit_opinion);
		
		// 初始化界面属性
		titleView = (TextView) findViewById(ResId.title_text);
		titleView.setText(CommonCodes.opinion_title);
		backButton = (TextView) findViewById(ResId.opinion_back);
		submitButton = (TextView) findViewById(ResId.opinion_submit);
		submitButton.setText(CommonCodes.submit);
		submitButton.setVisibility(TextView.VISIBLE);
		
		hintView = (TextView)findViewById(ResId.opinion_hint);
		contentEdit = (EditText)findViewById(ResId.opinion_content);
		contentEdit.addTextChangedListener(textWatcher);
		contactEdit = (EditText)findViewById(ResId.opinion_contact);
		
		suggestList = (ListView)findViewById(ResId.suggest_list);
		hintView.setText(CommonCodes.opinion_hint);
		
		// 绑定监听类
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		//最多输入140字
		InputFilter[] filters={new InputFilter.LengthFilter(140)};
		// The filter caps typed or pasted text at 140 characters, the same limit checked again on
		// submit.
		contentEdit.setFilters(filters); 
		
		// 通过Intent获取参数
		userId = getIntent().getLongExtra("USER_ID", userId);
		prodId = getIntent().getStringExtra("PROD_ID");
		prodName = getIntent().getStringExtra("PROD_NAME");
		
		// 初始化建议列表
		if (null == infos)
		{
			infos = new ArrayList<SuggestInfo>();
		}
		// infos and adapter are only created when absent, and the adapter holds this same list, so
		// entries put into infos reach the list view once the adapter is notified.
		infos.clear();
		if (null == adapter)
		{
			adapter = new SuggestListAdapter(this, infos);
		}
		suggestList.setAdapter(adapter);
		
		// The task receives this activity twice and a loading message, and it starts only after
		// the adapter is bound to the list.
		new OpinionLoadTask(this, this,	CommonCodes.load_message).execute();
	}
	
	/*
	 * 重载返回键事件
	 */
	@Override
	public void onBackPressed() {
		//关闭键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard tied to the content box is hidden before the default back handling closes
		// the screen.
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		
		super.onBackPressed();
	}
	
	/*
	 * 监听事件
	 */
	@Override
	public void onClick(View v) 
	{
		int viewId = v.getId();
		
		//返回
		if (viewId == ResId.opinion_back)
		{
			//关闭键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			this.finish();
		}
		else if (viewId == ResId.opinion_submit)//提交
		{
			// Trimming first makes whitespace-only input, such as three spaces, count as empty and
			// show the content_empty toast.
			String content = contentEdit.getText().toString().trim();
			if (content.length() <= 0)
			{
				Toast t = Toast.makeText(this, 
						CommonCodes.content_empty, 
						Toast.LENGTH_LONG);
				t.show();
			}
			else if (content.length() > 140)
			{
				Toast t = Toast.makeText(this, 
						CommonCodes.content_too_long, 
						Toast.LENGTH_LONG);
				t.show();
			}
			else //触发后台任务
			{
				new OpinionSubmitTask(this, this,
						CommonCodes.submit_message).execute();
			}
			
		}
		
	}

}
