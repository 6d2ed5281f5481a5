/*
 * List dialog of PeopleInfo rows: each showItems call builds a fresh PeopleAdapter bound to the
 * given listener, attaches it to listView and then fills it.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;

import com.Fendavel.CustomClass.Adapter.PeopleAdapter;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.Entity.PeopleInfo;

import java.util.List;

public class PeopleListDialog extends ListDialog<PeopleInfo> {

	public PeopleListDialog(Context context) {
		super(context);
	}

	public void showItems(List<PeopleInfo> items, ItemClickListener listener) {
		PeopleAdapter adapter = new PeopleAdapter(this.context, listener);
		// A new adapter on each call replaces any earlier adapter together with its listener.
		listView.setAdapter(adapter);
		adapter.setItems(items);
	}
}
