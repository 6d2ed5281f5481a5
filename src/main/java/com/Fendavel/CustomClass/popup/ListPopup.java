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
 * A drop-down list under a view: the item picked is written into that view (when it is a text
 * view) and the list closes.
 */
public class ListPopup {
	private final Context context;
	private final PopupWindow window;
	private final ListView listView;
	private View anchor;

	public ListPopup(Context context) {
		this.context = context;
		listView = new ListView(context);
		listView.setBackgroundColor(Color.WHITE);
		window = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		window.setOutsideTouchable(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (anchor instanceof TextView)
					((TextView) anchor).setText((String) parent.getItemAtPosition(position));
				window.dismiss();
			}
		});
	}

	public void setItems(String[] items) {
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
	}

	/** Shows the list under the view, as wide as it. */
	public void show(View anchor) {
		this.anchor = anchor;
		window.setWidth(Math.max(anchor.getWidth(), 200));
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.showAsDropDown(anchor);
	}
}
