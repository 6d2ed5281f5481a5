/*
 * Generic RecyclerView adapter that keeps its own copy of the rows and leaves only holder creation
 * to subclasses. RecyclerView calls onCreateViewHolder, which goes through createHolder to the
 * subclass's createViewHolder. It then calls onBindViewHolder, which goes through bindHolder to
 * the holder's bind with the item at that position. Callers fill the list with setItems.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter {

    /**
     * Owned list: setItems copies the caller's contents into it, so later changes to the caller's
     * list are not seen.
     */
    protected final List<T> items = new ArrayList<>();
    protected Context context;

    protected abstract BaseViewHolder<T> createViewHolder(Context context, ViewGroup parent);

    public BaseItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * viewType is ignored, so every row of one adapter uses the same kind of holder.
     */
    public BaseViewHolder<T> createHolder(ViewGroup parent, int viewType) {
        return createViewHolder(context, parent);
    }

    public void bindHolder(BaseViewHolder<T> holder, int position) {
        holder.bind(items.get(position));
    }

    public void setItems(List<T> items) {
        // Clearing first makes each call a full replacement; a null argument throws
        // NullPointerException from addAll.
        this.items.clear();
        this.items.addAll(items);

        // Redraws every row, since no finer change information is kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because every holder comes from createHolder, which returns a
        // BaseViewHolder<T>.
        bindHolder((BaseViewHolder<T>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
