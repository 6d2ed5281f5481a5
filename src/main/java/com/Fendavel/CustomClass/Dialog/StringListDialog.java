/*
 * List dialog of plain strings that accepts either a List or an array; each showItems call
 * installs a new StringAdapter with the given listener and fills it.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;

import com.Fendavel.CustomClass.Adapter.StringAdapter;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class StringListDialog extends ListDialog<String> {

	public StringListDialog(Context context) {
		super(context);
	}

	public void showItems(List<String> items, ItemClickListener listener) {
		StringAdapter adapter = new StringAdapter(this.context, listener);
		listView.setAdapter(adapter);
		adapter.setItems(items);
	}
	
	public void showItems(String[] items, ItemClickListener listener) {
		// Copies the array into a list so both overloads share one path; a null array throws in
		// the loop.
		List<String> itemList = new ArrayList<>();
		for (String item : items) {
			itemList.add(item);
		}
		
		showItems(itemList, listener);
	}
}
