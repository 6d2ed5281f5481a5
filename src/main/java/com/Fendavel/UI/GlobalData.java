package com.Fendavel.UI;

import com.Fendavel.Entity.CityInfo;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.data.CityDao;
import com.Fendavel.data.CityManager;
import com.ralrazo.CommData.RecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * UIWeatherSetAty's cities, as rows of its list: the older version's weather cities (CityDao), a
 * row's text being the city's name.
 */
class GlobalData {
	private static GlobalData instance;

	private final CityDao cityDao;

	private GlobalData() {
		cityDao = CityManager.getInstance(ComponentConfig.getAppContext()).getCityDao();
	}

	static synchronized GlobalData getInstance() {
		if (instance == null)
			instance = new GlobalData();
		return instance;
	}

	/** Adds the kept cities to list as rows; their count, or -1 when they can't be read. */
	int loadCities(List<RecordItem> list) {
		List<CityInfo> cities = new ArrayList<CityInfo>();
		int count = cityDao.loadCities(cities);
		for (int i = 0; i < cities.size(); i++) {
			RecordItem row = new RecordItem();
			row.setText(cities.get(i).getStrText());
			row.setIndex(i);
			list.add(row);
		}
		return count;
	}

	/** The kept city of a row's text, or null. */
	private static CityInfo find(List<CityInfo> cities, RecordItem row) {
		for (CityInfo city : cities) {
			if (city.getStrText().equals(row.getText()))
				return city;
		}
		return null;
	}

	/** Keeps a city at the end of the list; false when it is kept already (and replace is not set). */
	boolean addCity(RecordItem row, boolean replace) {
		List<CityInfo> cities = new ArrayList<CityInfo>();
		cityDao.loadCities(cities);
		CityInfo city = find(cities, row);
		if (city == null)
			city = new CityInfo(row.getText(), row.getText(), 0);
		city.setnSort(cities.size());
		return cityDao.saveCity(city, replace);
	}

	/** Keeps the kept cities in the order of the rows. */
	void setOrder(List<RecordItem> rows) {
		List<CityInfo> cities = new ArrayList<CityInfo>();
		cityDao.loadCities(cities);
		for (int i = 0; i < rows.size(); i++) {
			CityInfo city = find(cities, rows.get(i));
			if (city != null) {
				city.setnSort(i);
				cityDao.saveCity(city, true);
			}
		}
	}
}
