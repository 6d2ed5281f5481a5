/*
 * Luck item labelled luck_year. It uses R.drawable.year as its checked drawable and builds
 * ItemYearLuck views for a person and an index.
 */
package com.Fendavel.CustomClass.Item.RadioButton.TripleYs;

import android.content.Context;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.luck.item.BaseItemLuck;
import com.Fendavel.UI.luck.item.ItemYearLuck;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 年运
 * 
 *
 */
public class YearTripleItem extends BaseYsTripleItem {

    

    public YearTripleItem(Context context) {
        super(context, R.string.luck_year);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    @Override
    protected int getCheckedDrawableId() {
    	return R.drawable.year;
    }

	/**
	 * Builds a new ItemYearLuck on every call, so a caller that wants one view must keep the
	 * result.
	 */
	@Override
	public BaseItemLuck getContentView(Context context, int index, PeopleInfo peopleInfo) {
		return new ItemYearLuck(context, index, peopleInfo);
	}
 
}
