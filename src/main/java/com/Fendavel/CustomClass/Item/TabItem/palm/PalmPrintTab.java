/*
 * Supplies the palm print tab. The constructor passes the title string resource to the base tab,
 * and createView returns a freshly built PalmPrintItem page for the supplied context on every
 * call.
 */
package com.Fendavel.CustomClass.Item.TabItem.palm;

import android.content.Context;
import android.view.View;

import com.Fendavel.CustomClass.Item.TabContent.palm.PalmPrintItem;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.TabLayout.inner.TabItem;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 掌纹检测里面的tab项
 * 
 */
public class PalmPrintTab extends TabItem {

	
	public PalmPrintTab() {
		super(R.string.astro_tab_palm_print);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected View createView(Context context) {
		return new PalmPrintItem(context);
	}

}
