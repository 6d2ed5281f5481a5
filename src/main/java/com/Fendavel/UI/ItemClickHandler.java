/*
 * Hands the tapped software's download URL to the system as an ACTION_VIEW intent; rows with no
 * item or an empty URL do nothing.
 */
package com.Fendavel.UI;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.nd.rj.common.recommend.model.SoftInfo;

/** A row of Setting_more's list: opens the software's download page. */
class ItemClickHandler implements AdapterView.OnItemClickListener {
	final Setting_more setting;

	ItemClickHandler(Setting_more setting) {
		this.setting = setting;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SoftInfo soft = (SoftInfo) parent.getItemAtPosition(position);
		if (soft == null || TextUtils.isEmpty(soft.getDownUrl()))
			return;
		Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(soft.getDownUrl()));
		// NEW_TASK lets the start work even when setting.context is not an Activity, which Android
		// requires for such contexts.
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		setting.context.startActivity(open);
	}
}
