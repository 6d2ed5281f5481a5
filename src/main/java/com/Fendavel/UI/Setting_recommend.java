/*
 * Activity with two tabs that swap two lists in the same screen: the recommend list is managed by
 * Setting_more and infoList is shown in its place. recommendVisible records which list is showing,
 * and each tab handler acts only when switching away from the other tab, so repeated taps on the
 * active tab do nothing. onCreate wires the listeners, gives the recommend list to Setting_more,
 * calls refresh, then calls showSoftTab, which opens on infoList with the recommend list hidden.
 */
package com.Fendavel.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Fendavel.CustomClass.BaseActivity;

/**
 * @category 应用推荐类
 */

public class Setting_recommend extends BaseActivity
{
    private TextView titleView;
    private ListView listView;
    TextView softTab,recommendTab;
	Setting_more moreSetting;
	ListView infoList;
	/**
	 * Starts true so the showSoftTab call at the end of onCreate actually performs its switch.
	 */
	boolean recommendVisible=true;

	private View.OnClickListener softTabListener=new SoftTabListener();

	final class SoftTabListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			showSoftTab();
		}
	}

	final void showSoftTab()
	{
		if(recommendVisible)
		{
			softTab.setBackgroundResource(R.drawable.button);
			recommendTab.setBackgroundResource(R.drawable.list_gray);
			showView(infoList);
			// hideList also dismisses the empty-list popup, which would otherwise remain over
			// infoList.
			moreSetting.hideList();
			recommendVisible=false;
		}			
	}	

	private View.OnClickListener recommendTabListener=new RecommendTabListener();	

	final class RecommendTabListener implements View.OnClickListener
	{
		public void onClick(View v)
		{							
			if(!recommendVisible)
			{
				recommendTab.setBackgroundResource(R.drawable.button);
				softTab.setBackgroundResource(R.drawable.list_gray);
				goneView(infoList);
				// showList makes the list visible and then re-checks whether the empty-list popup
				// should appear.
				moreSetting.showList();
				recommendVisible=true;
			}			
		}
	}
	
	private View.OnClickListener backListener=new RecommendBackListener();
	final class RecommendBackListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			finish();
		}
	}
	
	/** 当前activity启动入口 */
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
        
		setContentView(R.layout.setting_recommend);
		softTab = getTextView(R.id.setting_myinfo, softTabListener);
		recommendTab = getTextView(R.id.setting_mypic, recommendTabListener);
		titleView = getTextView(R.id.recommend_title);
		listView = (ListView) this.findViewById(R.id.ListView01);
		infoList=(ListView)this.findViewById(R.id.info_list);
		View backButton=this.findViewById(R.id.back_button);
		backButton.setOnClickListener(backListener);
        
        moreSetting=new Setting_more(Setting_recommend.this);
        // Must come before refresh, which uses the list view for its adapter and for anchoring the
        // popup.
        moreSetting.setListView(listView);
        moreSetting.init();

		moreSetting.refresh();
		showSoftTab();
    }

	@Override
    protected void onPause()
    {
        super.onPause();
    }

	@Override
	protected void onResume()
	{
		super.onResume();
		// Passes the tag "recommend" to the base class log method on every resume.
		CommitOperatorLog("recommend");
	}
}
