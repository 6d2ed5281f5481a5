/*
 * Drops a white list of strings below a field and writes the tapped one into that field. setItems
 * fills the list; show records the field in anchor, which the click handler reads, so a choice
 * always goes to the field of the latest show.
 */
package com.Fendavel.CustomClass.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The older version's list of choices below a field; the choice picked goes into the field.
 */
public class ListPopup {
	private final Context context;
	private final PopupWindow window;
	private final ListView list;
	private View anchor;

	public ListPopup(Context context) {
		this.context = context;
		list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The window closes first; the text is set only when the field is a TextView, and
				// each item is read as a String.
				window.dismiss();
				if (anchor instanceof TextView) {
					((TextView) anchor).setText((String) parent.getItemAtPosition(position));
				}
			}
		});
		window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
	}

	public void setItems(String[] items) {
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
	}

	/** Shows the choices below the field v. */
	public void show(View v) {
		anchor = v;
		// A field not yet laid out reports width 0, so the window then wraps its content instead
		// of being zero wide.
		window.setWidth(v.getWidth() > 0 ? v.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
		window.showAsDropDown(v);
	}
}
