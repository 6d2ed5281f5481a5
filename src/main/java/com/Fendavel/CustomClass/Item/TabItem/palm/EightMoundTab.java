/*
 * Supplies the eight-mound tab of the palm pages. The constructor gives the base tab its title
 * string resource, and createView builds a new EightMoundItem page for the given context on every
 * call.
 */
package com.Fendavel.CustomClass.Item.TabItem.palm;

import android.content.Context;
import android.view.View;

import com.Fendavel.CustomClass.Item.TabContent.palm.EightMoundItem;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.TabLayout.inner.TabItem;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 掌纹检测里面的tab项
 * 
 */
public class EightMoundTab extends TabItem {

	
	public EightMoundTab() {
		super(R.string.astro_tab_eight_mound);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected View createView(Context context) {
		return new EightMoundItem(context);
	}

}
