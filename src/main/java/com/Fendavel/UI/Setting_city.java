/*
 * Manages a list of saved cities. It loads them from the city DAO into cityList, shows them in a
 * draggable list, adds cities chosen in a select dialog and can locate the current city by GPS.
 * The back button sets the shared SelectedCity fields and the activity result according to the
 * activity code that was current on entry, kept in previousState. cityList is the same list the
 * adapter shows; addCity saves to the DAO before appending to it and notifying the adapter.
 */
package com.Fendavel.UI;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Fendavel.CustomClass.Adapter.DragListAdapter;
import com.Fendavel.CustomClass.View.DragListView;
import com.Fendavel.CustomClass.dialog.CustomDialog;
import com.Fendavel.CustomClass.popup.CitySelectDialog;
import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.Entity.CityInfo;
import com.Fendavel.Entity.SelectedCity;
import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.data.CityManager;
import com.Fendavel.util.DensityUtil;
import com.Fendavel.util.SettingsStore;
import com.ralrazo.CitySelectListener;

import java.util.ArrayList;
import java.util.List;

public class Setting_city extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener, CitySelectListener {
	private CitySelectDialog citySelectDialog;
	CheckBox gpsCheckBox;
	String selectedCityName;
	private CustomDialog confirmDialog;
	
	SettingsStore settingsStore;
	CityManager cityManager;
	
	private TextView backButton = null;	//返回按钮
	private TextView cityAddButton = null;	//添加城市
	private TextView titleText = null;	//标题
	TextView locationText = null;	//本地城市
	private DragListView cityListView = null;
	private List<CityInfo> cityList = null;	//城市列表
	private DragListAdapter cityListAdapter = null;
	
	/**
	 * Copied from AppConfig2.activityCode in onCreate before that is overwritten; the back button
	 * acts only on 0, 15 and 16.
	 */
	private int previousState = -1;	//进入前的界面状态
	
	//----------Event Handlers-----------
	@Override
	public void onDismiss(DialogInterface dialog){}
	
