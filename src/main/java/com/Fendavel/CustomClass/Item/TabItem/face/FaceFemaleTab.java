/*
 * Supplies the female face tab. The base tab receives its title resource, and createView returns a
 * newly built FaceFemaleItem page for the supplied context on every call.
 */
package com.Fendavel.CustomClass.Item.TabItem.face;

import android.content.Context;
import android.view.View;

import com.Fendavel.CustomClass.Item.TabContent.palm.FaceFemaleItem;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.TabLayout.inner.TabItem;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 女人
 */
public class FaceFemaleTab extends TabItem {
	public FaceFemaleTab() {
		super(R.string.astro_tab_face_female);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected View createView(Context context) {
		return new FaceFemaleItem(context);
	}

}
