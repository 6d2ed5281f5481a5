/*
 * A news entry that Android can pass between components through a Parcel, and that the news module
 * also fills from JSON through its public fields. The Parcel constructor and writeToParcel must
 * read and write fields in the same order. That order differs from the declaration order: cover
 * comes before see_num. CREATOR is what the framework calls to rebuild single instances and
 * arrays.
 */
package com.nd.ytz.business.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsItem implements Parcelable {
	public int id;
	public String title;
	public String desc;
	public long create_time;
	public int see_num;
	public String[] cover;
	public String detail_url;
	public String share_url;
	public int type_id;

	public NewsItem() {
	}

	NewsItem(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.desc = in.readString();
		this.create_time = in.readLong();
		this.cover = in.createStringArray();
		this.see_num = in.readInt();
		this.type_id = in.readInt();
		this.detail_url = in.readString();
		this.share_url = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeLong(create_time);
		dest.writeStringArray(cover);
		dest.writeInt(see_num);
		dest.writeInt(type_id);
		dest.writeString(detail_url);
		dest.writeString(share_url);
	}

	public static final Parcelable.Creator<NewsItem> CREATOR = new Parcelable.Creator<NewsItem>() {
		@Override
		public NewsItem createFromParcel(Parcel source) {
			return new NewsItem(source);
		}

		@Override
		public NewsItem[] newArray(int size) {
			return new NewsItem[size];
		}
	};
}