	@Override
	public final void onCitySelected(CityInfo cityInfo){
		this.addCity(cityInfo);
	}
	
	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.city_gps:	//GPS定位
			// Checking starts a LocateCityTask. Unchecking stores false under "gps" in the "Gps"
			// preferences, which onCreate reads to decide whether to locate on start.
			if(this.gpsCheckBox.isChecked() == true){
				new LocateCityTask(this).execute();
			}else{
				this.getSharedPreferences("Gps", 0).edit().putBoolean("gps", false).commit();
			}
			break;
		case R.id.title_btnback:
			switch(this.previousState){
			case 0:
				// With no cities the SelectedCity fields are cleared and result 0
				// (RESULT_CANCELED) is returned; otherwise the first city's name is selected and
				// the result is -1 (RESULT_OK).
				if(this.cityList.size() <= 0){
					SelectedCity.cityName = null;
					SelectedCity.cityData = null;
					SelectedCity.cityIndex = -1;
					SelectedCity.cityCode = null;
					this.setResult(0, this.getIntent());
					finish();
				}else{
					SelectedCity.cityName = this.cityList.get(0).getStrText();
					this.setResult(-1, this.getIntent());
					finish();
				}
				break;
			case 15:
				// With no cities a dialog is shown and the screen stays open; NoCityDialogListener
				// handles the confirm. With cities, the first one is selected only when the
				// network is available; otherwise result 0 is returned and SelectedCity is left
				// unchanged.
				if(this.cityList.size() <= 0){
					this.confirmDialog = new CustomDialog(this);
					this.confirmDialog.showAt(this.cityListView);
					this.confirmDialog.setTitle(R.string.tips_weather_noselect);
					this.confirmDialog.setMessage(R.string.tips_weather_ownposition);
					this.confirmDialog.setOnConfirmListener(new NoCityDialogListener(this));
				}else{
					if(DensityUtil.isNetworkAvailable(this.context)){
						SelectedCity.cityName = this.cityList.get(0).getStrText();
						this.setResult(-1, this.getIntent());
						finish();
					}else{
						this.setResult(0, this.getIntent());
						this.finish();
					}
				}
				break;
			case 16:
				// The result is -1 in both branches; only the SelectedCity fields differ.
				this.setResult(-1, this.getIntent());
				if(this.cityList.size() <= 0){
					SelectedCity.cityName = null;
					SelectedCity.cityData = null;
					SelectedCity.cityIndex = -1;
					SelectedCity.cityCode = null;
				}else{
					SelectedCity.cityName = this.cityList.get(0).getStrText();
				}
				finish();
				break;
			}
			break;
		case R.id.title_btncity:
			// The select dialog is built once, with this activity as its dismiss and city
			// listener, and reused on later taps.
			if(this.citySelectDialog == null){
				this.citySelectDialog = new CitySelectDialog(this);
				this.citySelectDialog.setContentView(R.layout.cityselect_layout);
				this.citySelectDialog.setOnDismissListener(this);
				//设置城市选择监听
				this.citySelectDialog.setOnCitySelectedListener(this);
			}
			this.citySelectDialog.show();
			break;
		}
	}
	
	//----------Act Events-----------
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(2130903178);
		//保存之前的界面状态
		this.previousState = AppConfig2.activityCode;	
		// The entry code is saved in previousState first, then replaced with 17.
		AppConfig2.activityCode = 17;
		this.settingsStore = new SettingsStore(this.context);
		this.cityManager = CityManager.getInstance(this.context);
		this.cityList = new ArrayList<CityInfo>();
		this.cityList.clear();
		// A count of -1 means loading failed; a message is shown but the screen still opens with
		// whatever the list holds.
		int count = this.cityManager.getCityDao().loadCities(this.cityList);
		//获取全局城市失败
		if(count == -1){
			DensityUtil.showMessage(this, "获取全局接口失败"); //获取全局接口失败
		}
		this.backButton = ((TextView)findViewById(R.id.title_btnback));
		this.locationText = ((TextView)findViewById(R.id.tv_city_gps));
		this.backButton.setOnClickListener(this);
		this.backButton.setVisibility(View.VISIBLE);
		this.cityAddButton = ((TextView)findViewById(R.id.title_btncity));
		this.cityAddButton.setOnClickListener(this);
		this.cityAddButton.setVisibility(View.VISIBLE);
		this.cityAddButton.setText(R.string.lable_city_add);
		this.titleText = ((TextView)findViewById(R.id.action_bar_title));
		this.titleText.setText(R.string.lable_city_title);
		this.cityListView = (DragListView)findViewById(R.id.city_list);
		// The adapter gets the same list instance, so addCity's append followed by
		// notifyDataSetChanged shows the new city.
		this.cityListAdapter = new DragListAdapter(this.cityListView.getContext(), this.cityList);
		this.cityListView.setAdapter(this.cityListAdapter);
		this.cityListView.setDragListViewListener(new CityDragListener(this));
		this.gpsCheckBox = ((CheckBox)findViewById(R.id.city_gps));
		this.gpsCheckBox.setOnClickListener(this);
		// The GPS preference defaults to false, in which case only the locate prompt text is
		// shown.
		if(this.getSharedPreferences("Gps", 0).getBoolean("gps", false))
			new LocateCityTask(this).execute();
		else
			this.locationText.setText(R.string.lable_city_locate_title);
	}
	
	/**
	 * A new city sorts after the existing ones, because its sort value is the current list size,
	 * e.g. a list of 3 gives 3. It joins the list and the view only when saveCity reports success.
	 */
	final void addCity(CityInfo city){
		city.setnSort(this.cityList.size());
		boolean success = this.cityManager.getCityDao().saveCity(city, false);
		if (success) {
			this.cityList.add(city);
			this.cityListAdapter.notifyDataSetChanged();
		}
	}
	
}
