package com.Fendavel.UI;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Fendavel.CustomClass.Adapter.FunctionAdapter_door;

/**
 * The menu panel Function_fate opens from its two menu tiles: under the title given, the tiles of
 * the door functions; a tile picked closes the panel and opens its function.
 */
class FateMenuPanel {
	final Function_fate activity;
	private PopupWindow window;
	private TextView title;
	private FunctionAdapter_door adapter;

	FateMenuPanel(Function_fate activity) {
		this.activity = activity;
	}

	private void build() {
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		title = new TextView(activity);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(18);
		panel.addView(title);
		GridView grid = new GridView(activity);
		grid.setNumColumns(3);
		adapter = new FunctionAdapter_door(activity);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Function_fate.onFunctionClick(activity, adapter.getTextId(position));
			}
		});
		panel.addView(grid);
		window = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
	}

	/** Shows the panel under its title, at the bottom of the screen (animated: with the system's popup animation). */
	void show(int titleId, boolean animated) {
		if (window == null)
			build();
		title.setText(titleId);
		window.setAnimationStyle(animated ? android.R.style.Animation_Dialog : 0);
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	void hide() {
		if (window != null && window.isShowing())
			window.dismiss();
	}
}
