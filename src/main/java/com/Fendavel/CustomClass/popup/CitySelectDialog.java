/*
 * Lists the cities matching a typed text and hands the tapped one to a listener. Calling
 * setContentView wires the list and the input, then fills the list with an empty search; each
 * later edit reruns search, which refills the cities list and the adapter together, so a row's
 * position finds its cities entry.
 */
package com.Fendavel.CustomClass.popup;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.Fendavel.Entity.CityInfo;
import com.Fendavel.UI.R;
import com.Fendavel.cache.DbManager;
import com.Fendavel.data.SqlDatabase;
import com.ralrazo.CitySelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The older version's city picker: the cities of the app's city database (res/raw city, table City),
 * those whose name or province holds the text typed; the city picked (its plate prefix as its code)
 * goes to the listener and the picker closes. The screen sets its layout (cityselect_layout).
 */
public class CitySelectDialog extends Dialog {
	private static final int CITY_DB = 4;

	/**
	 * Rows of the last search as {city, province, plate}, in the adapter's row order; the click
	 * handler indexes it by position.
	 */
	private final List<String[]> cities = new ArrayList<String[]>();
	private ArrayAdapter<String> adapter;
	private CitySelectListener listener;

	public CitySelectDialog(Context context) {
		super(context);
		setTitle(R.string.lable_city_add);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ListView list = (ListView) findViewById(R.id.city_select_list);
		EditText input = (EditText) findViewById(R.id.city_select_input);
		// The adapter exists only from here on, so search must not run before this method.
		adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's name and plate go out as the code with flag 0; without a listener the
				// dialog still closes.
				String[] city = cities.get(position);
				if (listener != null)
					listener.onCitySelected(new CityInfo(city[0], city[2], 0));
				dismiss();
			}
		});
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				search(s.toString().trim());
			}
		});
		search("");
	}

	public void setOnCitySelectedListener(CitySelectListener listener) {
		this.listener = listener;
	}

	private void search(String text) {
		cities.clear();
		SqlDatabase db = DbManager.getInstance(getContext()).getDb(CITY_DB);
		// With no database the cursor stays null and the list ends up empty; an empty text gives
		// the pattern "%%", which matches every row whose name or province is not null.
		Cursor c = db == null ? null
				: db.rawQuery("select sCity, sProvince, sPlate from City where sCity like ? or sProvince like ?",
						new String[] { "%" + text + "%", "%" + text + "%" });
		if (c != null) {
			try {
				while (c.moveToNext())
					cities.add(new String[] { c.getString(0), c.getString(1), c.getString(2) });
			} finally {
				c.close();
			}
		}
		adapter.clear();
		for (String[] city : cities)
			adapter.add(city[1].equals(city[0]) ? city[0] : city[1] + " " + city[0]);
		adapter.notifyDataSetChanged();
	}
}
