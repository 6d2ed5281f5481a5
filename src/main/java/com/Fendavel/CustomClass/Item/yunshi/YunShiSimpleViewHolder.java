/*
 * A YunShi row type that adds nothing to YunShiViewHolder, so it shows only the item's title and
 * content.
 */
package com.Fendavel.CustomClass.Item.yunshi;

import android.view.View;

import com.nd.sdp.imapp.fix.Hack;

public class YunShiSimpleViewHolder extends YunShiViewHolder {

    @SuppressWarnings( "all" )
	public YunShiSimpleViewHolder(final View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
