/*
 * Receives the adapter position of a clicked row from the list holders.
 */
package com.Fendavel.CustomClass.Item.holder;

public interface ItemClickListener {
    void onItemClick(int position);
}
