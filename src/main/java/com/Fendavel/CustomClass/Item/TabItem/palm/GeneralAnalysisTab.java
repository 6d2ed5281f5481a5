/*
 * Supplies the general analysis tab of the palm pages. The base tab is given its title resource,
 * and createView constructs a new GeneralAnalysisItem page from the supplied context on every call
 * to it.
 */
package com.Fendavel.CustomClass.Item.TabItem.palm;

import android.content.Context;
import android.view.View;

import com.Fendavel.CustomClass.Item.TabContent.palm.GeneralAnalysisItem;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.TabLayout.inner.TabItem;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 掌纹检测里面的tab项
 * 
 */
public class GeneralAnalysisTab extends TabItem {
	public GeneralAnalysisTab() {
		super(R.string.astro_tab_general_analysis);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected View createView(Context context) {
		return new GeneralAnalysisItem(context);
	}

}
