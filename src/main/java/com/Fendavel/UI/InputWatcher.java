package com.Fendavel.UI;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Visitor_numbertest's input: phone and QQ numbers take digits only, plates letters and digits; a
 * change that breaks this is undone, any other change hides the result of the last query.
 */
class InputWatcher implements TextWatcher {
	final Visitor_numbertest activity;

	InputWatcher(Visitor_numbertest activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		if (text.equals(activity.lastInput))
			return;
		boolean allowed = activity.queryType == QueryType.car
				? activity.alnumPattern.matcher(text).matches()
				: activity.digitPattern.matcher(text).matches();
		if (!allowed) {
			s.replace(0, s.length(), activity.lastInput);
			return;
		}
		activity.lastInput = text;
		Visitor_numbertest.hideResult(activity);
	}
}
