/*
 * Rebuilds RssFeed from a Parcel through its Parcel constructor and allocates RssFeed arrays for
 * RssFeed.CREATOR.
 */
package com.jalnetor.zxc.third;

import android.os.Parcel;
import android.os.Parcelable;

final class RssFeedCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel in) {
		return new RssFeed(in);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new RssFeed[size];
	}	
}
