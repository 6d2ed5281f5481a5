/*
 * Popup showing four name-analysis scores passed in as text. The popup is built once in the
 * constructor and shown beside an anchor view. hide, show and isShowing check the window for null
 * first.
 */
package com.Fendavel.CustomClass.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class NameAnalysePopup {

	private PopupWindow popupWindow;


	public NameAnalysePopup(Context context, String PatternScore, String BaziScore, String YLScore, String GoodBadScore) {

		View view = LayoutInflater.from(context).inflate(R.layout.astro_popup_name_analyse, null);

		((TextView) view.findViewById(R.id.tv_pattern_score)).setText(PatternScore);
		((TextView) view.findViewById(R.id.tv_bazi_score)).setText(BaziScore);
		((TextView) view.findViewById(R.id.tv_yl_score)).setText(YLScore);
		((TextView) view.findViewById(R.id.tv_good_bad_score)).setText(GoodBadScore);

		// The window wraps its content in both directions and is made focusable and
		// outside-touchable below.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}

	}


	public void hide() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}


	public void show(View view) {
		if (popupWindow != null) {
			// The x offset equals the anchor's width, so the popup's left edge lines up with the
			// anchor's right edge, just below the anchor.
			popupWindow.showAsDropDown(view, view.getWidth(), 0);
		}
	}


	public boolean isShowing() {
		return popupWindow != null ? popupWindow.isShowing() : false;
	}
}
