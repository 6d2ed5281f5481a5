/*
 * Manages the saved city list and the GPS locate option. It shows the cities from GlobalData in a
 * drag-sortable list, adds new ones through an AddCityDialog callback, and runs LocateTask when
 * GPS is on. onCreate saves AppState.currentMode in previousMode before setting it to 17. The back
 * handler then uses that saved mode to choose the result code and to fill or clear the
 * SettingsState default city from the first entry in the list.
 */
package com.Fendavel.UI;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.Fendavel.ComFun.OtherHelp;
import com.Fendavel.CustomClass.ConfirmDialog;
import com.ralrazo.CityAddListener;
import com.ralrazo.CityListAdapter;
import com.ralrazo.CommData.AppState;
import com.ralrazo.CommData.RecordItem;
import com.ralrazo.CommData.SettingsState;
import com.Fendavel.CustomClass.View.DragListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 地点设置
 */
public class UIWeatherSetAty extends com.Fendavel.UI.UIBaseAty implements DialogInterface.OnDismissListener,
LocationListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CityAddListener {
	/**
	 * The checkbox's state is saved under "gps" in the "Gps" preferences. onCreate reads that
	 * value to decide whether to locate at once.
	 */
	CheckBox gpsCheckBox;
	private String locationProvider = null;
	private TextView backText = null;
	private TextView newCityText = null;
	private TextView titleText = null;
	/**
	 * The dialog is created on the first tap of the new-city button and then reused. It calls back
	 * into onCityAdded.
	 */
	private AddCityDialog addCityDialog;

	String cityName;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvNew:
			if (null == this.addCityDialog) {
				this.addCityDialog = new AddCityDialog(this);
				this.addCityDialog.setContentView(R.layout.addcityitem);
				this.addCityDialog.setOnDismissListener(this);
				this.addCityDialog.setCityAddListener(this);
			}
			this.addCityDialog.show();
			break;
		case R.id.gps_item_imageId:
			// The checkbox has already toggled when the click arrives. Turning it on starts a
			// LocateTask, and turning it off only saves false.
			if (gpsCheckBox.isChecked()) {
				LocateTask locateTask = new LocateTask(this);
				locateTask.execute();
			} else {
				SharedPreferences sp = getSharedPreferences("Gps", MODE_PRIVATE);
				sp.edit()
					.putBoolean("gps", false)
					.commit();
			}
			break;
		case R.id.tvBack:
			// previousMode is the mode that was active before this screen opened. Any value other
			// than 0, 15 or 16 makes the back tap do nothing.
			switch (previousMode) {
			case 0: {
				// From mode 0, an empty list clears all four default-city fields and returns
				// RESULT_CANCELED. Otherwise the first city becomes the default.
				if (this.cities.size() <= 0) {
					SettingsState.defaultCity = null;
					SettingsState.defaultCityData = null;
					SettingsState.defaultCityIndex = -1;
					SettingsState.defaultCityCode = null;
					setResult(Activity.RESULT_CANCELED, getIntent());
				} else {
					SettingsState.defaultCity = ((RecordItem) this.cities.get(0))
							.getText();
					setResult(Activity.RESULT_OK, getIntent()); // 有默认地点
				}
				finish(); // 直接返回
			}
				break;
			case 15: {
				if (this.cities.size() <= 0) {
					// From mode 15 with no cities, the screen stays open and shows a confirm
					// dialog whose listener receives this activity.
					ConfirmDialog sureDialog = new ConfirmDialog(
							this);
					sureDialog.show();
					sureDialog.setTitle(R.string.setting_no_city);
					sureDialog.setMessage(R.string.setting_no_city_note);
					sureDialog
							.setOnConfirmListener(new LocationSettingsListener(
									this));
				} else {
					// With cities present, the result is RESULT_OK only when
					// OtherHelp.isConfigured agrees. Otherwise it is RESULT_CANCELED, but the
					// screen closes either way.
					if (OtherHelp.isConfigured(context)) {
						SettingsState.defaultCity = ((RecordItem) this.cities.get(0))
								.getText();
						setResult(Activity.RESULT_OK, getIntent()); // 有默认地点
						finish(); // 直接返回
					} else {
						setResult(Activity.RESULT_CANCELED, getIntent());
						finish();
					}
				}
			}
				break;
			// Mode 16 always returns RESULT_OK.
			case 16: // 地点为空则清空默认地点
			{
				setResult(Activity.RESULT_OK, getIntent());
				if (this.cities.size() <= 0) {
					SettingsState.defaultCity = null;
					SettingsState.defaultCityData = null;
					SettingsState.defaultCityIndex = -1;
					SettingsState.defaultCityCode = null;
				} else
					SettingsState.defaultCity = ((RecordItem) this.cities
							.get(0)).getText();
				finish();
			}
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * Takes the last known location from the best enabled provider and reverse-geocodes it with
	 * Locale.CHINA. It stores the first address's locality in cityName and returns 1. It returns 0
	 * when no address is found or the lookup throws, including when no last-known location exists.
	 */
	private Integer locateCity() {
		int nCrrentCity = 0;
		StringBuffer sb = new StringBuffer();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		locationProvider = locationManager.getBestProvider(criteria, true);
		Location location = locationManager.getLastKnownLocation(locationProvider);
		if (location != null)
			sb.append("Latitude: ")
				.append(Double.toString(location.getLatitude()))
				.append(", Longitude: ")
				.append(Double.toString(location.getLongitude()));
		if (nCrrentCity == 0) {
			StringBuilder sb_loc = new StringBuilder();
			Geocoder gc = new Geocoder(this, Locale.CHINA);
			try {
				List<Address> addresses = gc.getFromLocation(
					location.getLatitude(), location.getLongitude(), 1);
				StringBuilder sb1 = new StringBuilder();
				if (addresses.size() > 0) {
					Address address = (Address) addresses.get(0);
					this.cityName = address.getLocality();
					sb1.append(address.getLocality()).append("\n");
					sb_loc.append(sb1);
					nCrrentCity = 1;
				} else
					nCrrentCity = 0;
			} catch (Exception e) {
				nCrrentCity = 0;
			}
		}
		return nCrrentCity;
	}

	/**
	 * Returns 0 after opening the system location settings when neither the GPS nor the network
	 * provider is on. Otherwise it returns what locateCity returns. Any exception also gives 0.
	 */
	final Integer checkLocation() {
		int nLocateCity = 0;
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				nLocateCity = locateCity();
			else {
				Intent intent = new Intent(
					"android.settings.LOCATION_SOURCE_SETTINGS");
				startActivity(intent);
				nLocateCity = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			nLocateCity = 0;
		}
		return nLocateCity;
	}

	final void addCity(RecordItem record) {
		boolean hasAdded = false;
		// The new record's index is the list size before it is added, so a list of three cities
		// gives it index 3.
		record.setIndex(this.cities.size());
		hasAdded = GlobalData.getInstance().addCity(
			record, false);
		// GlobalData decides whether the city is accepted. On refusal the shared list and the
		// adapter are left unchanged.
		if (hasAdded) {
			this.cities.add(record);
			this.cityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weatherset);

		// previousMode must be read before currentMode is overwritten, because the back handler
		// depends on it.
		this.previousMode = AppState.currentMode;
		AppState.currentMode = 17;

		this.context = this;
		cities = new ArrayList<RecordItem>();
		this.cities.clear();
		// A return of -1 only shows a message. The screen still opens with whatever loadCities
		// left in the list.
		int nRet = GlobalData.getInstance().loadCities(cities);
		if (nRet == -1)
			OtherHelp.showMessage(this, "获取全局接口失败");

		backText = (TextView) findViewById(R.id.tvBack);
		locateText = (TextView) findViewById(R.id.list_item_textId);

		backText.setOnClickListener(this);
		backText.setVisibility(View.VISIBLE);

		newCityText = (TextView) findViewById(R.id.tvNew);
		newCityText.setOnClickListener(this);
		newCityText.setVisibility(View.VISIBLE);
		newCityText.setText(R.string.setting_new_city);

		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText(R.string.setting_city);

		cityList = (DragListView) findViewById(R.id.drag_list);
		// The adapter holds the same list object that addCity appends to, so notifyDataSetChanged
		// is enough to show a new city.
		cityAdapter = new CityListAdapter(cityList.getContext(),
			cities);
		cityList.setAdapter(cityAdapter);
		cityList.setDragListViewListener(new CityDragListener(this));

		gpsCheckBox = (CheckBox) findViewById(R.id.gps_item_imageId);
		gpsCheckBox.setOnCheckedChangeListener(this);
		gpsCheckBox.setOnClickListener(this);
		SharedPreferences sp = this.getSharedPreferences("Gps", MODE_PRIVATE);
		// If locating was left on, it runs again on every open. Otherwise the locate row shows the
		// prompt text.
		if (sp.getBoolean("gps", false)) {
			LocateTask task = new LocateTask(this);
			task.execute();

		} else {
			this.locateText.setText(R.string.other_to_locate);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	/**
	 * Filled by onCreate and read by the back handler, where item 0 is the default city.
	 */
	private List cities = null;
	private CityListAdapter cityAdapter = null;
	private Context context;
	private LocationManager locationManager = null;
	private DragListView cityList = null;
	/**
	 * Stays -1 until onCreate copies AppState.currentMode into it.
	 */
	private int previousMode = -1;
	TextView locateText = null;

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * AddCityDialog calls this through the CityAddListener interface.
	 */
	@Override
	public final void onCityAdded(RecordItem record) {
		addCity(record);
	}
}
