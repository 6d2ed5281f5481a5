/*
 * A home-grid tile that inflates item_home and takes all its content from a FunctionItem in
 * setData. The label and the picture are both applied as background resources, and the "new" badge
 * is shown only when isNew. The selected highlight is set on the parent of the select container.
 */
package com.Fendavel.CustomClass.Item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.Adapter.FunctionItem;
import com.Fendavel.R;

public class ItemHome extends RelativeLayout {
	private TextView tvPic;
	private TextView tvName;
	private TextView tvNew;
	private LinearLayout llSelect;

	public ItemHome(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_home, this, true);		
		this.tvName = (TextView) findViewById(R.id.tv_name);
		this.tvPic = (TextView) findViewById(R.id.tv_pic);
		this.tvNew = (TextView) findViewById(R.id.tv_new);

		this.tvNew.setBackgroundResource(R.drawable.new_logo);

		this.llSelect = (LinearLayout) findViewById(R.id.ll_select);
	}

	public void setData(FunctionItem data) {
		this.tvName.setBackgroundResource(data.textId);
		this.tvPic.setBackgroundResource(data.picId);
		if (   data.isNew)
			this.tvNew.setVisibility(View.VISIBLE);
		else
			this.tvNew.setVisibility(View.GONE);

		// The highlight goes on llSelect's parent, which must be a LinearLayout for the cast;
		// resource 0 removes it.
		if (data.isSelected) {
			((LinearLayout) this.llSelect.getParent()).setBackgroundResource(R.drawable.gn_background);
		} else {
			((LinearLayout) this.llSelect.getParent()).setBackgroundResource(0);
		}
	}
}
