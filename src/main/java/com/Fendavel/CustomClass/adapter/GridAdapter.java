package com.Fendavel.CustomClass.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;

/**
 * The function tiles of the older main screen. A tile shows its second icon while it is new (not
 * opened since it came), its first one after; the item id is the icon shown, which the screen
 * turns into the function (either icon opens the same one).
 */
public class GridAdapter extends BaseAdapter {
	private static final String PREFS = "old_grid";

	/** Per tile: its icon, its icon while new (0: never new), its name. */
	private static final int[][] TILES = {
			{ R.drawable.astro_grid_fate, R.drawable.astro_grid_fate_new, R.string.astro_grid_fate },
			{ R.drawable.astro_grid_huangli, R.drawable.astro_grid_huangli_new, R.string.astro_grid_huangli },
			{ R.drawable.astro_grid_quickmatch, R.drawable.function_main_name_login, R.string.astro_grid_quickmatch },
			{ R.drawable.function_fate_menu_name, 0, R.string.astro_grid_door },
			{ R.drawable.function_door, R.drawable.astro_grid_nameanalyse_new, R.string.astro_grid_name },
			{ R.drawable.function_dream, R.drawable.function_dream_name, R.string.astro_grid_number },
			{ R.drawable.function_love, R.drawable.function_quickmatch_name, R.string.astro_grid_shengxiao } };

	private final Context context;
	private final SharedPreferences prefs;
	private final boolean[] isNew = new boolean[TILES.length];

	public GridAdapter(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		reload();
	}

	/** Reads again which tiles are new. */
	public void reload() {
		for (int i = 0; i < TILES.length; i++)
			isNew[i] = TILES[i][1] != 0 && !prefs.getBoolean("seen" + i, false);
	}

	/** The tile was opened: it is no longer new. */
	public void markSeen(int position) {
		prefs.edit().putBoolean("seen" + position, true).apply();
		isNew[position] = false;
	}

	@Override
	public int getCount() {
		return TILES.length;
	}

	@Override
	public Object getItem(int position) {
		return TILES[position];
	}

	/** The icon the tile shows. */
	@Override
	public long getItemId(int position) {
		return isNew[position] ? TILES[position][1] : TILES[position][0];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout tile = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
		if (tile == null) {
			tile = new LinearLayout(context);
			tile.setOrientation(LinearLayout.VERTICAL);
			tile.setGravity(Gravity.CENTER);
			tile.addView(new ImageView(context));
			tile.addView(new TextView(context));
		}
		((ImageView) tile.getChildAt(0)).setImageResource((int) getItemId(position));
		TextView name = (TextView) tile.getChildAt(1);
		name.setText(TILES[position][2]);
		name.setGravity(Gravity.CENTER);
		return tile;
	}
}
