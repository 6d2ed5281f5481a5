/*
 * Luck item labelled luck_month. It uses R.drawable.day as its checked drawable and builds
 * ItemMonthLuck views for a person and an index.
 */
package com.Fendavel.CustomClass.Item.RadioButton.TripleYs;

import android.content.Context;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.luck.item.BaseItemLuck;
import com.Fendavel.UI.luck.item.ItemMonthLuck;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 月运
 * 
 *
 */
public class MonthTripleItem extends BaseYsTripleItem {

   

    public MonthTripleItem(Context context) {
        super(context, R.string.luck_month);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    @Override
    protected int getCheckedDrawableId() {
    	return R.drawable.day;
    }

	/**
	 * Builds a new ItemMonthLuck on every call, so a caller that wants one view must keep the
	 * result.
	 */
	@Override
	public BaseItemLuck getContentView(Context context, int index, PeopleInfo peopleInfo) {
		return new ItemMonthLuck(context, index, peopleInfo);
	}
    
	
    
}
