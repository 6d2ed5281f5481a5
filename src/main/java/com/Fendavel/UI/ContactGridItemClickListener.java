package com.Fendavel.UI;

import android.view.View;
import android.widget.AdapterView;

/** A province letter picked in Visitor_numbertest's plate dialog: it becomes the plate's prefix. */
class ContactGridItemClickListener implements AdapterView.OnItemClickListener {
	final Visitor_numbertest activity;

	ContactGridItemClickListener(Visitor_numbertest activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.plateInput.setText((String) parent.getItemAtPosition(position));
		activity.operatorDialog.dismiss();
	}
}
