/*
 * Supplies the male face tab. The constructor passes its title resource to the base tab, and
 * createView makes a new FaceMaleItem page from the given context on each call.
 */
package com.Fendavel.CustomClass.Item.TabItem.face;

import android.content.Context;
import android.view.View;

import com.Fendavel.CustomClass.Item.TabContent.palm.FaceMaleItem;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.TabLayout.inner.TabItem;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 男人
 */
public class FaceMaleTab extends TabItem {
	public FaceMaleTab() {
		super(R.string.astro_tab_face_male);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected View createView(Context context) {
		return new FaceMaleItem(context);
	}

}
