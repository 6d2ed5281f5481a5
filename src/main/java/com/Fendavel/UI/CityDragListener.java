/*
 * Saves a list's new order after a drag; the constructor used picks the path, Setting_city saving
 * its cities directly, UIWeatherSetAty going through GlobalData.
 */
package com.Fendavel.UI;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.Fendavel.CustomClass.View.DragListener;
import com.Fendavel.Entity.CityInfo;
import com.ralrazo.CommData.RecordItem;

import java.util.ArrayList;
import java.util.List;

/** A city list after a row was dragged (Setting_city's or UIWeatherSetAty's): the new order is kept. */
class CityDragListener implements DragListener {
	final Activity activity;

	CityDragListener(Setting_city activity) {
		this.activity = activity;
	}

	CityDragListener(UIWeatherSetAty activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderChanged(ArrayAdapter adapter) {
		if (activity instanceof Setting_city) {
			for (int i = 0; i < adapter.getCount(); i++) {
				CityInfo city = (CityInfo) adapter.getItem(i);
				// The row's adapter position becomes its sort value, so a city dragged to the top
				// is saved with 0; true lets the save overwrite the stored city.
				city.setnSort(i);
				((Setting_city) activity).cityManager.getCityDao().saveCity(city, true);
			}
		} else {
			List<RecordItem> rows = new ArrayList<RecordItem>();
			for (int i = 0; i < adapter.getCount(); i++) {
				RecordItem row = (RecordItem) adapter.getItem(i);
				row.setIndex(i);
				rows.add(row);
			}
			// GlobalData matches rows to kept cities by text and skips any row it cannot find.
			GlobalData.getInstance().setOrder(rows);
		}
	}
}
