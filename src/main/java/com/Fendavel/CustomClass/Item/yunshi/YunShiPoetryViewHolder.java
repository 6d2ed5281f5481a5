/*
 * Extends the basic YunShi row with a poem line: the parent binds title and content, then the
 * item's extend data is written into tv_poetry.
 */
package com.Fendavel.CustomClass.Item.yunshi;

import android.view.View;
import android.widget.TextView;

import com.Fendavel.Entity.LjjSxYunShiInfo;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class YunShiPoetryViewHolder extends YunShiViewHolder {

    private TextView poetryView;

    @SuppressWarnings( "all" )
	public YunShiPoetryViewHolder(final View itemView) {
        super(itemView);
        poetryView = (TextView) itemView.findViewById(R.id.tv_poetry);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(LjjSxYunShiInfo.YunShiItem item) {
        // Calling super first keeps title and content filled; without it a recycled row would keep
        // showing its old text there.
        super.bind(item);
        poetryView.setText(item.getExtendData());
    }
}
