/*
 * Base holder for YunShiItem rows: bind writes the title and content into tv_title and tv_content,
 * and subclasses add their own views by overriding bind and calling it first.
 */
package com.Fendavel.CustomClass.Item.yunshi;

import android.view.View;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.Entity.LjjSxYunShiInfo;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class YunShiViewHolder extends BaseViewHolder<LjjSxYunShiInfo.YunShiItem> {

    private TextView titleView;
    private TextView contentView;

    /**
     * Layouts used with this holder or its subclasses must contain tv_title and tv_content, since
     * bind writes to both without null checks.
     */
    @SuppressWarnings( "all" )
	public YunShiViewHolder(final View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(LjjSxYunShiInfo.YunShiItem item) {
        titleView.setText(item.getTitle());
        contentView.setText(item.getContent());
    }
}
