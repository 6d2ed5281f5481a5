package com.Fendavel.UI;

import android.view.View;

/** The end of Astro's first-run guide: the guide goes, the main layout comes up and the sign-in is checked. */
class GuideClickListener implements View.OnClickListener {
	final Astro astro;

	GuideClickListener(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void onClick(View v) {
		astro.guideView.hideGuide();
		astro.setContentView(R.layout.familystar);
		astro.findViewById(R.id.familystar).setVisibility(View.GONE);
		astro.initViews();
		astro.checkLogin();
	}
}
