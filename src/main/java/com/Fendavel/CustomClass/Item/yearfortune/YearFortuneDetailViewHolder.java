/*
 * Fills one dated entry of a year-fortune detail list: an icon and a god-name background picked
 * from the item's WxName, the god name, the date text and an expandable explanation. The
 * IconMapper from getInstance turns the name plus an IconPrefix into drawable resource ids. The
 * layout must contain all four views looked up in the constructor, since bind writes to each
 * without checks.
 */
package com.Fendavel.CustomClass.Item.yearfortune;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.View.ExpandableTextView;
import com.Fendavel.Entity.fortune2.DateFortune;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.nd.sdp.imapp.fix.Hack;

public class YearFortuneDetailViewHolder extends BaseViewHolder<DateFortune.DateItem> {
    private ImageView iconView;
    private TextView dateView;
    private TextView godNameView;
    private ExpandableTextView explainView;
    /**
     * Despite the field name, it supplies drawable ids, not colors.
     */
    private IconMapper colorHelper;

    @SuppressWarnings( "all" )
	public YearFortuneDetailViewHolder(final View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        dateView = (TextView) itemView.findViewById(R.id.tv_dateinfo);
        godNameView = (TextView) itemView.findViewById(R.id.tv_shishen);
        explainView = (ExpandableTextView) itemView.findViewById(R.id.etv_expand);
        colorHelper = IconMapper.getInstance();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(DateFortune.DateItem item) {
        // Both lookups use the same WxName with different prefixes, so the icon and the label
        // background stay matched to the same name.
        iconView.setImageResource(colorHelper.getIconId(item.getWxName(), IconPrefix.YEAR_FORTUNE_WUXING_ICON));
        godNameView.setBackgroundResource(colorHelper.getIconId(item.getWxName(), IconPrefix.YEAR_FORTUNE_WUXING_DAY_BG));
        godNameView.setText(item.getGodName());
        dateView.setText(item.getDate());
        explainView.setText(item.getExplain());
    }
}
