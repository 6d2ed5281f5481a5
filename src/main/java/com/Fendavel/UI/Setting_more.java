/*
 * Loads recommended software entries, keeps those of one type name, and shows them in a ListView
 * supplied by the caller, with a centered popup message when nothing is available. setListView
 * must run before refresh, showList or hideList, since each of those uses listView directly.
 * refresh reloads softList and binds it through an adapter that is created once and then reused.
 * When the stored last-download day differs from today and the network is up, it shows a progress
 * dialog and starts a SoftListLoader given this object; otherwise it falls back to the empty-list
 * popup.
 */
package com.Fendavel.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Fendavel.data.DataHelper;
import com.Fendavel.util.DensityUtil;
import com.nd.rj.common.recommend.AsyncImageLoader;
import com.nd.rj.common.recommend.model.SoftInfo;
import com.nd.rj.common.recommend.view.NdSoftListAdapter;

import java.util.ArrayList;
import java.util.Date;

/**
 * @category 推荐软件列表
 */
public class Setting_more
{
	Context context;
	
	/**
	 * Filled by loadSoftList and handed to the adapter; it is cleared at the start of every load,
	 * so a load that returns nothing leaves it empty.
	 */
	ArrayList<SoftInfo>softList=new ArrayList<SoftInfo>();
	/** 软件列表适配器 */
	NdSoftListAdapter adapter = null;
	private ListView listView;
	private AsyncImageLoader recommendService=null;
	DataHelper prefStore;
	ProgressDialog progressDialog;
	SoftListHandler listHandler=new SoftListHandler(this);
	
	public static void init()
	{
	}
	
	public Setting_more(Context c)
	{
		context=c;
		recommendService=new AsyncImageLoader(context);
		prefStore=new DataHelper(c);
	    progressDialog = new ProgressDialog(context);
	}
	/**
	 * @category 为空时显示的提示弹层
	 */
	private PopupWindow	emptyPopup;
	/**
	 * Builds the popup at most once, and shows it while softList is empty and the list is on
	 * screen. Later calls reuse the existing popup and do nothing if the list has since been filled.
	 */
	final void showEmptyPopup()
	{
		if (softList.size() == 0 && emptyPopup == null)//没有软件信息时，显示下载失败提示
		{
			TextView emptyText = new TextView(context);
			String txt = "下载软件列表失败";
			emptyText.setText(txt);
			emptyText.setTextColor(context.getResources().getColor(R.color.common_text_color_deep));
			emptyText.setTextSize(context.getResources().getDimension(R.dimen.biger_font_size));
			emptyPopup= new PopupWindow(emptyText, 
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The isShown check keeps the popup off a hidden list; showList calls this method again
		// once the list is visible, so the popup can appear then.
		if (softList.size() == 0 && emptyPopup != null && !emptyPopup.isShowing() && listView.isShown())
		{
			emptyPopup.showAtLocation(listView, Gravity.CENTER, 0, 0);
		}
	}
	
	private AdapterView.OnItemClickListener itemClickListener=new ItemClickHandler(this);

	/**
	 * 加载推荐软件数据
	 */
	final void loadSoftList()
	{
		softList.clear();
		// A null or empty result returns right after the clear above, leaving softList empty so
		// the later popup checks show the failure message.
		ArrayList<SoftInfo> list = recommendService.loadSoftList("");// 重新调取
		if(list==null||list.size()==0)
		{
			//有数据则显示，否则不显示，等待点击
			return;
		}
		// 加载软件
		int end = list.size();
		SoftInfo softInfo = new SoftInfo();
		for (int i = 0; i < end; i++)
		{
			softInfo = list.get(i);
			// Only entries whose type name equals this fixed string are kept; all others are
			// dropped, so a non-empty result can still give an empty softList.
			if (softInfo.getTypeName().equals("91软件"))//只显示91软件
			{
				softList.add(softInfo);
			}
		}
	}

	public final void setListView(ListView lv)
	{
		listView = lv;
		listView.setOnItemClickListener(itemClickListener);
	}
	public final void refresh()
	{
		loadSoftList();
		if(adapter==null)
		{
			adapter = new NdSoftListAdapter(context,listView);
		}
        adapter.setItems(softList);
        listView.setAdapter(adapter);
		// When the stored value equals today's string, no download starts and only the empty-list
		// popup check runs.
		String lastUpdate=prefStore.getString("LAST_DOWN");
		Date curcalendar = new Date(System.currentTimeMillis());
		String currentDate=curcalendar.toLocaleString().substring(0,10);
		DensityUtil.log("lastDown="+lastUpdate+",today="+currentDate);
		if(!lastUpdate.equals(currentDate))
		{
			if (!DensityUtil.isNetworkAvailable(context))
			{
				showEmptyPopup();
				return;
			}
			
			String txt = "正在下载软件列表，请稍候...";
			// After loading, an empty list picks the first-download wording and a non-empty one
			// the update wording.
			if(softList.size()==0)//从未下载过
			{
				txt = "正在下载软件列表，请稍候...";
			}
			else
			{//更新
				txt="正在更新软件列表，请稍候...";
			}
			progressDialog.setMessage(txt);
			progressDialog.show();			
			// The dialog is shown here but not dismissed in this class.
			new SoftListLoader(this).start();
		}
		else
		{
			showEmptyPopup();
		}
	}
    
	public final void hideList()
	{
    	if(emptyPopup!=null)
    	{
			// The popup is dismissed before the list is hidden so it does not stay floating over
			// the other tab's content.
			emptyPopup.dismiss();
    	}
    	listView.setVisibility(View.GONE);
	}
	public final void showList()
	{
		listView.setVisibility(View.VISIBLE);
		showEmptyPopup();
	}
}
