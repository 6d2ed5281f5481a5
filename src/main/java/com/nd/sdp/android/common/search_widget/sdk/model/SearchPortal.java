/*
 * Carries the search screen's type and suggested keywords between components as a Parcelable.
 * writeToParcel writes the type and then the suggestion list, and CREATOR reads them back in that
 * same order into a new portal.
 */
package com.nd.sdp.android.common.search_widget.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the search screen opens with: its type (0: a plain search box, no suggestions) and the
 * keywords it suggests.
 */
public class SearchPortal implements Parcelable {

    private final int type;
    private final List<SuggestItem> suggestItems;

    public SearchPortal(int type, List<SuggestItem> suggestItems) {
        this.type = type;
        // A null list becomes an empty one, so getSuggestItems, toString and writeToParcel always
        // have a list to use.
        this.suggestItems = suggestItems == null ? new ArrayList<SuggestItem>() : suggestItems;
    }

    public int getType() {
        return type;
    }

    public List<SuggestItem> getSuggestItems() {
        return suggestItems;
    }

    @Override
    public String toString() {
        return "SearchPortal{type=" + type + ", suggestions=" + suggestItems.size() + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeTypedList(suggestItems);
    }

    public static final Creator<SearchPortal> CREATOR = new Creator<SearchPortal>() {
        @Override
        public SearchPortal createFromParcel(Parcel source) {
            // The type must be read before the list, matching the order writeToParcel wrote them.
            int type = source.readInt();
            return new SearchPortal(type, source.createTypedArrayList(SuggestItem.CREATOR));
        }

        @Override
        public SearchPortal[] newArray(int size) {
            return new SearchPortal[size];
        }
    };
}
