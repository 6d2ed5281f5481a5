/*
 * A click on Astro's date line starts the almanac activity with Astro as its context; no result is
 * asked back.
 */
package com.Fendavel.UI;

import android.content.Intent;
import android.view.View;

import com.TortaRex.UICalendarHuLiInfoAty;

/** Astro's date line: opens the day's almanac. */
class NavClickListener implements View.OnClickListener {
	final Astro astro;

	NavClickListener(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void onClick(View v) {
		astro.startActivity(new Intent(astro, UICalendarHuLiInfoAty.class));
	}
}
