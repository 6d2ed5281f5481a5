/*
 * Lists sharing accounts from AssociationStore and draws each as a row with a name, a 35dp icon
 * and a linked or unlinked status. Items are either SnsItemRes, whose name and icon are resources,
 * or SnsCustomItem, whose name is a string and whose icon is an image file path. ReshData fills an
 * empty list with two built-in entries and reloads every item's associated flag from the
 * "Association" preferences. getView reads that flag together with the mode set by SetOpt to
 * choose between showing the status text or a delete button.
 */
package com.nd.android.snsshare;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.Fendavel.util.DensityUtil;

import java.util.ArrayList;
import com.Fendavel.UI.R;

public class SNSItemSetAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
    /**
     * Holds only SnsItemRes or SnsCustomItem objects; ReshData and getView cast anything that is
     * not SnsItemRes to SnsCustomItem.
     */
    ArrayList<Object> mItems = new ArrayList<Object>();
    /**
     * 0 shows the status on every row; any other value swaps the status for a delete button on
     * associated rows.
     */
    private int m_nOperationType = 0;
    Context m_ctx = null;
    /**
     * Icon edge in pixels, converted once from 35dp so every row's icon has the same size on any
     * screen density.
     */
    private int iSize = 0;
    
    public SNSItemSetAdapter(Context context) 
    {
    	m_ctx = context;
    	iSize = DensityUtil.dip2px(m_ctx, 35.0F);
    	mInflater = (LayoutInflater)m_ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	mItems = AssociationStore.getInstance(m_ctx).getItems();

    	// Called here so the associated flags are loaded before the first getView call.
    	ReshData();
    }

    //----------------------------------------------------------------------    	
    public void ReshData()
    {
    	SharedPreferences settings = m_ctx.getSharedPreferences("Association", Context.MODE_PRIVATE);
    	// An empty list is seeded with the two built-in entries (types 1 and 2). Then every
    	// item's associated flag is read from preferences.
    	if(mItems.size()<=0)
    	{
        	mItems.add(new SnsItemRes(1,R.drawable.ic_avatar_sina,R.string.sina));
        	mItems.add(new SnsItemRes(2,R.drawable.ic_avatar_tencent,R.string.tencent));
    	}
    	for(int i = 0; i < mItems.size(); i++)
    	{
    		Object objItem = mItems.get(i);
    		if(objItem instanceof SnsItemRes)
    		{
    			SnsItemRes item = (SnsItemRes)objItem;
    			// The key is "type" plus the type number, so type 1 reads "type1"; a missing key
    			// counts as not associated.
    			item.associated = settings.getBoolean("type"+String.format("%d",item.type), false);
    		}
    		else
    		{
    			// Custom items use the same key scheme, so their type numbers share one namespace
    			// with the built-in types 1 and 2.
    			SnsCustomItem item = (SnsCustomItem)objItem;
    			item.associated = settings.getBoolean("type"+String.format("%d",item.type), false);
    		}
    	}
    }
    
    
    //--------------------------------------------------------------------
    public void SetOpt(int nOpt)
    {
    	// Only rows drawn after this call use the new mode; rows already on screen keep their old
    	// layout until getView runs for them again.
    	m_nOperationType = nOpt;
    }
    
    //----------------------------------------------------------------------    
    @Override
    public int getCount() {
        return mItems.size();
    }

    //----------------------------------------------------------------------    
    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    //----------------------------------------------------------------------    
    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same item gets a different id if items are added or removed
        // ahead of it.
        return position;
    }

    //----------------------------------------------------------------------    
    
    @Override
    public View getView(int i, View view, ViewGroup vg) {
		Object objItem = mItems.get(i);
		boolean blSel = false;
		// A recycled row is reused as it is; the name text, status, tag and button visibility are
		// all set again below, so they never keep the previous item's values.
		if (view == null) {
			view  = mInflater.inflate(R.layout.snsitemset_item, vg, false);
        }
		TextView tv = (TextView)view.findViewById(R.id.name);
		TextView txtStatus = (TextView)view.findViewById(R.id.txtStatus);
		Button btnDelete = (Button)view.findViewById(R.id.btnDelete);
		// The row position is stored on the button as its tag, and the listener is given this
		// adapter.
		btnDelete.setTag(i);
		btnDelete.setOnClickListener(new ItemClickListener(this)); 
		if(objItem instanceof SnsItemRes)
		{
			SnsItemRes tm = (SnsItemRes)objItem;
		  	tv.setTextColor(0xff1a170e); 		
		  	tv.setText(" "+m_ctx.getString(tm.nameResId));
		  	// setCompoundDrawables draws the drawable with the bounds it already has, which is why
		  	// setBounds must run first.
		  	Drawable image = m_ctx.getResources().getDrawable(tm.iconResId);  
		  	if(image != null){  
            // 设置Drawable 的边界
		  	   image.setBounds(0, 0, iSize, iSize);
            // 设置Drawable 位置
		  	   tv.setCompoundDrawables(image, null, null, null);  
		  	} 
		  	
		  	// Green "txtStatusOne" marks an associated account, grey "txtStatusTwo" one that is
		  	// not.
		  	if(tm.associated)
		  	{
		  		txtStatus.setTextColor(0xff549b35);		  		
		  		txtStatus.setText(R.string.txtStatusOne);
		  	}
		  	else
		  	{
		  		txtStatus.setTextColor(0xff96968e);
		  		txtStatus.setText(R.string.txtStatusTwo);
		  	}
		  	
		  	blSel = tm.associated;
		}
		else
		{
			SnsCustomItem tm = (SnsCustomItem)objItem;
		  	tv.setTextColor(0xff1a170e); 		
		  	tv.setText(" "+tm.name);
		  	// createFromPath returns null when the file cannot be read or decoded, and in that
		  	// case no icon is set.
		  	Drawable image = BitmapDrawable.createFromPath(tm.iconPath);
		  	if(image != null){  
	            // 设置Drawable 的边界
			  	   image.setBounds(0, 0, iSize, iSize);
	            // 设置Drawable 位置
			  	   tv.setCompoundDrawables(image, null, null, null);  
			} 
		  	if(tm.associated)
		  	{
		  		txtStatus.setTextColor(0xff549b35);		  		
		  		txtStatus.setText(R.string.txtStatusOne);
		  	}
		  	else
		  	{
		  		txtStatus.setTextColor(0xff96968e);
		  		txtStatus.setText(R.string.txtStatusTwo);
		  	}
		  	blSel = tm.associated;
		}

		// For example, with SetOpt(1) an associated item shows the delete button and hides its
		// status and divider, while an unassociated item still shows its status.
		if(m_nOperationType==0 || !blSel)
	  	{
			view.findViewById(R.id.txtStatus).setVisibility(View.VISIBLE);
			view.findViewById(R.id.line).setVisibility(View.VISIBLE);
			btnDelete.setVisibility(View.GONE);
	  	}
	  	else
	  	{
			view.findViewById(R.id.txtStatus).setVisibility(View.GONE);
			view.findViewById(R.id.line).setVisibility(View.GONE);
			btnDelete.setVisibility(View.VISIBLE);
	  	}

        return view;
    }
    
}
