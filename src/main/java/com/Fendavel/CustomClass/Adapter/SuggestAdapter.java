/*
 * Lists SendSuggestInfo entries by inflating the suggest row layout and binding each with a
 * SuggestViewHolder; storage and refresh come from BaseItemAdapter.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.Item.suggest.SuggestViewHolder;
import com.Fendavel.UI.R;
import com.Fendavel.modules.suggest.SendSuggestInfo;

public class SuggestAdapter extends BaseItemAdapter<SendSuggestInfo> {


    public SuggestAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<SendSuggestInfo> createViewHolder(Context context, ViewGroup parent) {
        // The row is inflated with the adapter's context and left unattached for RecyclerView to
        // place.
        return new SuggestViewHolder(LayoutInflater.from(context).inflate(R.layout.astro_item_recyclerview_suggest, parent, false));
    }
}
