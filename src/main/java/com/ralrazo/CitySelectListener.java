package com.ralrazo;

import com.Fendavel.Entity.CityInfo;

/** Told the city picked in the older version's city picker. */
public interface CitySelectListener {
	void onCitySelected(CityInfo cityInfo);
}
