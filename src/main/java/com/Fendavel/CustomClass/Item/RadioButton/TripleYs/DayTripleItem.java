/*
 * Luck item labelled luck_today. It uses R.drawable.month as its checked drawable and builds
 * ItemDayLuck views for a person and an index.
 */
package com.Fendavel.CustomClass.Item.RadioButton.TripleYs;

import android.content.Context;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.luck.item.BaseItemLuck;
import com.Fendavel.UI.luck.item.ItemDayLuck;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 日运
 * 
 *
 */
public class DayTripleItem extends BaseYsTripleItem {

   

    public DayTripleItem(Context context) {
        super(context, R.string.luck_today);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }    
    
    @Override
    protected int getCheckedDrawableId() {
    	return R.drawable.month;
    }
    
	/**
	 * Builds a new ItemDayLuck on every call, so a caller that wants one view must keep the
	 * result.
	 */
	@Override
	public BaseItemLuck getContentView(Context context, int index, PeopleInfo peopleInfo) {
		return new ItemDayLuck(context, index, peopleInfo);
	}

}
