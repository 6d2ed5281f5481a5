/*
 * A one-line list row that inflates item_simple_list into itself and shows the text passed to
 * setData.
 */
package com.Fendavel.CustomClass.Item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.R;

public class ItemSimpleList extends LinearLayout {

	private TextView tvName;

	public ItemSimpleList(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_simple_list, this,true);
		this.tvName = (TextView) findViewById(R.id.tv_name);
	}

	public void setData(String data) {
		this.tvName.setText(data);
	}
}
