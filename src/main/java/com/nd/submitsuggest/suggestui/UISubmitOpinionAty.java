/*
 * Shows a feedback form above a list of earlier feedback and replies. onCreate applies an optional
 * locale from AppState, wires the views, builds a Vector shared with a FeedbackAdapter, fetches
 * the server config and preference store, then starts LoadFeedbackTask. A submit click checks the
 * trimmed text, shows progress dialog 100 and starts SubmitFeedbackTask. refreshDisplayList turns
 * the FeedbackItem entries in feedbackList into DisplayItem rows in displayList.
 */
package com.nd.submitsuggest.suggestui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Fendavel.UI.R;
import com.ralrazo.CommData.AppState;
import com.nd.submitsuggest.config.ConfigProvider;
import com.Fendavel.util2.PreferenceStore;
import com.nd.submitsuggest.config.ServerConfig;
import com.nd.submitsuggest.model.DisplayItem;
import com.nd.submitsuggest.model.FeedbackItem;

import java.util.List;
import java.util.Vector;

public class UISubmitOpinionAty extends Activity implements View.OnClickListener 
{
	private Button backButton;
	private Button submitButton;
	/*
	 * post
	 * */
	EditText contentEdit;
	EditText contactEdit;
	TextView hitText;
	/*
	 * listView
	 * */
	private ListView suggestList;
	ServerConfig feedbackConfig = null;
	PreferenceStore settings = null;
	List feedbackList = null;
	/**
	 * Holds DisplayItem rows and is the same Vector object handed to the adapter, so it must be
	 * changed in place, never replaced.
	 */
	Vector displayList = null;
	FeedbackAdapter adapter = null;
	
	private TextWatcher lengthWatcher = new LengthWatcher(this);
	
	// rebuild the displayed entries from the loaded feedback list
	static void refreshDisplayList(UISubmitOpinionAty aty)
	{
		aty.displayList.clear();
		for (int i = 0; i < aty.feedbackList.size(); i++)
		{
			FeedbackItem feedback = (FeedbackItem) aty.feedbackList.get(i);
			DisplayItem item = new DisplayItem();
			item.setContent(feedback.getContent());
			item.setSubmitTime(feedback.getSubmitTime());
			// Only a reply status of exactly 1 shows the real reply and time. Any other value
			// shows the waiting text with an empty time.
			if (1 == feedback.getReplyStatus())
			{
				item.setReply(feedback.getReply());
				item.setReplyTime(feedback.getReplyTime());
			}
			else
			{
				item.setReply(aty.getResources().getString(R.string.suggest_waiting));
				item.setReplyTime("");
			}
			aty.displayList.add(item);
		}
		aty.adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.submintInfobackId:
			finish();
			break;
		case R.id.idSubmit:
			{
				// Trimming means text of only spaces counts as empty. Text is accepted when its
				// trimmed length is from 1 to 140.
				String content = contentEdit.getText().toString().trim();
				if (content.length()<=0)
				{
					Toast.makeText(this, R.string.suggest_empty, Toast.LENGTH_LONG).show();
				}
				else if (content.length()>140)
				{
					Toast.makeText(this, R.string.suggest_too_long, Toast.LENGTH_LONG).show();
				}
				else
				{
				// Id 100 is the progress dialog built in onCreateDialog. It is shown before the
				// task starts.
				showDialog(100);
				new SubmitFeedbackTask(this).execute();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The locale is applied before setContentView, so the layout's strings resolve in that
		// locale.
		if(AppState.locale != null){
	       	Resources resources = getResources();
	       	Configuration config = resources.getConfiguration();
	       	DisplayMetrics dm = resources.getDisplayMetrics();
	       	config.locale = AppState.locale;  
	       	resources.updateConfiguration(config, dm);  
		} 
		setContentView(R.layout.suggest_submitopinion);
		
		//instance control
		backButton = (Button)findViewById(R.id.submintInfobackId);
		submitButton = (Button)findViewById(R.id.idSubmit);
		hitText = (TextView)findViewById(R.id.textViewHit);
		contentEdit = (EditText)findViewById(R.id.edtBlogId);
		contentEdit.addTextChangedListener(lengthWatcher);
		contactEdit = (EditText)findViewById(R.id.contactId);
		suggestList = (ListView)findViewById(R.id.SuggestList);
		
		hitText.setText(R.string.suggest_remain);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Caps typed input at 140 characters, the same limit the submit check uses.
		contentEdit.setFilters( new InputFilter[] { new InputFilter.LengthFilter(140) });
		// The Vector is created only when absent and is then emptied, and the adapter is built
		// over that same object.
		if(displayList == null)
			displayList = new Vector();
		displayList.clear();
		
		if(adapter == null)
			adapter = new FeedbackAdapter(this, displayList); 
		
		suggestList.setAdapter(adapter);
		
		// Both are fetched before LoadFeedbackTask is started at the end of onCreate.
		feedbackConfig = ConfigProvider.getInstance(this).getServerConfig();
		settings = ConfigProvider.getInstance(this).getPreferenceStore();
		
		new LoadFeedbackTask(this).execute();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Only id 100 yields a dialog: an indeterminate, cancelable progress spinner. Any other id
		// returns null.
		case 100:
			ProgressDialog progressDlg = new ProgressDialog(this);
			progressDlg.setMessage(getResources().getString(R.string.suggest_uploading));
			// We didn't know how much time it will take so just display an
			// infinite duration progress here.
			progressDlg.setIndeterminate(true);
			progressDlg.setCancelable(true);
			dialog = progressDlg;
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}	
	
	

}
