/*
 * Rebuilds RssItem from a Parcel through its Parcel constructor and allocates RssItem arrays for
 * RssItem.CREATOR.
 */
package com.jalnetor.zxc.third;

import android.os.Parcel;
import android.os.Parcelable;

final class RssItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new RssItem(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new RssItem[size];
	}
}
