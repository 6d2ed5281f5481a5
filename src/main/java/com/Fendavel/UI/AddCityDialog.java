package com.Fendavel.UI;

import com.Fendavel.CustomClass.popup.CitySelectDialog;
import com.Fendavel.Entity.CityInfo;
import com.ralrazo.CityAddListener;
import com.ralrazo.CitySelectListener;
import com.ralrazo.CommData.RecordItem;

/** UIWeatherSetAty's add-city dialog: the city picker, the city picked handed on as a row of the list. */
class AddCityDialog extends CitySelectDialog {
	AddCityDialog(UIWeatherSetAty activity) {
		super(activity);
	}

	void setCityAddListener(final CityAddListener listener) {
		setOnCitySelectedListener(new CitySelectListener() {
			@Override
			public void onCitySelected(CityInfo cityInfo) {
				RecordItem row = new RecordItem();
				row.setText(cityInfo.getStrText());
				listener.onCityAdded(row);
			}
		});
	}
}
