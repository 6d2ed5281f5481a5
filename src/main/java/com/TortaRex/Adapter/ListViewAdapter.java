package com.TortaRex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.Entity.NoteItem;
import com.Fendavel.UI.R;

import java.util.List;

/**
 * Rows of the yi/ji search history: the words searched lately, then the data source's words. In
 * mode 1 the recent rows carry the history icon; in mode 0 every row is plain text.
 */
public class ListViewAdapter extends ArrayAdapter<NoteItem> {

	private LayoutInflater mInflater;
	private int mMode = 0;

	public ListViewAdapter(final Context context, final List<NoteItem> items) {
		// getView inflates its own rows, so ArrayAdapter's resource id is 0.
		super(context, 0, items);
		mInflater = LayoutInflater.from(context);
	}

	static class ViewHolder {
		TextView text;
		ImageView recentIcon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.astro_item_huangli_history, parent, false);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.tv_history_text);
			holder.recentIcon = (ImageView) convertView.findViewById(R.id.iv_history_recent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NoteItem item = getItem(position);
		holder.text.setText(item.getText());
		// A recycled row is set both ways, so it never keeps the icon of the row it showed before.
		holder.recentIcon.setVisibility(mMode == 1 && item.isRecent() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	/**
	 * 1 marks the recent rows, 0 shows all rows alike.
	 */
	public void setMode(int mode) {
		mMode = mode;
		notifyDataSetChanged();
	}
}
