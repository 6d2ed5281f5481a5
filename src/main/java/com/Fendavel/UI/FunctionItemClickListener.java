package com.Fendavel.UI;

import android.view.View;
import android.widget.AdapterView;

/** A tile of Astro's function grid: opens the function of its icon. */
class FunctionItemClickListener implements AdapterView.OnItemClickListener {
	final Astro astro;

	FunctionItemClickListener(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		astro.openFunction((int) astro.gridAdapter.getItemId(position));
		astro.gridAdapter.markSeen(position);
	}
}
