/*
 * Binds a list of YujiInfo entries to rows of the yuji_search_list_item layout, showing each
 * entry's suitable and avoid text as HTML, plus its clash text, fortune and time. getView inflates
 * a row once, caches its child views in a ViewHolder kept as the row's tag, and refills them each
 * time the row is reused. Two optional click listeners come in through setOnClickListener. Each
 * clickable view carries a tag_click index (0 note, 1 icon, 2 date) and a tag_content row
 * position, so one shared listener can tell which cell of which row was hit.
 */
package com.TortaRex.Adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.Entity.YujiInfo;

import java.util.List;
import com.Fendavel.UI.R;

public class YujiSeachListAdapter extends ArrayAdapter<YujiInfo> {

	private LayoutInflater mInflater;
    /**
     * Shared by the three title TextViews and their three layouts; while null, none of them get a
     * listener.
     */
    private View.OnClickListener mOnClickListenerTitle = null;
    /**
     * Shared by the three content TextViews; while null, they get no listener.
     */
    private View.OnClickListener mOnClickListenerContent = null;

    /**
     * Passes 0 as the resource id because rows are inflated here in getView, not by ArrayAdapter.
     */
    public YujiSeachListAdapter(final Context context, final List<YujiInfo> items) {

        super(context, 0,items);

        mInflater = LayoutInflater.from(context);
    }

    /**
     * Caches a row's child views so a reused row skips findViewById; one instance lives in each
     * inflated row's tag.
     */
    static class ViewHolder {

        TextView fortuneText;
        TextView timeText;
        TextView noteTitle;
        TextView iconTitle;
        TextView dateTitle;
        TextView noteContent;
        TextView iconContent;
        TextView dateContent;
        RelativeLayout noteLayout;
        RelativeLayout iconLayout;
        RelativeLayout dateText;
    }

    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            View v = mInflater.inflate(R.layout.yuji_search_list_item, parent,
                    false);
            holder = new ViewHolder();
            holder.fortuneText = (TextView) v.findViewById(R.id.yunshitxt);
            holder.timeText = (TextView) v.findViewById(R.id.timetxt);
            holder.noteTitle = (TextView) v.findViewById(R.id.text_note);
            holder.iconTitle = (TextView)v.findViewById(R.id.text_icon);
            holder.dateTitle = (TextView)v.findViewById(R.id.text_date);
            holder.noteContent = (TextView)v.findViewById(R.id.contentNote);
            holder.iconContent = (TextView)v.findViewById(R.id.contentIcon);
            holder.dateContent = (TextView)v.findViewById(R.id.contentDate);
            holder.noteLayout = (RelativeLayout)v.findViewById(R.id.layout_note);
            holder.iconLayout = (RelativeLayout)v.findViewById(R.id.layout_icon);
            holder.dateText = (RelativeLayout)v.findViewById(R.id.layout_date);

            // Listeners are attached only when a row is first inflated, so setOnClickListener has
            // to be called before rows are created; rows built earlier stay without a listener.
            if (mOnClickListenerTitle != null) {
                // 设置利用tag，position来定位每行
                holder.noteTitle.setOnClickListener(mOnClickListenerTitle);
                holder.iconTitle.setOnClickListener(mOnClickListenerTitle);
            	holder.dateTitle.setOnClickListener(mOnClickListenerTitle);
                // The tag_click index names the column: 0 note, 1 icon, 2 date. It never changes
                // for a given view, so it is set once here.
                holder.noteTitle.setTag(R.id.tag_click, 0);
                holder.iconTitle.setTag(R.id.tag_click, 1);
                holder.dateTitle.setTag(R.id.tag_click, 2);
                holder.noteLayout.setOnClickListener(mOnClickListenerTitle);
                holder.iconLayout.setOnClickListener(mOnClickListenerTitle);
                holder.dateText.setOnClickListener(mOnClickListenerTitle);
                holder.noteLayout.setTag(R.id.tag_click, 0);
                holder.iconLayout.setTag(R.id.tag_click, 1);
                holder.dateText.setTag(R.id.tag_click, 2);
            }
            if (mOnClickListenerContent != null){
            	holder.noteContent.setOnClickListener(mOnClickListenerContent);
            	holder.iconContent.setOnClickListener(mOnClickListenerContent);
            	holder.dateContent.setOnClickListener(mOnClickListenerContent);
                holder.noteContent.setTag(R.id.tag_click, 0);
                holder.iconContent.setTag(R.id.tag_click, 1);
                holder.dateContent.setTag(R.id.tag_click, 2);
            }
            v.setTag(holder);
            convertView = v;
        } else {
            // A recycled row already has its listeners and tag_click values; only the data and
            // positions below change.
            holder = (ViewHolder) convertView.getTag();
        }

        // A null field is set to an empty string rather than skipped, because a recycled row would
        // otherwise keep the previous entry's text.
        final YujiInfo item = getItem(position);
        Spanned spanned;
        if(null != item.suitable){//宜
            // suitable and avoid may hold HTML markup, while clash is shown as plain text.
            spanned = Html.fromHtml(item.suitable);
            holder.noteContent.setText(spanned);
		}else{
			holder.noteContent.setText("");
		}
		if(null != item.avoid){//忌
			spanned = Html.fromHtml(item.avoid);
			holder.iconContent.setText(spanned);
		}else{
			holder.iconContent.setText("");
		}
		if(null != item.clash){//生肖冲
			holder.dateContent.setText(item.clash);
		}else{
			holder.dateContent.setText("");
		}
        holder.fortuneText.setText(item.fortune);
        String str = item.time;
        holder.timeText.setText(str);
        // tag_content is rewritten on every bind because a recycled row can stand for a new
        // position; a row first shown at position 3 and reused for position 12 must report 12.
        if (null != mOnClickListenerTitle) {
            holder.dateText.setTag(R.id.tag_content, position);
            holder.iconLayout.setTag(R.id.tag_content, position);
            holder.noteLayout.setTag(R.id.tag_content, position);
        	holder.dateTitle.setTag(R.id.tag_content, position);
            holder.noteTitle.setTag(R.id.tag_content, position);
            holder.iconTitle.setTag(R.id.tag_content, position);
        }
        if (mOnClickListenerContent != null){
        	holder.noteContent.setTag(R.id.tag_content, position);
             holder.iconContent.setTag(R.id.tag_content, position);
             holder.dateContent.setTag(R.id.tag_content, position);
        }
        return convertView;
    }

    /**
     * Sets both listeners; only rows inflated after this call get them, and null for either leaves
     * those views without one.
     */
    public void setOnClickListener(View.OnClickListener onClickListener,View.OnClickListener onClickListener2) {
    	this.mOnClickListenerTitle = onClickListener;
        this.mOnClickListenerContent = onClickListener2;
    }

}
