/*
 * Typed RecyclerView holder base: subclasses look up their views in the constructor, then bind(T)
 * fills them for each row.
 */
package com.Fendavel.CustomClass.Item.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public abstract void bind(T data);
}
