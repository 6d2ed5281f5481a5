/*
 * Binds a list of ReferenceItem entries to recycled rows of the hl_explain_item layout. The caller
 * supplies the list with setHLExplainList and may set a title color, and getView fills each row
 * from the entry at its position. Each row gets a title color, an optional original-name line and
 * an optional link label. Child views are looked up once per inflated row and kept in a ViewHolder
 * stored as the row's tag.
 */
package com.TortaRex.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Fendavel.Entity.ReferenceItem;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class HLiExplainListAdapter extends BaseAdapter {

	class ViewHolder {
		TextView nounText;
		TextView origNameText;
		TextView explainText;
		TextView linkText;
		ColorStateList nounDefaultColors;

		ViewHolder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	private Context mContext = null;
	private List<ReferenceItem> lstHLExplainList = null;
	private LayoutInflater mInflater = null;
	private View.OnClickListener mOnLinkClick = new View.OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onClick(View v) {
		}
	};
	/**
	 * Zero means no title color was set, so a color int of 0 can never be chosen as the title
	 * color.
	 */
	private int mTitleColor;

	public HLiExplainListAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public int getCount() {
		return lstHLExplainList != null ? lstHLExplainList.size() : 0;
	}

	public List<ReferenceItem> getHLExplainList() {
		return lstHLExplainList;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getTitleColor() {
		return mTitleColor;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.hl_explain_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.nounText = (TextView) convertView.findViewById(R.id.hlNounId);
			// This is captured before any color is applied, so it holds the layout's own color.
			// Later binds of a recycled row fall back to it when no title color is set.
			viewHolder.nounDefaultColors = viewHolder.nounText.getTextColors();
			viewHolder.origNameText = (TextView) convertView.findViewById(R.id.hlNounOrigId);
			viewHolder.explainText = (TextView) convertView.findViewById(R.id.hlNounExplainId);
			viewHolder.linkText = (TextView) convertView.findViewById(R.id.hlExplain_AdLink);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ReferenceItem hl = lstHLExplainList.get(position);
		// A null entry blanks the three texts and hides the link, so text from an earlier row
		// never shows through on a recycled view.
		if (hl == null) {
			viewHolder.nounText.setText("");
			viewHolder.origNameText.setText("");
			viewHolder.explainText.setText("");
			viewHolder.linkText.setVisibility(View.GONE);
		} else {
			if (mTitleColor != 0) {
				viewHolder.nounText.setTextColor(mTitleColor);
			} else {
				viewHolder.nounText.setTextColor(viewHolder.nounDefaultColors);
			}
			String modernName = hl.getModernName();
			String origName = hl.getOrigName();

			viewHolder.nounText.setText(hl.getNoun());
			// The original name shows in parentheses only when it is non-empty and differs from a
			// non-null modern name. For example, modern "A" and original "B" give "(B)", while
			// equal names or a null modern name hide the line.
			if (origName != null && origName.length() > 0 && modernName != null && !modernName.equals(origName)) {
				viewHolder.origNameText.setText("("+origName+")");
				viewHolder.origNameText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.origNameText.setVisibility(View.GONE);
			}
			viewHolder.explainText.setText(hl.getDescribe());

			int urlType = hl.getUrlType();
			String url = hl.getUrl();
			// A urlType of 0 or an empty URL hides the link. Type 2 picks the download label and
			// every other non-zero type picks the "more" label, each followed by a bold orange "
			// >> ".
			if (urlType != 0 && url != null && url.length() > 0) {
				Spanned linkName =
						urlType == 2 ?
								Html.fromHtml(mContext.getString(R.string.explain_link_download) + "<font color='#ef9400'><b> >> </b></font>") :
								Html.fromHtml(mContext.getString(R.string.explain_link_more) + "<font color='#ef9400'><b> >> </b></font>");
				viewHolder.linkText.setText(linkName);
				viewHolder.linkText.setVisibility(View.VISIBLE);
				viewHolder.linkText.setOnClickListener(mOnLinkClick);
				// The tag is rewritten on every bind, so the link view always carries the entry
				// now shown in this row.
				viewHolder.linkText.setTag(hl);
				// This is applied after the title color, so rows with a link show the noun in the
				// ad text color whatever setTitleColor chose.
				viewHolder.nounText.setTextColor(mContext.getResources().getColor(R.color.calendar_ad_text));
			} else {
				viewHolder.linkText.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Keeps the caller's list by reference and does not call notifyDataSetChanged, so a displayed
	 * list changes only after the caller notifies.
	 */
	public void setHLExplainList(List<ReferenceItem> lstExplain) {
		lstHLExplainList = lstExplain;
	}

	public void setTitleColor(final int titleColor) {
		mTitleColor = titleColor;
	}
}
