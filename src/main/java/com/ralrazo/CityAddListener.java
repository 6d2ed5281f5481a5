package com.ralrazo;

import com.ralrazo.CommData.RecordItem;

/** Told the city added in the older place settings' add-city dialog. */
public interface CityAddListener {
	void onCityAdded(RecordItem record);
}
