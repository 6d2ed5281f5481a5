/*
 * Wraps one suggested keyword as a Parcelable so it can travel inside a SearchPortal's list; the
 * keyword is the only field it writes.
 */
package com.nd.sdp.android.common.search_widget.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A keyword the search portal suggests.
 */
public class SuggestItem implements Parcelable {

    private final String keyword;

    public SuggestItem(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
    }

    public static final Creator<SuggestItem> CREATOR = new Creator<SuggestItem>() {
        @Override
        public SuggestItem createFromParcel(Parcel source) {
            // Reads back the single string writeToParcel wrote; a null keyword written comes back
            // as null.
            return new SuggestItem(source.readString());
        }

        @Override
        public SuggestItem[] newArray(int size) {
            return new SuggestItem[size];
        }
    };
}
